package com.example.chemicaltransportation.controller.initui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.example.chemicaltransportation.API.APIAdress;
import com.example.chemicaltransportation.controller.R;
import com.example.chemicaltransportation.model.UserInfoModel;
import com.example.chemicaltransportation.myChange.myActivity.JoinCompanyActivity;
import com.example.chemicaltransportation.utils.JsonHelper;
import com.example.chemicaltransportation.utils.ReplyHandler;
import com.example.chemicaltransportation.utils.StringHelper;

import org.json.JSONObject;

/**
 * 实名认证
 * Started from controller/initui/AuthenticationActivity (extra "id", the user id) and from
 * myChange/myActivity/AuthenticationActivity (extra "type": "creat" to create an enterprise, with
 * "SHIPorGOODS" 货主/船东, or "join" to join one). The real-name record comes first; once it is
 * submitted, or already pending or approved, "creat" continues in CompanyAuthActivity and "join" in
 * JoinCompanyActivity. Without "type" the screen just closes after submitting.
 */
public class UserAuthActivity extends PhotoFormActivity {
    private static final int FRONT = 0, BACK = 1;

    private TextView authStatusText, nextTipText;
    private EditText realName, idNumber;

    private String type;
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
        setPhotos("auth", new String[]{"IdentityFront.jpg", "IdentityBack.jpg"},
                (ImageView) findViewById(R.id.frontImage), (ImageView) findViewById(R.id.backImage));
        submitButton = (Button) findViewById(R.id.submitAuth);
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (submitted) {
                    goNext();
                } else {
                    submit();
                }
            }
        });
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
        //获取实名认证信息
        post(authInfoHand, APIAdress.UserAuthClass, APIAdress.GetUsersAuthenticationAutoMethod);
    }

    /**
     * {"result":{"status":true,"users_authentication":{"review","name","id_no","review_content",...}}}.
     * Review "1" (pending) and "2" (approved) make the form read-only; "3" shows the rejection
     * reason above an editable form.
     */
    Handler authInfoHand = new ReplyHandler(this, R.id.progressBar) {
        @Override
        protected void onReply(JSONObject body) throws Exception {
            JSONObject result = body.getJSONObject("result");
            if (result.getBoolean("status")) {
                UserInfoModel model = JsonHelper.fromJsonToJava(result.getJSONObject("users_authentication"), UserInfoModel.class);
                if (model.getName() != null) {
                    realName.setText(model.getName());
                }
                if (model.getId_no() != null) {
                    idNumber.setText(model.getId_no());
                }
                if (showReview(authStatusText, "实名认证状态", model.getReview(), model.getReview_content())) {
                    setSubmitted();
                }
            }
        }
    };

    private void setSubmitted() {
        submitted = true;
        disable(realName, idNumber, photoViews[FRONT], photoViews[BACK]);
        if (type == null) {
            submitButton.setVisibility(View.GONE);
        } else {
            submitButton.setText("下一步");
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
        submit(submitHand, APIAdress.UserAuthClass, APIAdress.SubmitUsersAuthenticationAutoMethod, "name:" + name,
                "id_no:" + idNo, "front_file_id:" + fileIds[FRONT], "back_file_id:" + fileIds[BACK]);
    }

    Handler submitHand = new ReplyHandler(this, R.id.progressBar, R.id.submitAuth) {
        @Override
        protected void onReply(JSONObject body) throws Exception {
            JSONObject result = body.getJSONObject("result");
            Toast.makeText(getApplicationContext(), result.getString("msg"), Toast.LENGTH_LONG).show();
            if (result.getBoolean("status")) {
                goNext();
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
}
