/*
 * Edits an existing cargo listing. onCreate fills the form from Intent extras, starts background
 * requests for the cargo-type tree and the freight options, and builds the option pickers. Each
 * tappable field is handled in onViewClicked, which opens a picker, a dialog, the port selection
 * screen, or fires a new server request. Handler fields created with the activity take the HTTP
 * results and fill the lists the pickers read. The submit button validates the form, maps labels
 * back to codes and posts a list of key:value strings. On success the screen closes, first opening
 * InvitationActivity when the price type reads '指定询价'.
 */
package com.example.chemicaltransportation.myChange.myActivity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.example.chemicaltransportation.API.APIAdress;
import com.example.chemicaltransportation.controller.R;
import com.example.chemicaltransportation.controller.newframework.modules.findgoodmodule.SelectPositionActivity;
import com.example.chemicaltransportation.model.DialgItemModel;
import com.example.chemicaltransportation.myChange.bean.HadSendInfo;
import com.example.chemicaltransportation.myChange.bean.InfoBean;
import com.example.chemicaltransportation.myChange.bean.Jsonbean;
import com.example.chemicaltransportation.myChange.serveice.DemoIntentService;
import com.example.chemicaltransportation.myChange.serveice.DemoPushService;
import com.example.chemicaltransportation.net.ThreadPoolUtils;
import com.example.chemicaltransportation.thread.HttpPostThread;
import com.example.chemicaltransportation.utils.BaseActivity;
import com.example.chemicaltransportation.utils.UnitTool;
import com.example.chemicaltransportation.widget.HeadTitle;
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

/**
 * Form state lives in the widgets and in the string fields below. Pickers and handlers read and
 * write these fields directly, so most members are shared across callbacks without any locking;
 * all callbacks run on the main thread.
 */
public class ChangeGoodsActivity extends BaseActivity {
    @BindView(R.id.tvPriceType)
    TextView tvPriceType;
    @BindView(R.id.tvGoodType)
    TextView tvGoodType;
    @BindView(R.id.editGoodNumber)
    EditText editGoodNumber;
    @BindView(R.id.etWeightNum)
    EditText etWeightNum;
    @BindView(R.id.bai)
    TextView bai;
    @BindView(R.id.txtBeginPlace)
    TextView txtBeginPlace;
    @BindView(R.id.txtEndPlace)
    TextView txtEndPlace;
    @BindView(R.id.txtTransDate)
    TextView txtTransDate;
    @BindView(R.id.tvZhEndTime)
    TextView tvZhEndTime;
    @BindView(R.id.etLoss)
    EditText etLoss;
    @BindView(R.id.etZXtime)
    EditText etZXtime;
    @BindView(R.id.etDemurrage)
    EditText etDemurrage;
    @BindView(R.id.tvBond)
    TextView tvBond;
    @BindView(R.id.tvPayType)
    TextView tvPayType;
    @BindView(R.id.tvFreight)
    TextView tvFreight;
    @BindView(R.id.tv_incloud)
    TextView tvIncloud;
    @BindView(R.id.etCkPrice)
    EditText etCkPrice;
    @BindView(R.id.tvKbTime)
    TextView tvKbTime;
    @BindView(R.id.tvKbEndTime)
    TextView tvKbEndTime;
    @BindView(R.id.editRemark)
    EditText editRemark;
    @BindView(R.id.nextButton)
    Button nextButton;
    @BindView(R.id.svSend)
    ScrollView svSend;
    @BindView(R.id.tvQYJJ)
    TextView tvQYJJ;
    @BindView(R.id.tvMDJJ)
    TextView tvMDJJ;
    @BindView(R.id.tvDW)
    TextView tvDW;
    @BindView(R.id.llDW)
    LinearLayout llDW;
    @BindView(R.id.llKB)
    LinearLayout llKB;
    @BindView(R.id.llGQ)
    LinearLayout llGQ;
    @BindView(R.id.tv_cover)
    TextView tvCover;
    @BindView(R.id.headTitle)
    HeadTitle headTitle;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    /**
     * This is the cargo type id sent as cargo_type. It starts as the listing's cargo_type_id and
     * is replaced whenever the cargo-type picker chooses a node.
     */
    String mID;
    /**
     * Holds the handover-method labels. The list is refilled by typeHand on every tap of tvQYJJ or
     * tvMDJJ, and one picker serves both labels, with typehand deciding which one receives the
     * choice.
     */
    List<String> options1ItemsWay = new ArrayList<>();
    /**
     * The picker index maps straight into this list, so the label order here decides what each
     * picker row writes back.
     */
    List<String> options1Items = new ArrayList<>();
    List<String> options1Items2 = new ArrayList<>();
    List<String> options1Items6 = new ArrayList<>();
    List<String> options1Items8 = new ArrayList<>();
    /**
     * Runs parallel to options1Items8. The same index gives the shown freight text there and the
     * model carrying its id here, and FreightHandler appends to both lists together.
     */
    List<DialgItemModel> options1Itemss = new ArrayList<>();
    List<String> options1ItemsTime = new ArrayList<>();
    List<String> options1ItemsTime2 = new ArrayList<>();
    /**
     * The four KB lists feed the two date-and-time pickers. The start and end lists hold the same
     * 16 dates, and the two time lists hold the same 24 hours.
     */
    List<String> options1ItemsKBStart = new ArrayList<>();
    List<String> options1ItemsKBTime = new ArrayList<>();
    List<String> options1ItemsKBEnd = new ArrayList<>();
    List<String> options1ItemsKBTimeEnd = new ArrayList<>();
    /**
     * This is the first level of the cargo-type tree. options2Items and options3Items hold names
     * by [level1][level2] and [level1][level2][level3], options5Items holds the level-2 ids, and
     * options4Items holds the level-3 ids, all at the same indexes.
     */
    private ArrayList<Jsonbean> moptions1Items = new ArrayList<Jsonbean>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<InfoBean>>> options4Items = new ArrayList<>();
    private ArrayList<ArrayList<InfoBean>> options5Items = new ArrayList<>();
    OptionsPickerView pvOptionsWay;
    OptionsPickerView pvOptions;
    OptionsPickerView pvOptions2;
    OptionsPickerView pvOptions8;
    OptionsPickerView pvOptions6;
    OptionsPickerView pvOptionsTime;
    OptionsPickerView pvOptionsTime2;
    OptionsPickerView pvOptionsKB;
    OptionsPickerView pvOptionsKBEnd;
    /**
     * "1" sends the next handover choice to tvQYJJ and "2" sends it to tvMDJJ. onViewClicked sets
     * the value before the request, and the picker callback reads it when the user picks.
     */
    private String typehand = "0";
    private Context context;
    private String cons_type, goods_name, goods_weight, goods_weight_num, b_port, e_port, b_time, e_time, start_time, valid_time, remark;
    private String parent_b, parent_e, parent_b_port_id, parent_e_port_id, b_port_id, e_port_id;
    private String goods_bond, pay_type, qy, md, dw;
    /**
     * freight is the id that gets submitted and mFreight is the label first shown. Until the
     * freight picker is used, freight keeps the listing's original freight_id.
     */
    String freight, mFreight;
    private String freight_id;
    private String goods_loss, goods_days, goods_demarrage;
    private String cargo_type_id, contain_price, a_cargo_price, cargo_id;
    ListView mListView;
    private PopupWindow popupWindow;// 弹窗
    EditText etQt;//其它包含货物
    private HadSendAdapter mListViewAdapter;
    private List<HadSendInfo> list;
    /**
     * A single holder field is reused by every getView call. It only stays valid for the row being
     * drawn at that moment.
     */
    HadSendAdapter.ViewHolder viewHolder;
    /**
     * Port ids are kept as "parent-child" strings, for example "3-17", or as the parent alone when
     * the selection has no child. Submit sends them as b_port_id and e_port_id and compares the
     * two.
     */
    private String beginPortId;
    private String endPortId;
    private String parentBeginPortId;
    private String parentEndPortId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // bind must run before initView, because initView writes into the bound widgets.
        setContentView(R.layout.activity_change_goods);
        ButterKnife.bind(this);
        context = this;
        initView();
        // The handover and unit texts come from separate extras and are written straight into
        // their labels. Submit reads them back unchanged unless a picker or the unit dialog
        // replaces them.
        qy = getIntent().getStringExtra("qyjj");
        md = getIntent().getStringExtra("mdjj");
        dw = getIntent().getStringExtra("demurrage_unit");
        Log.e("danwei--", dw);
        tvQYJJ.setText(qy);
        tvMDJJ.setText(md);
        tvDW.setText(dw);
        // Both requests send an empty parameter list. Their results arrive later on goodsHandler
        // and FreightHandler, so the cargo-type and freight pickers have nothing to show until
        // then.
        final ArrayList<String> list1 = new ArrayList<>();
        ThreadPoolUtils.execute(new HttpPostThread(goodsHandler, APIAdress.DataClass,
                APIAdress.getGoodsTypeList, list1));
        final ArrayList<String> list2 = new ArrayList<>();
        ThreadPoolUtils.execute(new HttpPostThread(FreightHandler, APIAdress.DataClass,
                APIAdress.getFreightTypeList, list2));
        // setDialog runs after the freight request has been started. FreightHandler appends to
        // options1Items8 and options1Itemss after pvOptions8 has been given that list.
        setDialog();

    }

    /**
     * Initializes the push service and registers the intent service on every resume, not once per
     * activity, so it runs again each time the screen returns to the front.
     */
    @Override
    protected void onResume() {
        // 设置个推的推送服务
        PushManager.getInstance().initialize(this.getApplicationContext(), DemoPushService.class);
        // 注册接收消息的服务
        PushManager.getInstance().registerPushIntentService(this.getApplicationContext(),
                DemoIntentService.class);
        super.onResume();
    }

    /**
     * Copies every listing value from the Intent into fields and widgets. Submit later reads the
     * widgets, so any value not shown in a widget is sent from the fields set here.
     */
    private void initView() {
        Intent intent = getIntent();
        cons_type = intent.getStringExtra("cons_type");
        goods_name = intent.getStringExtra("goods_name");
        goods_weight = intent.getStringExtra("goods_weight");
        goods_weight_num = intent.getStringExtra("goods_weight_num");
        b_port = intent.getStringExtra("b_port");
        e_port = intent.getStringExtra("e_port");
        b_time = intent.getStringExtra("b_time");
        e_time = intent.getStringExtra("e_time");
        start_time = intent.getStringExtra("start_time");
        valid_time = intent.getStringExtra("valid_time");
        goods_loss = intent.getStringExtra("goods_loss");
        goods_days = intent.getStringExtra("goods_days");
        goods_demarrage = intent.getStringExtra("goods_demarrage");
        goods_bond = intent.getStringExtra("goods_bond");
        pay_type = intent.getStringExtra("pay_type");
        mFreight = intent.getStringExtra("freight");
        freight_id = intent.getStringExtra("freight_id");
        // Starting freight at the original id means an unchanged freight choice resubmits the same
        // id. The picker replaces it with the chosen model's id.
        freight = freight_id;
        contain_price = intent.getStringExtra("contain_price");
        a_cargo_price = intent.getStringExtra("a_cargo_price");
        remark = intent.getStringExtra("remark");
        cargo_id = intent.getStringExtra("cargo_id");

        cargo_type_id = intent.getStringExtra("cargo_type_id");
        parent_b = intent.getStringExtra("parent_b");
        parent_e = intent.getStringExtra("parent_e");
        parent_b_port_id = intent.getStringExtra("parent_b_port_id");
        parent_e_port_id = intent.getStringExtra("parent_e_port_id");
        b_port_id = intent.getStringExtra("b_port_id");
        e_port_id = intent.getStringExtra("e_port_id");

        // Starting mID at the stored cargo_type_id keeps the current type when the user does not
        // open the cargo-type picker.
        mID = cargo_type_id;
        // Builds the same "parent-child" form that onActivityResult produces. A parent id of 3 and
        // a port id of 17 give "3-17".
        beginPortId = parent_b_port_id + "-" + b_port_id;
        endPortId = parent_e_port_id + "-" + e_port_id;
        parentBeginPortId = parent_b_port_id;
        parentEndPortId = parent_e_port_id;
        Log.e("xxxxxxx", beginPortId + endPortId);

        tvGoodType.setText(goods_name);
        editGoodNumber.setText(goods_weight);
        etWeightNum.setText(goods_weight_num);
        // The label shows the parent and port names joined by "-". This text is only checked for
        // being non-blank; the ids above are what get sent.
        txtBeginPlace.setText(parent_b + "-" + b_port);
        txtEndPlace.setText(parent_e + "-" + e_port);
        txtTransDate.setText(UnitTool.formatTime(b_time, "yyyy-MM-dd"));
        tvZhEndTime.setText(UnitTool.formatTime(e_time, "yyyy-MM-dd"));
        etLoss.setText(goods_loss);
        etZXtime.setText(goods_days);
        etDemurrage.setText(goods_demarrage);
        tvFreight.setText(mFreight);
        tvIncloud.setText(contain_price);
        etCkPrice.setText(a_cargo_price);
        // " 00:00" is appended so that the text matches the "yyyy-MM-dd HH:mm" pattern that submit
        // passes to UnitTool.llTime for open_time and valid_time.
        tvKbTime.setText(UnitTool.formatTime(start_time, "yyyy-MM-dd") + " 00:00");
        tvKbEndTime.setText(UnitTool.formatTime(valid_time, "yyyy-MM-dd") + " 00:00");
        editRemark.setText(remark);
        //询价类型
        if (cons_type.equals("0")) {
            tvPriceType.setText("指定询价");
            llGQ.setVisibility(View.GONE);
            llKB.setVisibility(View.VISIBLE);
        } else if (cons_type.equals("1")) {
            tvPriceType.setText("公开询价");
            llKB.setVisibility(View.GONE);
            llGQ.setVisibility(View.VISIBLE);
        }
        //是否需要保证金
        if (goods_bond.equals("0")) {
            tvBond.setText("无需支付");
        } else if (goods_bond.equals("1")) {
            tvBond.setText("双方支付");
        }
        //结算方式
        if (pay_type.equals("0")) {
            tvPayType.setText("线下结算");
        } else if (pay_type.equals("1")) {
            tvPayType.setText("平台结算");
        }
    }

    /**
     * 获取当前日期几天后的日期
     */
    public static Date addDate(int ideys) {
        // Returns the current date and time shifted by ideys days. A negative count moves back in
        // time.
        Date date;
        Calendar canlendar = Calendar.getInstance(); //得到日历
        // Calendar.add carries across month and year boundaries, so adding 1 to the last day of a
        // month gives the first day of the next month. The time of day is kept.
        canlendar.add(Calendar.DATE, ideys);//整数往后推,负数往前移动
        date = canlendar.getTime();
        return date;
    }

    private void setDialog() {
        //交接方式
        pvOptionsWay = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // typehand was set in onViewClicked before the request, and it picks the target
                // label. Any other value leaves both labels unchanged.
                if (typehand.equals("1")) {
                    tvQYJJ.setText(options1ItemsWay.get(options1));
                } else if (typehand.equals("2")) {
                    tvMDJJ.setText(options1ItemsWay.get(options1));
                }
            }
        }).setTitleText("交接方式").build();
        // The list is still empty at this point. typeHand clears and refills it from the server
        // before it calls show on this picker.
        pvOptionsWay.setPicker(options1ItemsWay);
        //询价类型
        options1Items.add("公开询价");
        options1Items.add("指定询价");
        // Choosing a price type also resets tvKbTime. Public inquiry sets it to today at 00:00 and
        // shows llGQ; specified inquiry sets it to tomorrow at 00:00 and shows llKB.
        pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                tvPriceType.setText(options1Items.get(options1));
                SimpleDateFormat ss = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                // The branch tests the label text just written rather than the index, so the
                // result depends on the option strings above and not on their order.
                if (tvPriceType.getText().toString().equals("公开询价")) {
                    llKB.setVisibility(View.GONE);
                    llGQ.setVisibility(View.VISIBLE);
                    tvKbTime.setText(ss.format(new Date()) + " 00:00");
                } else if (tvPriceType.getText().toString().equals("指定询价")) {
                    llGQ.setVisibility(View.GONE);
                    llKB.setVisibility(View.VISIBLE);
                    tvKbTime.setText(ss.format(addDate(1)) + " 00:00");
                }
            }
        }).setTitleText("询价类型").build();
        pvOptions.setPicker(options1Items);

        //结算方式
        options1Items2.add("线下结算");
        options1Items2.add("平台结算");
        pvOptions2 = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                tvPayType.setText(options1Items2.get(options1));
            }
        }).setTitleText("结算方式").build();
        pvOptions2.setPicker(options1Items2);

        //履约保证金
        options1Items6.add("无需支付");
        options1Items6.add("双方支付");
        pvOptions6 = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                tvBond.setText(options1Items6.get(options1));
            }
        }).setTitleText("履约保证金").build();
        pvOptions6.setPicker(options1Items6);

        //运费组成方式
        pvOptions8 = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // options1Items8 and options1Itemss share indexes, so row n shows the text from
                // one list and stores the id from the other.
                tvFreight.setText(options1Items8.get(options1));
                freight = options1Itemss.get(options1).getItemId();
            }
        }).setTitleText("运费组成方式").build();
        pvOptions8.setPicker(options1Items8);

//时间选择器
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        //装货日期
        for (int i = 0; i <= 15; i++) { // 今天开始的16天
            // i runs from 0 to 15, giving 16 entries from today to 15 days ahead, each formatted
            // as "yyyy-MM-dd".
            options1ItemsTime.add(simpleDateFormat.format(addDate(i)));
        }
        pvOptionsTime = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                txtTransDate.setText(options1ItemsTime.get(options1));
            }
        }).setTitleText("请选择日期").build();
        pvOptionsTime.setPicker(options1ItemsTime);

        //受载截止时间
        for (int i = 0; i <= 25; i++) { // 今天开始的26天
            // i runs from 0 to 25, giving 26 entries from today to 25 days ahead. The range is
            // wider than the loading-date list above.
            options1ItemsTime2.add(simpleDateFormat.format(addDate(i)));
        }
        pvOptionsTime2 = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // Both the chosen end date and the current loading-date label are parsed with the
                // same pattern, and their millisecond values are compared.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                try {
                    Date dateC = sdf.parse(options1ItemsTime2.get(options1));//受载截止时间
                    Date dateS = sdf.parse(txtTransDate.getText().toString());//装货日期
                    // An end date on the same day as the loading date passes, because the test is
                    // >=. An earlier end date is rejected with a toast and the label is left
                    // unchanged.
                    if (dateC.getTime() >= dateS.getTime()) {

                        tvZhEndTime.setText(options1ItemsTime2.get(options1));
                    } else if (dateC.getTime() < dateS.getTime()) {
                        Toast.makeText(getApplicationContext(), "\"受载截止日期\"不能选择受载开始之前的日期!", Toast.LENGTH_SHORT).show();
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).setTitleText("请选择日期").build();
        pvOptionsTime2.setPicker(options1ItemsTime2);

        //开盘选择器
        //开盘日期
        for (int i = 0; i <= 15; i++) { // 今天开始的16天
            // Same 16-day span as the loading-date list, from today to 15 days ahead.
            options1ItemsKBStart.add(simpleDateFormat.format(addDate(i)));
        }
        //开盘时间
        for (int i = 0; i <= 23; i++) {
            // Hours below 10 get a leading zero, so the list runs "00:00" through "23:00" with 24
            // entries that all match "HH:mm".
            if (i < 10) {
                options1ItemsKBTime.add("0" + i + ":00");
            } else {
                options1ItemsKBTime.add(i + ":00");
            }

        }
        pvOptionsKB = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // The middle column is null, so the hour comes through as options3 and option2 is
                // not used. The result looks like a date, a space and an hour.
                tvKbTime.setText(options1ItemsKBStart.get(options1) + " " + options1ItemsKBTime.get(options3));
                Log.e("xxxxxxxxxxxx", UnitTool.llTime(tvKbTime.getText().toString(), "yyyy-MM-dd HH:mm"));
            }
        }).setTitleText("请选择日期和时间").build();
        // setNPicker takes null for the second column, which leaves a date column and an hour
        // column.
        pvOptionsKB.setNPicker(options1ItemsKBStart, null, options1ItemsKBTime);


        //询价截止日期
        for (int i = 0; i <= 15; i++) { // 今天开始的16天
            options1ItemsKBEnd.add(simpleDateFormat.format(addDate(i)));
        }
        //询价截止时间
        for (int i = 0; i <= 23; i++) {
            if (i < 10) {
                options1ItemsKBTimeEnd.add("0" + i + ":00");
            } else {
                options1ItemsKBTimeEnd.add(i + ":00");
            }

        }

        pvOptionsKBEnd = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // Same date-plus-hour composition as tvKbTime. The label's format must stay
                // "yyyy-MM-dd HH:mm" because submit parses it with that pattern.
                tvKbEndTime.setText(options1ItemsKBEnd.get(options1) + " " + options1ItemsKBTimeEnd.get(options3));
                Log.e("xxxxxxxxxxxx", UnitTool.llTime(tvKbEndTime.getText().toString(), "yyyy-MM-dd HH:mm"));
            }
        }).setTitleText("请选择日期和时间").build();
        pvOptionsKBEnd.setNPicker(options1ItemsKBEnd, null, options1ItemsKBTimeEnd);


    }


    /**
     * 显示获取货物类型
     */
    private void showPickerView() {

        // A new picker is built on each tap from the three name lists filled by goodsHandler.
        // Empty strings in those lists stand for "no child at this level".
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // Picks the deepest node that is not a placeholder. A real level-3 name uses the
                // options4Items id, a real level-2 name uses the options5Items id, and otherwise
                // the level-1 name and id are used.
                if (options3Items.get(options1).get(option2).get(options3).isEmpty()) {
                    if (options2Items.get(options1).get(option2).isEmpty()) {
                        tvGoodType.setText(moptions1Items.get(options1).getPickerViewText());
                        String id = moptions1Items.get(options1).getPickerViewId();
                        mID = id;
                        Log.e("11111", id);
                    } else {
                        tvGoodType.setText(options2Items.get(options1).get(option2));
                        String id = options5Items.get(options1).get(option2).getId();
                        mID = id;
                        Log.e("22222", id);
                    }
                } else {
                    tvGoodType.setText(options3Items.get(options1).get(option2).get(options3));
                    String id = options4Items.get(options1).get(option2).get(options3).getId();
                    mID = id;
                    Log.e("333333", id);
                }
            }
        }).setTitleText("")
                .setDividerColor(Color.GRAY)
                .setTextColorCenter(Color.GRAY)
                .setContentTextSize(18)
                .setOutSideCancelable(false)
                .build();
        List<Jsonbean> listdata = new ArrayList<Jsonbean>();
        // Only the name lists are handed to the picker. The id lists are looked up with the same
        // three indexes in the callback.
        pvOptions.setPicker(moptions1Items, options2Items, options3Items);
        pvOptions.show();
    }


    @OnClick({R.id.txtBeginPlace, R.id.txtEndPlace, R.id.txtTransDate,
            R.id.tvZhEndTime, R.id.tvBond, R.id.tvPayType, R.id.tvGoodType, R.id.tvFreight, R.id.nextButton, R.id.tv_incloud,
            R.id.tvPriceType, R.id.tvKbTime, R.id.tvKbEndTime, R.id.tvQYJJ, R.id.tvMDJJ, R.id.llDW})
    public void onViewClicked(View view) {
        // peekDecorView returns null when the window has no decor yet, and in that case no
        // keyboard hiding is attempted.
        View v = getWindow().peekDecorView();//获取当前窗口的DecorView
        switch (view.getId()) {
            case R.id.txtBeginPlace:
                if (v != null) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0); //强制隐藏键盘
                }
                // Request code 0 marks the start port and request code 1 marks the end port.
                // onActivityResult uses these codes to decide which id and label to update. The
                // extras are passed as they stand.
                Intent intentPlace1 = new Intent(getApplicationContext(), SelectPositionActivity.class);
                intentPlace1.putExtra("where", "no");
                intentPlace1.putExtra("www", "0");
                startActivityForResult(intentPlace1, 0);
                break;
            case R.id.txtEndPlace:
                if (v != null) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0); //强制隐藏键盘
                }
                Intent intentPlace2 = new Intent(getApplicationContext(), SelectPositionActivity.class);
                intentPlace2.putExtra("where", "no");
                intentPlace2.putExtra("www", "0");
                startActivityForResult(intentPlace2, 1);
                break;
            case R.id.tvQYJJ://交接方式
                if (v != null) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0); //强制隐藏键盘
                }
                final ArrayList<String> list3 = new ArrayList<>();
                // typehand is set before the request so that the shared picker writes into tvQYJJ.
                // If tvMDJJ is tapped before this response arrives, the value is overwritten and
                // both responses fill tvMDJJ.
                typehand = "1";
                ThreadPoolUtils.execute(new HttpPostThread(typeHand, APIAdress.CargoClass,
                        APIAdress.GetHandtype, list3));

                break;
            case R.id.tvMDJJ://交接方式
                if (v != null) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0); //强制隐藏键盘
                }
                final ArrayList<String> list4 = new ArrayList<>();
                typehand = "2";
                ThreadPoolUtils.execute(new HttpPostThread(typeHand, APIAdress.CargoClass,
                        APIAdress.GetHandtype, list4));

                break;
            case R.id.txtTransDate:
                if (v != null) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0); //强制隐藏键盘
                }
                // Returning here skips the picker when its list is empty. Note that it returns
                // from onViewClicked entirely rather than just breaking out of the switch.
                if (options1ItemsTime.size() == 0) {
                    return;
                }
                pvOptionsTime.show();
                break;
            case R.id.tvZhEndTime:
                if (v != null) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0); //强制隐藏键盘
                }
                if (options1ItemsTime2.size() == 0) {
                    return;
                }
                pvOptionsTime2.show();
                break;
            case R.id.tvKbTime:
                if (v != null) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0); //强制隐藏键盘
                }
                if (options1ItemsKBStart.size() == 0) {
                    return;
                }
                pvOptionsKB.show();
                break;
            case R.id.tvKbEndTime:
                if (v != null) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0); //强制隐藏键盘
                }
                if (options1ItemsKBEnd.size() == 0) {
                    return;
                }
                pvOptionsKBEnd.show();
                break;
            case R.id.llDW://选择滞期费单位
                if (v != null) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0); //强制隐藏键盘
                }
                // The dialog opens with the first unit preselected. Tapping any item closes it and
                // copies that item's text into tvDW, which submit sends as demurrage_unit. Cancel
                // leaves tvDW unchanged.
                new AlertDialog.Builder(this).setTitle("请选择滞期费单位")
                        .setSingleChoiceItems(new String[]{"元/天", "元/吨/天"}, 0,
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        // The chosen text is read back from the dialog's own list
                                        // adapter, so it always matches the array given to
                                        // setSingleChoiceItems.
                                        String pp = (String) ((AlertDialog) dialog).getListView().getAdapter().getItem(which);
                                        dialog.dismiss();
                                        tvDW.setText(pp);
                                    }
                                }
                        ).setNegativeButton("取消", null).show();
                break;
            case R.id.tv_incloud://是否包含
                if (v != null) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0); //强制隐藏键盘
                }
                final ArrayList<String> listincloud = new ArrayList<>();
                // Each tap sends a new request, and IncloudHandler builds a fresh popup and a
                // fresh checklist from the response. Earlier checkbox choices are not carried
                // over.
                ThreadPoolUtils.execute(new HttpPostThread(IncloudHandler, APIAdress.CargoClass,
                        APIAdress.getincloudList, listincloud));
                break;
            case R.id.tvGoodType:
                if (v != null) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0); //强制隐藏键盘
                }
                showPickerView();
                break;
            case R.id.tvPayType:
                if (v != null) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0); //强制隐藏键盘
                }

                if (options1Items2.size() == 0) {
                    return;
                }

                pvOptions2.show();
                break;
            case R.id.tvBond:
                if (v != null) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0); //强制隐藏键盘
                }
                if (options1Items6.size() == 0) {
                    return;
                }
                pvOptions6.show();
                break;
            case R.id.tvFreight:
                if (v != null) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0); //强制隐藏键盘
                }
                if (options1Items8.size() == 0) {
                    return;
                }
                pvOptions8.show();

                break;


            case R.id.tvPriceType:
                if (v != null) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0); //强制隐藏键盘
                }
                if (options1Items.size() == 0) {
                    return;
                }
                pvOptions.show();
                break;
            case R.id.nextButton:
                // Checks run in order. The first empty field shows a toast and returns before
                // anything is sent, so only one message appears per tap.
                if (editGoodNumber.getText().toString().equals("")) {
                    Toast.makeText(getApplicationContext(), "\"货物重量\"不能为空!", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Both the stored id and the visible label must be non-blank. The id can still
                // hold a value after the label is cleared, and the reverse can also happen.
                if (this.beginPortId == null || this.beginPortId.equalsIgnoreCase("") || txtBeginPlace.getText().toString().trim().equalsIgnoreCase("")) {
                    Toast.makeText(getApplicationContext(), "\"起运地\"不能为空!", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (this.endPortId == null || this.endPortId.equalsIgnoreCase("") || txtEndPlace.getText().toString().trim().equalsIgnoreCase("")) {
                    Toast.makeText(getApplicationContext(), "\"目的地\"不能为空!", Toast.LENGTH_SHORT).show();
                    return;
                }

                if (etLoss.getText().toString().equals("")) {
                    Toast.makeText(getApplicationContext(), "\"合理损耗\"不能为空!", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (etZXtime.getText().toString().equals("")) {
                    Toast.makeText(getApplicationContext(), "\"装卸作业时间\"不能为空!", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (etDemurrage.getText().toString().equals("")) {
                    Toast.makeText(getApplicationContext(), "\"滞期费用\"不能为空!", Toast.LENGTH_SHORT).show();
                    return;
                }

                // Values are read and trimmed once here. Some fields later in the list are read
                // again straight from their widgets.
                String priceType = tvPriceType.getText().toString().trim();
                String loss = etLoss.getText().toString().trim();
                String bond = tvBond.getText().toString().trim();
                String etWeightNums = etWeightNum.getText().toString().trim();
                String payType = tvPayType.getText().toString().trim();
                String demurrage = etDemurrage.getText().toString().trim();
                String zxtime = etZXtime.getText().toString().trim();
                String remarks = editRemark.getText().toString().trim();
                String goodsWeight = editGoodNumber.getText().toString().trim();
                String startTime = txtTransDate.getText().toString().trim();
                String endTime = tvZhEndTime.getText().toString().trim();


                // Labels are mapped back to the server codes used in initView. Any other text is
                // submitted as it is.
                if (priceType.equals("指定询价")) {
                    priceType = "0";
                } else if (priceType.equals("公开询价")) {
                    priceType = "1";
                }
                if (bond.equals("无需支付")) {
                    bond = "0";
                } else if (bond.equals("双方支付")) {
                    bond = "1";
                }
                if (payType.equals("线下结算")) {
                    payType = "0";
                } else if (payType.equals("平台结算")) {
                    payType = "1";
                }

                // The full "parent-child" strings are compared ignoring case, so the same port
                // chosen for both ends, for example "3-17" and "3-17", is rejected.
                if (this.beginPortId.equalsIgnoreCase(this.endPortId)) {
                    Toast.makeText(getApplicationContext(), "\"起运地\"和\"目的地\"不能相同!", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The progress bar stays visible until addCargoHandler receives a result with what
                // == 200.
                progressBar.setVisibility(View.VISIBLE);
                // Each entry is a key and a value joined by ':'. Keys that this screen does not
                // edit are sent with an empty value.
                ArrayList<String> publishList = new ArrayList<>();
                publishList.add("cargo_type:" + mID);//货物类型
                publishList.add("weight:" + goodsWeight);//货物重量
                publishList.add("b_port_id:" + this.beginPortId);//起运地
                publishList.add("e_port_id:" + this.endPortId);//目的地
                publishList.add("pay_type:" + payType);//结算方式
                publishList.add("freight:" + freight);//运费组成方式
                // The label carries " 00:00" or a picked hour, so parsing with "yyyy-MM-dd HH:mm"
                // matches both the initial text and picker results.
                publishList.add("valid_time:" + UnitTool.llTime(tvKbEndTime.getText().toString(), "yyyy-MM-dd HH:mm"));//询价截止时间
                publishList.add("dock_day:" + zxtime);//装卸时间
                publishList.add("demurrage:" + demurrage);//滞期费用
                publishList.add("ship_type:");//允许船型
                publishList.add("ship_cover:");//船舶舱盖
                publishList.add("cover_port:");//上港
                publishList.add("ship_len:");//长度
                publishList.add("ship_wid:");//宽度
                publishList.add("ship_draught:");//吃水
                publishList.add("access_token:" + getAccessToken());
                publishList.add("source:1");//发布货物的来源
                publishList.add("weight_num:" + etWeightNums);//货物数量
                publishList.add("open_time:" + UnitTool.llTime(tvKbTime.getText().toString(), "yyyy-MM-dd HH:mm"));//开标截止时间
                publishList.add("parent_b_port_id:" + parentBeginPortId);//父级起运地ID
                publishList.add("parent_e_port_id:" + parentEndPortId);//父级目的地ID
                publishList.add("cons_type:" + priceType);//询价类型
                publishList.add("b_port_address:");//起运地地址
                publishList.add("e_port_address:");//目的地地址
                publishList.add("loss:" + loss);//合理损耗
                publishList.add("bond:" + bond);//履约保证金
                publishList.add("is_insure:");//是否保险
                publishList.add("viewable:");
                publishList.add("remark:" + remarks);
                publishList.add("e_time:" + UnitTool.getTime(endTime, "yyyy-M-d"));
                publishList.add("b_time:" + UnitTool.getTime(startTime, "yyyy-M-d"));
                publishList.add("contain_price:" + tvIncloud.getText().toString());
                publishList.add("a_cargo_price:" + etCkPrice.getText().toString().trim());
                publishList.add("b_hand_type:" + tvQYJJ.getText().toString().trim());
                publishList.add("e_hand_type:" + tvMDJJ.getText().toString().trim());
                publishList.add("demurrage_unit:" + tvDW.getText().toString().trim());
                // cargo_id comes unchanged from the launching Intent and names the listing being
                // changed.
                publishList.add("cargo_id:" + cargo_id);


                //修改货盘接口
                ThreadPoolUtils.execute(new HttpPostThread(addCargoHandler, APIAdress.CargoClass,
                        APIAdress.ChangeCargo, publishList));


                break;
            default:
                break;
        }
    }

    /**
     * 修改货盘结果
     */
    private Handler addCargoHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Any message other than what == 200 is passed on to super without being handled, so
            // the progress bar stays visible in that case.
            if (msg.what == 200) {
                String result = String.valueOf(msg.obj);
                progressBar.setVisibility(View.GONE);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    JSONObject jsonObject1 = jsonObject.getJSONObject("result");
                    // When status is false, a failure toast is shown and the activity stays open
                    // with the form as it was.
                    if (jsonObject1.getBoolean("status")) {
                        Toast.makeText(getApplicationContext(), "修改货盘成功!", Toast.LENGTH_SHORT).show();
                        // "user" is read as a string and parsed again as a JSON object. Its "id"
                        // is the value passed on to InvitationActivity.
                        String user = jsonObject1.getString("user");
                        JSONObject jsonObject2 = new JSONObject(user);
                        String cargo_id = jsonObject2.getString("id");

                        //如果有指定询价，弹出邀标框
                        if (tvPriceType.getText().toString().equals("指定询价")) {
                            Intent intent = new Intent(context, InvitationActivity.class);
                            intent.putExtra("cargo_id", cargo_id);
                            startActivity(intent);
                        }
                        // The screen closes after any successful change, whether or not
                        // InvitationActivity was started.
                        finish();

                    } else {
                        Toast.makeText(getApplicationContext(), "修改货盘失败!", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // The finally block hides the progress bar even when parsing throws.
                    progressBar.setVisibility(View.GONE);
                }
            }
            super.handleMessage(msg);
        }
    };

    //获取运费组成方式集合
    private Handler FreightHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            if (msg.what == 200) {
                String result = String.valueOf(msg.obj);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    JSONObject jsonObject2 = jsonObject.getJSONObject("result");
                    // When status is false, nothing is added, so a tvFreight tap returns early on
                    // the empty list.
                    if (jsonObject2.getBoolean("status")) {
                        // "list" is read as the text of a JSON object and split by hand. For
                        // example, {"1":"A","2":"B"} becomes the pairs "1"→"A" and "2"→"B", after
                        // the outer braces and surrounding quotes are stripped.
                        String list = jsonObject2.getString("list");
                        String entries = list.substring(1, list.length() - 1);
                        String[] pairs = entries.split(",");
                        for (int i = 0; i < pairs.length; i++) {
                            String pair = pairs[i];
                            String[] strArr = pair.split(":");
                            // The object key becomes the id, its value the shown text.
                            String id = strArr[0].substring(1, strArr[0].length() - 1);
                            String text = strArr[1].substring(1, strArr[1].length() - 1);
                            DialgItemModel model = new DialgItemModel();
                            model.setItemId(id);
                            model.setItemText(text);
                            // The text and the model are appended together so the two lists keep
                            // the same indexes. Nothing is cleared first, because this handler
                            // answers the single request sent from onCreate.
                            options1Items8.add(model.getItemText());
                            options1Itemss.add(model);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            super.handleMessage(msg);

        }

    };
    //交接方式
    Handler typeHand = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            if (msg.what == 200) {
                String result = String.valueOf(msg.obj);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // "result" is read as the text of a JSON array. Removing brackets and quotes
                    // and splitting on ',' turns ["a","b"] into the entries a and b.
                    String str = jsonObject.getString("result");
                    String items = str.replace("[", "").replace("]", "").replace("\"", "");
                    String[] outPut = items.split(",");
                    // The list is cleared on every response, so repeated taps replace the choices
                    // instead of appending duplicates.
                    options1ItemsWay.clear();
                    for (int i = 0; i < outPut.length; i++) {
                        options1ItemsWay.add(outPut[i]);
                    }
                    if (options1ItemsWay.size() == 0) {
                        return;
                    }
                    // The shared picker opens only after its list has been refilled, so it always
                    // shows the latest response.
                    pvOptionsWay.show();
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            super.handleMessage(msg);
        }
    };
    private Handler IncloudHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            if (msg.what == 200) {
                String result = String.valueOf(msg.obj);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String str = jsonObject.getString("result");
                    // Uses the same bracket-and-quote stripping as typeHand. Each resulting name
                    // becomes one checklist row.
                    String items = str.replace("[", "").replace("]", "").replace("\"", "");
                    String[] names = items.split(",");

                    View view = LayoutInflater.from(ChangeGoodsActivity.this).inflate(R.layout.pop_user, null);//pop_user
                    Button button = (Button) view.findViewById(R.id.button);
                    etQt = view.findViewById(R.id.etQT);
                    mListView = (ListView) view.findViewById(R.id.lv);
                    // A new row list and a new adapter are created on every response.
                    // btnOperateList later reads this same list field.
                    list = new ArrayList<HadSendInfo>();
                    // The adapter takes its rows only through add, so add must be called before
                    // the list is drawn.
                    mListViewAdapter = new HadSendAdapter(ChangeGoodsActivity.this, list);
                    mListView.setAdapter(mListViewAdapter);
                    button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Log.e("dddddd",etQt.getText().toString());
                            // Dismissing the popup also triggers the dismiss listener below, which
                            // hides the overlay, before the checked rows are collected.
                            popupWindow.dismiss();
                            btnOperateList();
                        }
                    });

                    for (int i = 0; i < names.length; i++) {
                        HadSendInfo hadSendInfo = new HadSendInfo();
                        hadSendInfo.setName(names[i]);
                        list.add(hadSendInfo);
                    }

                    mListViewAdapter.add(list);
                    mListViewAdapter.notifyDataSetChanged();
                    popupWindow = new PopupWindow(ChangeGoodsActivity.this);
                    popupWindow.setContentView(view);
                    popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                    popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
                    popupWindow.setOutsideTouchable(true);// 设置点击屏幕其它地方弹出框消失
                    popupWindow.setFocusable(true);// 设置点击屏幕其它地方弹出框消失
                    popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_gray));
                    // The popup is centered on the window that holds editRemark, and the
                    // half-transparent tvCover stays visible until the popup closes for any
                    // reason.
                    popupWindow.showAtLocation(editRemark, Gravity.CENTER, 0, 0);
                    tvCover.setVisibility(View.VISIBLE);
                    tvCover.setAlpha((float) 0.5);
                    popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            tvCover.setVisibility(View.INVISIBLE);
                        }
                    });


                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            super.handleMessage(msg);
        }
    };

    public class HadSendAdapter extends BaseAdapter {
        private Context context;
        private List<HadSendInfo> list;

        public HadSendAdapter(Context context, List<HadSendInfo> list) {
            this.context = context;
        }

        public void add(List<HadSendInfo> list) {
            this.list = list;
        }

        @Override
        public int getCount() {
            // Returns 0 when add has not been called, so an unfilled adapter shows no rows.
            return list != null ? list.size() : 0;
        }

        @Override
        public Object getItem(int item) {
            return list.get(item);
        }

        @Override
        public long getItemId(int id) {
            // The row id is simply its position.
            return id;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Recycled rows reuse the holder stored in their tag. New rows inflate the item layout
            // and cache the three child views in a holder.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = View.inflate(context, R.layout.item_hadsend_list, null);
                viewHolder.num_name = (TextView) convertView.findViewById(R.id.tv_number_person);
                viewHolder.ll=convertView.findViewById(R.id.ll);
                viewHolder.pic = (CheckBox) convertView.findViewById(R.id.iv_pic);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            viewHolder.num_name.setText(list.get(position).getName());
            final HadSendInfo hadSendInfo = list.get(position);
            boolean flag = hadSendInfo.isCheck;
            // The checkbox is set from the model on every bind, so recycled rows show their own
            // item's state rather than the state of the previous row.
            viewHolder.pic.setChecked(flag);//checkbox与CheckInfo的状态同步
            //第一个恒为true
            list.get(0).isCheck = true;
            isEnabled(0);

            // Tapping the checkbox only flips the model, because the checkbox already shows its
            // new state. Tapping the row flips the model and redraws so that the checkbox follows.
            viewHolder.pic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (hadSendInfo.isCheck) {
                        hadSendInfo.isCheck = false;
                    } else {
                        hadSendInfo.isCheck = true;
                    }
                }
            });
            viewHolder.ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (hadSendInfo.isCheck) {
                        hadSendInfo.isCheck = false;
                        notifyDataSetChanged();
                    } else {
                        hadSendInfo.isCheck = true;
                        notifyDataSetChanged();
                    }
                }
            });
            return convertView;
        }

        class ViewHolder {
            private TextView num_name;
            private CheckBox pic;
            private RelativeLayout ll;
        }
    }

    /**
     * Builds the text of tvIncloud from the checked rows in list order, plus the free text from
     * etQt.
     */
    public void btnOperateList() {  //点击确定后把选中的项显示到"是否包含"
        List<String> userName = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isCheck) { //用for循环找到哪个被选中
                userName.add(list.get(i).getName());
            }
        }

        // String.valueOf gives "[a, b]". Stripping the brackets and every space leaves "a,b",
        // which also removes any spaces inside the names.
        String dd = String.valueOf(userName).replaceAll("\\[", "").replaceAll("\\]", "").replaceAll(" ","");

        // With no typed text, the checked names alone are shown. For example, "a,其他" becomes "a",
        // while ",其他" is kept when it is the first entry because there is no leading comma.
        if(etQt.getText().toString().equals("")){
            tvIncloud.setText(dd.replace(",其他",""));
        }else{
            // Typed text is appended after a comma. The ",其他" removal applies to dd, not to the
            // typed text.
            tvIncloud.setText(dd.replace(",其他","")+","+etQt.getText().toString());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only RESULT_OK is acted on. A cancelled selection leaves the previous ids and labels
        // unchanged.
        switch (resultCode) {
            case RESULT_OK:
                if (requestCode == 0) {
                    String parent_id = data.getStringExtra("parent_id");
                    // A non-empty value is joined to its parent, so "3" and "17" give "3-17". An
                    // empty value leaves the parent id alone, so "3" stays "3".
                    this.beginPortId = data.getStringExtra("value");
                    if (!this.beginPortId.equalsIgnoreCase("")) {
                        this.beginPortId = parent_id + "-" + this.beginPortId;
                    } else {
                        this.beginPortId = parent_id;
                    }
                    // The parent id is also kept on its own, because submit sends it separately as
                    // parent_b_port_id.
                    parentBeginPortId = parent_id;
                    String desc1 = data.getStringExtra("text");
                    // The label is replaced by the "text" extra, which takes the place of the
                    // "parent-port" text that initView built.
                    txtBeginPlace.setText(desc1);
                } else if (requestCode == 1) {
                    String parent_id = data.getStringExtra("parent_id");
                    this.endPortId = data.getStringExtra("value");
                    if (!this.endPortId.equalsIgnoreCase("")) {
                        this.endPortId = parent_id + "-" + this.endPortId;
                    } else {
                        this.endPortId = parent_id;
                    }
                    parentEndPortId = parent_id;
                    String desc2 = data.getStringExtra("text");
                    txtEndPlace.setText(desc2);
                }
                break;
            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    //获取货物类型总数据
    private Handler goodsHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 200) {
                String result = String.valueOf(msg.obj);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    JSONObject jsonObject2 = jsonObject.getJSONObject("result");
                    String data = jsonObject2.getString("data");
                    Log.e("data", "" + data);
                    JSONArray jsonArray = new JSONArray(data);
                    ArrayList<Jsonbean> options1Items = parseData(data);
                    // The level-1 list is replaced, but the other four lists are only appended to.
                    // This handler answers the one request sent from onCreate.
                    moptions1Items = options1Items;
                    Log.e("options1Items", "" + options1Items);
                    // 选项2
                    for (int i = 0; i < options1Items.size(); i++) {
                        ArrayList<String> options2Items01 = new ArrayList<String>();
                        ArrayList<InfoBean> options5Items01 = new ArrayList<InfoBean>();
                        //三级联动效果
                        ArrayList<ArrayList<String>> options3Items_01 = new ArrayList<ArrayList<String>>();
                        //四级联动效果
                        ArrayList<ArrayList<InfoBean>> options4Items_01 = new ArrayList<ArrayList<InfoBean>>();
                        // A level-1 node with no children gets a "" level-2 entry and a [""]
                        // level-3 entry so the picker has a valid row at each index. The id lists
                        // get nothing for it, and showPickerView then falls back to the level-1
                        // id.
                        if (options1Items.get(i).getFLevel() == null || options1Items.get(i).getFLevel().size() == 0) {
                            ArrayList<String> options3Items_01_01 = new ArrayList<String>();
                            options3Items_01_01.add(""); // 该一级分类下没有二级分类，则添加一个空的字符串占位
                            options3Items_01.add(options3Items_01_01);
                            options2Items01.add("");
                        } else {
                            for (int c = 0; c < options1Items.get(i).getFLevel().size(); c++) {  // 该一级分类包含的二级分类
                                String CityName = options1Items.get(i).getFLevel().get(c).getName();
                                String CityId = options1Items.get(i).getFLevel().get(c).getId();


                                // Each level-2 name and its id are appended at the same index c,
                                // which keeps options2Items and options5Items aligned.
                                options2Items01.add("" + CityName);
                                InfoBean infoBean2 = new InfoBean();
                                infoBean2.setId(String.valueOf(CityId));
                                infoBean2.setId(CityId);
                                options5Items01.add(infoBean2);


                                //记录key
                                ArrayList<String> options3Items_01_02 = new ArrayList<String>();
                                //记录详情
                                ArrayList<InfoBean> options4Items_01_02 = new ArrayList<InfoBean>();
                                ArrayList<String> options4Items_ID_02 = new ArrayList<String>();

                                // A level-2 node with no children gets one "" name and one
                                // InfoBean with an empty id. This placeholder makes showPickerView
                                // choose the level-2 branch.
                                if (options1Items.get(i).getFLevel().get(c).getSLevel() == null
                                        || options1Items.get(i).getFLevel().get(c).getSLevel().size() == 0) {
                                    InfoBean infoBean3 = new InfoBean();
                                    infoBean3.setId("");
                                    infoBean3.setName("");
                                    options4Items_01_02.add(infoBean3);
                                    options3Items_01_02.add("");
                                } else {
                                    for (int d = 0; d < options1Items.get(i).getFLevel().get(c).getSLevel().size(); d++) {  // 遍历该二级分类包含的三级分类
                                        String AreaName = options1Items.get(i).getFLevel().get(c).getSLevel().get(d).getName();
                                        String CityID_01 = options1Items.get(i).getFLevel().get(c).getSLevel().get(d).getId();
                                        InfoBean infoBean4 = new InfoBean();
                                        infoBean4.setId(String.valueOf(CityID_01));
                                        infoBean4.setName(AreaName);
                                        options4Items_01_02.add(infoBean4);



                                        options4Items_ID_02.add(String.valueOf(CityID_01));

                                        options3Items_01_02.add("" + AreaName);

                                    }
                                }
                                options3Items_01.add(options3Items_01_02);
                                options4Items_01.add(options4Items_01_02);

                            }
                        }
                        // All four lists are appended once per level-1 node, so index i in each
                        // list refers to the same node.
                        options2Items.add(options2Items01);
                        options3Items.add(options3Items_01);//记录key
                        options4Items.add(options4Items_01);//记录详情
                        options5Items.add(options5Items01);


                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
            super.handleMessage(msg);
        }
    };

    /**
     * 用Gson解析货物类型数据
     */
    public static ArrayList<Jsonbean> parseData(String result) {
        // Each array element is turned back into object text and mapped to a Jsonbean by Gson.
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
