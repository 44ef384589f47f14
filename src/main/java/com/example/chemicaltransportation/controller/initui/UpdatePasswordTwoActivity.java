/*
 * Lets the user set a new login password for the mobile number passed in by the caller. The two
 * PasswordEditTextR fields are linked so that at most one shows plain text. submit() checks the
 * input and posts the change through HttpPostThread on ThreadPoolUtils. The reply arrives in
 * updateHand. The button is disabled before the post, and its id is handed to updateHand's
 * ReplyHandler.
 */
package com.example.chemicaltransportation.controller.initui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.example.chemicaltransportation.API.APIAdress;
import com.example.chemicaltransportation.controller.R;
import com.example.chemicaltransportation.net.ThreadPoolUtils;
import com.example.chemicaltransportation.thread.HttpPostThread;
import com.example.chemicaltransportation.utils.BaseActivity;
import com.example.chemicaltransportation.utils.ReplyHandler;
import com.example.chemicaltransportation.utils.StringHelper;
import com.example.chemicaltransportation.widget.PasswordEditTextR;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 修改密码（第二步）
 * Reached from SettingActivity with the "telphone" extra (the user's mobile). The new password, typed
 * twice, is sent with the mobile to Auth/change_pass_by_mobile.
 */
public class UpdatePasswordTwoActivity extends BaseActivity {

    private TextView telphoneText;
    private PasswordEditTextR passwordOne, passwordTwo;
    private Button updatePassword;
    private String telphone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_password_two);
        telphoneText = (TextView) findViewById(R.id.telphoneText);
        Intent intent = getIntent();
        // getStringExtra gives null when the extra is absent. The value is kept in a field because
        // submit() sends it as the "mobile" parameter.
        telphone = intent.getStringExtra("telphone");
        telphoneText.setText(telphone);

        passwordOne = (PasswordEditTextR) findViewById(R.id.passwordContentFirst);
        passwordTwo = (PasswordEditTextR) findViewById(R.id.confirmpasswordContent);
        // As in RegistTwoActivity: showing one field hides the other first, so at most one
        // password is in plain text.
        passwordOne.getImageView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The other field is switched back to hidden first; ChangeShow applies the flag
                // that setVisible has just set.
                if (passwordTwo.getVisible()) {
                    passwordTwo.setVisible(false);
                    passwordTwo.ChangeShow();
                }
                // This toggles the field's own flag and then applies it. The order matters:
                // ChangeShow must run after setVisible so it renders the new state.
                passwordOne.setVisible(!passwordOne.getVisible());
                passwordOne.ChangeShow();
            }
        });
        passwordTwo.getImageView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (passwordOne.getVisible()) {
                    passwordOne.setVisible(false);
                    passwordOne.ChangeShow();
                }
                passwordTwo.setVisible(!passwordTwo.getVisible());
                passwordTwo.ChangeShow();
            }
        });

        updatePassword = (Button) findViewById(R.id.updatePassword);
        updatePassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    /**
     * Same checks and texts as registration step two, in the same order; the first failure shows
     * a toast and sends nothing.
     */
    private void submit() {
        // The length is checked on the trimmed text. For example, "12345" (5 characters) is
        // rejected and "123456" (6) passes, since the test is < 6.
        String one = passwordOne.GetValue().trim();
        if (StringHelper.IsEmpty(one)) {
            Toast.makeText(getBaseContext(), "\"新密码\"不能为空！", Toast.LENGTH_SHORT).show();
            return;
        }
        if (one.length() < 6) {
            Toast.makeText(getBaseContext(), "\"新密码\"长度应大于6位！", Toast.LENGTH_SHORT).show();
            return;
        }
        // The confirmation is trimmed the same way, so trailing spaces typed in only one field do
        // not cause a mismatch.
        String two = passwordTwo.GetValue().trim();
        if (StringHelper.IsEmpty(two)) {
            Toast.makeText(getBaseContext(), "\"确认密码\"不能为空！", Toast.LENGTH_SHORT).show();
            return;
        }
        // The comparison and the value sent are both the trimmed new password.
        if (!one.equals(two)) {
            Toast.makeText(getApplicationContext(), "两次输入的密码不同！", Toast.LENGTH_LONG).show();
            return;
        }
        // Disabling the button stops a second tap from posting again while the request is in
        // flight.
        updatePassword.setEnabled(false);
        // Each parameter is one "name:value" string, the same form the other screens pass to
        // HttpPostThread.
        List<String> params = new ArrayList<String>();
        params.add("access_token:" + getAccessToken());
        params.add("mobile:" + telphone);
        params.add("password:" + one);
        ThreadPoolUtils.execute(new HttpPostThread(updateHand, APIAdress.AuthClass, APIAdress.ChangePassByMobileMethod, params));
    }

    /**
     * Success closes the screen; a refusal shows the server's message and keeps the input.
     */
    Handler updateHand = new ReplyHandler(this, 0, R.id.updatePassword) {
        @Override
        protected void onReply(JSONObject body) throws Exception {
            // getJSONObject and getBoolean throw when "result" or "status" is missing. The
            // exception leaves onReply, which is declared to throw, and nothing is closed.
            JSONObject result = body.getJSONObject("result");
            if (result.getBoolean("status")) {
                Toast.makeText(getApplicationContext(), "修改密码成功！", Toast.LENGTH_LONG).show();
                finish();
            } else {
                Toast.makeText(getApplicationContext(), result.getString("msg"), Toast.LENGTH_LONG).show();
            }
        }
    };
}
