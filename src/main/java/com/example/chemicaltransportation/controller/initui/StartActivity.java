/*
 * Launch screen that makes startup wait on a one-time agreement and then routes the user to the
 * next screen. On first run, onCreate shows a consent panel built from linked text; accepting
 * stores AGREE and runs the startup work, and declining exits the process. Once AGREE is stored,
 * onResume does the startup work itself: it copies a config asset to external storage, shows a
 * root-status toast, starts InitService, posts device info with an access token from
 * getAccessToken, and initializes push. A delayed message to hand then picks the guide, main or
 * login screen and finishes this activity.
 */
package com.example.chemicaltransportation.controller.initui;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.chemicaltransportation.API.APIAdress;
import com.example.chemicaltransportation.Service.InitService;
import com.example.chemicaltransportation.controller.R;
import com.example.chemicaltransportation.controller.newframework.NewFrameActivity;
import com.example.chemicaltransportation.myChange.myActivity.ViewPagerActivity;
import com.example.chemicaltransportation.myChange.serveice.DemoIntentService;
import com.example.chemicaltransportation.myChange.serveice.DemoPushService;
import com.example.chemicaltransportation.myChange.shipService.FWActivity;
import com.example.chemicaltransportation.myChange.shipService.YSActivity;
import com.example.chemicaltransportation.net.ThreadPoolUtils;
import com.example.chemicaltransportation.thread.HttpPostThread;
import com.example.chemicaltransportation.utils.Crypt;
import com.example.chemicaltransportation.utils.DeviceHelper;
import com.example.chemicaltransportation.utils.FileUtils;
import com.example.chemicaltransportation.utils.IpAddress;
import com.example.chemicaltransportation.utils.LocalData;
import com.example.chemicaltransportation.utils.MD5;
import com.example.chemicaltransportation.utils.RootUtil;
import com.example.chemicaltransportation.utils.StringHelper;
import com.igexin.sdk.PushManager;
import com.mobile.develop.framework.utils.NetworkUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class StartActivity extends Activity {

    @BindView(R.id.tv)
    TextView tv;

    @BindView(R.id.tvNo)
    TextView tvNo;
    @BindView(R.id.tvYes)
    TextView tvYes;
    @BindView(R.id.ll)
    LinearLayout ll;
    /**
     * Set to this activity in onCreate and used by the toasts and the background threads for
     * permission checks and stored data.
     */
    private Context context;


    /**
     * Created during construction on the main thread, so the log-post result from the worker
     * thread is handled there. Only what 200 is parsed, and the body must be JSON with
     * result.status. A false status or any parse error is only logged.
     */
    Handler savePhoneInfoHandler = new Handler() {
        @Override

        public void handleMessage(Message msg_observer) {
            if (msg_observer.what == 200) {

                String result = String.valueOf(msg_observer.obj);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    JSONObject result_jsonObject = jsonObject.getJSONObject("result");
                    boolean flag = result_jsonObject.getBoolean("status");
                    if (flag) {
                        Log.d("SaveData", "Success");
                    } else {
                        Log.d("SaveData", "Fail");

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
            super.handleMessage(msg_observer);

        }
    };

    /**
     * Routing step, reached after a fixed delay from either the agreement click (1 s) or onResume
     * (3 s). An empty "first" value marks the first launch: it is set to noFirst and the guide
     * pager opens. Later launches open the main frame when a stored id exists, and the login
     * screen otherwise.
     */
    Handler hand = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            // More than one delayed message can arrive, for example from an onResume thread and
            // the agreement thread. Once finish has run, later messages must not start another
            // screen.
            if (StartActivity.this.isFinishing()) {
                return;
            }
            String userId = new LocalData().GetStringData(getApplicationContext(), "id");
            if ("".equals(new LocalData().GetStringData(getApplicationContext(), "first"))) {
                new LocalData().SaveData(getApplicationContext(), "first", "noFirst");
                Intent intent = new Intent(StartActivity.this, ViewPagerActivity.class);
                startActivity(intent);
                StartActivity.this.finish();
            } else {
                if (!"".equals(userId)) {
                    Intent intent2 = new Intent(StartActivity.this, NewFrameActivity.class);
                    startActivity(intent2);
                    StartActivity.this.finish();
                } else {
                    Intent intent3 = new Intent(StartActivity.this, LoginActivity.class);
                    startActivity(intent3);
                    StartActivity.this.finish();
                }
            }
            super.handleMessage(msg);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        ButterKnife.bind(this);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        context = StartActivity.this;
        // An offline device only gets a warning, and startup continues.
        if (!NetworkUtils.isNetworkAvailable(context)) {
            Toast.makeText(context, "网络连接不可用,请检查网络设置!", Toast.LENGTH_LONG).show();
        }
        // An empty AGREE means consent was never given. Only the panel is shown here, and onResume
        // returns early until the user accepts.
        String agree = new LocalData().GetStringData(getApplicationContext(), "AGREE");
        if (TextUtils.isEmpty(agree)) {
            initPopUp();//初始化协议对话框
            ll.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fills tv with the consent text, makes the two document titles clickable, and wires the
     * accept and decline buttons. It is called only while AGREE is empty.
     */
    private void initPopUp() {

        SpannableString spannableStringTv = new SpannableString("为保障您的权益，请您仔细阅读并理解");
        SpannableString spannableStringAgreement = new SpannableString("《用户服务协议》");
        SpannableString spannableStringAnd = new SpannableString("和");
        SpannableString spannableStringPrivacy = new SpannableString("《隐私政策》");
        SpannableString spannableStringRest = new SpannableString("的条款内容，以了解您的权利和义务。点击同意即表示您已充分阅读并接受以上协议内容。阅读中，若对相关协议或条款有任何疑问，可咨询示例平台客服。我们将严格按照条款规定内容，使用和保护您的个人信息，为您提供更好的服务，感谢您的信任！");
        // The span covers the whole title piece, so tapping anywhere on it opens its document
        // screen. updateDrawState draws it blue on white with no underline.
        spannableStringAgreement.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(StartActivity.this, FWActivity.class);
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.blue));
                ds.setUnderlineText(false);
                ds.bgColor = Color.parseColor("#FFFFFF");
            }
        }, 0, spannableStringAgreement.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        spannableStringPrivacy.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(StartActivity.this, YSActivity.class);
                startActivity(intent);

            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.blue));
                ds.setUnderlineText(false);
                ds.bgColor = Color.parseColor("#FFFFFF");
            }
        }, 0, spannableStringPrivacy.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv.append(spannableStringTv);
        tv.append(spannableStringAgreement);
        tv.append(spannableStringAnd);
        tv.append(spannableStringPrivacy);
        tv.append(spannableStringRest);
        // Without LinkMovementMethod the ClickableSpans are drawn but do not receive taps.
        tv.setMovementMethod(LinkMovementMethod.getInstance());
        tvYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Accepting saves AGREE as 1, so later onCreate and onResume calls skip the panel
                // and run startup directly. This activity's onResume has already returned early,
                // so requestAllKindsOfauthorities performs the same copy, toast, device-log and
                // push steps here.
                ll.setVisibility(View.GONE);
                IpAddress.startToPosition(StartActivity.this.getApplicationContext());
                new LocalData().SaveData(getApplicationContext(), "AGREE", "1");
                requestAllKindsOfauthorities();
                // Starts InitService and sends the routing message after a 1 s sleep. An interrupt
                // skips the message and leaves the user on this screen.
                new Thread() {
                    public void run() {
                        Intent i = new Intent(getApplicationContext(), InitService.class);
                        startService(i);
                        try {
                            Thread.sleep(1000);
                            Message msg = hand.obtainMessage();
                            hand.sendMessage(msg);

                        } catch (InterruptedException e) {
                            e.printStackTrace();

                        }
                    }

                }.start();
            }
        });
        tvNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ends the whole process without storing AGREE, so the panel appears again on the
                // next launch.
                System.exit(0);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Returns before any startup work until consent is stored; on the first run the agreement
        // click does this work instead.
        String agree = new LocalData().GetStringData(getApplicationContext(), "AGREE");
        if (TextUtils.isEmpty(agree)) {
            return;
        }
        IpAddress.startToPosition(StartActivity.this.getApplicationContext());

        new Thread(new Runnable() {
            public void run() {
                FileUtils op = new FileUtils();
                String path = Environment.getExternalStorageDirectory()
                        .toString();
                String[] cfg_name = new String[]{ "custom_config"};
                try {
                    // The asset is copied only when the file is missing, so an existing copy on
                    // external storage is not overwritten. Any I/O failure is printed and ignored.
                    for (int i = 0; i < cfg_name.length; i++) {
                        File customconfig = new File(path + "/" + cfg_name[i]);
                        if (!customconfig.exists()) {
                            customconfig.createNewFile();
                            FileOutputStream fOut = new FileOutputStream(
                                    customconfig);
                            InputStream myInput = StartActivity.this.getResources()
                                    .getAssets().open(cfg_name[i]);
                            op.copyFile(myInput, fOut);
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }).start();


        // This only shows a status toast; the result of RootUtil.isRoot does not change the
        // startup path.
        if (RootUtil.isRoot()) {
            Toast toast = Toast.makeText(context, "设备已Root,注意使用安全", Toast.LENGTH_SHORT);
            toast.show();
        } else {
            Toast toast2 = Toast.makeText(context, "使用环境安全", Toast.LENGTH_SHORT);
            toast2.show();
        }
        // Navigation waits 3 s after InitService is started. The message goes through hand, which
        // ignores it if the activity is already finishing.
        new Thread() {
            public void run() {

                Intent i = new Intent(getApplicationContext(), InitService.class);
                startService(i);
                try {
                    Thread.sleep(3000);
                    Message msg = hand.obtainMessage();
                    hand.sendMessage(msg);

                } catch (InterruptedException e) {
                    e.printStackTrace();

                }
            }

        }.start();

        //记录手机信息
        new Thread(new Runnable() {
            // The access token is built only when a user id is stored; otherwise an empty token is
            // sent. Without READ_PHONE_STATE the thread returns and no log is posted, because this
            // code only checks that permission. Params are key:value strings, with an empty device
            // value when getDeviceId returns null, and the reply goes to savePhoneInfoHandler.
            public void run() {
                String access_token = "";
                String id = new LocalData().GetStringData(StartActivity.this.context, "id");
                if (!StringHelper.IsEmpty(id)) {
                    access_token = getAccessToken();
                }

                TelephonyManager tm = (TelephonyManager) getBaseContext().getSystemService(Context.TELEPHONY_SERVICE); // 获取手机标示
                List<String> params = new ArrayList<String>();
                if (ActivityCompat.checkSelfPermission(StartActivity.this.context,
                        Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
                if (tm.getDeviceId() != null) {
                    params.add("device:" + tm.getDeviceId());
                } else {
                    params.add("device:");
                }
                params.add("access_token:" + access_token);
                params.add("channel:" + DeviceHelper.getDevice());
                params.add("event:0");
                params.add("error:0");
                params.add("obj:");
                ThreadPoolUtils.execute(new HttpPostThread(savePhoneInfoHandler, APIAdress.LogClass, APIAdress.AddAppLog, params));
            }
        }).start();


        // Sets up the push SDK with DemoPushService, then registers DemoIntentService as the push
        // intent service.
        PushManager.getInstance().initialize(this.getApplicationContext(), DemoPushService.class);

        PushManager.getInstance().registerPushIntentService(this.getApplicationContext(), DemoIntentService.class);


    }

    /**
     * Runs the onResume startup steps except starting InitService, which the accept click does
     * itself. It is reached only from that click, while onResume is still returning early.
     */
    private void requestAllKindsOfauthorities() {
        new Thread(new Runnable() {
            public void run() {
                FileUtils op = new FileUtils();
                String path = Environment.getExternalStorageDirectory()
                        .toString();
                String[] cfg_name = new String[]{"custom_config"};
                try {
                    for (int i = 0; i < cfg_name.length; i++) {
                        File customconfig = new File(path + "/" + cfg_name[i]);
                        if (!customconfig.exists()) {
                            customconfig.createNewFile();
                            FileOutputStream fOut = new FileOutputStream(
                                    customconfig);
                            InputStream myInput = StartActivity.this.getResources()
                                    .getAssets().open(cfg_name[i]);
                            op.copyFile(myInput, fOut);
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }).start();


        if (RootUtil.isRoot()) {
            Toast toast = Toast.makeText(context, "设备已Root,注意使用安全", Toast.LENGTH_SHORT);
            toast.show();
        } else {
            Toast toast2 = Toast.makeText(context, "使用环境安全", Toast.LENGTH_SHORT);
            toast2.show();
        }

        //记录手机信息
        new Thread(new Runnable() {
            public void run() {
                String access_token = "";
                String id = new LocalData().GetStringData(StartActivity.this.context, "id");
                if (!StringHelper.IsEmpty(id)) {
                    access_token = getAccessToken();
                }

                TelephonyManager tm = (TelephonyManager) getBaseContext().getSystemService(Context.TELEPHONY_SERVICE); // 获取手机标示
                List<String> params = new ArrayList<String>();
                if (ActivityCompat.checkSelfPermission(StartActivity.this.context,
                        Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
                if (tm.getDeviceId() != null) {
                    params.add("device:" + tm.getDeviceId());
                } else {
                    params.add("device:");
                }
                params.add("access_token:" + access_token);
                params.add("channel:" + DeviceHelper.getDevice());
                params.add("event:0");
                params.add("error:0");
                params.add("obj:");
                ThreadPoolUtils.execute(new HttpPostThread(savePhoneInfoHandler, APIAdress.LogClass, APIAdress.AddAppLog, params));
            }
        }).start();

        PushManager.getInstance().initialize(this.getApplicationContext(), DemoPushService.class);

        PushManager.getInstance().registerPushIntentService(this.getApplicationContext(), DemoIntentService.class);


    }

    /**
     * Every finish call, including those made in hand, plays the slide-left transition.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    /**
     * Builds the token as encrypt(id) + encrypt(current millis) + MD5(id + millis + a salt
     * constant). The time is read once, so the encrypted time and the MD5 use the same value.
     */
    protected String getAccessToken() {
        String result = "";
        String beginNumber = "";
        LocalData localData = new LocalData();
        String number = localData.GetStringData(getApplicationContext(), "id");

        // Ids of 10 or more characters are encrypted unchanged.
        String numberNew = number;
        int numberlen = number.length();
        String suffix = "456";
        // ids shorter than 10 characters are padded with '*' and suffixed
        if (numberlen < 10) {
            // needlen fills the id up to 10 characters. For example, id 12345 (length 5) gets 5
            // stars and becomes 12345*****456.
            int needlen = 10 - numberlen;
            for (int i = 0; i < needlen; i++) {
                beginNumber += "*";
            }
            numberNew = number + beginNumber + suffix;
        }
        String secretKey = "KEY_HERE";

        long time = System.currentTimeMillis();

        // One Crypt instance encrypts both the id and the time with the same key.
        Crypt crypt = new Crypt(secretKey);
        String encryptedId = null;
        try {
            encryptedId = crypt.encrypt(numberNew);
        } catch (Exception e) {
            e.printStackTrace();
        }


        String timeString = time + "";
        String encryptedTime = null;
        try {
            encryptedTime = crypt.encrypt(timeString);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The MD5 part uses the unpadded id, together with the same timeString that was encrypted
        // above.
        String md5Str = MD5.GetMD5Code(number + timeString + "SALT_PLACEHOLDER");
        result = encryptedId + encryptedTime + md5Str;
        return result;
    }

}
