/*
 * Edits the signed-in user's nickname, sex and head image. The cached UserInfoModel is shown at
 * once, then replaced by the server's copy when userHand receives it. Picking a head image goes
 * through PhotoFormActivity; onUploaded stores the uploaded address in newHeadUrl. save() refuses
 * to run while the model is missing or an upload is still running. On success, updateHand copies
 * the saved values into the model, writes it back with saveUser() and closes the screen.
 * userInfoModel and newHeadUrl are the state shared by these steps.
 */
package com.example.chemicaltransportation.controller.initui;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.example.chemicaltransportation.API.APIAdress;
import com.example.chemicaltransportation.controller.R;
import com.example.chemicaltransportation.database.BusinessTypeDatabase;
import com.example.chemicaltransportation.database.UserInfoDatabase;
import com.example.chemicaltransportation.model.BusinessTypeModel;
import com.example.chemicaltransportation.model.UserInfoModel;
import com.example.chemicaltransportation.utils.AsynImageLoader;
import com.example.chemicaltransportation.utils.CircleImageView;
import com.example.chemicaltransportation.utils.JsonHelper;
import com.example.chemicaltransportation.utils.LocalData;
import com.example.chemicaltransportation.utils.ReplyHandler;
import com.example.chemicaltransportation.utils.StringHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改个人信息
 * Opened from the 修改信息 button of controller/initui/AuthenticationActivity, no extras. Shows the
 * cached user (UserInfoDatabase), refreshes it from User/get_user_info, and saves nickname, sex
 * and head image through User/update_user_info. The saved values go back into UserInfoDatabase,
 * which AuthenticationActivity reads again on resume.
 */
public class UserInfoActivity extends PhotoFormActivity {
    private CircleImageView headImage;
    private TextView mobileText, realNameText, identityText;
    private EditText nicknameEdit;
    private RadioButton sexMale, sexFemale;

    private UserInfoDatabase userInfoDatabase;
    private UserInfoModel userInfoModel;
    /**
     * Address of a newly uploaded head image, "" while none was uploaded.
     */
    private String newHeadUrl = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info);
        headImage = (CircleImageView) findViewById(R.id.headImage);
        // crop is set before setPhotos registers the head view as the only photo, under the name
        // "head".
        crop = true;
        setPhotos("head", new String[]{"HeadImage.jpg"}, headImage);
        mobileText = (TextView) findViewById(R.id.mobileText);
        realNameText = (TextView) findViewById(R.id.realNameText);
        identityText = (TextView) findViewById(R.id.identityText);
        nicknameEdit = (EditText) findViewById(R.id.nicknameEdit);
        sexMale = (RadioButton) findViewById(R.id.sexMale);
        sexFemale = (RadioButton) findViewById(R.id.sexFemale);
        submitButton = (Button) findViewById(R.id.saveInfo);
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
        progressBar = (ProgressBar) findViewById(R.id.progressBar);

        userInfoDatabase = new UserInfoDatabase(this);
        // No row is cached before the first load, so the model stays null until userHand fills it;
        // save() checks for that.
        userInfoModel = userInfoDatabase.Get(new LocalData().GetStringData(this, "id"));
        if (userInfoModel != null) {
            showUser();
        }
        // This always asks the server, even when a cached row was shown, so the screen reflects
        // the latest data.
        post(userHand, APIAdress.UserClass, APIAdress.GetUserInfoMethod);
    }

    /**
     * {"result":{"status":true,"user":{UserInfoModel}}}; the fresh row replaces the cached one.
     */
    Handler userHand = new ReplyHandler(this, R.id.progressBar) {
        @Override
        protected void onReply(JSONObject object) throws Exception {
            JSONObject result = object.getJSONObject("result");
            if (result.getBoolean("status")) {
                // The whole model is replaced. showUser() then rewrites the nickname box, so
                // anything typed before the reply arrives is overwritten.
                userInfoModel = JsonHelper.fromJsonToJava(result.getJSONObject("user"), UserInfoModel.class);
                saveUser();
                showUser();
            } else {
                Toast.makeText(getApplicationContext(), result.getString("msg"), Toast.LENGTH_LONG).show();
            }
        }
    };

    private void saveUser() {
        // Exist decides between update and Insert by user id, keeping a single row per user.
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
        // The username field holds the real name; when it is empty, the user is shown as not yet
        // verified.
        realNameText.setText(StringHelper.IsEmpty(userInfoModel.getUsername()) ? "未实名认证" : userInfoModel.getUsername());
        // The identity label comes from the local business-type table first, then from the name
        // carried in the model, and falls back to 游客.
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
        // Any sex value other than "2", including null, checks the male button.
        if ("2".equals(userInfoModel.getSex())) {
            sexFemale.setChecked(true);
        } else {
            sexMale.setChecked(true);
        }
        // Once a new head image has been uploaded, the picture already shown by showPicture is
        // kept instead of being replaced by the old address.
        if (StringHelper.IsEmpty(newHeadUrl)) {
            String headimgurl = userInfoModel.getHeadimgurl();
            // For example, "" or "a" gets the default picture, while a full address is loaded
            // asynchronously with R.drawable.user passed to the loader.
            if (headimgurl != null && headimgurl.length() >= 2) {
                new AsynImageLoader().showImageAsyn(headImage, headimgurl, R.drawable.user);
            } else {
                headImage.setImageResource("2".equals(userInfoModel.getSex()) ? R.drawable.girl_l : R.drawable.user);
            }
        }
    }

    private void save() {
        if (userInfoModel == null) {
            Toast.makeText(this, "正在获取用户信息，请稍后", Toast.LENGTH_SHORT).show();
            return;
        }
        // uploading comes from PhotoFormActivity. Saving mid-upload would send the form before
        // onUploaded has set newHeadUrl.
        if (uploading) {
            Toast.makeText(this, "头像上传中，请稍后", Toast.LENGTH_SHORT).show();
            return;
        }
        String nickname = nicknameEdit.getText().toString().trim();
        if (StringHelper.IsEmpty(nickname)) {
            Toast.makeText(this, "\"昵称\"不能为空！", Toast.LENGTH_SHORT).show();
            return;
        }
        // "2" is female and "1" is male, the same values showUser reads back.
        String sex = "sex:" + (sexFemale.isChecked() ? "2" : "1");
        // headimgurl is sent only after an upload, so an unchanged head image is not sent.
        if (StringHelper.IsEmpty(newHeadUrl)) {
            submit(updateHand, APIAdress.UserClass, APIAdress.UpdateUserInfoMethod, "nickname:" + nickname, sex);
        } else {
            submit(updateHand, APIAdress.UserClass, APIAdress.UpdateUserInfoMethod, "nickname:" + nickname, sex,
                    "headimgurl:" + newHeadUrl);
        }
    }

    /**
     * On success the cached row takes the saved values and the screen closes.
     */
    Handler updateHand = new ReplyHandler(this, R.id.progressBar, R.id.saveInfo) {
        @Override
        protected void onReply(JSONObject body) throws Exception {
            JSONObject result = body.getJSONObject("result");
            if (result.getBoolean("status")) {
                // The values are read again from the widgets, trimmed the same way as in save(),
                // so the cache matches what was sent.
                userInfoModel.setNickname(nicknameEdit.getText().toString().trim());
                userInfoModel.setSex(sexFemale.isChecked() ? "2" : "1");
                if (!StringHelper.IsEmpty(newHeadUrl)) {
                    userInfoModel.setHeadimgurl(newHeadUrl);
                    // Both image fields get the new address so either reader sees it.
                    userInfoModel.setImage_url(newHeadUrl);
                }
                // This persists the cache that AuthenticationActivity reads on resume.
                saveUser();
                Toast.makeText(getApplicationContext(), "保存成功!", Toast.LENGTH_SHORT).show();
                finish();
            } else {
                Toast.makeText(getApplicationContext(), result.getString("msg"), Toast.LENGTH_SHORT).show();
            }
        }
    };

    @Override
    protected void showPicture(ImageView view, Bitmap bitmap) {
        // The bitmap is shown as given; with crop set, it is the cropped picture.
        view.setImageBitmap(bitmap);
    }

    /**
     * {"status":true,"id":"...","url":"..."}: the head image is saved by its address.
     */
    @Override
    protected void onUploaded(int which, JSONObject reply) throws JSONException {
        // Only the address is kept; the id and which are ignored. getString throws if "url" is
        // missing, and newHeadUrl then keeps its previous value.
        newHeadUrl = reply.getString("url");
    }
}
