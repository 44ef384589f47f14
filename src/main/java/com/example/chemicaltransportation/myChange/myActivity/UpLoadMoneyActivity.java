/*
 * Lets the user record an amount already paid on a deal: a performance bond, advance freight or
 * settlement freight, chosen by the "type" extra. onCreate reads the deal id and bond extras,
 * adapts the labels and bond notice to the type, and fetches the user's info in the background so
 * userhand can store bussiness_type. Submit posts the typed amount with the access token and deal
 * id on the thread pool. submithand then shows the server's message and closes the screen on
 * success. Push registration is repeated on every resume.
 */
package com.example.chemicaltransportation.myChange.myActivity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.example.chemicaltransportation.API.APIAdress;
import com.example.chemicaltransportation.controller.R;
import com.example.chemicaltransportation.model.UserInfoModel;
import com.example.chemicaltransportation.myChange.serveice.DemoIntentService;
import com.example.chemicaltransportation.myChange.serveice.DemoPushService;
import com.example.chemicaltransportation.net.ThreadPoolUtils;
import com.example.chemicaltransportation.thread.HttpPostThread;
import com.example.chemicaltransportation.utils.BaseActivity;
import com.example.chemicaltransportation.utils.JsonHelper;
import com.example.chemicaltransportation.widget.HeadTitle;
import com.igexin.sdk.PushManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class UpLoadMoneyActivity extends BaseActivity {
    HeadTitle headTitle;
    EditText etMoney;
    Button submit;
    TextView tv;
    TextView tvTS;
    LinearLayout llShow;
    TextView tvEX;
    ProgressBar progressBar;

    /**
     * Intent extras are read once in onCreate. ID is sent as deal_id, and type selects both the
     * screen text and the endpoint used on submit.
     */
    private String ID;
    private String type;
    /**
     * The bond extras are only displayed. A non-null "Real" value takes priority over its plain
     * counterpart.
     */
    private String shipBond;
    private String goodBond;
    private String shipRealBond;
    private String goodRealBond;

    private UserInfoModel userInfoModel;
    /**
     * Set asynchronously by userhand, and stays null until a user-info reply with status true has
     * been parsed.
     */
    private String bussiness_type;

    /**
     * Runs on the main thread with the reply in msg.obj and expects result.status and result.msg.
     * Whatever the outcome, it ends by making submit clickable again.
     */
    Handler submithand = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 200) {
                String data = String.valueOf(msg.obj);
                try {
                    // A reply missing result, status or msg throws, and the exception is only
                    // logged. The finally block still hides the progress bar.
                    JSONObject result = new JSONObject(data).getJSONObject("result");
                    if (result.getBoolean("status")) {
                        Toast.makeText(getApplicationContext(), result.getString("msg"), Toast.LENGTH_SHORT)
                                .show();
                        // Only a true status closes the activity; a false one leaves the entered
                        // amount in place for another try.
                        finish();
                    } else {
                        Toast.makeText(getApplicationContext(), result.getString("msg"), Toast.LENGTH_SHORT)
                                .show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    progressBar.setVisibility(View.GONE);
                }
            } else {
                // Any code other than 200 just hides the progress bar and shows no message.
                progressBar.setVisibility(View.GONE);
            }
            submit.setClickable(true);
        }
    };

    /**
     * Parses the user-info reply. On success it maps result.user into UserInfoModel and keeps its
     * business type for bond submissions.
     */
    Handler userhand = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 200) {
                String data = String.valueOf(msg.obj);
                try {
                    JSONObject json = new JSONObject(data);
                    JSONObject result = json.getJSONObject("result");
                    if (result.getBoolean("status")) {
                        userInfoModel = JsonHelper.fromJsonToJava(result.getJSONObject("user"), UserInfoModel.class);
                        if (userInfoModel != null) {
                            bussiness_type = userInfoModel.getBussiness_type();
                        }
                    } else {
                        // This reads msg from the top-level object rather than from result. If it
                        // is absent there, the JSONException is logged and no toast is shown.
                        Toast.makeText(getApplicationContext(), json.getString("msg"), Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    progressBar.setVisibility(View.GONE);
                }
            } else if (msg.what == 600) {
                Toast.makeText(getApplicationContext(), "网络请求超时，请稍后再试", Toast.LENGTH_SHORT).show();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_up_load_money);
        ButterKnife.bind(this);
        // getStringExtra returns null for an absent extra. type is dereferenced by the equals
        // checks below, so callers must always pass it.
        ID = getIntent().getStringExtra("ID");
        type = getIntent().getStringExtra("type");
        shipBond = getIntent().getStringExtra("shipBond");
        goodBond = getIntent().getStringExtra("goodBond");
        shipRealBond = getIntent().getStringExtra("shipRealBond");
        goodRealBond = getIntent().getStringExtra("goodRealBond");

        // The notice shows the other party's bond, checking shipBond before goodBond. Example:
        // shipBond "500" with shipRealBond "450" shows the confirmed 450; shipBond "500" alone
        // shows 500; with neither bond set, llShow is hidden.
        if (type.equals("bond")) {
            headTitle.setText("支付履约保证金");
            tv.setText("履约保证金:");
            tvEX.setVisibility(View.VISIBLE);
            if (shipBond != null) {
                llShow.setVisibility(View.VISIBLE);
                if (shipRealBond != null) {
                    tvTS.setText("平台已确认对方支付履约保证金" + shipRealBond + "元");
                } else {
                    tvTS.setText("对方已支付履约保证金" + shipBond + "元");
                }
            } else if (goodBond != null) {
                llShow.setVisibility(View.VISIBLE);
                if (goodRealBond != null) {
                    tvTS.setText("平台已确认对方支付履约保证金" + goodRealBond + "元");
                } else {
                    tvTS.setText("对方已支付履约保证金" + goodBond + "元");
                }
            } else {
                llShow.setVisibility(View.GONE);
            }
            etMoney.setHint("请输入已支付履约保证金金额");
        } else if (type.equals("advance")) {
            headTitle.setText("支付预付运费");
            tv.setText("预付运费:");
            etMoney.setHint("请输入已支付预付运费金额");
            tvEX.setVisibility(View.GONE);
        } else if (type.equals("settlement")) {
            headTitle.setText("支付结算运费");
            tv.setText("结算运费:");
            etMoney.setHint("请输入已支付结算运费金额");
            tvEX.setVisibility(View.GONE);
        }
        // Parameters are passed to HttpPostThread as "name:value" strings.
        List<String> list = new ArrayList<>();
        list.add("access_token:" + getAccessToken());
        ThreadPoolUtils.execute(new HttpPostThread(userhand, APIAdress.UserClass,
                APIAdress.GetUserInfoMethod, list));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Initialises push and registers the intent service on every resume. It uses the
        // application context, so the activity itself is not handed to the push manager.
        PushManager.getInstance().initialize(this.getApplicationContext(),
                DemoPushService.class);
        PushManager.getInstance().registerPushIntentService(this.getApplicationContext(),
                DemoIntentService.class);
    }

    public void onViewClicked() {
        // Only emptiness is checked; the amount is sent exactly as typed.
        if (etMoney.getText().toString().isEmpty()) {
            Toast.makeText(this, "请输入已支付金额", Toast.LENGTH_SHORT).show();
            return;
        }
        // The bar stays visible until submithand handles the reply.
        progressBar.setVisibility(View.VISIBLE);
        if (type.equals("bond")) {
            List<String> list = new ArrayList<>();
            list.add("access_token:" + getAccessToken());
            // Bond uploads send bond and business_type to upLoadBondMoney. Advance and settlement
            // share upLoadPaymentMoney and differ only by type 1 versus type 2.
            list.add("business_type:" + bussiness_type);
            list.add("bond:" + etMoney.getText().toString());
            list.add("deal_id:" + ID);
            ThreadPoolUtils.execute(new HttpPostThread(submithand, nethand, APIAdress.DealClass,
                    APIAdress.upLoadBondMoney, list));
        } else if (type.equals("advance")) {
            List<String> list = new ArrayList<>();
            list.add("access_token:" + getAccessToken());
            list.add("money:" + etMoney.getText().toString());
            list.add("deal_id:" + ID);
            list.add("type:1");
            ThreadPoolUtils.execute(new HttpPostThread(submithand, nethand, APIAdress.DealClass,
                    APIAdress.upLoadPaymentMoney, list));
        } else if (type.equals("settlement")) {
            List<String> list = new ArrayList<>();
            list.add("access_token:" + getAccessToken());
            list.add("money:" + etMoney.getText().toString());
            list.add("deal_id:" + ID);
            list.add("type:2");
            ThreadPoolUtils.execute(new HttpPostThread(submithand, nethand, APIAdress.DealClass,
                    APIAdress.upLoadPaymentMoney, list));
        }
    }
}
