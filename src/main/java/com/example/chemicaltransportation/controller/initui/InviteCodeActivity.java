/*
 * Lets the user change a ship's eight-digit monitoring invite code. initData reads the ship id and
 * the current code from the launching intent and shows the current code. The update button runs
 * submit, which checks both entry fields locally; only when every check passes does it post the
 * access token, ship id, old code and new code. The reply lands on hand, which closes the screen
 * on success and reports that the code already exists when the status is false. The two masked
 * entry fields toggle together so that at most one shows its text at a time.
 */
package com.example.chemicaltransportation.controller.initui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.chemicaltransportation.API.APIAdress;
import com.example.chemicaltransportation.controller.R;
import com.example.chemicaltransportation.net.ThreadPoolUtils;
import com.example.chemicaltransportation.thread.HttpPostThread;
import com.example.chemicaltransportation.utils.BaseActivity;
import com.example.chemicaltransportation.utils.StringHelper;
import com.example.chemicaltransportation.widget.NumberPasswordEditTextR;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改数字邀请码
 */

public class InviteCodeActivity extends BaseActivity implements View.OnClickListener {
    private NumberPasswordEditTextR confirmpasswordContent, passwordContentFirst;
    private Button updateInvitecode, successConfirmBoat, failConfirmBt;
    private TextView oldpassword, errorInvideText;
    private String boatId, invitecode;
    private RelativeLayout failView, successView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite_code);
        initView();
        initData();
    }

    private void initView() {
        updateInvitecode = (Button) findViewById(R.id.updateInvitecode);
        updateInvitecode.setOnClickListener(this);
        oldpassword = (TextView) findViewById(R.id.oldpassword);
        passwordContentFirst = (NumberPasswordEditTextR) findViewById(R.id.passwordContentFirst);
        // Tapping the first field's eye icon first masks the confirm field if that field is
        // visible, and then flips the first field. This keeps both codes from being readable at
        // the same moment.
        passwordContentFirst.getImageView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (confirmpasswordContent.getVisible()) {
                    boolean getvisible = confirmpasswordContent.getVisible();
                    confirmpasswordContent.setVisible(!getvisible);
                    confirmpasswordContent.ChangeShow();
                }
                boolean getvisible = passwordContentFirst.getVisible();
                passwordContentFirst.setVisible(!getvisible);
                passwordContentFirst.ChangeShow();
            }
        });
        // This mirrors the first field's listener. confirmpasswordContent is assigned before
        // either listener can run, because clicks only arrive after onCreate returns.
        confirmpasswordContent = (NumberPasswordEditTextR) findViewById(R.id.confirmpasswordContent);
        confirmpasswordContent.getImageView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (passwordContentFirst.getVisible()) {
                    boolean getvisible = passwordContentFirst.getVisible();
                    passwordContentFirst.setVisible(!getvisible);
                    passwordContentFirst.ChangeShow();
                }
                boolean getvisible = confirmpasswordContent.getVisible();
                confirmpasswordContent.setVisible(!getvisible);
                confirmpasswordContent.ChangeShow();
            }
        });
        successView = (RelativeLayout) findViewById(R.id.successView);
        successConfirmBoat = (Button) findViewById(R.id.successConfirmBoat);
        successConfirmBoat.setOnClickListener(this);
        failView = (RelativeLayout) findViewById(R.id.failView);
        failConfirmBt = (Button) findViewById(R.id.failConfirmBt);
        failConfirmBt.setOnClickListener(this);
        errorInvideText = (TextView) findViewById(R.id.errorInvideText);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.updateInvitecode:
                submit();
                break;
            case R.id.successConfirmBoat:
                finish();
                break;
            case R.id.failConfirmBt:
                // This hides the failure panel and clears both fields, so the user has to enter
                // the code again from the start.
                failView.setVisibility(View.GONE);
                passwordContentFirst.SetValue("");
                confirmpasswordContent.SetValue("");
                break;
            default:
                break;
        }
    }

    private void initData() {
        Intent intent = getIntent();
        // MonitorManagerActivity supplies both extras. invitecode is shown as the old code and is
        // sent back later as old_code. String concatenation sends a null extra as the text null.
        boatId = intent.getStringExtra("ship_id");
        invitecode = intent.getStringExtra("monitor_pw");
        oldpassword.setText(invitecode);
    }

    Handler hand = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // A 200 reply carries the server body. A 600 is handed to the inherited netError, and
            // any other code is ignored.
            if (msg.what == 200) {
                String result = String.valueOf(msg.obj);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    JSONObject jj = jsonObject.getJSONObject("result");
                    boolean status = jj.getBoolean("status");
                    // Both branches hide the keyboard using the confirm field's window token. Only
                    // the true branch finishes the activity.
                    if (status) {
                        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(confirmpasswordContent.getEditText().getWindowToken(), 0);
                        Toast.makeText(getApplicationContext(), "修改邀请码成功!", Toast.LENGTH_SHORT).show();
                        finish();
                    } else {
                        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(confirmpasswordContent.getEditText().getWindowToken(), 0);
                        Toast.makeText(getApplicationContext(), "该邀请码已存在!", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), "修改邀请码失败!", Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (msg.what == 600) {
                netError();
            }
            super.handleMessage(msg);
        }
    };


    /**
     * The checks run in a fixed order and stop at the first failure with a long toast. The order
     * is: new code empty, new code not eight digits, confirm empty, confirm not eight digits, and
     * the two codes differing.
     */
    private void submit() {
        // validate
        String newpasswordContent = passwordContentFirst.GetValue().trim();
        if (StringHelper.IsEmpty(newpasswordContent)) {
            Toast.makeText(getApplicationContext(), "\"数字邀请码\"不能为空！", Toast.LENGTH_LONG).show();
            return;
        }

        // 验证邀请码：8位数字
        String verify = "(\\d{8})";
        // matches() must consume the whole trimmed text. For example, "12345678" passes, while
        // "1234567" and "123456789" fail. The same compiled pattern is reused for the confirm
        // field.
        Pattern pattern = Pattern.compile(verify);
        Matcher matcher = pattern.matcher(newpasswordContent);
        if (!matcher.matches()) {
            Toast.makeText(getApplicationContext(), "\"数字邀请码\"应为8位！", Toast.LENGTH_LONG).show();
            return;
        }
        String confirmpwd = confirmpasswordContent.GetValue().trim();
        if (StringHelper.IsEmpty(confirmpwd)) {
            Toast.makeText(getApplicationContext(), "\"确认数字邀请码\"不能为空！", Toast.LENGTH_LONG).show();
            return;
        }
        if (!pattern.matcher(confirmpwd).matches()) {
            Toast.makeText(getApplicationContext(), "\"确认数字邀请码\"应为8位！", Toast.LENGTH_LONG).show();
            return;
        }
        if (!newpasswordContent.equals(confirmpwd)) {
            Toast.makeText(getApplicationContext(), "两次数字邀请码输入不一致！", Toast.LENGTH_LONG).show();
            return;
        }
        // Each parameter is a single name:value string, as in the other requests of these screens.
        List<String> inviteparmas = new ArrayList<String>();
        inviteparmas.add("access_token:" + getAccessToken());
        inviteparmas.add("ship_id:" + boatId);
        inviteparmas.add("old_code:" + invitecode);
        inviteparmas.add("new_code:" + newpasswordContent);
        // The result arrives on hand. The inherited nethand is passed alongside it, as in the
        // other requests here.
        ThreadPoolUtils.execute(new HttpPostThread(hand, nethand
                , APIAdress.MonitorClass, APIAdress.ChangeInviteCode, inviteparmas));
    }
}
