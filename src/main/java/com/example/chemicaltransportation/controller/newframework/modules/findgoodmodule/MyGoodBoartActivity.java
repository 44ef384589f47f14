/*
 * Form screen that collects a ship's intended cargo amount, a load start and end date, up to three
 * port ids and up to three previous-cargo ids, then posts them to the AddShipping endpoint.
 * onCreate binds views and reads the shipping_ids extra. init then either shows ship details from
 * the intent or fetches an existing record so the form can be prefilled for editing. setDialog
 * builds the two date pickers, and the cargo-type tree is fetched in the background. Each request
 * runs on ThreadPoolUtils and replies to a Handler, which parses the JSON on the main thread. The
 * six idKZ/idHW slot strings are filled by onActivityResult, showPickerView and the edit handler,
 * cleared by onViewClicked, and joined with commas on submit.
 */
package com.example.chemicaltransportation.controller.newframework.modules.findgoodmodule;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.bigkoo.pickerview.OptionsPickerView;
import com.example.chemicaltransportation.API.APIAdress;
import com.example.chemicaltransportation.controller.R;
import com.example.chemicaltransportation.model.BoatModel;
import com.example.chemicaltransportation.model.DialgItemModel;
import com.example.chemicaltransportation.model.ShippingDetailModel;
import com.example.chemicaltransportation.model.ShippingModel;
import com.example.chemicaltransportation.myChange.bean.InfoBean;
import com.example.chemicaltransportation.myChange.bean.Jsonbean;
import com.example.chemicaltransportation.myChange.serveice.DemoIntentService;
import com.example.chemicaltransportation.myChange.serveice.DemoPushService;
import com.example.chemicaltransportation.net.ThreadPoolUtils;
import com.example.chemicaltransportation.thread.HttpPostThread;
import com.example.chemicaltransportation.utils.BaseActivity;
import com.example.chemicaltransportation.utils.JsonHelper;
import com.example.chemicaltransportation.utils.UnitTool;
import com.example.chemicaltransportation.widget.SelectDateViewDialog;
import com.google.gson.Gson;
import com.igexin.sdk.PushManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyGoodBoartActivity extends BaseActivity implements View.OnClickListener {
    private BoatModel boatModel;
    private TextView boatName;
    private TextView txtShipWeight;
    private TextView txtZhStartTime;
    private TextView tvZhEndTime;
    private TextView txtSelectPosition;
    private EditText editRemark;
    private Button submit;
    private ShippingDetailModel model;
    private String selectPort;
    private String shipping_id;
    private String shipping_ids;
    private String ship_id;
    private String dead_weight;
    private String ship_name;
    private String parent_id;//用于获取下一级空载地
    private String mSelectPort = "";
    private LinearLayout llGoods;//货物种类
    private TextView tvGoods;//货物种类
    private List<DialgItemModel> validModels;

    //    时间选择器
    OptionsPickerView pvOptionsTime;
    OptionsPickerView pvOptionsTime2;
    /**
     * Date labels for the start picker. setDialog fills this with today plus the next 15 days.
     */
    List<String> options1ItemsTime = new ArrayList<>();
    /**
     * Date labels for the end picker, covering today through 25 days ahead.
     */
    List<String> options1ItemsTime2 = new ArrayList<>();


    private SelectDateViewDialog selectBeginDateViewDialog;
    /**
     * Top level of the cargo picker. goodsHandler replaces it with the parsed response.
     */
    private ArrayList<Jsonbean> moptions1Items = new ArrayList<>();
    /**
     * Second-level cargo names for each top-level item, indexed in step with moptions1Items.
     */
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    /**
     * Third-level names indexed as [top][second][third]. goodsHandler puts an empty-string
     * placeholder where a level has no children, so every position the picker can select exists.
     */
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
    /**
     * InfoBean ids parallel to options3Items. showPickerView reads the id of a third-level pick
     * from here.
     */
    private ArrayList<ArrayList<ArrayList<InfoBean>>> options4Items = new ArrayList<>();
    /**
     * InfoBean ids parallel to options2Items, used when the picked item has no third level.
     */
    private ArrayList<ArrayList<InfoBean>> options5Items = new ArrayList<>();
    private EditText tvWeight;//意向货量

    EditText etZF;
    ImageView iv1;
    TextView txtSelectPosition2;
    TextView txtSelectPosition3;
    /**
     * Comma-joined cargo ids built up by the picker and the edit handler. Submit builds its cargo
     * list from idHW1..3 instead of this.
     */
    private String mIDs = "null,";
    ImageView iv3;
    LinearLayout llChoice;
    TextView tvGoods2;
    TextView tvGoods3;
    ImageView iv33;
    ImageView iv2;
    ImageView iv11;
    ImageView iv22;
    ProgressBar progressBar;
    /**
     * Three slots for previous-cargo ids. An empty string marks a slot as free.
     */
    private String idHW1="";//货物id
    private String idHW2="";
    private String idHW3="";
    /**
     * Three slots for port ids, with an empty string meaning free. Submit requires at least one of
     * them to be set.
     */
    private String idKZ1="";//空载地id
    private String idKZ2="";
    private String idKZ3="";
 @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_good_boart);
        // Binding must happen before init, because init sets a click listener on the bound
        // llChoice field.
        ButterKnife.bind(this);
        // Read before init, which branches on this value to choose between add mode and edit mode.
        this.shipping_ids = getIntent().getStringExtra("shipping_ids");//重新获得数据
        //判断是是否第一次添加该船盘
        init();
        //加载 下拉框
        setDialog();
        // The cargo tree is requested with no parameters. Until goodsHandler has filled the option
        // lists, the cargo picker has no data to show.
        ArrayList<String> goodsParams=new ArrayList<>();
        ThreadPoolUtils.execute(new HttpPostThread(goodsHandler, APIAdress.DataClass, APIAdress.getGoodsTypeList, goodsParams));

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Starts the push SDK and registers its intent service every time the screen resumes,
        // passing the application context.
        PushManager.getInstance().initialize(this.getApplicationContext(), DemoPushService.class);
        PushManager.getInstance().registerPushIntentService(this.getApplicationContext(), DemoIntentService.class);

    }
    /**
     * Returns the current moment shifted by the given number of days, keeping the time of day.
     * Calendar carries the change into the next month or year; for example, the last day of a
     * month plus 1 gives the first day of the next month.
     */
    public static Date addDate(int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, day);
        return calendar.getTime();
    }

    /**
     * Builds two single-column date pickers from day lists computed once, when this method runs.
     */
    private void setDialog() {
        SimpleDateFormat sdfTime = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        int date = 15;
        // i runs from 0 to 15 inclusive, giving 16 dates that start with today.
        for (int i = 0; i <= date; i++) {
            Date d = addDate(i);
            String dateS = sdfTime.format(d);
            options1ItemsTime.add(dateS);
        }
        //时间选择器
        pvOptionsTime = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                txtZhStartTime.setText(options1ItemsTime.get(options1));
            }
        }).setTitleText("请选择日期")
                .build();
        pvOptionsTime.setPicker(options1ItemsTime);//一级选择器
        int date2 = 25;
        // Runs from 0 to 25 inclusive, giving 26 end-date choices that start with today.
        for (int i = 0; i <= date2; i++) {
            Date d = addDate(i);
            String dateS = sdfTime.format(d);
            options1ItemsTime2.add(dateS);
        }
        //时间选择器
        pvOptionsTime2 = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {

            // Accepts the chosen end date only if it is not earlier than the start date currently
            // shown, with both parsed as yyyy-MM-dd. An end date equal to the start is accepted.
            // One day earlier shows a toast and leaves the end label unchanged.
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                //加入 受载截止日期不能小于受载开始日期
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                try {
                    Date date = sdf.parse(options1ItemsTime2.get(options1));
                    Date time = sdf.parse(txtZhStartTime.getText().toString());
                    if (date.getTime() >= time.getTime()) {
                        tvZhEndTime.setText(options1ItemsTime2.get(options1));
                    } else if (date.getTime() < time.getTime()) {
                        Toast.makeText(getApplicationContext(), "\"受载截止日期\"不能选择受载开始之前的日期!", Toast.LENGTH_SHORT).show();
                        return;
                    }
                } catch (Exception e) {
                    // If either label fails to parse, the error is only logged and the end date
                    // stays as it was.
                    e.printStackTrace();
                }

            }
        }).setTitleText("请选择日期")
                .build();
        pvOptionsTime2.setPicker(options1ItemsTime2);//一级选择器
    }

    /**
     * Looks up the views that are not bound by ButterKnife and routes their clicks, along with
     * llChoice, to onClick.
     */
    private void init() {
        //        货物种类
        tvWeight = (EditText) findViewById(R.id.etWeight);//意向货量
        llGoods = (LinearLayout) findViewById(R.id.llGoods);
        tvGoods = (TextView) findViewById(R.id.tvGoods);
        boatName = (TextView) findViewById(R.id.boatName);
        txtShipWeight = (TextView) findViewById(R.id.txtShipWeight);
        txtZhStartTime = (TextView) findViewById(R.id.txtTransDate);
        tvZhEndTime = (TextView) findViewById(R.id.tvZhEndTime);
        txtSelectPosition = (TextView) findViewById(R.id.txtSelectPosition);
        editRemark = (EditText) findViewById(R.id.editRemark);
        submit = (Button) findViewById(R.id.submit);
        txtSelectPosition.setOnClickListener(this);
        txtZhStartTime.setOnClickListener(this);
        tvZhEndTime.setOnClickListener(this);
        submit.setOnClickListener(this);
        llGoods.setOnClickListener(this);//货物种类
        llChoice.setOnClickListener(this);
        SimpleDateFormat sdfTime = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        // Default range: start is today and end is seven days later. An edit-mode response can
        // overwrite both.
        txtZhStartTime.setText(sdfTime.format(new Date()));
        tvZhEndTime.setText(sdfTime.format(addDate(7)));

        Intent intent = this.getIntent();
        shipping_id = intent.getStringExtra("shipping_id");
        ship_id = intent.getStringExtra("ship_id");
        // When shipping_ids equals "222", the screen adds a new entry. Any other value is sent to
        // ShippingIsOrder as the record to load, and the submit label changes for editing.
        if ("222".equals(this.shipping_ids)) {

        shipping_id = intent.getStringExtra("shipping_id");
        // With a shipping_id extra, ship and port details come from GetShippingInfo. Without it,
        // the ship name and deadweight are taken straight from the intent extras.
        if (shipping_id != null) {
            ship_id = intent.getStringExtra("ship_id");
            dead_weight = intent.getStringExtra("dead_weight");
            ArrayList<String> params = new ArrayList<>();
            params.add("shipping_id:" + shipping_id);
            ThreadPoolUtils.execute(new HttpPostThread(getShippingInfoHandler, APIAdress.ShippingClass, APIAdress.GetShippingInfo, params));
        } else {
            ship_id = intent.getStringExtra("ship_id");
            ship_name = intent.getStringExtra("ship_name");
            dead_weight = intent.getStringExtra("dead_weight");
            // The deadweight label gets a unit suffix appended. Submit strips that suffix again
            // before parsing the number.
            txtShipWeight.setText(dead_weight + "吨");
            boatName.setText(ship_name);
        }

    } else {
        submit.setText("确认修改");
        ArrayList<String> getparam = new ArrayList<>();
        getparam.add("shipping_id:" + shipping_ids);
        getparam.add("source:" + 1);
        getparam.add("access_token:" + getAccessToken());
        ThreadPoolUtils.execute(new HttpPostThread(getShippingInfoHandlerChange, APIAdress.ShippingClass, APIAdress.ShippingIsOrder, getparam));
    }
}

    //    选择空载地后回传数据
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles the reply from the port selector started in onClick. A cancelled result changes
        // nothing.
        if (resultCode == RESULT_OK) {
            parent_id = data.getStringExtra("parent_id");
            selectPort = data.getStringExtra("value");//获取A事件回传回来的值
            if(selectPort!=""){
                // The returned port id goes into the first free id slot. If all three slots are
                // taken, the id is dropped.
                if(idKZ1.equals("")){
                    idKZ1=selectPort;
                }else if(idKZ2.equals("")){
                    idKZ2=selectPort;
                }else if(idKZ3.equals("")){
                    idKZ3=selectPort;
                }
            }
            String text = data.getStringExtra("text");
            // The label goes into the first empty port text view, and that view's remove icon is
            // shown. When all three are filled, only a toast is shown.
            if(txtSelectPosition.getText().toString().isEmpty()){
                txtSelectPosition.setText(text);
                iv1.setVisibility(View.VISIBLE);
            }else if(txtSelectPosition2.getText().toString().isEmpty()){
                txtSelectPosition2.setText(text);
                iv2.setVisibility(View.VISIBLE);
            }else if(txtSelectPosition3.getText().toString().isEmpty()){
                txtSelectPosition3.setText(text);
                iv3.setVisibility(View.VISIBLE);
            }else {
                Toast.makeText(this,"最多选择三个空载地",Toast.LENGTH_SHORT).show();
            }
        }

        // Passed on to the superclass after handling, so base-class result handling still runs.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Prefills the whole form from an existing record when the screen opens in edit mode.
     */
    private Handler getShippingInfoHandlerChange = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only messages whose what code is 200 are parsed. Any other reply leaves the form as
            // it is.
            if (msg.what == 200) {
                String stringData = String.valueOf(msg.obj);
                try {
                    JSONObject jb = new JSONObject(stringData);
                    JSONObject result = jb.getJSONObject("result");
                    boolean s = result.getBoolean("status");
                    if (s) {
                        JSONObject info = (JSONObject) result.get("info");
                        boatName.setText(info.getString("name"));
                        txtShipWeight.setText((info.getString("deadweight") + "吨"));
                        txtZhStartTime.setText(UnitTool.formatTime(info.getString("n_time"), "yyyy-MM-dd"));
                        tvZhEndTime.setText(UnitTool.formatTime(info.getString("e_n_time"), "yyyy-MM-dd"));
                        tvWeight.setText((info.getString("cargo_ton")));
                        etZF.setText((info.getString("cargo_ton_num")));
                        editRemark.setText(info.getString("remark"));
                        Log.e("vvvvvv",info.getString("n_port"));
                        Log.e("bbbbbb",info.getString("before_cargo"));

                        String n_port = info.getString("n_port");//空载地
                        String before_cargo = info.getString("before_cargo");//货物种类
                        // n_port and before_cargo are comma-separated label lists. Their counts
                        // decide how many slots to fill, and the matching id strings are split the
                        // same way. For example, n_port_id "a,b" sets idKZ1 to a and idKZ2 to b.
                        // Splitting an empty string yields one empty element, so an empty n_port
                        // takes the one-port branch.
                        String[] ports = n_port.split(",");//空载地
                        String[] cargoes = before_cargo.split(",");//货物种类
                        // Lists with more than three entries match no branch and fill no slots.
                        if(ports.length==1){//一个空载地
                            iv1.setVisibility(View.VISIBLE);
                            // Hyphens are stripped from each label, so "X-Y" shows as "XY".
                            txtSelectPosition.setText(ports[0].replace("-",""));
                            // With a single port, the whole n_port_id string becomes idKZ1 without
                            // being split.
                            mSelectPort=info.getString("n_port_id");
                            idKZ1=info.getString("n_port_id");
                            Log.e("ccccccccccc",idKZ1);

                        }else if(ports.length==2){
                            iv1.setVisibility(View.VISIBLE);
                            iv2.setVisibility(View.VISIBLE);
                            txtSelectPosition.setText(ports[0].replace("-",""));
                            txtSelectPosition2.setText(ports[1].replace("-",""));
                            mSelectPort=info.getString("n_port_id");
                            String[] id = mSelectPort.split(",");
                            idKZ1 = id[0];
                            idKZ2 = id[1];
                            Log.e("ccccccccccc",idKZ1+"  "+idKZ2);
                        }else if(ports.length==3){
                            iv1.setVisibility(View.VISIBLE);
                            iv2.setVisibility(View.VISIBLE);
                            iv3.setVisibility(View.VISIBLE);
                            txtSelectPosition.setText(ports[0].replace("-",""));
                            txtSelectPosition2.setText(ports[1].replace("-",""));
                            txtSelectPosition3.setText(ports[2].replace("-",""));
                            mSelectPort=info.getString("n_port_id");
                            String[] id = mSelectPort.split(",");
                            idKZ1 = id[0];
                            idKZ2 = id[1];
                            idKZ3 = id[2];
                            Log.e("ccccccccccc",idKZ1+"  "+idKZ2+"  "+idKZ3);
                        }

                        if(cargoes.length==1){//货物
                            iv11.setVisibility(View.VISIBLE);
                            tvGoods.setText(cargoes[0].replace("-",""));
                            // For a single cargo, mIDs is the id string with its commas removed,
                            // while idHW1 takes the first element of the split.
                            mIDs = info.getString("before_cargo_id").replace(",", "");
                            String[] id = info.getString("before_cargo_id").split(",");
                            idHW1 = id[0];
                            Log.e("ccccccccccc",mIDs);
                        }else if(cargoes.length==2){
                            iv11.setVisibility(View.VISIBLE);
                            iv22.setVisibility(View.VISIBLE);
                            tvGoods.setText(cargoes[0].replace("-",""));
                            tvGoods2.setText(cargoes[1].replace("-",""));
                            mIDs = info.getString("before_cargo_id");
                            String[] id = info.getString("before_cargo_id").split(",");
                            idHW1 = id[0];
                            idHW2 = id[1];
                            Log.e("ccccccccccc",mIDs);
                        }else if(cargoes.length==3){
                            iv11.setVisibility(View.VISIBLE);
                            iv22.setVisibility(View.VISIBLE);
                            iv33.setVisibility(View.VISIBLE);
                            tvGoods.setText(cargoes[0].replace("-",""));
                            tvGoods2.setText(cargoes[1].replace("-",""));
                            tvGoods3.setText(cargoes[2].replace("-",""));
                            mIDs = info.getString("before_cargo_id");
                            String[] id = info.getString("before_cargo_id").split(",");
                            idHW1 = id[0];
                            idHW2 = id[1];
                            idHW3 = id[2];
                            Log.e("ccccccccccc",mIDs);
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
     * Returns transDate plus boartDate days, formatted as yyyy-MM-dd. A day count of "3" gives the
     * date three days later, rolling into the next month when needed. Returns null if either
     * string fails to parse.
     */
    private String getBoartEndDate(String transDate, String boartDate) {
        String resultDate = null;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date date = sdf.parse(transDate);
            Calendar ca = Calendar.getInstance();
            ca.setTime(date);
            //获取天数
            int days = Integer.parseInt(boartDate);
            ca.set(Calendar.DATE, ca.get(Calendar.DATE) + days);
            resultDate = sdf.format(ca.getTime());
        } catch (Exception e) {

        }
        return resultDate;
    }

    /**
     * Fills ship name, deadweight and the first port from a GetShippingInfo reply, for a record
     * given by the shipping_id extra in add mode.
     */
    private Handler getShippingInfoHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 200) {
                String stringData = String.valueOf(msg.obj);
                try {
                    JSONObject jb = new JSONObject(stringData);
                    JSONObject result = jb.getJSONObject("result");
                    boolean s = result.getBoolean("status");
                    if (s) {
                        JSONObject info = (JSONObject) result.get("info");
                        // The reply carries separate shipping and ship objects. JsonHelper maps
                        // each into a model, and the two are combined in model.
                        ShippingModel shippingModel = JsonHelper.fromJsonToJava((JSONObject) info.get("shipping"), ShippingModel.class);
                        boatModel = JsonHelper.fromJsonToJava((JSONObject) info.get("ship"), BoatModel.class);
                        model = new ShippingDetailModel();
                        model.setShipModel(boatModel);
                        model.setShippingModel(shippingModel);
                        boatName.setText(boatModel.getName());
                        txtShipWeight.setText(boatModel.getDeadweight() + "吨");
                        // When n_port text is present it is shown as is. Otherwise the label is
                        // built from the parent and port names. In both cases selectPort becomes
                        // "parent-port" when a parent port name exists, for example "5-12", and
                        // otherwise just the port id.
                        if (shippingModel.getN_port() != null && !shippingModel.getN_port().equalsIgnoreCase("")) {
                            txtSelectPosition.setText(shippingModel.getN_port());
                            if (shippingModel.getParent_n_port_name() != null) {
                                selectPort = shippingModel.getParent_n_port() + "-" + shippingModel.getN_port_id();
                            } else {
                                selectPort = shippingModel.getN_port_id();
                            }
                        } else {
                            if (shippingModel.getParent_n_port_name() != null) {
                                txtSelectPosition.setText(shippingModel.getParent_n_port_name() + " " + shippingModel.getN_port_name());
                                selectPort = shippingModel.getParent_n_port() + "-" + shippingModel.getN_port_id();
                            } else {
                                txtSelectPosition.setText(shippingModel.getN_port_name());
                                selectPort = shippingModel.getN_port_id();
                            }
                        }
                        // The resulting id string goes into the first port slot, and that slot's
                        // remove icon is shown.
                        if (selectPort != null) {
                            idKZ1 = selectPort;
                            iv1.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // A false status means the record could not be loaded, and a toast tells
                        // the user.
                        Toast.makeText(getApplicationContext(), "该船盘不存在,请您删除后重新添加!", Toast.LENGTH_SHORT).show();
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
     * Handles the submit reply. The progress bar is hidden on every path, and the submit button is
     * re-enabled on any failure so the user can send again.
     */
    private Handler addShippingInfoHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 200) {
                progressBar.setVisibility(View.GONE);
                String stringData = String.valueOf(msg.obj);
                try {
                    JSONObject jb = new JSONObject(stringData);
                    JSONObject result = jb.getJSONObject("result");
                    boolean s = result.getBoolean("status");
                    if (s) {
                        Toast.makeText(getApplicationContext(), "船盘报空成功!", Toast.LENGTH_SHORT).show();
                        // In add mode the new record's id comes from result.id. In edit mode the
                        // id already being edited is reused. Either way the detail screen opens
                        // and this one finishes.
                        if(shipping_ids.equals("222")){
                            String id = result.getString("id");

                            Intent intent = new Intent(getApplicationContext(), ShippingDetailActivity.class);
                            intent.putExtra("shipping_id", id);
                            startActivity(intent);
                            finish();
                        }else{
                            Intent intent = new Intent(getApplicationContext(), ShippingDetailActivity.class);
                            intent.putExtra("shipping_id", shipping_ids);
                            startActivity(intent);
                            finish();
                        }

                    } else {
                        submit.setEnabled(true);
                        Toast.makeText(getApplicationContext(), "船盘报空失败!", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    submit.setEnabled(true);
                    e.printStackTrace();
                } catch (Exception e) {
                    submit.setEnabled(true);
                    e.printStackTrace();
                } finally {
                    progressBar.setVisibility(View.GONE);
                }

            } else {
                progressBar.setVisibility(View.GONE);
                submit.setEnabled(true);
            }
            super.handleMessage(msg);
        }
    };

    @Override
    public void onClick(View v) {
        // Fetched once for keyboard hiding in the two date cases. peekDecorView returns null when
        // the window has no decor yet, and the null checks below skip hiding in that case.
        View localView = getWindow().peekDecorView();     //强制关闭键盘
        switch (v.getId()) {
            case R.id.ll_choice://选择空载地
                // Opens the port selector only while at least one of the three port labels is
                // empty. The answer comes back in onActivityResult with request code 0.
                if(!txtSelectPosition.getText().toString().isEmpty()&&!txtSelectPosition2.getText().toString().isEmpty()&&!txtSelectPosition3.getText().toString().isEmpty()){
                    Toast.makeText(this,"最多选择三个空载地",Toast.LENGTH_SHORT).show();
                }else {
                    Intent intent = new Intent(getApplicationContext(), SelectPositionActivity.class);
                    intent.putExtra("where", "no");
                    intent.putExtra("www", "0");
                    startActivityForResult(intent, 0);
                }
                break;
            case R.id.llGoods://货物种类
                // Opens the cargo picker while at least one of the three cargo labels is still
                // empty. When all three are filled, a toast is shown instead.
                if(tvGoods.getText().toString().isEmpty()||tvGoods2.getText().toString().isEmpty()||tvGoods3.getText().toString().isEmpty()){
                    showPickerView();
                }else {
                    Toast.makeText(this,"最多选择三种前载货物",Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.txtTransDate://第一个时间
                if (localView != null) {
                    InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(
                            INPUT_METHOD_SERVICE);
                    inputMethodManager.hideSoftInputFromWindow(localView.getWindowToken(), 0);
                }
                // Returns without showing anything if the date list is empty.
                if (options1ItemsTime.size() == 0) {
                    return;
                }
                pvOptionsTime.show();
                break;
            case R.id.tvZhEndTime://第二个时间
                if (localView != null) {
                    InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(
                            INPUT_METHOD_SERVICE);
                    inputMethodManager.hideSoftInputFromWindow(localView.getWindowToken(), 0);
                }
                if (options1ItemsTime2.size() == 0) {
                    return;
                }
                pvOptionsTime2.show();
                break;
            case R.id.submit:
                // Validation runs in order: the cargo amount must be present, at least one port id
                // must be set, and the amount must not exceed the deadweight. Each failure shows a
                // toast and sends nothing.
                if (tvWeight.getText().toString().isEmpty()) {
                    Toast.makeText(getApplicationContext(), "\"意向货量\"不能为空!", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (idKZ1.equals("") && idKZ2.equals("") && idKZ3.equals("")) {
                    Toast.makeText(getApplicationContext(), "\"空载地\"不能为空!", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The unit suffix is removed from the deadweight label before parsing. A
                // deadweight of 500 with an amount of 500 leaves 0 and passes, while 501 gives -1
                // and is refused.
                if((Double.parseDouble(txtShipWeight.getText().toString().replace("吨","")))-(Double.parseDouble(tvWeight.getText().toString()))>=0){
                String transDate = txtZhStartTime.getText().toString().trim();
                String tvZhEndTimes = tvZhEndTime.getText().toString().trim();
                String remark = editRemark.getText().toString().trim();
                String zhong=etZF.getText().toString();
                // An empty extra quantity is sent as "0".
                if(zhong.equals("")){
                    zhong="0";
                }
                String goodsTJID="";//货物整合后的id
                String kongTJID="";//空载地整合后的id

                    // Filled port slots are joined in slot order with commas, skipping empty ones.
                    // For example, idKZ1 empty, idKZ2 = 7 and idKZ3 = 9 gives "7,9".
                    if(!idKZ1.equals("")&&!idKZ2.equals("")&!idKZ3.equals("")){
                        kongTJID=idKZ1+","+idKZ2+","+idKZ3;
                    }else if(!idKZ1.equals("")&&!idKZ2.equals("")){
                        kongTJID=idKZ1+","+idKZ2;
                    }else if(!idKZ1.equals("")&&!idKZ3.equals("")){
                        kongTJID=idKZ1+","+idKZ3;
                    }else if(!idKZ2.equals("")&&!idKZ3.equals("")){
                        kongTJID=idKZ2+","+idKZ3;
                    }else if(!idKZ1.equals("")){
                        kongTJID=idKZ1;
                    }else if(!idKZ2.equals("")){
                        kongTJID=idKZ2;
                    }else if(!idKZ3.equals("")){
                        kongTJID=idKZ3;
                    }



                    // Cargo ids are joined the same way. With nothing selected, goodsTJID stays
                    // empty and before_cargo is sent blank.
                    if(!idHW1.equals("")&&!idHW2.equals("")&!idHW3.equals("")){
                        goodsTJID=idHW1+","+idHW2+","+idHW3;
                    }else if(!idHW1.equals("")&&!idHW2.equals("")){
                        goodsTJID=idHW1+","+idHW2;
                    }else if(!idHW1.equals("")&&!idHW3.equals("")){
                        goodsTJID=idHW1+","+idHW3;
                    }else if(!idHW2.equals("")&&!idHW3.equals("")){
                        goodsTJID=idHW2+","+idHW3;
                    }else if(!idHW1.equals("")){
                        goodsTJID=idHW1;
                    }else if(!idHW2.equals("")){
                        goodsTJID=idHW2;
                    }else if(!idHW3.equals("")){
                        goodsTJID=idHW3;
                    }


                Log.e("ccccccccccc1",idKZ1+"   "+idKZ2+"     "+idKZ3);
                Log.e("ccccccccccc2",idHW1+"   "+idHW2+"     "+idHW3);

                    // Submit stays disabled until addShippingInfoHandler replies, so a second post
                    // cannot start while one is pending.
                    progressBar.setVisibility(View.VISIBLE);
                    submit.setEnabled(false);
                ArrayList<String> params = new ArrayList<>();
                params.add("ship_id:" + ship_id);
                params.add("cargo_ton:" + tvWeight.getText().toString());
                params.add("n_port:" + kongTJID);
                // The same joined port ids are sent as both n_port and f_port.
                params.add("f_port:" + kongTJID);
                params.add("n_time:" + UnitTool.getTime(transDate, "yyyy-M-d"));
                params.add("remark:" + remark);
                params.add("access_token:" + getAccessToken());
                params.add("source:" + 1);
                params.add("e_n_time:" + UnitTool.getTime(tvZhEndTimes, "yyyy-M-d"));
                params.add("before_cargo:" + goodsTJID);
                params.add("cargo_ton_num:" +zhong );
// 判断是修改还是直接进入
                    if(shipping_ids.equals("222")){
                        params.add("shipping_id:");
                    }else{
                        params.add("shipping_id:" +shipping_ids);
                    }
                Log.e("56465465465456",String.valueOf(params));
                ThreadPoolUtils.execute(new HttpPostThread(addShippingInfoHandler, APIAdress.ShippingClass, APIAdress.AddShipping, params));
}else{
                Toast.makeText(this,"意向货量不得超过船舶载重",Toast.LENGTH_SHORT).show();
                }
                break;

            default:
                break;
        }
    }
    /**
     * Builds a new three-level cargo picker over the option lists every time it opens.
     */
    private void showPickerView() {
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // The chosen position decides which level supplies the name and id. A non-empty
                // third-level name wins, with its id taken from options4Items. Failing that, a
                // non-empty second-level name is used, with its id from options5Items. Otherwise
                // the top-level item itself is used. The empty placeholders from goodsHandler mark
                // the missing levels.
                if(options3Items.get(options1).get(option2).get(options3).isEmpty()){
                    if(options2Items.get(options1).get(option2).isEmpty()){//第二级为空
                        // Each pick goes into the first empty cargo label, its id into the
                        // matching idHW slot, and that slot's remove icon is shown. mIDs is reset
                        // when filling the first label and extended with a comma for later ones.
                        if(tvGoods.getText().toString().isEmpty()){
                            tvGoods.setText(moptions1Items.get(options1).getPickerViewText());
                            idHW1=moptions1Items.get(options1).getId();
                            mIDs=moptions1Items.get(options1).getId();
                            iv11.setVisibility(View.VISIBLE);
                            Log.e("11111",idHW1+"   "+idHW2+"  "+idHW3);
                        }else if(tvGoods2.getText().toString().isEmpty()){
                            tvGoods2.setText(moptions1Items.get(options1).getPickerViewText());
                            idHW2=moptions1Items.get(options1).getId();
                            mIDs = mIDs + "," + moptions1Items.get(options1).getId();
                            iv22.setVisibility(View.VISIBLE);
                            Log.e("11111",idHW1+"   "+idHW2+"  "+idHW3);
                        }else if(tvGoods3.getText().toString().isEmpty()){
                            tvGoods3.setText(moptions1Items.get(options1).getPickerViewText());
                            idHW3=moptions1Items.get(options1).getId();
                            mIDs = mIDs + "," + moptions1Items.get(options1).getId();
                            iv33.setVisibility(View.VISIBLE);
                            Log.e("11111",idHW1+"   "+idHW2+"  "+idHW3);
                        }
                    }else{//第二级不为空
                        if(tvGoods.getText().toString().isEmpty()){
                            tvGoods.setText(options2Items.get(options1).get(option2));
                            mIDs = options5Items.get(options1).get(option2).getId();
                            idHW1=options5Items.get(options1).get(option2).getId();
                            iv11.setVisibility(View.VISIBLE);
                            Log.e("11111",idHW1+"   "+idHW2+"  "+idHW3);
                        }else if(tvGoods2.getText().toString().isEmpty()){
                            tvGoods2.setText(options2Items.get(options1).get(option2));
                            mIDs = mIDs + "," + options5Items.get(options1).get(option2).getId();
                            idHW2=options5Items.get(options1).get(option2).getId();
                            iv22.setVisibility(View.VISIBLE);
                            Log.e("11111",idHW1+"   "+idHW2+"  "+idHW3);
                        }else if(tvGoods3.getText().toString().isEmpty()){
                            tvGoods3.setText(options2Items.get(options1).get(option2));
                            mIDs = mIDs + "," + options5Items.get(options1).get(option2).getId();
                            idHW3=options5Items.get(options1).get(option2).getId();
                            iv33.setVisibility(View.VISIBLE);
                            Log.e("11111",idHW1+"   "+idHW2+"  "+idHW3);
                        }

                    }
                }else{//第三级不为空
                    if(tvGoods.getText().toString().isEmpty()){
                        tvGoods.setText(options3Items.get(options1).get(option2).get(options3));
                        mIDs=options4Items.get(options1).get(option2).get(options3).getId();
                        idHW1=options4Items.get(options1).get(option2).get(options3).getId();
                        iv11.setVisibility(View.VISIBLE);
                        Log.e("11111",idHW1+"   "+idHW2+"  "+idHW3);
                    }else if(tvGoods2.getText().toString().isEmpty()){
                        tvGoods2.setText(options3Items.get(options1).get(option2).get(options3));
                        mIDs = mIDs + "," + options4Items.get(options1).get(option2).get(options3).getId();
                        idHW2=options4Items.get(options1).get(option2).get(options3).getId();
                        iv22.setVisibility(View.VISIBLE);
                        Log.e("11111",idHW1+"   "+idHW2+"  "+idHW3);
                    }else if(tvGoods3.getText().toString().isEmpty()){
                        tvGoods3.setText(options3Items.get(options1).get(option2).get(options3));
                        mIDs = mIDs + "," + options4Items.get(options1).get(option2).get(options3).getId();
                        idHW3=options4Items.get(options1).get(option2).get(options3).getId();
                        iv33.setVisibility(View.VISIBLE);
                        Log.e("11111",idHW1+"   "+idHW2+"  "+idHW3);
                    }

                }


            }
        })
                .setTitleText("")
                .setDividerColor(Color.GRAY)
                .setTextColorCenter(Color.GRAY) //设置选中项文字颜色
                .setContentTextSize(18)
                .setOutSideCancelable(false)//点击外部dismiss default true
                .build();

        ArrayList<Jsonbean> resultbean = new ArrayList<>();
        // The three lists must stay index-aligned. goodsHandler gives every top-level item at
        // least one second-level and one third-level entry, so any selectable position resolves.
        pvOptions.setPicker(moptions1Items, options2Items, options3Items);
        pvOptions.show();//弹出选择器
    }

//    货物种类
    private Handler goodsHandler = new Handler() {
        // Turns the cargo-type tree from the reply into the parallel picker lists.
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 200) {
                String stringData = String.valueOf(msg.obj);
                try {
                    JSONObject jb = new JSONObject(stringData);
                    JSONObject result = jb.getJSONObject("result");
                    String data = result.getString("data");
                    Log.e("data", "" + data);
                    JSONArray jsonArray = new JSONArray(data);
                    ArrayList<Jsonbean> jsonBean = parseData(data);
                    // The top level is replaced, but the lower lists are appended to. They stay
                    // aligned with it only while this handler runs once, as it does from onCreate.
                    moptions1Items = jsonBean;
                    Log.e("options1Items", "" + String.valueOf(moptions1Items));

//                        循环依次添加数据
                    for (int i = 0; i < jsonBean.size(); i++) {
//                            二级名称列表
                        ArrayList<String> nameList = new ArrayList<String>();
//                            二级id列表
                        ArrayList<InfoBean> infobeanList = new ArrayList<InfoBean>();
//                            三级名称列表
                        ArrayList<ArrayList<String>> areaList = new ArrayList<ArrayList<String>>();
//                            三级id列表
                        ArrayList<ArrayList<InfoBean>> areaBeanList = new ArrayList<ArrayList<InfoBean>>();
                        String pickerViewText = "";
//                            如果返回的为空，则在第一例赋值空，否则会错乱
                        if (jsonBean.get(i).getFLevel() == null || jsonBean.get(i).getFLevel().size() == 0) {
                            ArrayList<String> province_list_areaList = new ArrayList<String>();
                            String province_areaList = "";
                            nameList.add("");
                            province_list_areaList.add(province_areaList);
                            areaList.add(province_list_areaList);
                        } else {//优先解决一级和二级，再去判断三级
//                                 获得二级数据并且循环依次添加数据
                            for (int j = 0; j < jsonBean.get(i).getFLevel().size(); j++) {
                                pickerViewText = jsonBean.get(i).getFLevel().get(j).getName();
                                String id= jsonBean.get(i).getFLevel().get(j).getId();
                                nameList.add("" + pickerViewText);
                                InfoBean singleBean=new InfoBean();
                                singleBean.setId(String.valueOf(id));
                                singleBean.setId(id);
                                infobeanList.add(singleBean);
                                ArrayList<String> city_AreaList = new ArrayList<String>();
                                ArrayList<InfoBean> city_AreaList1 = new ArrayList<InfoBean>();
                                ArrayList<String> cityid = new ArrayList<String>();
//                                   如果无三级数据，则赋空值 ，否则会出错
                                if (jsonBean.get(i).getFLevel().get(j).getSLevel() == null || jsonBean.get(i).getFLevel().get(j).getSLevel().size() == 0) {
                                    String city_AreaName = "";
                                    InfoBean singleBean1=new InfoBean();
                                    singleBean1.setId(city_AreaName);
                                    singleBean1.setName(city_AreaName);
                                    city_AreaList1.add(singleBean1);
                                    city_AreaList.add(city_AreaName);

                                } else {
//                                       该集合是获得三级数据的
                                    for (int k = 0; k < jsonBean.get(i).getFLevel().get(j).getSLevel().size(); k++) {
                                        String city_AreaName = jsonBean.get(i).getFLevel().get(j).getSLevel().get(k).getName();
                                        String id1=jsonBean.get(i).getFLevel().get(j).getSLevel().get(k).getId();
                                        InfoBean singleBean1=new InfoBean();
                                        singleBean1.setId(String.valueOf(id1));
                                        singleBean1.setName(city_AreaName);
                                        city_AreaList1.add(singleBean1);
                                        cityid.add(String.valueOf(id1));
//                                            添加三级名称数据
                                        city_AreaList.add("" + city_AreaName);
                                    }
                                }
//                                    添加三级名称数据
                                areaList.add(city_AreaList);
//                                    添加三级id数据
                                areaBeanList.add(city_AreaList1);
                            }
                        }
                        // Each of the four lists gains exactly one entry per top-level item,
                        // keeping index i aligned with moptions1Items.
                        options2Items.add(nameList);
                        options3Items.add(areaList);
                        options4Items.add(areaBeanList);
                        options5Items.add(infobeanList);
                    }
                    Log.e("options1Items", "" + moptions1Items.size());

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            super.handleMessage(msg);
        }
    };
//    删除已选的空载地或货物
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv3:
                txtSelectPosition3.setText("");
                iv3.setVisibility(View.GONE);
                // Removing the third port also clears mSelectPort, and removing the third cargo
                // also clears mIDs. The other cases leave both strings untouched.
                mSelectPort= "";
                idKZ3 = "";
                break;
            case R.id.iv33:
                tvGoods3.setText("");
                iv33.setVisibility(View.GONE);
                mIDs="";
                idHW3 = "";
                break;
            case R.id.iv2:
                txtSelectPosition2.setText("");
                iv2.setVisibility(View.GONE);
                idKZ2 = "";
                break;
            case R.id.iv1:
                txtSelectPosition.setText("");
                iv1.setVisibility(View.GONE);
                idKZ1 = "";
                break;
            case R.id.iv11:
                tvGoods.setText("");
                iv11.setVisibility(View.GONE);
                idHW1 = "";
                break;
            case R.id.iv22:
                tvGoods2.setText("");
                iv22.setVisibility(View.GONE);
                idHW2 = "";
                break;
        }
    }

    /**
     * Maps each element of a JSON array string to a Jsonbean with Gson. On any error it returns
     * the items parsed so far, or an empty list if parsing failed at the start.
     */
    public ArrayList<Jsonbean> parseData(String result) {//Gson 解析
        ArrayList<Jsonbean> detail = new ArrayList<Jsonbean>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                Jsonbean entity = gson.fromJson(data.optJSONObject(i).toString(), Jsonbean.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return detail;
    }

}
