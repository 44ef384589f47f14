/*
 * Shows a cargo insurance form, checks the entries and submits them as a policy. onCreate binds
 * the views and prefills the form from the Intent, making it read-only when the extra where is
 * "no". It then builds a picker of the next 30 days and requests the goods-type tree, which
 * goodsHandler flattens into three aligned lists for a cascading picker. Taps reach onViewClicked:
 * place rows open SelectPositionActivity, and onActivityResult writes back the chosen name; the
 * item and date rows open pickers; the submit button validates the fields, checks the start date
 * against server time and, after confirmation, posts the form. submitHandle reads the reply and,
 * on success, opens PayActivity with the returned url.
 */
package com.example.chemicaltransportation.myChange.myActivity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.StrictMode;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.bigkoo.pickerview.OptionsPickerView;
import com.example.chemicaltransportation.API.APIAdress;
import com.example.chemicaltransportation.controller.R;
import com.example.chemicaltransportation.controller.newframework.modules.findgoodmodule.SelectPositionActivity;
import com.example.chemicaltransportation.myChange.bean.InfoBean;
import com.example.chemicaltransportation.myChange.bean.Jsonbean;
import com.example.chemicaltransportation.net.ThreadPoolUtils;
import com.example.chemicaltransportation.thread.HttpPostThread;
import com.example.chemicaltransportation.utils.BaseActivity;
import com.example.chemicaltransportation.utils.StringHelper;
import com.example.chemicaltransportation.utils.UnitTool;
import com.example.chemicaltransportation.widget.HeadTitle;
import com.google.gson.Gson;
import com.mobile.develop.framework.dialog.BaseDialog;
import com.mobile.develop.framework.dialog.BaseDialogManager;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InsuranceServiceActivity extends BaseActivity {

    HeadTitle headTitle;
    EditText etMoney;
    LinearLayout llMoney;
    EditText etIDNumber;
    LinearLayout llIdNumber;
    EditText etWeight;
    LinearLayout llWeight;
    TextView etItemName;
    LinearLayout llItemName;
    TextView etStartSiteName;
    LinearLayout llStartSiteName;
    TextView etEndSiteName;
    LinearLayout llEndSiteName;
    TextView etTransferName;
    LinearLayout llTransferName;
    TextView etStartDate;
    LinearLayout llStartDate;
    LinearLayout llEndDate;
    Button upDate;
    ProgressBar progressBar;
    EditText etBTBR;
    LinearLayout llBTBR;
    EditText etBTBRID;
    LinearLayout llBTBRID;

    /**
     * Stays "0" until goodsHandler finishes parsing the goods tree, then becomes "1".
     * onViewClicked reads it to choose between a retry and showing the goods picker.
     */
    private String dataLoaded = "0";
    /**
     * The three lists are index-aligned. moptions1Items[i] is a top-level goods type,
     * options2Items[i] holds its child names, and options3Items[i][c] holds the names under child
     * c. "" placeholders fill any level that has no entries, so every index the picker can return
     * exists.
     */
    private ArrayList<Jsonbean> moptions1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();


    OptionsPickerView pvOptionsTime;// 加载起保时间
    /**
     * Holds the dates from tomorrow through 30 days ahead as yyyy-MM-dd strings, filled by
     * initView; the date picker returns an index into this list.
     */
    List<String> options1ItemsTime = new ArrayList<String>();

    /**
     * Extra that switches the screen to view-only mode when it equals "no".
     */
    private String where;
    /**
     * Sent with the policy when non-empty. It starts empty, so a form without this extra submits
     * "primary:" with no value.
     */
    private String primary = "";
    private String mStartPlace;
    private String mEndPlace;
    private String mZzPlace;
    private String mStartDate;
    private String mMoney;
    private String mWeight;
    private String mGoodName;
    private String mBtb;
    private String mBtbId;
    private String mTbId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_insurance_service);
        // Binding must come before loadIntentData and initView, because both write to the bound
        // views.
        ButterKnife.bind(this);
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD) {
            // Permitting all operations on the main thread is what lets judgeDateTime open a
            // network connection from a click handler without StrictMode stopping it.
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }
        loadIntentData();
        initView();
        // Starts the goods-type request at once, so the goods picker is usually ready by the time
        // the item row is tapped.
        requestInformation();
        headTitle.getRightTextView().setText("我的保单");
        headTitle.getRightTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(InsuranceServiceActivity.this, MyInsuranceListActivity.class);
                startActivity(intent);
            }
        });
        headTitle.getBackLinearLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


    }

    private void loadIntentData() {
        Intent intent = getIntent();
        String primary2 = getIntent().getStringExtra("primary");
        if ("" != primary2) {
            primary = intent.getStringExtra("primary");
            mMoney = intent.getStringExtra("money");
            mWeight = intent.getStringExtra("weight");

            mBtb = intent.getStringExtra("bTB");
            mBtbId = intent.getStringExtra("recognizee_no");
            mTbId = intent.getStringExtra("holder_no");

            mGoodName = intent.getStringExtra("goodName");
            mStartPlace = intent.getStringExtra("startPlace");
            mEndPlace = intent.getStringExtra("endPlace");
            mZzPlace = intent.getStringExtra("zhPlace");
            mStartDate = intent.getStringExtra("startDate");
            where = intent.getStringExtra("where");
            // The fields show the values passed in; any extra that was not supplied comes back
            // from getStringExtra as null.
            etMoney.setText(mMoney);
            etWeight.setText(mWeight);
            etBTBR.setText(mBtb);
            etBTBRID.setText(mBtbId);
            etIDNumber.setText(mTbId);
            etItemName.setText(mGoodName);
            etStartSiteName.setText(mStartPlace);
            etEndSiteName.setText(mEndPlace);
            etTransferName.setText(mZzPlace);
            etStartDate.setText(mStartDate);

            // View-only mode hides the submit button and the policy-list link, and changes the
            // title. It disables the text fields, and disables the picker rows so taps on them no
            // longer reach onViewClicked.
            if ("no".equals(where)) {
                upDate.setVisibility(View.GONE);
                headTitle.getRightTextView().setVisibility(View.GONE);
                headTitle.getTitleTextView().setText("查看保单");
                etMoney.setEnabled(false);
                etWeight.setEnabled(false);
                etBTBR.setEnabled(false);
                etBTBRID.setEnabled(false);
                etIDNumber.setEnabled(false);
                llTransferName.setEnabled(false);
                llStartSiteName.setEnabled(false);
                llEndSiteName.setEnabled(false);
                llItemName.setEnabled(false);
                llStartDate.setEnabled(false);
            }
        }
    }

    /**
     * 当前日期加上指定天数
     */
    public static Date addDate(int z) {
        // Calendar.add rolls over month and year, so z = 1 on the last day of a month gives the
        // first day of the next month; a negative z moves back.
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, z);
        return calendar.getTime();
    }

    private void initView() {
        // The loop starts at z = 1, so today is never offered. The list gets 30 entries, from
        // tomorrow to 30 days ahead, computed once from the device clock when the screen opens.
        for (int z = 1; z <= 30; z++) {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
            String format = simpleDateFormat.format(addDate(z));
            options1ItemsTime.add(format);
        }
        // The listener maps the selected index straight back into options1ItemsTime. Only the
        // first of the three levels is used, because setPicker is given a single list.
        pvOptionsTime = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = options1ItemsTime.get(options1);
                etStartDate.setText(tx);
            }
        })
                .setTitleText("请选择起保日期")
                .build();
        pvOptionsTime.setPicker(options1ItemsTime);
    }


    private void requestInformation() {
        // The parameter list is empty because the goods-type call takes no arguments. The progress
        // bar shown here is hidden by goodsHandler once a 200 reply arrives.
        final ArrayList<String> strArray = new ArrayList<>();
        progressBar.setVisibility(View.VISIBLE);
        ThreadPoolUtils.execute(new HttpPostThread(goodsHandler, APIAdress.DataClass, APIAdress.getGoodsTypeList, strArray));
    }

    /**
     * Single handler for every clickable row and for the submit button, dispatching on the id of
     * the view the binder passes in.
     */
    public void onViewClicked(View view) {
        // peekDecorView returns null if the window has no decor yet; the keyboard is hidden only
        // when the decor exists.
        View decorView = getWindow().peekDecorView();

        switch (view.getId()) {
            // Request codes 0, 1 and 2 pick the start, end and transfer places; onActivityResult
            // uses the same codes to decide which field to fill.
            case R.id.llTransferName:
                Intent intent2 = new Intent(getApplicationContext(), SelectPositionActivity.class);
                intent2.putExtra("where", "no");
                intent2.putExtra("www", "0");
                startActivityForResult(intent2, 2);
                break;
            case R.id.llEndSiteName:
                Intent intent1 = new Intent(getApplicationContext(), SelectPositionActivity.class);
                intent1.putExtra("where", "no");
                intent1.putExtra("www", "0");
                startActivityForResult(intent1, 1);
                break;
            case R.id.llStartSiteName:
                Intent intent = new Intent(getApplicationContext(), SelectPositionActivity.class);
                intent.putExtra("where", "no");
                intent.putExtra("www", "0");
                startActivityForResult(intent, 0);
                break;
            case R.id.llItemName:
                if (decorView != null) {
                    InputMethodManager inputmanger = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
                // Until goodsHandler has parsed the goods list, tapping shows a retry toast and
                // sends the goods request again.
                if (dataLoaded == "0") {
                    Toast.makeText(this, "请重试", Toast.LENGTH_SHORT).show();
                    requestInformation();
                } else if (dataLoaded == "1") {
                    showPickerView();
                }
                break;
            case R.id.llStartDate:
                if (decorView != null) {
                    InputMethodManager inputmanger = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
                // initView always adds 30 entries, so this early return only matters if that list
                // is changed; it leaves the method without reaching break.
                if (options1ItemsTime.size() == 0) {
                    return;
                }
                pvOptionsTime.show();
                break;
            case R.id.upDate:
                // The fields are read into locals. Those used later are final or effectively final
                // because the confirm-button listener below captures them.
                String insuredName = etBTBR.getText().toString().trim();
                String ID_bTBR = etBTBRID.getText().toString().trim();
                String money = etMoney.getText().toString().trim();
                String ID_number = etIDNumber.getText().toString().trim();
                int amount = 0;
                final String weight =  etWeight.getText().toString().trim();
                final String goodName =  etItemName.getText().toString().trim();
                final String startSiteName =  etStartSiteName.getText().toString().trim();
                final String endSiteName =  etEndSiteName.getText().toString().trim();
                final String transferName =  etTransferName.getText().toString().trim();
                final String startDate =  etStartDate.getText().toString().trim();


                // Parsed before the checks so the minimum-amount test can use it. An empty money
                // field leaves amount at 0.
                if (!"".equals(money)) {
                    // The cast truncates: "49.9" becomes 49 and is rejected by the 50 minimum,
                    // while "50.5" becomes 50 and passes.
                    amount = (int) Double.parseDouble(money);
                }
                // The checks run in this order and stop at the first failure, so one tap shows at
                // most one toast. The transfer place is optional and is not checked.
                if ("".equals(insuredName)) {
                    Toast.makeText(this, "请填写被投保企业", Toast.LENGTH_SHORT).show();
                } else if (StringHelper.IsEmpty(ID_bTBR)) {
                    Toast.makeText(getApplicationContext(), "\"被投保企业识别号\"不能为空或不正确!", Toast.LENGTH_SHORT).show();
                } else if ("".equals(money)) {
                    Toast.makeText(this, "请填写保额", Toast.LENGTH_SHORT).show();
                } else if (amount < 50) {
                    Toast.makeText(this, "保额最少为50元", Toast.LENGTH_SHORT).show();
                } else if (StringHelper.IsEmpty(ID_number)) {
                    Toast.makeText(getApplicationContext(), "\"投保企业识别号\"不能为空或不正确!", Toast.LENGTH_SHORT).show();
                } else if ("".equals(weight)) {
                    Toast.makeText(this, "请填写货物重量", Toast.LENGTH_SHORT).show();
                } else if ("".equals(goodName)) {
                    Toast.makeText(this, "请选择货物名称", Toast.LENGTH_SHORT).show();
                } else if ("".equals(startSiteName)) {
                    Toast.makeText(this, "请选择启运地", Toast.LENGTH_SHORT).show();
                } else if ("".equals(endSiteName)) {
                    Toast.makeText(this, "请选择目的地", Toast.LENGTH_SHORT).show();
                } else if ("".equals(startDate)) {
                    Toast.makeText(this, "请选择起保日期", Toast.LENGTH_SHORT).show();
                } else {

                    // judgeDateTime expects a yyyy-MM-dd HH:mm:ss string. The value passed is
                    // startDate at 00:00 after conversion by UnitTool, and a false result leads to
                    // the toast below.
                    boolean tf = judgeDateTime(UnitTool.timedate(UnitTool.llTime(startDate+" 00:00", "yyyy-MM-dd HH:mm")));

                    if(tf){
                        // The request is sent only from the dialog's positive button, not directly
                        // from this click.
                        final BaseDialog dialog = BaseDialogManager.getInstance(this);
                        dialog.setMessage("保险服务为人保提供,与本平台无关,确认投保?");
                        dialog.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Each parameter is a "key:value" string handed to HttpPostThread.
                                // enddate is always sent with an empty value, and the access token
                                // from BaseActivity is added last.
                                final ArrayList<String> params = new ArrayList<>();
                                params.add("startdate:" + startDate);
                                params.add("enddate:");
                                params.add("money:" + money);
                                params.add("itenname:" + goodName);
                                params.add("startsitename:" + startSiteName);
                                params.add("endsitename:" + endSiteName);
                                params.add("viastename:" + transferName);
                                params.add("weight:" + weight);
                                params.add("appliidno:" + ID_number);
                                params.add("insuredname:" + insuredName);
                                params.add("insuredidno:" + ID_bTBR);
                                if (primary != null && !primary.equals("")) {
                                    params.add("primary:" + primary);
                                } else {
                                    params.add("primary:");
                                }
                                params.add("access_token:" + getAccessToken());
                                Log.e("提交保单", String.valueOf(params));
                                // submitHandle hides the progress bar again once a 200 reply
                                // arrives.
                                progressBar.setVisibility(View.VISIBLE);
                                ThreadPoolUtils.execute(new HttpPostThread(submitHandle, APIAdress.InsureClass, APIAdress.SUBMIT_POLICY, params));
                            }
                        });
                        dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        dialog.show();
                    }else{
                        Toast.makeText(this, "起保日期至少为当前日期第二天",Toast.LENGTH_SHORT).show();
                        // Clearing the date makes the next submit stop at the empty-date check
                        // until a new date is picked.
                        etStartDate.setText("");
                    }

                }
                break;
            default:
                break;
        }
    }

    private void showPickerView() {// 弹出选择器
        // A new picker is built on every tap from the current lists, so the picker uses whatever
        // goodsHandler last parsed.
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = options3Items.get(options1).get(options2).get(options3);

                // The selection falls back level by level. An empty third-level name means the
                // second-level entry had no children, and an empty second-level name means the top
                // level had none, in which case the top-level item's own text is used. Example: a
                // top-level type with no children has options2Items [""] and options3Items [[""]],
                // so picking it shows that type's picker text.
                if (tx.isEmpty()) {
                    if (options2Items.get(options1).get(options2).isEmpty()) {
                        tx = moptions1Items.get(options1).getPickerViewText();
                        etItemName.setText(tx);
                    } else {
                        etItemName.setText(options2Items.get(options1).get(options2));
                    }
                } else {
                    etItemName.setText(options3Items.get(options1).get(options2).get(options3));
                }
            }
        })
                //顶部标题
                .setTitleText("货物类型")
                //分割线颜色
                .setDividerColor(Color.GRAY)
                //选中文字颜色
                .setTextColorCenter(Color.GRAY)
                //设置内容文字大小
                .setContentTextSize(18)
                //设置外部遮罩是否可点击关闭
                .setOutSideCancelable(true)
                .build();
        //设置数据
        pvOptions.setPicker(moptions1Items, options2Items, options3Items);
        //显示
        pvOptions.show();
    }

    /**
     * The handler is created while the activity is constructed on the main thread, so
     * handleMessage runs there and may touch views.
     */
    private Handler submitHandle = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == 200) {
                String reply = (String.valueOf(msg.obj));
                Log.e("提交保单===", reply);
                try {
                    // The reply's result field is itself a JSON string. It is parsed a second time
                    // into obj, which carries reason, status and, on success, url.
                    String result = new JSONObject(reply).getString("result");
                    JSONObject obj = new JSONObject(result);
                    // reason is shown whatever the status is, so the server's message appears on
                    // both success and refusal.
                    Toast.makeText(InsuranceServiceActivity.this, obj.getString("reason"), Toast.LENGTH_SHORT).show();
                    if (obj.getBoolean("status")) {

                        String urlget = obj.getString("url");
                        Intent intent = new Intent(InsuranceServiceActivity.this, PayActivity.class);
                        intent.putExtra("url", urlget);
                        startActivity(intent);
                    }
                } catch (JSONException e) {
                    // A missing key or malformed JSON ends here, and the finally block still hides
                    // the progress bar.
                    Toast.makeText(InsuranceServiceActivity.this, "提交失败，请重试", Toast.LENGTH_SHORT).show();

                } finally {
                    progressBar.setVisibility(View.GONE);
                }
            }
            super.handleMessage(msg);
        }

        ;
    };

    private Handler goodsHandler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == 200) {
                String reply = (String.valueOf(msg.obj));
                try {
                    // The tree sits at result.data as a JSON array string. parseData turns each
                    // element into a Jsonbean whose FLevel children may have SLevel children of
                    // their own.
                    JSONObject object = new JSONObject(reply);
                    String result = object.getJSONObject("result").getString("data");
                    //解析
                    Log.e("data", "" + result);

                    //解析data类
                    JSONArray jsonArray = new JSONArray(result);
                    ArrayList<Jsonbean> frontBeans = parseData(result);
                    // The top level is replaced as a whole, while the lower lists are cleared and
                    // refilled in the loop, so all three end up the same length.
                    moptions1Items = frontBeans;
                    options2Items.clear();
                    options3Items.clear();
                    Log.e("options1Items", "" + String.valueOf(moptions1Items));
                    for (int i = 0; i < frontBeans.size(); i++) { //遍历一级属性
                        ArrayList<String> arr2 = new ArrayList<>();
                        ArrayList<InfoBean> Childer = new ArrayList<>();
                        ArrayList<ArrayList<String>> Items2 = new ArrayList<>();
                        ArrayList<ArrayList<InfoBean>> childs = new ArrayList<>();

                        // A top-level type without children still gets one "" in options2Items and
                        // [[""]] in options3Items, so the picker has an entry to return.
                        if (frontBeans.get(i).getFLevel() != null && frontBeans.get(i).getFLevel().size() != 0) {
                            for (int c = 0; c < frontBeans.get(i).getFLevel().size(); c++) { //遍历二级属性
                                String options2ItemsName = frontBeans.get(i).getFLevel().get(c).getName();
                                String id = frontBeans.get(i).getFLevel().get(c).getId();
                                arr2.add(options2ItemsName + "");
                                InfoBean bean = new InfoBean();
                                bean.setId(id + "");
                                bean.setId(id);
                                Childer.add(bean);

                                ArrayList<String> Items = new ArrayList<>();
                                ArrayList<InfoBean> info = new ArrayList<>();
                                ArrayList<String> intC = new ArrayList<>();
                                // A child without SLevel entries gets a single "" in its
                                // third-level list, for the same reason.
                                if (frontBeans.get(i).getFLevel().get(c).getSLevel() != null && frontBeans.get(i).getFLevel().get(c).getSLevel().size() != 0) {
                                    for (int z = 0; z < frontBeans.get(i).getFLevel().get(c).getSLevel().size(); z++) {
                                        String childName = frontBeans.get(i).getFLevel().get(c).getSLevel().get(z).getName();
                                        String     id2 = frontBeans.get(i).getFLevel().get(c).getSLevel().get(z).getId();
                                        InfoBean bean2 = new InfoBean();
                                        bean2.setId(id2 + "");
                                        bean2.setName(childName);
                                        info.add(bean2);
                                        intC.add(id2 + "");
                                        Items.add(childName + "");

                                    }
                                } else {
                                    InfoBean bean2 = new InfoBean();
                                    bean2.setId("");bean2.setName("");
                                    info.add(bean2);
                                    Items.add("");
                                }
                                Items2.add(Items);
                                childs.add(info);
                            }
                        } else {
                            ArrayList<String> Items = new ArrayList<>();
                            arr2.add("");
                            Items.add("");
                            Items2.add(Items);
                        }
                        // These lists are cleared before each parse, so they stay aligned with
                        // moptions1Items when the goods request is sent again.
                        options2Items.add(arr2);
                        options3Items.add(Items2);
                    }
                    // dataLoaded becomes "1" only after a complete parse.
                    dataLoaded = "1";
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    // The progress bar is hidden whether or not parsing completes. A failed parse
                    // or any status other than 200 leaves dataLoaded "0", and the item row then
                    // answers with a retry toast.
                    progressBar.setVisibility(View.GONE);
                }
            }
            super.handleMessage(msg);
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK is handled; a cancelled selection leaves the fields unchanged.
        if (resultCode == RESULT_OK) {
           if(requestCode==0){

               String startPlac = data.getStringExtra("text");
               // Keeps the text after the first '-'. When there is no '-', indexOf gives -1 and
               // the whole string is kept. Example: "A-B-C" becomes "B-C".
               String startPlace = startPlac.substring(startPlac.indexOf("-") + 1);
               // A place equal to either of the other two place fields is refused with a toast and
               // is not written.
               if (startPlace.equals(etEndSiteName.getText().toString() )) {
                   Toast.makeText(InsuranceServiceActivity.this, "启运地不可和目的地相同", Toast.LENGTH_SHORT).show();
               } else if (startPlace.equals(etTransferName.getText().toString() )) {
                   Toast.makeText(InsuranceServiceActivity.this, "启运地不可和中转地相同", Toast.LENGTH_SHORT).show();
               } else {
                   etStartSiteName.setText(startPlace);
               }
               return;
           }if(requestCode==1){
                String endPlac = data.getStringExtra("text");
                // Same trimming rule as the start place; the end place must differ from both the
                // start and the transfer place.
                String endPlace = endPlac.substring(endPlac.indexOf("-") + 1);
                if (endPlace.equals(etStartSiteName.getText().toString() )) {
                    Toast.makeText(InsuranceServiceActivity.this, "目的地不可和启运地相同", Toast.LENGTH_SHORT).show();
                } else if (endPlace.equals(etTransferName.getText().toString() )) {
                    Toast.makeText(InsuranceServiceActivity.this, "目的地不可和中转地相同", Toast.LENGTH_SHORT).show();
                } else {
                    etEndSiteName.setText(endPlace);
                }
            }
            if(requestCode==2){
                String transferNa = data.getStringExtra("text");
                // Same trimming rule; the transfer place must differ from both the start and the
                // end place.
                String transferName = transferNa.substring(transferNa.indexOf("-") + 1);
                if (transferName.equals(etStartSiteName.getText().toString() )) {
                    Toast.makeText(InsuranceServiceActivity.this, "中转地不可和启运地相同", Toast.LENGTH_SHORT).show();
                } else if (transferName.equals(etEndSiteName.getText().toString() )) {
                    Toast.makeText(InsuranceServiceActivity.this, "中转地不可和目的地相同", Toast.LENGTH_SHORT).show();
                } else {
                    etTransferName.setText(transferName);
                }
            }

        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    public ArrayList<Jsonbean> parseData(String result) {//Gson 解析
        // Gson converts each array element on its own. If any step throws, the exception is logged
        // and the items converted so far are returned, so a bad reply gives an empty or shortened
        // list instead of an error.
        ArrayList<Jsonbean> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                Jsonbean entity = gson.fromJson(data.optJSONObject(i).toString(), Jsonbean.class);
                detail.add(entity);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return detail;
    }


    /**
     * Returns whether startTime is at or after the current time. The current time comes from the
     * Date header of a request to the app's server when that request succeeds, otherwise from the
     * device clock.
     */
    public static boolean judgeDateTime(String startTime)

    {
        Date date = null;
        Date dateTime = null;
        URLConnection uc = null;

        try {

            // This URL (the app's own server) is opened only to read the server's Date header. The
            // response body is never used.
            URL url = new URL(APIAdress.Base);// 取得资源对象

            uc = url.openConnection();// 生成连接对象
            uc.setConnectTimeout(2000);
            uc.setReadTimeout(2000);

            // This call blocks the calling thread, for at most the timeouts above. Here it runs on
            // the main thread from onViewClicked, which works only because of the thread policy
            // set in onCreate.
            uc.connect();// 发出连接

            // getDate reads the Date header of the response as milliseconds since the epoch.
            long ld = uc.getDate();// 读取网站日期时间

            date = new Date(ld);// 转换为标准时间对象

        } catch (MalformedURLException e) {

            e.printStackTrace();

        } catch (IOException e) {

            e.printStackTrace();

        }

        finally {
            // Disconnecting in finally releases the connection on both success and failure; a
            // connection that is not HTTP is left alone.
            if (uc instanceof HttpURLConnection) {
                ((HttpURLConnection) uc).disconnect();
            }
        }

        if (date == null) {
            // 无法取得网络时间时使用本地时间
            date = new Date();
        }

        // The parse uses the device's default time zone, while the server time is an absolute
        // instant, so both sides are compared as instants.
        SimpleDateFormat fm = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);

        try {

            dateTime = fm.parse(startTime);

        } catch (ParseException e) {

            e.printStackTrace();

        }

        Long currentTime = date.getTime();

        Long setTime = dateTime.getTime();

        // Equal times count as valid. Example: a start of 00:00 on the current day against a
        // current time of 09:30 that day gives false, while 00:00 on the next day gives true.
        if (currentTime <= setTime) {//判断网络时间和起保时间


            return true;

        } else {



            return false;

        }

    }



}
