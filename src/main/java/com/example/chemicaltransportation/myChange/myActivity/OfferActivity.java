/*
 * A screen where the user submits a price quote for one cargo. onCreate shows the route and goods
 * details passed in the intent and limits the price field to two decimals. It also requests the
 * user's ship list in the background; shipTypeMapHand fills two parallel lists from the reply.
 * Tapping the ship field opens a picker over those lists, which records the chosen ship id.
 * Tapping commit validates the input and posts the quote. offerPriceHand handles the reply and, on
 * success, opens HadOfferActivity and closes this screen.
 */
package com.example.chemicaltransportation.myChange.myActivity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.example.chemicaltransportation.API.APIAdress;
import com.example.chemicaltransportation.controller.R;
import com.example.chemicaltransportation.model.ShippingModel;
import com.example.chemicaltransportation.myChange.serveice.DemoIntentService;
import com.example.chemicaltransportation.myChange.serveice.DemoPushService;
import com.example.chemicaltransportation.net.ThreadPoolUtils;
import com.example.chemicaltransportation.thread.HttpPostThread;
import com.example.chemicaltransportation.utils.BaseActivity;
import com.igexin.sdk.PushManager;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
* 报价
* */
public class OfferActivity extends BaseActivity {

    @BindView(R.id.ll_1)
    LinearLayout ll1;
    @BindView(R.id.tvGoodsName)
    TextView tvGoodsName;
    @BindView(R.id.tvShip)
    TextView tvShip;
    @BindView(R.id.llShip)
    LinearLayout llShip;
    @BindView(R.id.etMoney)
    EditText etMoney;
    @BindView(R.id.ll_2)
    LinearLayout ll2;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.tvExplain)
    TextView tvExplain;
    @BindView(R.id.ll_3)
    LinearLayout ll3;
    @BindView(R.id.tvCommit)
    TextView tvCommit;
    /**
     * Single-column ship picker built in onCreate and shown from onViewClicked.
     */
    OptionsPickerView pvOptions;
    /**
     * Ship names shown in the picker. They are index-aligned with options1Itemss, so a picked
     * index finds the matching model.
     */
    List<String> options1Items = new ArrayList<String>();
    List<ShippingModel> options1Itemss = new ArrayList<ShippingModel>();
    /**
     * Read from the "cargo_id" extra and sent as the cargo_id parameter of the quote.
     */
    String cargoId;
    @BindView(R.id.tvStart)
    TextView mtvStart;
    @BindView(R.id.tvEnd)
    TextView mtvEnd;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    /**
     * Values taken from intent extras and used only to fill the labels in onCreate.
     */
    String startPlace, endPlace, txtGoodName, txtWeight, tvIncloud;
    /**
     * Passed through unchanged as the pay_type parameter of the quote.
     */
    String payType;
    /**
     * Re-entry guard for the price watcher. Rewriting the Editable fires afterTextChanged again,
     * and this flag makes that nested call do nothing.
     */
    private boolean flag = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offer);
        ButterKnife.bind(this);
        cargoId = this.getIntent().getStringExtra("cargo_id");
        payType = this.getIntent().getStringExtra("payType");
        startPlace = this.getIntent().getStringExtra("startPlace");
        endPlace = this.getIntent().getStringExtra("endPlace");
        txtGoodName = this.getIntent().getStringExtra("txtGoodName");
        txtWeight = this.getIntent().getStringExtra("txtWeight");
        tvIncloud = this.getIntent().getStringExtra("tvIncloud");
        mtvStart.setText(startPlace);
        mtvEnd.setText(endPlace);
        tvGoodsName.setText(txtGoodName + "   " + txtWeight);
        // tvIncloud is appended to the fixed explanation text shown below the price.
        tvExplain.setText("1、以上报价包含" + tvIncloud);
        etMoney.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                            int after) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Empty input is left alone, so the user can clear the field.
                if (!TextUtils.isEmpty(editable.toString())) {
                    if (flag) {//防止重复调用该方法
                        String temp = editable.toString();
                        // posDot is -1 when there is no dot, so the truncation below is skipped
                        // for whole numbers.
                        int posDot = temp.indexOf(".");//指定字符串在此字符串中的第一次出现处的索引，如果此字符串中没有这样的字符，则返回-1
                        try {
                            //小数点在末尾时暂不处理
                            if (posDot == editable.length() - 1) {
                                // A trailing dot, as in "12.", is left as typed so the user can
                                // continue entering decimals.
                                return;
                            }
                            // The BigDecimal is built only to validate the text. Input that is not
                            // a number throws and leaves the field unchanged.
                            new BigDecimal (editable.toString());//bigDecimal里面可以直接传入字符串
                        } catch (Exception e) {
                            //当用户输入的内容非数字会抛出异常
                            return;
                        }
                        // The flag is cleared before clear/append so the nested callback those
                        // calls trigger returns at once.
                        flag = false;
                        //最多保留两位小数
                        if (posDot > 0 && temp.length() - posDot - 1 > 2) {
                            // Example: "12.3456" has posDot 2 and length 7, so 7 - 2 - 1 = 4 > 2.
                            // The text is cut to substring(0, 5), giving "12.34". A leading dot
                            // (posDot 0) is not cut.
                            temp = temp.substring(0, posDot+3);
                        }
                        // The field is replaced with the possibly shortened text. Without
                        // truncation this rewrites the same text.
                        editable.clear();
                        editable.append(temp);
                        flag = true;
                    }

                }
            }
        });

        // Parameters are "key:value" strings handed to HttpPostThread. Only the access token is
        // needed for the ship list.
        List<String> params = new ArrayList<String>();
        params.add("access_token:" + getAccessToken());
        // The reply is delivered to shipTypeMapHand, which was created on the main thread, so the
        // lists are filled on that thread.
        ThreadPoolUtils.execute(new HttpPostThread(shipTypeMapHand, APIAdress.ShipClass, APIAdress.MyChoiceShipList, params));

        // options1 is the picked row index. It is used on both parallel lists, so they must stay
        // the same length and order.
        pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                OfferActivity.this.tvShip.setText(options1Items.get(options1));
                // This is the only place selectTypeId is set. It is later sent as ship_id.
                selectTypeId = options1Itemss.get(options1).getId();
            }
        }).setTitleText("选择船舶").build();
        // The picker is given the names list now. It is filled only when shipTypeMapHand runs,
        // after onCreate returns.
        pvOptions.setPicker(options1Items);//一级选择器
    }

    /**
     * Null until a ship is picked in the picker.
     */
    private String selectTypeId;

    @Override
    protected void onResume() {
        super.onResume();
        // Push setup runs on every resume, not just once on create.
        PushManager.getInstance().initialize(this.getApplicationContext(), DemoPushService.class);
        PushManager.getInstance().registerPushIntentService(this.getApplicationContext(), DemoIntentService.class);
    }

    /**
     * Only messages with what == 200 are parsed. On "status" false nothing is added and the ship
     * picker stays closed. Parse errors are printed and the lists keep whatever entries were added
     * before the error.
     */
    Handler shipTypeMapHand = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 200) {
                String resultData = String.valueOf(msg.obj);
                try {
                    JSONObject jsonObject = new JSONObject(resultData);
                    JSONObject result = jsonObject.getJSONObject("result");
                    if (result.getBoolean("status")) {
                        String data = result.getString("list");
                        JSONArray array = new JSONArray(data);
                        // Each array entry needs "id" and "name". A missing key throws out of the
                        // loop, and earlier entries are kept.
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject carSource = (JSONObject) array.get(i);
                            String id = carSource.getString("id");
                            String name = carSource.getString("name");
                            ShippingModel loadCarType = new ShippingModel();
                            loadCarType.setId(id);
                            loadCarType.setName(name);
                            options1Items.add(loadCarType.getName());
                            options1Itemss.add(loadCarType);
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

    /**
     * Called through the listeners installed by OfferActivity$$ViewBinder, with the tapped view.
     */
    @OnClick({R.id.tvShip, R.id.tvCommit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvShip:
                // Nothing happens until the ship list has arrived and is non-empty.
                if (options1Items.size() == 0) {
                    return;
                }
                pvOptions.show();
                break;
            case R.id.tvCommit:
                // Checks run in order: ship chosen, price not blank and numeric, price at most 1000.
                // The first failure shows a toast and stops.
                if (tvShip.getText().toString().isEmpty()) {
                    Toast.makeText(this, "请选择船舶", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (etMoney.getText().toString().trim().isEmpty()) {
                    Toast.makeText(this, "请填写报价", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The raw text is parsed again so the 1000 limit can be checked. A parse failure
                // shows the same message as an empty field.
                double money;
                try {
                    money = Double.parseDouble(etMoney.getText().toString());
                } catch (NumberFormatException e) {
                    Toast.makeText(this, "请填写报价", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Example: 1000 passes and 1000.01 is rejected.
                if(money>1000){
                    Toast.makeText(this, "报价最大限制为1000元", Toast.LENGTH_SHORT).show();
                    return;
                }

                List<String> params = new ArrayList<String>();
                params.add("cargo_id:" + cargoId);
                params.add("ship_id:" + selectTypeId);
                // The trimmed text is sent, while the untrimmed text was parsed above.
                params.add("money:" + etMoney.getText().toString().trim());
                params.add("access_token:" + getAccessToken());
                params.add("pay_type:" + payType);
                Log.e("params=====", String.valueOf(params));
                // The spinner is hidden again by offerPriceHand when a 200 reply arrives.
                progressBar.setVisibility(View.VISIBLE);
                ThreadPoolUtils.execute(new HttpPostThread(offerPriceHand, APIAdress.QuotePriceClass, APIAdress.OfferMoney, params));
                break;
        }
    }
    /**
     * Handles the quote reply on the main thread. On success it shows a toast, opens
     * HadOfferActivity and finishes. On "status" false it shows the server's "msg" text.
     */
    private Handler offerPriceHand = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 200) {
                String resultData = String.valueOf(msg.obj);
                Log.e("params=====end", resultData);
                progressBar.setVisibility(View.GONE);
                try {
                    JSONObject jsonObject = new JSONObject(resultData);
                    JSONObject result = jsonObject.getJSONObject("result");
                    if (result.getBoolean("status")) {
                        Toast.makeText(getApplicationContext(), "报价成功", Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(OfferActivity.this, HadOfferActivity.class);
                        startActivity(intent);
                        finish();
                    } else {
                        Toast.makeText(getApplicationContext(), result.getString("msg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Runs whether parsing succeeded or threw, so the spinner is hidden on every
                    // 200 reply.
                    progressBar.setVisibility(View.GONE);
                }
            }
            super.handleMessage(msg);
        }
    };
}
