/*
 * Enterprise certification form built on PhotoFormActivity. onCreate registers two photo slots
 * with their image views, wires the submit button and posts the info request. infoHand fills in
 * the name, loads any stored photo URLs with Glide, and locks the form when showReview returns
 * true. submit checks the name and both uploaded file ids, in that order, before posting them.
 * submitHand shows the server's message and closes the screen on success.
 */
package com.example.chemicaltransportation.controller.initui;

import android.os.Bundle;
import android.os.Handler;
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
import com.example.chemicaltransportation.model.UserInfoModel;
import com.example.chemicaltransportation.utils.JsonHelper;
import com.example.chemicaltransportation.utils.ReplyHandler;
import com.example.chemicaltransportation.utils.StringHelper;

import org.json.JSONObject;

/**
 * 企业认证
 * Started with no extras from controller/initui/AuthenticationActivity (公司认证) and from
 * UserAuthActivity when the user chose to create an enterprise. Shows the enterprise record from
 * Enterprise/get_enterprise_info and submits name plus business licence and transport licence
 * photos to Enterprise/submit_enterprise_info. AuthenticationActivity reloads the status on return.
 */
public class CompanyAuthActivity extends PhotoFormActivity {
    /**
     * Indexes into the parent's fileIds and photoViews arrays, following the order of the views
     * passed to setPhotos.
     */
    private static final int LICENCE = 0, TRANSPORT = 1;

    private TextView authStatusText;
    private EditText enterpriseName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_auth);
        authStatusText = (TextView) findViewById(R.id.authStatusText);
        enterpriseName = (EditText) findViewById(R.id.enterpriseName);
        // Order matters: slot 0 is licenceImage and slot 1 is transportImage, matching LICENCE and
        // TRANSPORT.
        setPhotos("auth", new String[]{"BusinessLicence.jpg", "TransportLicence.jpg"},
                (ImageView) findViewById(R.id.licenceImage), (ImageView) findViewById(R.id.transportImage));
        // Assigns the inherited submitButton field, which infoHand later hides when the form is
        // locked.
        submitButton = (Button) findViewById(R.id.submitAuth);
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        //获取企业认证信息
        post(infoHand, APIAdress.EnterpriseClass, APIAdress.GetEnterpriseInfoMethod);
    }

    /**
     * {"result":{"status":true,"enterprise":{"review","enterprise"/"name","licence_url",
     * "transport_url","review_content"}}}. Review "1" (pending) and "2" (approved) make the
     * form read-only; "3" shows the rejection reason above the editable form.
     */
    Handler infoHand = new ReplyHandler(this, R.id.progressBar) {
        @Override
        protected void onReply(JSONObject jsonObject) throws Exception {
            JSONObject result = jsonObject.getJSONObject("result");
            if (result.getBoolean("status")) {
                UserInfoModel model = JsonHelper.fromJsonToJava(result.getJSONObject("enterprise"), UserInfoModel.class);
                // The record may carry the name under "enterprise" or under "name", and the first
                // non-null one is used; if both are null, the field keeps any text already typed.
                String name = model.getEnterprise() != null ? model.getEnterprise() : model.getName();
                if (name != null) {
                    enterpriseName.setText(name);
                }
                // Index i lines up with photoViews, so the licence URL goes to the licence view;
                // an empty URL leaves that view unchanged.
                String[] urls = {model.getLicence_url(), model.getTransport_url()};
                for (int i = 0; i < urls.length; i++) {
                    if (!StringHelper.IsEmpty(urls[i])) {
                        Glide.with(CompanyAuthActivity.this).load(urls[i]).into(photoViews[i]);
                    }
                }
                // When showReview returns true, the name and both photos are made read-only and
                // the button is hidden, so submit can no longer be reached.
                if (showReview(authStatusText, "企业认证状态", model.getReview(), model.getReview_content())) {
                    disable(enterpriseName, photoViews[LICENCE], photoViews[TRANSPORT]);
                    submitButton.setVisibility(View.GONE);
                }
            } else {
                Toast.makeText(getApplicationContext(), jsonObject.getString("msg"), Toast.LENGTH_LONG).show();
            }
        }
    };

    /**
     * Checks in order: enterprise name, business licence photo, transport licence photo.
     */
    private void submit() {
        // Trimmed, so a name made only of spaces counts as empty.
        String name = enterpriseName.getText().toString().trim();
        if (StringHelper.IsEmpty(name)) {
            Toast.makeText(this, "请输入企业名称", Toast.LENGTH_SHORT).show();
            return;
        }
        // An empty id in a slot stops the submission and shows that slot's prompt.
        if (fileIds[LICENCE].equals("")) {
            Toast.makeText(this, "请上传营业执照照片", Toast.LENGTH_SHORT).show();
            return;
        }
        if (fileIds[TRANSPORT].equals("")) {
            Toast.makeText(this, "请上传运输许可证照片", Toast.LENGTH_SHORT).show();
            return;
        }
        // Calls PhotoFormActivity's overload that takes a handler; the parameters are "key:value"
        // strings, the same form the other requests here use.
        submit(submitHand, APIAdress.EnterpriseClass, APIAdress.SubmitEnterpriseInfoMethod, "enterprise:" + name,
                "licence_file_id:" + fileIds[LICENCE], "transport_file_id:" + fileIds[TRANSPORT]);
    }

    /**
     * Success shows the server's message and closes; a refusal keeps the form.
     */
    Handler submitHand = new ReplyHandler(this, R.id.progressBar, R.id.submitAuth) {
        @Override
        protected void onReply(JSONObject body) throws Exception {
            JSONObject result = body.getJSONObject("result");
            // The message is shown for both outcomes, before the status decides whether the screen
            // closes.
            Toast.makeText(getApplicationContext(), result.getString("msg"), Toast.LENGTH_LONG).show();
            if (result.getBoolean("status")) {
                finish();
            }
        }
    };
}
