/*
 * Collects one insurance application and talks to the insurance endpoints through background
 * HttpPostThread requests run by ThreadPoolUtils. Each request is answered on its own Handler,
 * which reads the "result" object of the reply. onCreate fixes the insurance type in flags, builds
 * the departure-date picker and asks for recent holders; every later request starts from onClick.
 * Picking a place is a chain: choosePlace records the target view, the province list (fetched
 * once, then cached) leads through showAreas and cityHandler to a city list, and the final text
 * goes into the recorded view. calPrice and submit both send flags as insure_type, and submit
 * keeps its button disabled until saveHandler receives an answer.
 */
package com.example.chemicaltransportation.controller.newframework.modules.safemodules;

import android.app.AlertDialog;
import android.content.DialogInterface;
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

import com.bigkoo.pickerview.OptionsPickerView;
import com.example.chemicaltransportation.API.APIAdress;
import com.example.chemicaltransportation.controller.R;
import com.example.chemicaltransportation.model.AddressModel;
import com.example.chemicaltransportation.model.HolderModel;
import com.example.chemicaltransportation.model.InsuredModel;
import com.example.chemicaltransportation.myChange.serveice.DemoIntentService;
import com.example.chemicaltransportation.myChange.serveice.DemoPushService;
import com.example.chemicaltransportation.net.ThreadPoolUtils;
import com.example.chemicaltransportation.thread.HttpPostThread;
import com.example.chemicaltransportation.utils.BaseActivity;
import com.example.chemicaltransportation.utils.JsonHelper;
import com.example.chemicaltransportation.utils.StringHelper;
import com.example.chemicaltransportation.widget.HeadTitle;
import com.igexin.sdk.PushManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 投保信息 (SafeFragment, logged-in users only; extra "flags": "1" 货物运输险, "2" 船舶险).
 * One form for the policy holder and insured (a recent holder can be picked:
 * Insurance/get_recent_insurance_user_list → HolderModel), the goods or the ship, the voyage
 * (start and end places chosen province → city: Insurance/get_province_list and
 * get_city_list_by_province_id → AddressModel) and the insured amount. The premium is
 * calculated with Insurance/cal_price and the whole record saved with
 * Insurance/save_insurance_info, whose answer (InsuredModel) is shown before the screen closes.
 * No payment is made here: the saved policy stays unpaid.
 */
public class InsuredInfoActivity extends BaseActivity implements View.OnClickListener {

    private HeadTitle headTitle;
    private TextView txtRecent;
    private EditText etHolderName;
    private EditText etRecognizeeName;
    private EditText etContactPerson;
    private EditText etContactPhone;
    private LinearLayout llGoods;
    private EditText etGoodsName;
    private EditText etGoodsQty;
    private EditText etShipName;
    private EditText etShipPhone;
    private LinearLayout llShipAge;
    private EditText etShipAge;
    private TextView txtFromLoc;
    private TextView txtToLoc;
    private TextView txtDepartureDate;
    private EditText etWayBillNo;
    private EditText etInsuredAmount;
    private TextView txtFee;
    private TextView txtCalPrice;
    private Button submitButton;
    private ProgressBar progressBar;

    /**
     * Sent as insure_type by calPrice and submit; onCreate normalises it so that afterwards it
     * only holds "1" or "2".
     */
    private String flags;
    /**
     * Replaced as a whole by holderHandler; it stays empty when that reply fails, and showHolders
     * then only shows a toast.
     */
    private List<HolderModel> holders = new ArrayList<HolderModel>();
    /**
     * Province cache filled by provinceHandler and reused by choosePlace, so the province list is
     * fetched again only while it is still empty.
     */
    private List<AddressModel> provinces = new ArrayList<AddressModel>();
    /**
     * The place view the province → city choice is for (txtFromLoc or txtToLoc), and the
     * province chosen for it.
     */
    private TextView placeTarget;
    private String placeProvince;
    /**
     * Built once in onCreate over dates; the index the user picks is looked up in dates.
     */
    private OptionsPickerView pvOptionsDate;
    /**
     * 31 yyyy-MM-dd labels starting today, computed once in onCreate, so the list does not move
     * forward while the screen stays open.
     */
    private List<String> dates = new ArrayList<String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_insured_info);
        headTitle = (HeadTitle) findViewById(R.id.headTitle);
        txtRecent = (TextView) findViewById(R.id.txtRecent);
        etHolderName = (EditText) findViewById(R.id.etHolderName);
        etRecognizeeName = (EditText) findViewById(R.id.etRecognizeeName);
        etContactPerson = (EditText) findViewById(R.id.etContactPerson);
        etContactPhone = (EditText) findViewById(R.id.etContactPhone);
        llGoods = (LinearLayout) findViewById(R.id.llGoods);
        etGoodsName = (EditText) findViewById(R.id.etGoodsName);
        etGoodsQty = (EditText) findViewById(R.id.etGoodsQty);
        etShipName = (EditText) findViewById(R.id.etShipName);
        etShipPhone = (EditText) findViewById(R.id.etShipPhone);
        llShipAge = (LinearLayout) findViewById(R.id.llShipAge);
        etShipAge = (EditText) findViewById(R.id.etShipAge);
        txtFromLoc = (TextView) findViewById(R.id.txtFromLoc);
        txtToLoc = (TextView) findViewById(R.id.txtToLoc);
        txtDepartureDate = (TextView) findViewById(R.id.txtDepartureDate);
        etWayBillNo = (EditText) findViewById(R.id.etWayBillNo);
        etInsuredAmount = (EditText) findViewById(R.id.etInsuredAmount);
        txtFee = (TextView) findViewById(R.id.txtFee);
        txtCalPrice = (TextView) findViewById(R.id.txtCalPrice);
        submitButton = (Button) findViewById(R.id.submitButton);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);

        flags = getIntent().getStringExtra("flags");
        // Any value other than "2", including a missing extra, falls back to cargo insurance and
        // is rewritten to "1", which later comparisons in submit rely on.
        if ("2".equals(flags)) {
            headTitle.setText("船舶保险");
            // Ship insurance hides the goods section and shows ship age; cargo does the reverse,
            // and submit sends the hidden section's fields empty.
            llGoods.setVisibility(View.GONE);
            llShipAge.setVisibility(View.VISIBLE);
        } else {
            flags = "1";
            headTitle.setText("货物运输险");
            llGoods.setVisibility(View.VISIBLE);
            llShipAge.setVisibility(View.GONE);
        }

        txtRecent.setOnClickListener(this);
        txtFromLoc.setOnClickListener(this);
        txtToLoc.setOnClickListener(this);
        txtDepartureDate.setOnClickListener(this);
        txtCalPrice.setOnClickListener(this);
        submitButton.setOnClickListener(this);

        //起运日期: today and the next 30 days
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        Calendar calendar = Calendar.getInstance();
        // i runs from 0 to 30 inclusive, giving 31 entries, with index 0 being today and each
        // later entry one day further.
        for (int i = 0; i <= 30; i++) {
            dates.add(sdf.format(calendar.getTime()));
            calendar.add(Calendar.DATE, 1);
        }
        pvOptionsDate = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // options1 is the position in dates, the picker's only column, so the matching
                // label becomes the departure date.
                txtDepartureDate.setText(dates.get(options1));
            }
        }).setTitleText("起运日期").build();
        pvOptionsDate.setPicker(dates);

        // The recent-holder request needs only the access token; it runs without the progress bar,
        // and its reply only decides whether txtRecent is shown.
        List<String> params = new ArrayList<String>();
        params.add("access_token:" + getAccessToken());
        ThreadPoolUtils.execute(new HttpPostThread(holderHandler, APIAdress.InsureClass,
                APIAdress.GetInsuranceUserList, params));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Push setup is repeated on every resume with the app's push and intent services, using
        // the application context.
        PushManager.getInstance().initialize(this.getApplicationContext(), DemoPushService.class);
        PushManager.getInstance().registerPushIntentService(this.getApplicationContext(), DemoIntentService.class);
    }

    /**
     * Maps null and the literal text "null" to ""; org.json's optString gives "null" for a JSON
     * null, which would otherwise be shown as a word. Example: orEmpty("null") returns "", while
     * orEmpty("A") returns "A".
     */
    private static String orEmpty(String s) {
        return s == null || "null".equals(s) ? "" : s;
    }

    /**
     * Every emptiness check and every sent value goes through this trim, so a field holding only
     * spaces counts as empty.
     */
    private static String text(TextView view) {
        return view.getText().toString().trim();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txtRecent:
                showHolders();
                break;
            case R.id.txtFromLoc:
                choosePlace(txtFromLoc);
                break;
            case R.id.txtToLoc:
                choosePlace(txtToLoc);
                break;
            case R.id.txtDepartureDate:
                pvOptionsDate.show();
                break;
            case R.id.txtCalPrice:
                calPrice();
                break;
            case R.id.submitButton:
                submit();
                break;
            default:
                break;
        }
    }

    /**
     * 常用投保人: filling the four holder fields from one earlier policy.
     */
    private void showHolders() {
        // Empty until holderHandler succeeds with a non-empty list, and also when the server
        // returned none.
        if (holders.size() == 0) {
            Toast.makeText(getApplicationContext(), "暂无常用投保人", Toast.LENGTH_SHORT).show();
            return;
        }
        String[] names = new String[holders.size()];
        for (int i = 0; i < holders.size(); i++) {
            HolderModel h = holders.get(i);
            // Each row reads "holder / insured", e.g. "A / B"; a missing name leaves its side
            // empty.
            names[i] = orEmpty(h.getHolder_name()) + " / " + orEmpty(h.getRecognizee_name());
        }
        new AlertDialog.Builder(this).setTitle("常用投保人").setItems(names, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // which indexes holders, the same list the row names were built from.
                HolderModel h = holders.get(which);
                etHolderName.setText(orEmpty(h.getHolder_name()));
                etRecognizeeName.setText(orEmpty(h.getRecognizee_name()));
                etContactPerson.setText(orEmpty(h.getContact_person()));
                etContactPhone.setText(orEmpty(h.getContact_phone()));
                dialog.dismiss();
            }
        }).setNegativeButton("取消", null).show();
    }

    private void choosePlace(TextView target) {
        // Stored before any request so that the asynchronous province and city replies know which
        // view, start or end, to fill.
        placeTarget = target;
        // After the first non-empty reply the dialog opens at once; with an empty cache a fetch is
        // made, and provinceHandler opens the same dialog.
        if (provinces.size() > 0) {
            showAreas(provinces, true);
        } else {
            progressBar.setVisibility(View.VISIBLE);
            ThreadPoolUtils.execute(new HttpPostThread(provinceHandler, APIAdress.InsureClass,
                    APIAdress.GetProvinceList, new ArrayList<String>()));
        }
    }

    /**
     * A province list leads to its cities; a city completes the place as "省-市".
     */
    private void showAreas(final List<AddressModel> areas, final boolean isProvince) {
        // names[i] matches areas.get(i), so the clicked index selects the right AddressModel.
        String[] names = new String[areas.size()];
        for (int i = 0; i < areas.size(); i++) {
            names[i] = orEmpty(areas.get(i).getArea_name());
        }
        new AlertDialog.Builder(this).setTitle(isProvince ? "请选择省份" : "请选择城市")
                .setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        AddressModel area = areas.get(which);
                        // A province click remembers the province name and asks for its cities by
                        // id; the city dialog is then opened by cityHandler, not here.
                        if (isProvince) {
                            placeProvince = orEmpty(area.getArea_name());
                            progressBar.setVisibility(View.VISIBLE);
                            List<String> params = new ArrayList<String>();
                            params.add("province_id:" + area.getId());
                            ThreadPoolUtils.execute(new HttpPostThread(cityHandler, APIAdress.InsureClass,
                                    APIAdress.GetCityListByProvinceId, params));
                        } else {
                            // Second stage: province "P" and city "C" give "P-C" in the view
                            // recorded by choosePlace.
                            placeTarget.setText(placeProvince + "-" + orEmpty(area.getArea_name()));
                        }
                    }
                }).setNegativeButton("取消", null).show();
    }

    /**
     * Shared by the province and city replies. A missing status counts as true, and a list that is
     * absent or not an array yields an empty list, which the handlers treat as no areas. Throws
     * when the body is not JSON or has no result object.
     */
    private static List<AddressModel> readAreas(String body) throws Exception {
        JSONObject result = new JSONObject(body).getJSONObject("result");
        Object list = result.opt("list");
        if (result.optBoolean("status", true) && list instanceof JSONArray) {
            return JsonHelper.fromJsonToJava((JSONArray) list, AddressModel.class);
        }
        return new ArrayList<AddressModel>();
    }

    /**
     * Only the insured amount is checked before asking for the premium. calPriceHandler shows the
     * answer in txtFee, and submit does not read it back.
     */
    private void calPrice() {
        String amount = text(etInsuredAmount);
        if (amount.equals("")) {
            Toast.makeText(getApplicationContext(), "请填写保险金额", Toast.LENGTH_SHORT).show();
            return;
        }
        progressBar.setVisibility(View.VISIBLE);
        List<String> params = new ArrayList<String>();
        params.add("access_token:" + getAccessToken());
        params.add("insure_type:" + flags);
        params.add("insured_amount_fee:" + amount);
        ThreadPoolUtils.execute(new HttpPostThread(calPriceHandler, APIAdress.InsureClass,
                APIAdress.CalPrice, params));
    }

    /**
     * Checks run in order; the first failure shows its toast and stops, so the user sees one
     * problem at a time. Goods quantity, ship phone, ship age and waybill number are never
     * checked.
     */
    private void submit() {
        String holder = text(etHolderName);
        String recognizee = text(etRecognizeeName);
        String contact = text(etContactPerson);
        String phone = text(etContactPhone);
        String amount = text(etInsuredAmount);
        if (holder.equals("")) {
            Toast.makeText(getApplicationContext(), "请填写投保人", Toast.LENGTH_SHORT).show();
            return;
        }
        if (recognizee.equals("")) {
            Toast.makeText(getApplicationContext(), "请填写被保险人", Toast.LENGTH_SHORT).show();
            return;
        }
        if (contact.equals("")) {
            Toast.makeText(getApplicationContext(), "请填写联系人", Toast.LENGTH_SHORT).show();
            return;
        }
        // The phone must pass StringHelper.isMobile; a single toast covers both an empty number
        // and a malformed one.
        if (!StringHelper.isMobile(phone)) {
            Toast.makeText(getApplicationContext(), "\"联系电话\"不能为空或不正确!", Toast.LENGTH_SHORT).show();
            return;
        }
        // Goods name is required only for cargo insurance, while the ship-name check below applies
        // to both types.
        if ("1".equals(flags) && text(etGoodsName).equals("")) {
            Toast.makeText(getApplicationContext(), "请填写货物名称", Toast.LENGTH_SHORT).show();
            return;
        }
        if (text(etShipName).equals("")) {
            Toast.makeText(getApplicationContext(), "请填写船名", Toast.LENGTH_SHORT).show();
            return;
        }
        // Both places must have been filled through the place dialogs, as "province-city" or as a
        // province alone.
        if (text(txtFromLoc).equals("") || text(txtToLoc).equals("")) {
            Toast.makeText(getApplicationContext(), "请选择起运地和目的地", Toast.LENGTH_SHORT).show();
            return;
        }
        if (text(txtDepartureDate).equals("")) {
            Toast.makeText(getApplicationContext(), "请选择起运日期", Toast.LENGTH_SHORT).show();
            return;
        }
        if (amount.equals("")) {
            Toast.makeText(getApplicationContext(), "请填写保险金额", Toast.LENGTH_SHORT).show();
            return;
        }
        progressBar.setVisibility(View.VISIBLE);
        // Re-enabled by saveHandler on any reply, so a second tap cannot send another save while
        // one is pending.
        submitButton.setEnabled(false);
        // Each parameter is a "name:value" string. Fields hidden for the current type are sent
        // with an empty value rather than left out; for example, ship insurance sends goods_name
        // and goods_pack_qty with nothing after the colon.
        List<String> params = new ArrayList<String>();
        params.add("access_token:" + getAccessToken());
        params.add("insure_type:" + flags);
        params.add("holder_name:" + holder);
        params.add("recognizee_name:" + recognizee);
        params.add("contact_person:" + contact);
        params.add("contact_phone:" + phone);
        params.add("goods_name:" + ("1".equals(flags) ? text(etGoodsName) : ""));
        params.add("goods_pack_qty:" + ("1".equals(flags) ? text(etGoodsQty) : ""));
        params.add("ship_name:" + text(etShipName));
        params.add("ship_contact_phone:" + text(etShipPhone));
        params.add("ship_age:" + ("2".equals(flags) ? text(etShipAge) : ""));
        params.add("from_loc:" + text(txtFromLoc));
        params.add("to_loc:" + text(txtToLoc));
        params.add("departure_date:" + text(txtDepartureDate));
        params.add("way_bill_no:" + text(etWayBillNo));
        params.add("insured_amount_fee:" + amount);
        ThreadPoolUtils.execute(new HttpPostThread(saveHandler, APIAdress.InsureClass,
                APIAdress.SaveInsuranceInfo, params));
    }

    //常用投保人
    private Handler holderHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The Handler was created on the main thread with the activity, so this runs there and
            // may touch views. Only a 200 reply is acted on, and txtRecent is shown only when
            // holders ends up non-empty.
            if (msg.what == 200) {
                try {
                    JSONObject result = new JSONObject(String.valueOf(msg.obj)).getJSONObject("result");
                    Object list = result.opt("list");
                    // Unlike readAreas, a missing status throws here; the exception is caught and
                    // holders is left unchanged.
                    if (result.getBoolean("status") && list instanceof JSONArray) {
                        holders = JsonHelper.fromJsonToJava((JSONArray) list, HolderModel.class);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                txtRecent.setVisibility(holders.size() > 0 ? View.VISIBLE : View.GONE);
            }
            super.handleMessage(msg);
        }
    };

    private Handler provinceHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Hidden for every reply, whether success or failure, since choosePlace showed it
            // before the request.
            progressBar.setVisibility(View.GONE);
            if (msg.what == 200) {
                try {
                    provinces = readAreas(String.valueOf(msg.obj));
                    // Only a non-empty list opens the dialog; an empty one keeps the cache empty,
                    // so the next tap asks again.
                    if (provinces.size() > 0) {
                        showAreas(provinces, true);
                    } else {
                        Toast.makeText(getApplicationContext(), "获取省份失败!", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (msg.what == 600) {
                netError();
            }
            super.handleMessage(msg);
        }
    };

    private Handler cityHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // placeTarget and placeProvince were set before this request was sent, in choosePlace
            // and the province dialog.
            progressBar.setVisibility(View.GONE);
            if (msg.what == 200) {
                try {
                    List<AddressModel> cities = readAreas(String.valueOf(msg.obj));
                    if (cities.size() > 0) {
                        showAreas(cities, false);
                    } else {
                        // A province without cities (e.g. a municipality) is the place itself.
                        placeTarget.setText(placeProvince);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (msg.what == 600) {
                netError();
            }
            super.handleMessage(msg);
        }
    };

    //计算保费: result.insured_fee (or fee)
    private Handler calPriceHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            progressBar.setVisibility(View.GONE);
            if (msg.what == 200) {
                try {
                    JSONObject result = new JSONObject(String.valueOf(msg.obj)).getJSONObject("result");
                    if (result.getBoolean("status")) {
                        // insured_fee is preferred, and fee is read only when insured_fee is
                        // absent; a JSON null yields "null", which orEmpty clears. E.g.
                        // insured_fee "12.5" shows "12.5元", and an empty fee clears txtFee.
                        String fee = orEmpty(result.optString("insured_fee", result.optString("fee", "")));
                        txtFee.setText(fee.equals("") ? "" : fee + "元");
                    } else {
                        // The server's msg is shown when present, otherwise a default failure
                        // text.
                        String m = orEmpty(result.optString("msg", ""));
                        Toast.makeText(getApplicationContext(), m.equals("") ? "保费计算失败!" : m, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (msg.what == 600) {
                netError();
            }
            super.handleMessage(msg);
        }
    };

    //提交投保信息: result.info is the saved policy
    private Handler saveHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            progressBar.setVisibility(View.GONE);
            // Re-enabled for every message, success or failure, so a failed save can be tried
            // again.
            submitButton.setEnabled(true);
            if (msg.what == 200) {
                try {
                    JSONObject result = new JSONObject(String.valueOf(msg.obj)).getJSONObject("result");
                    // Read before status so the same text serves as the success heading and as the
                    // failure toast.
                    String m = orEmpty(result.optString("msg", ""));
                    if (result.getBoolean("status")) {
                        InsuredModel model = null;
                        // info is optional; without an object there, showSaved gets null and the
                        // dialog shows only the message.
                        if (result.opt("info") instanceof JSONObject) {
                            model = JsonHelper.fromJsonToJava(result.getJSONObject("info"), InsuredModel.class);
                        }
                        showSaved(model, m);
                    } else {
                        Toast.makeText(getApplicationContext(), m.equals("") ? "提交失败!" : m, Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (msg.what == 600) {
                netError();
            }
            super.handleMessage(msg);
        }
    };

    private void showSaved(InsuredModel model, String m) {
        // Lines with empty values are skipped. E.g. m "" with primary_no "P1", insured_fee "10"
        // and total_fee "12" gives 投保信息已提交, then 投保单号：P1, 保费：10元 and 合计：12元 on separate lines.
        StringBuilder sb = new StringBuilder(m.equals("") ? "投保信息已提交" : m);
        if (model != null) {
            if (!orEmpty(model.getPrimary_no()).equals("")) {
                sb.append("\n投保单号：").append(model.getPrimary_no());
            }
            if (!orEmpty(model.getInsured_fee()).equals("")) {
                sb.append("\n保费：").append(model.getInsured_fee()).append("元");
            }
            if (!orEmpty(model.getTotal_fee()).equals("")) {
                sb.append("\n合计：").append(model.getTotal_fee()).append("元");
            }
        }
        // Not cancelable, so the only way out is OK, which closes the screen after the policy has
        // been saved.
        new AlertDialog.Builder(this).setTitle("提交成功").setMessage(sb.toString()).setCancelable(false)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        finish();
                    }
                }).show();
    }
}
