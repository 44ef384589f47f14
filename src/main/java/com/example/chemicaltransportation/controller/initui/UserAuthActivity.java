package com.example.chemicaltransportation.controller.initui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.example.chemicaltransportation.API.APIAdress;
import com.example.chemicaltransportation.controller.R;
import com.example.chemicaltransportation.localalbum.common.ImageUtils;
import com.example.chemicaltransportation.model.UserInfoModel;
import com.example.chemicaltransportation.myChange.myActivity.JoinCompanyActivity;
import com.example.chemicaltransportation.net.ThreadPoolUtils;
import com.example.chemicaltransportation.thread.HttpPostThread;
import com.example.chemicaltransportation.thread.HttpUploadThread;
import com.example.chemicaltransportation.utils.AuthStatusUtil;
import com.example.chemicaltransportation.utils.BaseActivity;
import com.example.chemicaltransportation.utils.BitmapHelper;
import com.example.chemicaltransportation.utils.DataHolder;
import com.example.chemicaltransportation.utils.JsonHelper;
import com.example.chemicaltransportation.utils.PhotoHelper;
import com.example.chemicaltransportation.utils.StringHelper;
import com.example.chemicaltransportation.widget.ActionSheetDialog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 实名认证
 * Started from controller/initui/AuthenticationActivity (extra "id", the user id) and from
 * myChange/myActivity/AuthenticationActivity (extra "type": "creat" to create an enterprise, with
 * "SHIPorGOODS" 货主/船东, or "join" to join one). The real-name record comes first; once it is
 * submitted, or already pending or approved, "creat" continues in CompanyAuthActivity and "join" in
 * JoinCompanyActivity. Without "type" the screen just closes after submitting.
 */
public class UserAuthActivity extends BaseActivity implements View.OnClickListener {
    private static final int FRONT = 0, BACK = 1;
    private static final String[] REAL_NAMES = {"IdentityFront.jpg", "IdentityBack.jpg"};

    private TextView authStatusText, nextTipText;
    private EditText realName, idNumber;
    private ImageView frontImage, backImage;
    private Button submitAuth;
    private ProgressBar progressBar;

    private String type;
    /**
     * Media ids of the two uploaded photos, "" until the upload of that side succeeds.
     */
    private String[] fileIds = {"", ""};
    /**
     * true once the record is pending or approved: the form is read-only and the button only
     * moves on.
     */
    private boolean submitted = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_auth);
        authStatusText = (TextView) findViewById(R.id.authStatusText);
        nextTipText = (TextView) findViewById(R.id.nextTipText);
        realName = (EditText) findViewById(R.id.realName);
        idNumber = (EditText) findViewById(R.id.idNumber);
        frontImage = (ImageView) findViewById(R.id.frontImage);
        frontImage.setOnClickListener(this);
        backImage = (ImageView) findViewById(R.id.backImage);
        backImage.setOnClickListener(this);
        submitAuth = (Button) findViewById(R.id.submitAuth);
        submitAuth.setOnClickListener(this);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);

        Intent intent = getIntent();
        type = intent.getStringExtra("type");
        if ("creat".equals(type)) {
            // SHIPorGOODS (货主/船东) names the role the enterprise is for.
            String role = intent.getStringExtra("SHIPorGOODS");
            nextTipText.setText("完成实名认证后，下一步填写" + (role == null ? "" : role) + "企业信息");
            nextTipText.setVisibility(View.VISIBLE);
        } else if ("join".equals(type)) {
            nextTipText.setText("完成实名认证后，下一步申请加入企业");
            nextTipText.setVisibility(View.VISIBLE);
        }
        getAuthInfo();
    }

    /**
     * 获取实名认证信息
     */
    private void getAuthInfo() {
        progressBar.setVisibility(View.VISIBLE);
        List<String> params = new ArrayList<String>();
        params.add("access_token:" + getAccessToken());
        ThreadPoolUtils.execute(new HttpPostThread(authInfoHand, APIAdress.UserAuthClass, APIAdress.GetUsersAuthenticationAutoMethod, params));
    }

    /**
     * {"result":{"status":true,"users_authentication":{"review","name","id_no","review_content",...}}}.
     * Review "1" (pending) and "2" (approved) make the form read-only; "3" shows the rejection
     * reason above an editable form.
     */
    Handler authInfoHand = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            progressBar.setVisibility(View.GONE);
            if (msg.what == 200) {
                try {
                    JSONObject result = new JSONObject(String.valueOf(msg.obj)).getJSONObject("result");
                    if (result.getBoolean("status")) {
                        UserInfoModel model = (UserInfoModel) JsonHelper.fromJsonToJava(result.getJSONObject("users_authentication"), UserInfoModel.class);
                        String review = model.getReview() == null ? "0" : model.getReview();
                        if (model.getName() != null) {
                            realName.setText(model.getName());
                        }
                        if (model.getId_no() != null) {
                            idNumber.setText(model.getId_no());
                        }
                        if ("1".equals(review) || "2".equals(review)) {
                            authStatusText.setText("实名认证状态：" + AuthStatusUtil.getStatus(review));
                            authStatusText.setVisibility(View.VISIBLE);
                            setSubmitted();
                        } else if ("3".equals(review)) {
                            String reason = model.getReview_content() == null ? "" : model.getReview_content();
                            authStatusText.setText("实名认证状态：" + AuthStatusUtil.getStatus(review) + "  " + reason + "\n请修改后重新提交");
                            authStatusText.setVisibility(View.VISIBLE);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (msg.what == 600) {
                netError();
            }
        }
    };

    private void setSubmitted() {
        submitted = true;
        realName.setEnabled(false);
        idNumber.setEnabled(false);
        frontImage.setEnabled(false);
        backImage.setEnabled(false);
        if (type == null) {
            submitAuth.setVisibility(View.GONE);
        } else {
            submitAuth.setText("下一步");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.frontImage:
                choosePicture(100 + FRONT);
                break;
            case R.id.backImage:
                choosePicture(100 + BACK);
                break;
            case R.id.submitAuth:
                if (submitted) {
                    goNext();
                } else {
                    submit();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Checks in order: name, ID number (18 characters, the last may be X), both photos uploaded.
     */
    private void submit() {
        String name = realName.getText().toString().trim();
        String idNo = idNumber.getText().toString().trim().toUpperCase();
        if (StringHelper.IsEmpty(name)) {
            Toast.makeText(this, "请输入真实姓名", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!idNo.matches("\\d{17}[0-9X]")) {
            Toast.makeText(this, "请输入正确的身份证号码", Toast.LENGTH_SHORT).show();
            return;
        }
        if (fileIds[FRONT].equals("")) {
            Toast.makeText(this, "请上传身份证人像面照片", Toast.LENGTH_SHORT).show();
            return;
        }
        if (fileIds[BACK].equals("")) {
            Toast.makeText(this, "请上传身份证国徽面照片", Toast.LENGTH_SHORT).show();
            return;
        }
        progressBar.setVisibility(View.VISIBLE);
        submitAuth.setEnabled(false);
        List<String> params = new ArrayList<String>();
        params.add("access_token:" + getAccessToken());
        params.add("name:" + name);
        params.add("id_no:" + idNo);
        params.add("front_file_id:" + fileIds[FRONT]);
        params.add("back_file_id:" + fileIds[BACK]);
        ThreadPoolUtils.execute(new HttpPostThread(submitHand, APIAdress.UserAuthClass, APIAdress.SubmitUsersAuthenticationAutoMethod, params));
    }

    Handler submitHand = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            progressBar.setVisibility(View.GONE);
            submitAuth.setEnabled(true);
            if (msg.what == 200) {
                try {
                    JSONObject result = new JSONObject(String.valueOf(msg.obj)).getJSONObject("result");
                    Toast.makeText(getApplicationContext(), result.getString("msg"), Toast.LENGTH_LONG).show();
                    if (result.getBoolean("status")) {
                        goNext();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (msg.what == 600) {
                netError();
            }
        }
    };

    /**
     * Continues the enterprise flow chosen in myChange AuthenticationActivity, then closes.
     */
    private void goNext() {
        if ("creat".equals(type)) {
            startActivity(new Intent(this, CompanyAuthActivity.class));
        } else if ("join".equals(type)) {
            startActivity(new Intent(this, JoinCompanyActivity.class));
        }
        finish();
    }

    /**
     * 拍照或相册；requestCode 100 + side.
     */
    private void choosePicture(final int requestCode) {
        new ActionSheetDialog(this).builder().setCancelable(false).setCanceledOnTouchOutside(false)
                .addSheetItem("拍照", ActionSheetDialog.SheetItemColor.Gray, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        doPicture(0, requestCode);
                    }
                }).addSheetItem("相册", ActionSheetDialog.SheetItemColor.Gray, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        doPicture(1, requestCode);
                    }
                }).show();
    }

    private void doPicture(int select, int requestCode) {
        Intent intent = new Intent(this, PhotoHelper.class);
        intent.putExtra("type", select);
        intent.putExtra("crop", false);
        intent.putExtra("identity", true);
        startActivityForResult(intent, requestCode);
    }

    /**
     * As in AddCreditActivity: the picture comes back as a path in "imageurl" or as a bitmap in
     * DataHolder; it is shown, scaled down and uploaded for its side.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK && (requestCode == 100 + FRONT || requestCode == 100 + BACK)) {
            int side = requestCode - 100;
            ImageView target = side == FRONT ? frontImage : backImage;
            String imageUrl = data != null ? data.getStringExtra("imageurl") : null;
            Bitmap bitmap = null;
            if (StringHelper.IsEmpty(imageUrl)) {
                if (data != null) {
                    bitmap = (Bitmap) DataHolder.getData();
                    DataHolder.clearData();
                } else {
                    Toast.makeText(getApplicationContext(), "您已取消该操作!", Toast.LENGTH_SHORT).show();
                }
            } else {
                bitmap = ImageUtils.getRightImage(imageUrl);
            }
            if (bitmap != null) {
                PhotoHelper.getRightPercentImage(bitmap, getApplicationContext(), target);
                upload(BitmapHelper.getZoomImage(bitmap), side);
            } else if (data != null) {
                Toast.makeText(getApplicationContext(), "操作失败!", Toast.LENGTH_SHORT).show();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void upload(Bitmap bitmap, int side) {
        fileIds[side] = "";
        Map<String, String> params = new HashMap<String, String>();
        params.put("access_token", getAccessToken());
        params.put("folder", "auth");
        params.put("realName", REAL_NAMES[side]);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
        ThreadPoolUtils.execute(new HttpUploadThread(new UploadHand(side), APIAdress.MediaClass, APIAdress.UploadMothod, params, isBm));
    }

    /**
     * Upload reply for one side: {"status":true,"id":"..."} at the top level.
     */
    private class UploadHand extends Handler {
        private final int side;

        UploadHand(int side) {
            this.side = side;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 200) {
                try {
                    JSONObject jsonob = new JSONObject(String.valueOf(msg.obj));
                    if (jsonob.getBoolean("status")) {
                        fileIds[side] = jsonob.getString("id");
                    } else {
                        Toast.makeText(getApplicationContext(), "上传失败！", Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (msg.what == 600) {
                netError();
            }
        }
    }
}
