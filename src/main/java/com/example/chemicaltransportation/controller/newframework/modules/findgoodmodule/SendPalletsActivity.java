/*
 * Shows the details of one ship's offer, identified by the shipping_id extra of the launching
 * intent. init reads the extras, finds the views the binder does not cover, and wires the phone
 * and ship-position buttons. It then posts a request on the shared thread pool and writes a log
 * entry for the view. The reply arrives through getShippingInfoHandler, which fills the text views
 * and stores the mobile number that onClick later passes to ShowCallInfo.
 */
package com.example.chemicaltransportation.controller.newframework.modules.findgoodmodule;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.chemicaltransportation.API.APIAdress;
import com.example.chemicaltransportation.controller.R;
import com.example.chemicaltransportation.controller.initui.BoatTrackActivity;
import com.example.chemicaltransportation.net.ThreadPoolUtils;
import com.example.chemicaltransportation.thread.HttpPostThread;
import com.example.chemicaltransportation.utils.AppLogEvent;
import com.example.chemicaltransportation.utils.BaseActivity;
import com.example.chemicaltransportation.utils.LocalData;
import com.example.chemicaltransportation.utils.ShowCallInfo;
import com.example.chemicaltransportation.utils.StringHelper;
import com.example.chemicaltransportation.utils.UnitTool;
import com.example.chemicaltransportation.widget.HeadTitle;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class SendPalletsActivity extends BaseActivity implements View.OnClickListener{

    // Bound by SendPalletsActivity$$ViewBinder
    HeadTitle headTitle;
    TextView firstName;
    TextView txtMyScore;
    TextView identityDetail;
    TextView txtGoods;
    TextView txtBuild;
    LinearLayout operationLinearlayout;
    TextView txtShipLen;
    TextView txtGoodsWeight;
    TextView txtStorage;
    /**
     * Null until the response handler sets it; onClick passes whatever it holds at the moment of
     * the click.
     */
    private String mobile;
    private Button phoneButton,shippositionButton;
    private TextView txtWeight, txtShipDateRange,txtPlaceDetail,txtShipType,txtGoodUserName,txtShipName,txtPlace,txtBeginDate,txtRemark,txtBKCount,txtQTCount;
    private Context context;
    private LinearLayout remarkLinearlayout;
    private String shipping_id;
    private String cargo_id;
    private String weight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_pallets);
        // Binding must follow setContentView because the binder looks views up in the inflated
        // layout; init relies on the same layout for its own findViewById calls.
        ButterKnife.bind(this);
        init();
    }

    private void init(){
        Intent intent = getIntent();
        // Extras are read first because the request below and the ship-position listener both use
        // shipping_id.
        shipping_id = intent.getStringExtra("shipping_id");
        cargo_id = intent.getStringExtra("cargo_id");
        weight = intent.getStringExtra("weight");
        txtWeight = (TextView) findViewById(R.id.txtWeight);
        txtShipDateRange = (TextView) findViewById(R.id.txtShipDateRange);
        txtPlaceDetail = (TextView) findViewById(R.id.txtPlaceDetail);
        txtShipType = (TextView) findViewById(R.id.txtShipType);
        txtGoodUserName = (TextView) findViewById(R.id.txtGoodUserName);
        remarkLinearlayout = (LinearLayout)findViewById(R.id.remarkLinearlayout);
        txtShipName = (TextView) findViewById(R.id.txtShipName);
        txtPlace = (TextView)findViewById(R.id.txtPlace);
        txtBeginDate = (TextView)findViewById(R.id.txtBeginDate);
        txtRemark = (TextView)findViewById(R.id.txtRemark);
        txtBKCount = (TextView)findViewById(R.id.txtBKCount);
        txtQTCount = (TextView)findViewById(R.id.txtQTCount);
        phoneButton = (Button)findViewById(R.id.phoneButton);
        phoneButton.setOnClickListener(this);
        shippositionButton = (Button) findViewById(R.id.shippositionButton);
        shippositionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(SendPalletsActivity.this, BoatTrackActivity.class);
                intent.putExtra("shipId", shipping_id);
                // The name is read at click time, so it is whatever the response has put into
                // txtShipName by then.
                intent.putExtra("shipName", txtShipName.getText().toString());
                startActivity(intent);
            }
        });

        context = this;
        // Request parameters are "key:value" strings; for example, shipping_id 42 becomes
        // "shipping_id:42", and source is always 1.
        ArrayList<String> shippingData= new ArrayList<String>();
        shippingData.add("shipping_id" + ":" + shipping_id);
        shippingData.add("source" + ":" + 1);
        shippingData.add("access_token" + ":" + getAccessToken());
        // The handler was created on the activity's thread, so its handleMessage runs there and
        // may touch the views.
        ThreadPoolUtils.execute(new HttpPostThread(getShippingInfoHandler, APIAdress.ShippingClass, APIAdress.ShippingIsOrder, shippingData));
        String data;
        // A stored "id" counts as logged in; then the access token goes into the log entry,
        // otherwise an empty string does.
        if(!StringHelper.IsEmpty(new LocalData().GetStringData(getApplicationContext(), "id"))){
            data = getAccessToken();
        }else {
            data = "";
        }
        // The event type is logged as the enum ordinal, so reordering AppLogEvent changes the
        // value written.
        UnitTool.writeToLog(getApplicationContext(), data, shipping_id, AppLogEvent.SHIPPING.ordinal());
    }

    private Handler getShippingInfoHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only what == 200 is parsed; any other code leaves every view unchanged.
            if (msg.what == 200) {
                String data = String.valueOf(msg.obj);
                try {
                    // Expects {"result":{"status":bool,"info":{...}}}. A missing key throws
                    // JSONException, which is only printed, so views set before that key keep
                    // their new text and later ones keep their old text.
                    JSONObject result = new JSONObject(data).getJSONObject("result");
                    boolean status = result.getBoolean("status");
                    if (status) {
                        JSONObject info = (JSONObject) result.get("info");
                        firstName.setText(info.getString("username"));
                        txtGoodUserName.setText(info.getString("username"));
                        txtMyScore.setText("信任值" + info.getString("score"));
                        txtBKCount.setText(info.getString("vacant"));
                        txtQTCount.setText(info.getString("negotia"));
                        mobile = info.getString("mobile");



                        txtStorage.setText(info.getString("storage") + "立方米");//仓容
                        txtPlace.setText(info.getString("n_port"));
                        // For example, cargo_ton 500 and cargo_ton_num 5 show as "500吨  ±5%".
                        txtGoodsWeight.setText(info.getString("cargo_ton") + "吨  ±" + info.getString("cargo_ton_num") + "%");//货物吨数
                        // The start date ends with "  至  ", and the end date goes in the next
                        // view, so the two read together as a range.
                        txtBeginDate.setText(UnitTool.formatTime(info.getString("n_time"), "yyyy-MM-dd") + "  至  ");
                        txtShipDateRange.setText(UnitTool.formatTime(info.getString("e_n_time"), "yyyy-MM-dd"));
                        // On Android a JSON null comes back from getString as the text "null",
                        // which this test turns into an empty field.
                        if (info.getString("before_cargo") != null && !info.getString("before_cargo").equals("null")) {

                            txtGoods.setText(info.getString("before_cargo"));
                        } else {
                            txtGoods.setText("");
                        }

                        txtShipName.setText(info.getString("name"));
                        txtRemark.setText(info.getString("remark"));

                        String ship = info.getString("ship");
                        // ship arrives as a JSON string inside info, so it is parsed a second time
                        // before its fields are read.
                        JSONObject shipDetail = new JSONObject(ship);
                        identityDetail.setText(shipDetail.getString("enterprise"));
                        txtShipType.setText(shipDetail.getString("type_name"));
                        txtShipLen.setText(shipDetail.getString("ship_prop_show"));

                        // Deadweight is read from info, while the build time beside it comes from
                        // the nested ship object.
                        txtWeight.setText(info.getString("deadweight") + "吨");
                        txtBuild.setText(shipDetail.getString("complete_time"));


                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
            super.handleMessage(msg);
        }
    };

    @Override
    public void onClick(View v) {
        // Only the phone button routes here; the ship-position button has its own listener.
        if (v.getId() == R.id.phoneButton) {
            // Logged-in users get the call dialog with the number, the token and the SHIPPINGPHONE
            // log event; others get the static overload, which takes only the activity.
            if (!StringHelper.IsEmpty(new LocalData().GetStringData(context, "id"))) {
                new ShowCallInfo().showInfo(SendPalletsActivity.this, mobile, getAccessToken(), AppLogEvent.SHIPPINGPHONE, shipping_id);
            } else {
                ShowCallInfo.showInfo(SendPalletsActivity.this);
            }
        }
    }
}
