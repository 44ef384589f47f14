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

import com.bumptech.glide.Glide;
import com.example.chemicaltransportation.API.APIAdress;
import com.example.chemicaltransportation.controller.R;
import com.example.chemicaltransportation.localalbum.common.ImageUtils;
import com.example.chemicaltransportation.model.UserInfoModel;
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
 * 企业认证
 * Started with no extras from controller/initui/AuthenticationActivity (公司认证) and from
 * UserAuthActivity when the user chose to create an enterprise. Shows the enterprise record from
 * Enterprise/get_enterprise_info and submits name plus business licence and transport licence
 * photos to Enterprise/submit_enterprise_info. AuthenticationActivity reloads the status on return.
 */
public class CompanyAuthActivity extends BaseActivity implements View.OnClickListener {
    private static final int LICENCE = 0, TRANSPORT = 1;
    private static final String[] REAL_NAMES = {"BusinessLicence.jpg", "TransportLicence.jpg"};

    private TextView authStatusText;
    private EditText enterpriseName;
    private ImageView licenceImage, transportImage;
    private Button submitAuth;
    private ProgressBar progressBar;

    /**
     * Media ids of the two uploaded photos, "" until that photo's upload succeeds.
     */
    private String[] fileIds = {"", ""};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_auth);
        authStatusText = (TextView) findViewById(R.id.authStatusText);
        enterpriseName = (EditText) findViewById(R.id.enterpriseName);
        licenceImage = (ImageView) findViewById(R.id.licenceImage);
        licenceImage.setOnClickListener(this);
        transportImage = (ImageView) findViewById(R.id.transportImage);
        transportImage.setOnClickListener(this);
        submitAuth = (Button) findViewById(R.id.submitAuth);
        submitAuth.setOnClickListener(this);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        getEnterpriseInfo();
    }

    /**
     * 获取企业认证信息
     */
    private void getEnterpriseInfo() {
        progressBar.setVisibility(View.VISIBLE);
        List<String> params = new ArrayList<String>();
        params.add("access_token:" + getAccessToken());
        ThreadPoolUtils.execute(new HttpPostThread(infoHand, APIAdress.EnterpriseClass, APIAdress.GetEnterpriseInfoMethod, params));
    }

    /**
     * {"result":{"status":true,"enterprise":{"review","enterprise"/"name","licence_url",
     * "transport_url","review_content"}}}. Review "1" (pending) and "2" (approved) make the
     * form read-only; "3" shows the rejection reason above the editable form.
     */
    Handler infoHand = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            progressBar.setVisibility(View.GONE);
            if (msg.what == 200) {
                try {
                    JSONObject jsonObject = new JSONObject(String.valueOf(msg.obj));
                    JSONObject result = jsonObject.getJSONObject("result");
                    if (result.getBoolean("status")) {
                        UserInfoModel model = (UserInfoModel) JsonHelper.fromJsonToJava(result.getJSONObject("enterprise"), UserInfoModel.class);
                        String review = model.getReview() == null ? "0" : model.getReview();
                        String name = model.getEnterprise() != null ? model.getEnterprise() : model.getName();
                        if (name != null) {
                            enterpriseName.setText(name);
                        }
                        if (!StringHelper.IsEmpty(model.getLicence_url())) {
                            Glide.with(CompanyAuthActivity.this).load(model.getLicence_url()).into(licenceImage);
                        }
                        if (!StringHelper.IsEmpty(model.getTransport_url())) {
                            Glide.with(CompanyAuthActivity.this).load(model.getTransport_url()).into(transportImage);
                        }
                        if ("1".equals(review) || "2".equals(review)) {
                            authStatusText.setText("企业认证状态：" + AuthStatusUtil.getStatus(review));
                            authStatusText.setVisibility(View.VISIBLE);
                            enterpriseName.setEnabled(false);
                            licenceImage.setEnabled(false);
                            transportImage.setEnabled(false);
                            submitAuth.setVisibility(View.GONE);
                        } else if ("3".equals(review)) {
                            String reason = model.getReview_content() == null ? "" : model.getReview_content();
                            authStatusText.setText("企业认证状态：" + AuthStatusUtil.getStatus(review) + "  " + reason + "\n请修改后重新提交");
                            authStatusText.setVisibility(View.VISIBLE);
                        }
                    } else {
                        Toast.makeText(getApplicationContext(), jsonObject.getString("msg"), Toast.LENGTH_LONG).show();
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

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.licenceImage:
                choosePicture(100 + LICENCE);
                break;
            case R.id.transportImage:
                choosePicture(100 + TRANSPORT);
                break;
            case R.id.submitAuth:
                submit();
                break;
            default:
                break;
        }
    }

    /**
     * Checks in order: enterprise name, business licence photo, transport licence photo.
     */
    private void submit() {
        String name = enterpriseName.getText().toString().trim();
        if (StringHelper.IsEmpty(name)) {
            Toast.makeText(this, "请输入企业名称", Toast.LENGTH_SHORT).show();
            return;
        }
        if (fileIds[LICENCE].equals("")) {
            Toast.makeText(this, "请上传营业执照照片", Toast.LENGTH_SHORT).show();
            return;
        }
        if (fileIds[TRANSPORT].equals("")) {
            Toast.makeText(this, "请上传运输许可证照片", Toast.LENGTH_SHORT).show();
            return;
        }
        progressBar.setVisibility(View.VISIBLE);
        submitAuth.setEnabled(false);
        List<String> params = new ArrayList<String>();
        params.add("access_token:" + getAccessToken());
        params.add("enterprise:" + name);
        params.add("licence_file_id:" + fileIds[LICENCE]);
        params.add("transport_file_id:" + fileIds[TRANSPORT]);
        ThreadPoolUtils.execute(new HttpPostThread(submitHand, APIAdress.EnterpriseClass, APIAdress.SubmitEnterpriseInfoMethod, params));
    }

    /**
     * Success shows the server's message and closes; a refusal keeps the form.
     */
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
                        finish();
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
     * 拍照或相册；requestCode 100 + photo.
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
     * DataHolder; it is shown, scaled down and uploaded.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK && (requestCode == 100 + LICENCE || requestCode == 100 + TRANSPORT)) {
            int which = requestCode - 100;
            ImageView target = which == LICENCE ? licenceImage : transportImage;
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
                upload(BitmapHelper.getZoomImage(bitmap), which);
            } else if (data != null) {
                Toast.makeText(getApplicationContext(), "操作失败!", Toast.LENGTH_SHORT).show();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void upload(Bitmap bitmap, int which) {
        fileIds[which] = "";
        Map<String, String> params = new HashMap<String, String>();
        params.put("access_token", getAccessToken());
        params.put("folder", "auth");
        params.put("realName", REAL_NAMES[which]);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
        ThreadPoolUtils.execute(new HttpUploadThread(new UploadHand(which), APIAdress.MediaClass, APIAdress.UploadMothod, params, isBm));
    }

    /**
     * Upload reply for one photo: {"status":true,"id":"..."} at the top level.
     */
    private class UploadHand extends Handler {
        private final int which;

        UploadHand(int which) {
            this.which = which;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 200) {
                try {
                    JSONObject jsonob = new JSONObject(String.valueOf(msg.obj));
                    if (jsonob.getBoolean("status")) {
                        fileIds[which] = jsonob.getString("id");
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
