/*
 * Shows one cargo offer and lets the ship owner act on it. onCreate reads the shipping_id and
 * cargo_id extras and posts the cargo request. getCargoInfoHandler parses the reply and passes the
 * model to showCargo, which fills the views and settles the phone field. The two buttons then work
 * from that state: the phone button needs phone, and the stowage button reuses both ids with the
 * user's access token. Each request runs on ThreadPoolUtils and replies through a Handler created
 * with the activity on the main thread, so the handlers can update views directly.
 */
package com.example.chemicaltransportation.controller.newframework.modules.findgoodmodule;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.example.chemicaltransportation.API.APIAdress;
import com.example.chemicaltransportation.controller.R;
import com.example.chemicaltransportation.model.GoodModel;
import com.example.chemicaltransportation.myChange.serveice.DemoIntentService;
import com.example.chemicaltransportation.myChange.serveice.DemoPushService;
import com.example.chemicaltransportation.net.ThreadPoolUtils;
import com.example.chemicaltransportation.thread.HttpPostThread;
import com.example.chemicaltransportation.utils.AppLogEvent;
import com.example.chemicaltransportation.utils.BaseActivity;
import com.example.chemicaltransportation.utils.JsonHelper;
import com.example.chemicaltransportation.utils.LocalData;
import com.example.chemicaltransportation.utils.ShowCallInfo;
import com.example.chemicaltransportation.utils.StringHelper;
import com.example.chemicaltransportation.utils.UnitTool;
import com.example.chemicaltransportation.widget.HeadTitle;
import com.igexin.sdk.PushManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 需配载货盘
 * Opened from a recommended cargo row of ShippingDetailActivity (extras shipping_id, cargo_id):
 * shows that cargo (Cargo/get_cargo_with_user) and lets the ship owner call the cargo owner or
 * ask to load it on the ship listing (Deal/req_shipping_deal with shipping_id and cargo_id).
 */
public class NeedStowageActivity extends BaseActivity implements View.OnClickListener {

    private HeadTitle headTitle;
    private TextView txtGoodName;
    private TextView txtGoodWeight;
    private TextView txtBeginPlace;
    private TextView txtEndPlace;
    private TextView txtGoodDate;
    private TextView txtValidTime;
    private TextView txtOwner;
    private TextView txtRemark;
    private LinearLayout showDataLinearlayout;
    private Button phoneButton;
    private Button stowageButton;
    private ProgressBar loadProcess;
    /**
     * Both ids come from the starting intent and are reused unchanged as request parameters, by
     * the cargo load and by the stowage request.
     */
    private String shipping_id;
    private String cargo_id;
    /**
     * The owner's number is null until showCargo runs; afterwards it may still be empty, and the
     * phone button turns that into a toast.
     */
    private String phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_need_stowage);
        headTitle = (HeadTitle) findViewById(R.id.headTitle);
        txtGoodName = (TextView) findViewById(R.id.txtGoodName);
        txtGoodWeight = (TextView) findViewById(R.id.txtGoodWeight);
        txtBeginPlace = (TextView) findViewById(R.id.txtBeginPlace);
        txtEndPlace = (TextView) findViewById(R.id.txtEndPlace);
        txtGoodDate = (TextView) findViewById(R.id.txtGoodDate);
        txtValidTime = (TextView) findViewById(R.id.txtValidTime);
        txtOwner = (TextView) findViewById(R.id.txtOwner);
        txtRemark = (TextView) findViewById(R.id.txtRemark);
        showDataLinearlayout = (LinearLayout) findViewById(R.id.showDataLinearlayout);
        phoneButton = (Button) findViewById(R.id.phoneButton);
        stowageButton = (Button) findViewById(R.id.stowageButton);
        loadProcess = (ProgressBar) findViewById(R.id.loadProcess);
        headTitle.setText("货盘详情");
        phoneButton.setOnClickListener(this);
        stowageButton.setOnClickListener(this);

        shipping_id = getIntent().getStringExtra("shipping_id");
        cargo_id = getIntent().getStringExtra("cargo_id");
        // The spinner stays until a handler sees code 200 or 600; only showCargo makes the detail
        // block visible.
        loadProcess.setVisibility(View.VISIBLE);
        // Parameters are "name:value" strings; the read sends only the cargo id, with no access
        // token.
        List<String> params = new ArrayList<String>();
        params.add("cargo_id:" + cargo_id);
        ThreadPoolUtils.execute(new HttpPostThread(getCargoInfoHandler, APIAdress.CargoClass,
                APIAdress.GetCargoInfo, params));
    }

    @Override
    protected void onResume() {
        super.onResume();
        PushManager.getInstance().initialize(this.getApplicationContext(), DemoPushService.class);
        PushManager.getInstance().registerPushIntentService(this.getApplicationContext(), DemoIntentService.class);
    }

    @Override
    public void onClick(View v) {
        // If the phone button is tapped before the cargo has loaded, phone is still null, so a
        // logged-in user gets the no-number toast.
        switch (v.getId()) {
            case R.id.phoneButton:
                // A non-empty stored "id" counts as logged in here; without it the one-argument
                // ShowCallInfo.showInfo is called and no number is used.
                String uid = new LocalData().GetStringData(getApplicationContext(), "id");
                if (!StringHelper.IsEmpty(uid)) {
                    if (StringHelper.IsEmpty(phone)) {
                        Toast.makeText(getApplicationContext(), "暂无货主联系电话!", Toast.LENGTH_SHORT).show();
                    } else {
                        // The logged-in path passes the token, the CARGOPHONE event and the cargo
                        // id along with the number, which ties the call to this cargo.
                        new ShowCallInfo().showInfo(NeedStowageActivity.this, phone, getAccessToken(),
                                AppLogEvent.CARGOPHONE, cargo_id);
                    }
                } else {
                    ShowCallInfo.showInfo(NeedStowageActivity.this);
                }
                break;
            case R.id.stowageButton:
                // Until a successful reply disables the button, each tap posts another deal
                // request with the same shipping and cargo ids.
                loadProcess.setVisibility(View.VISIBLE);
                List<String> params = new ArrayList<String>();
                params.add("shipping_id:" + shipping_id);
                params.add("cargo_id:" + cargo_id);
                params.add("access_token:" + getAccessToken());
                ThreadPoolUtils.execute(new HttpPostThread(reqDealHandler, APIAdress.DealClass,
                        APIAdress.ReqShippingDeal, params));
                break;
            default:
                break;
        }
    }

    /**
     * result.cargo is the cargo summary (GoodModel keys).
     */
    private Handler getCargoInfoHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // For code 200, msg.obj carries the reply body; 600 is routed to netError; this
            // handler does nothing for any other code.
            if (msg.what == 200) {
                String jsonString = String.valueOf(msg.obj);
                try {
                    // A body without a "result" object, or a result without a boolean "status",
                    // throws into the catch blocks, so the screen stays empty with no toast;
                    // finally still hides the spinner.
                    JSONObject result = new JSONObject(jsonString).getJSONObject("result");
                    // opt plus instanceof accepts only an object under "cargo"; null, an array or
                    // a string falls through to the "does not exist or expired" toast.
                    if (result.getBoolean("status") && result.opt("cargo") instanceof JSONObject) {
                        GoodModel model = JsonHelper.fromJsonToJava(result.getJSONObject("cargo"), GoodModel.class);
                        showCargo(model);
                    } else {
                        Toast.makeText(getApplicationContext(), "该货盘不存在或已失效!", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    loadProcess.setVisibility(View.GONE);
                }
            } else if (msg.what == 600) {
                loadProcess.setVisibility(View.GONE);
                netError();
            }
        }
    };

    private void showCargo(GoodModel model) {
        showDataLinearlayout.setVisibility(View.VISIBLE);
        txtGoodName.setText(model.getCargo_type_name());
        // A missing tolerance shows as zero: a weight of "500" with an empty weight_num gives
        // "500吨  ±0%".
        String weightNum = StringHelper.IsEmpty(model.getWeight_num()) ? "0" : model.getWeight_num();
        txtGoodWeight.setText(model.getWeight() + "吨  ±" + weightNum + "%");
        UnitTool.setLine(model, txtBeginPlace, txtEndPlace);
        txtGoodDate.setText(UnitTool.formatTime(model.getB_time(), "yyyy-MM-dd") + "  至  "
                + UnitTool.formatTime(model.getE_time(), "yyyy-MM-dd"));
        txtValidTime.setText(UnitTool.formatTime(model.getValid_time(), "yyyy-MM-dd"));
        // The company name is preferred; a poster with no enterprise is shown by username.
        txtOwner.setText(StringHelper.IsEmpty(model.getEnterprise()) ? model.getUsername() : model.getEnterprise());
        txtRemark.setText(model.getRemark());
        // The cargo's own contact number wins, then the poster's mobile.
        phone = model.getA_cargo_owner_mobile();
        if (StringHelper.IsEmpty(phone)) {
            phone = model.getMobile();
        }
        // The last fallback is the nested user object, used only when the model holds it as a
        // JSONObject; optString returns "" when it has no mobile, so inside this branch phone
        // becomes a string, possibly empty.
        if (StringHelper.IsEmpty(phone) && model.getUser() instanceof JSONObject) {
            phone = ((JSONObject) model.getUser()).optString("mobile", "");
        }
    }

    private Handler reqDealHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 200) {
                String jsonString = String.valueOf(msg.obj);
                try {
                    JSONObject result = new JSONObject(jsonString).getJSONObject("result");
                    // On success the button becomes a fixed "已申请配载" label; a new visit to this
                    // screen starts with it enabled again, because nothing here asks the server
                    // whether a request already exists.
                    if (result.getBoolean("status")) {
                        Toast.makeText(getApplicationContext(), "配载申请已发送!", Toast.LENGTH_SHORT).show();
                        stowageButton.setEnabled(false);
                        stowageButton.setText("已申请配载");
                    } else {
                        // The server's msg is shown when present; otherwise the generic failure
                        // text is used.
                        String m = result.optString("msg", "");
                        Toast.makeText(getApplicationContext(), StringHelper.IsEmpty(m) ? "申请配载失败!" : m,
                                Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    loadProcess.setVisibility(View.GONE);
                }
            } else if (msg.what == 600) {
                loadProcess.setVisibility(View.GONE);
                netError();
            }
        }
    };
}
