/*
 * Shows a ship's monitoring invite code and Wi-Fi password and links to the screens that change
 * each one. onCreate builds one parameter list from the access token and the ship id in the
 * intent. Each onResume posts two requests with that list, so both values are fetched again
 * whenever the user returns from an edit screen. Each reply lands on its own handler, which stores
 * the value in monitorPw or wifiPw and shows it. The click listeners then pass those stored values
 * on as extras.
 */
package com.example.chemicaltransportation.controller.initui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.chemicaltransportation.API.APIAdress;
import com.example.chemicaltransportation.controller.R;
import com.example.chemicaltransportation.net.ThreadPoolUtils;
import com.example.chemicaltransportation.thread.HttpPostThread;
import com.example.chemicaltransportation.utils.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 监控管理
 */
public class MonitorManagerActivity extends BaseActivity {
    private LinearLayout monitorLinearlayout;
    private LinearLayout wifiLinearlayout;
    private TextView monitorCode;
    private TextView wifiCode;
    private String shipId;
    /**
     * The list is built once in onCreate, so it holds the token current at creation, and both
     * requests share this same list object.
     */
    private List<String> params;
    private String wifiPw;//wifi密码
    private String monitorPw;//邀请码

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_monitor_manager);
        monitorLinearlayout = (LinearLayout) findViewById(R.id.monitorLinearlayout);
        wifiLinearlayout = (LinearLayout) findViewById(R.id.wifiLinearlayout);
        monitorCode = (TextView) findViewById(R.id.monitorCode);
        wifiCode = (TextView) findViewById(R.id.WifiCode);

        Intent intent = getIntent();
        shipId = intent.getStringExtra("ship_id");
        params = new ArrayList<String>();
        params.add("access_token:" + getAccessToken());
        params.add("ship_id:" + shipId);
        monitorLinearlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // monitorPw stays null until the invite-code reply succeeds, so a tap before that
                // passes a null monitor_pw extra.
                Intent intent = new Intent(getApplicationContext(), InviteCodeActivity.class);
                intent.putExtra("ship_id", shipId);
                intent.putExtra("monitor_pw", monitorPw);
                startActivity(intent);
            }
        });
        wifiLinearlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // wifiPw is forwarded the same way and is likewise null until its own reply
                // succeeds.
                Intent intent = new Intent(getApplicationContext(), WifiActivity.class);
                intent.putExtra("ship_id", shipId);
                intent.putExtra("wifi_pw", wifiPw);
                startActivity(intent);
            }
        });
    }

    /**
     * Both requests go out before super.onResume, and their replies may arrive in either order.
     * Each handler updates only its own field and view, so the order does not matter.
     */
    @Override
    public void onResume() {
        //查看邀请码
        ThreadPoolUtils.execute(new HttpPostThread(invidecodeHand, nethand
                , APIAdress.MonitorClass, APIAdress.GetInviteCode, params));
        //查看WIFI密码
        ThreadPoolUtils.execute(new HttpPostThread(getWifiPwdHandler, nethand
                , APIAdress.MonitorClass, APIAdress.GetWifiPassword, params));
        super.onResume();
    }

    /**
     * 获取展示邀请码回调
     */
    Handler invidecodeHand = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only a true status updates the code. A false status or an unreadable reply leaves
            // the previous text in place. A 600 is handed to the inherited netError, and other
            // codes are ignored.
            super.handleMessage(msg);
            if (msg.what == 200) {
                String result = String.valueOf(msg.obj);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getJSONObject("result").getBoolean("status")) {
                        monitorPw = jsonObject.getJSONObject("result").getString("data");
                        monitorCode.setText(monitorPw);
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
     * 获取wifi密码回调
     */
    Handler getWifiPwdHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 200) {
                String result = String.valueOf(msg.obj);
                try {
                    JSONObject json = new JSONObject(result);
                    JSONObject jsonObject = json.getJSONObject("result");
                    // A false status keeps the previously shown password; a missing key throws and
                    // leaves the old text.
                    if (jsonObject.getBoolean("status")) {
                        wifiPw = jsonObject.getString("data");
                        wifiCode.setText(wifiPw);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // Unlike the invite-code handler, this handler shows the toast for every non-200
                // code, 600 included, instead of calling netError.
                Toast.makeText(getApplicationContext(), "网络繁忙,稍后再试!", Toast.LENGTH_SHORT).show();
            }
        }
    };
}
