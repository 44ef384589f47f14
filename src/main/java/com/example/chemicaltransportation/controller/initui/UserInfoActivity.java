package com.example.chemicaltransportation.controller.initui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.example.chemicaltransportation.API.APIAdress;
import com.example.chemicaltransportation.controller.R;
import com.example.chemicaltransportation.database.BusinessTypeDatabase;
import com.example.chemicaltransportation.database.UserInfoDatabase;
import com.example.chemicaltransportation.localalbum.common.ImageUtils;
import com.example.chemicaltransportation.model.BusinessTypeModel;
import com.example.chemicaltransportation.model.UserInfoModel;
import com.example.chemicaltransportation.net.ThreadPoolUtils;
import com.example.chemicaltransportation.thread.HttpPostThread;
import com.example.chemicaltransportation.thread.HttpUploadThread;
import com.example.chemicaltransportation.utils.AsynImageLoader;
import com.example.chemicaltransportation.utils.BaseActivity;
import com.example.chemicaltransportation.utils.BitmapHelper;
import com.example.chemicaltransportation.utils.CircleImageView;
import com.example.chemicaltransportation.utils.DataHolder;
import com.example.chemicaltransportation.utils.JsonHelper;
import com.example.chemicaltransportation.utils.LocalData;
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
 * 修改个人信息
 * Opened from the 修改信息 button of controller/initui/AuthenticationActivity, no extras. Shows the
 * cached user (UserInfoDatabase), refreshes it from User/get_user_info, and saves nickname, sex
 * and head image through User/update_user_info. The saved values go back into UserInfoDatabase,
 * which AuthenticationActivity reads again on resume.
 */
public class UserInfoActivity extends BaseActivity implements View.OnClickListener {
    private CircleImageView headImage;
    private TextView mobileText, realNameText, identityText;
    private EditText nicknameEdit;
    private RadioButton sexMale, sexFemale;
    private Button saveInfo;
    private ProgressBar progressBar;

    private UserInfoDatabase userInfoDatabase;
    private UserInfoModel userInfoModel;
    /**
     * Address of a newly uploaded head image, "" while none was uploaded.
     */
    private String newHeadUrl = "";
    private boolean uploading = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info);
        headImage = (CircleImageView) findViewById(R.id.headImage);
        headImage.setOnClickListener(this);
        mobileText = (TextView) findViewById(R.id.mobileText);
        realNameText = (TextView) findViewById(R.id.realNameText);
        identityText = (TextView) findViewById(R.id.identityText);
        nicknameEdit = (EditText) findViewById(R.id.nicknameEdit);
        sexMale = (RadioButton) findViewById(R.id.sexMale);
        sexFemale = (RadioButton) findViewById(R.id.sexFemale);
        saveInfo = (Button) findViewById(R.id.saveInfo);
        saveInfo.setOnClickListener(this);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);

        userInfoDatabase = new UserInfoDatabase(this);
        userInfoModel = userInfoDatabase.Get(new LocalData().GetStringData(this, "id"));
        if (userInfoModel != null) {
            showUser();
        }
        getUserInfo();
    }

    private void getUserInfo() {
        progressBar.setVisibility(View.VISIBLE);
        List<String> params = new ArrayList<String>();
        params.add("access_token:" + getAccessToken());
        ThreadPoolUtils.execute(new HttpPostThread(userHand, APIAdress.UserClass, APIAdress.GetUserInfoMethod, params));
    }

    /**
     * {"result":{"status":true,"user":{UserInfoModel}}}; the fresh row replaces the cached one.
     */
    Handler userHand = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            progressBar.setVisibility(View.GONE);
            if (msg.what == 200) {
                try {
                    JSONObject object = new JSONObject(String.valueOf(msg.obj));
                    JSONObject result = object.getJSONObject("result");
                    if (result.getBoolean("status")) {
                        userInfoModel = (UserInfoModel) JsonHelper.fromJsonToJava(result.getJSONObject("user"), UserInfoModel.class);
                        saveUser();
                        showUser();
                    } else {
                        Toast.makeText(getApplicationContext(), object.getString("msg"), Toast.LENGTH_LONG).show();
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

    private void saveUser() {
        if (userInfoDatabase.Exist(userInfoModel.getId())) {
            userInfoDatabase.update(userInfoModel);
        } else {
            userInfoDatabase.Insert(userInfoModel);
        }
    }

    /**
     * Same rules as AuthenticationActivity: a head image address shorter than two characters means
     * none, and the default picture follows the sex ("2" female).
     */
    private void showUser() {
        mobileText.setText(userInfoModel.getMobile());
        realNameText.setText(StringHelper.IsEmpty(userInfoModel.getUsername()) ? "未实名认证" : userInfoModel.getUsername());
        BusinessTypeModel businessType = new BusinessTypeDatabase(getApplicationContext()).Get(userInfoModel.getBussiness_type());
        if (businessType != null) {
            identityText.setText(businessType.getName());
        } else if (userInfoModel.getBusiness_type_name() != null) {
            identityText.setText(userInfoModel.getBusiness_type_name());
        } else {
            identityText.setText("游客");
        }
        if (userInfoModel.getNickname() != null) {
            nicknameEdit.setText(userInfoModel.getNickname());
        }
        if ("2".equals(userInfoModel.getSex())) {
            sexFemale.setChecked(true);
        } else {
            sexMale.setChecked(true);
        }
        if (StringHelper.IsEmpty(newHeadUrl)) {
            String headimgurl = userInfoModel.getHeadimgurl();
            if (headimgurl != null && headimgurl.length() >= 2) {
                new AsynImageLoader().showImageAsyn(headImage, userInfoModel.getImage_url(), R.drawable.user);
            } else {
                headImage.setImageResource("2".equals(userInfoModel.getSex()) ? R.drawable.girl_l : R.drawable.user);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.headImage:
                choosePicture();
                break;
            case R.id.saveInfo:
                save();
                break;
            default:
                break;
        }
    }

    private void save() {
        if (userInfoModel == null) {
            Toast.makeText(this, "正在获取用户信息，请稍后", Toast.LENGTH_SHORT).show();
            return;
        }
        if (uploading) {
            Toast.makeText(this, "头像上传中，请稍后", Toast.LENGTH_SHORT).show();
            return;
        }
        String nickname = nicknameEdit.getText().toString().trim();
        if (StringHelper.IsEmpty(nickname)) {
            Toast.makeText(this, "\"昵称\"不能为空！", Toast.LENGTH_SHORT).show();
            return;
        }
        progressBar.setVisibility(View.VISIBLE);
        saveInfo.setEnabled(false);
        List<String> params = new ArrayList<String>();
        params.add("access_token:" + getAccessToken());
        params.add("nickname:" + nickname);
        params.add("sex:" + (sexFemale.isChecked() ? "2" : "1"));
        if (!StringHelper.IsEmpty(newHeadUrl)) {
            params.add("headimgurl:" + newHeadUrl);
        }
        ThreadPoolUtils.execute(new HttpPostThread(updateHand, APIAdress.UserClass, APIAdress.UpdateUserInfoMethod, params));
    }

    /**
     * On success the cached row takes the saved values and the screen closes.
     */
    Handler updateHand = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            progressBar.setVisibility(View.GONE);
            saveInfo.setEnabled(true);
            if (msg.what == 200) {
                try {
                    JSONObject result = new JSONObject(String.valueOf(msg.obj)).getJSONObject("result");
                    if (result.getBoolean("status")) {
                        userInfoModel.setNickname(nicknameEdit.getText().toString().trim());
                        userInfoModel.setSex(sexFemale.isChecked() ? "2" : "1");
                        if (!StringHelper.IsEmpty(newHeadUrl)) {
                            userInfoModel.setHeadimgurl(newHeadUrl);
                            userInfoModel.setImage_url(newHeadUrl);
                        }
                        saveUser();
                        Toast.makeText(getApplicationContext(), "保存成功!", Toast.LENGTH_SHORT).show();
                        finish();
                    } else {
                        Toast.makeText(getApplicationContext(), result.getString("msg"), Toast.LENGTH_SHORT).show();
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
     * 拍照或相册
     */
    private void choosePicture() {
        new ActionSheetDialog(this).builder().setCancelable(false).setCanceledOnTouchOutside(false)
                .addSheetItem("拍照", ActionSheetDialog.SheetItemColor.Gray, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        doPicture(0);
                    }
                }).addSheetItem("相册", ActionSheetDialog.SheetItemColor.Gray, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        doPicture(1);
                    }
                }).show();
    }

    private void doPicture(int select) {
        Intent intent = new Intent(this, PhotoHelper.class);
        intent.putExtra("type", select);
        intent.putExtra("crop", true);
        intent.putExtra("identity", false);
        startActivityForResult(intent, 100);
    }

    /**
     * As in AddCreditActivity: the picture comes back as a path in "imageurl" or as a bitmap in
     * DataHolder; it is shown, scaled down and uploaded.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK && requestCode == 100) {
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
                headImage.setImageBitmap(bitmap);
                upload(BitmapHelper.getZoomImage(bitmap));
            } else if (data != null) {
                Toast.makeText(getApplicationContext(), "操作失败!", Toast.LENGTH_SHORT).show();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void upload(Bitmap bitmap) {
        uploading = true;
        Map<String, String> params = new HashMap<String, String>();
        params.put("access_token", getAccessToken());
        params.put("folder", "head");
        params.put("realName", "HeadImage.jpg");
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
        ThreadPoolUtils.execute(new HttpUploadThread(uploadHand, APIAdress.MediaClass, APIAdress.UploadMothod, params, isBm));
    }

    /**
     * {"status":true,"id":"...","url":"..."} at the top level.
     */
    Handler uploadHand = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            uploading = false;
            if (msg.what == 200) {
                try {
                    JSONObject jsonob = new JSONObject(String.valueOf(msg.obj));
                    if (jsonob.getBoolean("status")) {
                        newHeadUrl = jsonob.getString("url");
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
    };
}
