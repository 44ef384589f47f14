/*
 * Settings screen. It shows the installed version name and routes row clicks: "about" POSTs a
 * content request whose reply opens MessageDetailsActivity, the call row offers to open the
 * dialer, and two rows open the privacy and terms pages. Logout clears local data, opens
 * LoginActivity and finishes both NewFrameActivity's instance and this screen. Each onResume
 * re-initializes the push SDK. userhand turns a user-info reply into a jump to
 * UpdatePasswordTwoActivity.
 */
package com.example.chemicaltransportation.controller.initui;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.chemicaltransportation.API.APIAdress;
import com.example.chemicaltransportation.controller.R;
import com.example.chemicaltransportation.controller.newframework.NewFrameActivity;
import com.example.chemicaltransportation.controller.newframework.modules.messagepush.MessageDetailsActivity;
import com.example.chemicaltransportation.model.CateLogDetailModel;
import com.example.chemicaltransportation.model.UserInfoModel;
import com.example.chemicaltransportation.myChange.serveice.DemoIntentService;
import com.example.chemicaltransportation.myChange.serveice.DemoPushService;
import com.example.chemicaltransportation.myChange.shipService.FWActivity;
import com.example.chemicaltransportation.myChange.shipService.YSActivity;
import com.example.chemicaltransportation.net.ThreadPoolUtils;
import com.example.chemicaltransportation.thread.HttpPostThread;
import com.example.chemicaltransportation.utils.BaseActivity;
import com.example.chemicaltransportation.utils.JsonHelper;
import com.example.chemicaltransportation.utils.LocalData;
import com.igexin.sdk.PushManager;
import com.mobile.develop.framework.dialog.BaseDialog;
import com.mobile.develop.framework.dialog.BaseDialogManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SettingActivity extends BaseActivity implements View.OnClickListener {
    private RelativeLayout aboutus;
    private RelativeLayout currentVersion;
    private RelativeLayout callNum;
    private TextView currentVersionTxt;
    private Button userexit;
    private RelativeLayout  rl_yinsi, rl_xieyi;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_setting);
        initview();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every return to the foreground, so push initialization and intent-service
        // registration are repeated each time, not done once.
        PushManager.getInstance().initialize(this.getApplicationContext(), DemoPushService.class);
        PushManager.getInstance().registerPushIntentService(this.getApplicationContext(), DemoIntentService.class);

    }

    private void initview() {
        aboutus = (RelativeLayout) findViewById(R.id.aboutus);
        aboutus.setOnClickListener(this);
        currentVersion = (RelativeLayout) findViewById(R.id.currentVersion);
        callNum = (RelativeLayout) findViewById(R.id.callNum);
        callNum.setOnClickListener(this);
        userexit = (Button) findViewById(R.id.userexit);
        userexit.setOnClickListener(this);
        currentVersionTxt = (TextView) findViewById(R.id.currentVersionTxt);
        // The version name is read once at creation.
        currentVersionTxt.setText(getLocalVersion());
        rl_yinsi = (RelativeLayout) findViewById(R.id.rl_yinsi);
        rl_xieyi = (RelativeLayout) findViewById(R.id.rl_xieyi);


        // These two rows have their own listeners, so their clicks never reach onClick(View)
        // below.
        rl_yinsi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(SettingActivity.this, YSActivity.class);
                startActivity(intent);
            }
        });

        rl_xieyi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(SettingActivity.this, FWActivity.class);
                startActivity(intent);
            }
        });
    }

    //用户信息返回处理
    Handler userhand = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 200) {
                String resultInfo = String.valueOf(msg.obj);
                try {
                    JSONObject object = new JSONObject(resultInfo);
                    JSONObject result = object.getJSONObject("result");
                    if (result.getBoolean("status")) {
                        UserInfoModel userInfoModel = JsonHelper.fromJsonToJava(result.getJSONObject("user"), UserInfoModel.class);
                        if (userInfoModel != null) {
                            Intent intent = new Intent(getApplicationContext(), UpdatePasswordTwoActivity.class);
                            intent.putExtra("telphone", userInfoModel.getMobile());
                            startActivity(intent);
                        }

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

    //获取版本号
    public String getLocalVersion() {
        // Stays empty if the package lookup throws, which leaves the version text blank.
        String versionName = "";
        try {
            //获取packagemanager的实例
            PackageManager packageManager = getApplicationContext().getPackageManager();
            //getPackageName()是当前应用的包名，0表示不获取额外信息
            PackageInfo packInfo = packageManager.getPackageInfo(getApplicationContext().getPackageName(), 0);
            versionName = packInfo.versionName;
        } catch (Exception e) {
        }
        return versionName;
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.aboutus:
                // Asks for the first page of up to 10 entries under the content_about identity.
                // The reply is handled by getCateLogHandler.
                List<String> params = new ArrayList<String>();
                params.add("identity:content_about");
                params.add("max:10");
                params.add("page:1");
                ThreadPoolUtils.execute(new HttpPostThread(getCateLogHandler, APIAdress.ContentClass, APIAdress.GetListByCateLog, params));
                break;
            case R.id.callNum:
                BaseDialog tB = BaseDialogManager.getInstance(this);
                tB.setMessage("拨打电话010-55501234吗?");
                // ACTION_DIAL opens the dialer with the number filled in; the user still has to
                // place the call.
                tB.setPositiveButton("拨打", (dialog, which) -> {
                    startActivity(new Intent("android.intent.action.DIAL", Uri.parse("tel:01055501234")));
                    dialog.dismiss();
                });
                tB.setNegativeButton("取消", (dialog, which) -> {
                    dialog.dismiss();
                });
                tB.show();
                break;

            case R.id.userexit:
                // Clears stored login data through LocalData before switching to the login screen.
                new LocalData().ClearData(this.getApplicationContext(), "id");//清空本地数据
                new LocalData().ClearData(this.getApplicationContext(), "");//清空本地数据
                Intent intent = new Intent(this.getApplicationContext(), LoginActivity.class);
                startActivity(intent);
                // The main frame is finished through its static instance together with this
                // screen, so Back from the login screen does not return to either.
                NewFrameActivity.instance.finish();
                finish();

        }
    }

    Handler getCateLogHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 200) {
                String resultInfo = String.valueOf(msg.obj);
                try {
                    // "result" is turned back into a string and re-parsed to reach "list". If
                    // "list" is not a JSON array, or is empty, nothing is opened.
                    Object objectResult = new JSONObject(resultInfo).get("result");
                    Object objectList = new JSONObject(objectResult + "").get("list");
                    String id;
                    if (objectList instanceof JSONArray) {
                        JSONArray array = (JSONArray) objectList;
                        if (array != null && array.length() > 0) {
                            List<CateLogDetailModel> items = JsonHelper
                                    .fromJsonToJava(
                                            array, CateLogDetailModel.class);
                            if (items != null && items.size() > 0) {
                                items.get(0).getLink();
                                id = items.get(0).getId();
                                // Opens the detail page at a fixed URL, passing the first entry's
                                // id.
                                Intent intent = new Intent(SettingActivity.this, MessageDetailsActivity.class);
                                intent.putExtra("url", "https://www.portal.example/web/index1.html");
                                intent.putExtra("id", id);
                                startActivity(intent);
                                // Returning here skips super.handleMessage; every other path,
                                // including exceptions, falls through to it below.
                                return;
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            super.handleMessage(msg);
        }
    };
}
