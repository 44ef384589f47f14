/*
 * Changes a ship's on-board WIFI password. On opening, the screen shows the current password from
 * the extras and asks the server whether a change is allowed now; canChangeHand enables or
 * disables the button to match. submit() checks the new password twice and posts it together with
 * the current one, and changeHand closes the screen on success. Both handlers read message code
 * 200 as a reply body in msg.obj and 600 as a network failure, passed to netError().
 */
package com.example.chemicaltransportation.controller.initui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.example.chemicaltransportation.API.APIAdress;
import com.example.chemicaltransportation.controller.R;
import com.example.chemicaltransportation.net.ThreadPoolUtils;
import com.example.chemicaltransportation.thread.HttpPostThread;
import com.example.chemicaltransportation.utils.BaseActivity;
import com.example.chemicaltransportation.utils.StringHelper;
import com.example.chemicaltransportation.widget.PasswordEditTextR;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改船载WIFI密码
 * Opened from MonitorManagerActivity with the extras "ship_id" and "wifi_pw" (the password shown
 * there). MonitorManagerActivity reloads the password when this screen closes.
 */
public class WifiActivity extends BaseActivity implements View.OnClickListener {
    private TextView oldWifiPassword, wifiTipText;
    private PasswordEditTextR passwordContentFirst, confirmpasswordContent;
    private Button updateWifi;
    private String shipId, wifiPw;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wifi);
        initView();
        Intent intent = getIntent();
        shipId = intent.getStringExtra("ship_id");
        wifiPw = intent.getStringExtra("wifi_pw");
        // The shown password is also sent later as old_password, so the user never types the old
        // one.
        oldWifiPassword.setText(wifiPw);
        // Until this reply arrives, the button keeps the enabled state set in the layout.
        checkCanChange();
    }

    private void initView() {
        oldWifiPassword = (TextView) findViewById(R.id.oldWifiPassword);
        wifiTipText = (TextView) findViewById(R.id.wifiTipText);
        updateWifi = (Button) findViewById(R.id.updateWifi);
        updateWifi.setOnClickListener(this);
        passwordContentFirst = (PasswordEditTextR) findViewById(R.id.passwordContentFirst);
        confirmpasswordContent = (PasswordEditTextR) findViewById(R.id.confirmpasswordContent);
        // Only one of the two fields shows plain text at a time, as in InviteCodeActivity.
        passwordContentFirst.getImageView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The other field is hidden before this one toggles, so the two are never in plain
                // text together.
                if (confirmpasswordContent.getVisible()) {
                    confirmpasswordContent.setVisible(false);
                    confirmpasswordContent.ChangeShow();
                }
                passwordContentFirst.setVisible(!passwordContentFirst.getVisible());
                passwordContentFirst.ChangeShow();
            }
        });
        confirmpasswordContent.getImageView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (passwordContentFirst.getVisible()) {
                    passwordContentFirst.setVisible(false);
                    passwordContentFirst.ChangeShow();
                }
                confirmpasswordContent.setVisible(!confirmpasswordContent.getVisible());
                confirmpasswordContent.ChangeShow();
            }
        });
    }

    /**
     * 查询当前能否修改WIFI密码
     */
    private void checkCanChange() {
        List<String> params = new ArrayList<String>();
        params.add("access_token:" + getAccessToken());
        params.add("ship_id:" + shipId);
        ThreadPoolUtils.execute(new HttpPostThread(canChangeHand
                , APIAdress.MonitorClass, APIAdress.IsWifiPasswordCanChange, params));
    }

    /**
     * status false disables the button and shows the server's reason under the fields.
     */
    Handler canChangeHand = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Codes other than 200 and 600 are ignored, which leaves the button and tip as they
            // were.
            if (msg.what == 200) {
                String result = String.valueOf(msg.obj);
                try {
                    // A missing "result", "status" or "msg" throws JSONException. The exception is
                    // only printed, and the button keeps its previous state.
                    JSONObject jsonObject = new JSONObject(result).getJSONObject("result");
                    if (jsonObject.getBoolean("status")) {
                        updateWifi.setEnabled(true);
                        wifiTipText.setVisibility(View.GONE);
                    } else {
                        updateWifi.setEnabled(false);
                        wifiTipText.setText(jsonObject.getString("msg"));
                        wifiTipText.setVisibility(View.VISIBLE);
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
    public void onClick(View view) {
        // Only updateWifi is registered with this listener, so the default case does nothing.
        switch (view.getId()) {
            case R.id.updateWifi:
                submit();
                break;
            default:
                break;
        }
    }

    /**
     * Checks in order, stopping at the first failure: new password not empty, 8 to 63 characters
     * (what WPA accepts), confirm not empty, both equal.
     */
    private void submit() {
        String newPassword = passwordContentFirst.GetValue().trim();
        if (StringHelper.IsEmpty(newPassword)) {
            Toast.makeText(getApplicationContext(), "\"新WIFI密码\"不能为空！", Toast.LENGTH_LONG).show();
            return;
        }
        // The test uses the trimmed length. For example, 7 characters is rejected, 8 and 63 pass,
        // and 64 is rejected.
        if (newPassword.length() < 8 || newPassword.length() > 63) {
            Toast.makeText(getApplicationContext(), "\"新WIFI密码\"应为8到63位！", Toast.LENGTH_LONG).show();
            return;
        }
        String confirm = confirmpasswordContent.GetValue().trim();
        if (StringHelper.IsEmpty(confirm)) {
            Toast.makeText(getApplicationContext(), "\"确认WIFI密码\"不能为空！", Toast.LENGTH_LONG).show();
            return;
        }
        if (!newPassword.equals(confirm)) {
            Toast.makeText(getApplicationContext(), "两次WIFI密码输入不一致！", Toast.LENGTH_LONG).show();
            return;
        }
        List<String> params = new ArrayList<String>();
        params.add("access_token:" + getAccessToken());
        params.add("ship_id:" + shipId);
        // old_password is the value received in the extras, not anything the user typed.
        params.add("old_password:" + wifiPw);
        params.add("new_password:" + newPassword);
        ThreadPoolUtils.execute(new HttpPostThread(changeHand
                , APIAdress.MonitorClass, APIAdress.ChangeWifiPassword, params));
    }

    /**
     * Success closes the screen; a refusal shows the server's message and keeps the input.
     */
    Handler changeHand = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 200) {
                String result = String.valueOf(msg.obj);
                try {
                    JSONObject jj = new JSONObject(result).getJSONObject("result");
                    // The keyboard is hidden before either toast, on success and on refusal alike.
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(confirmpasswordContent.getEditText().getWindowToken(), 0);
                    if (jj.getBoolean("status")) {
                        Toast.makeText(getApplicationContext(), "修改WIFI密码成功!", Toast.LENGTH_SHORT).show();
                        // Closing returns to MonitorManagerActivity, which reloads the password.
                        finish();
                    } else {
                        Toast.makeText(getApplicationContext(), jj.getString("msg"), Toast.LENGTH_SHORT).show();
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
