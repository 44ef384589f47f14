/*
 * Runs a two-tab screen: a form that posts a new cargo, and a paged list of the user's own cargo
 * filtered by status. onCreate binds the views, builds the pickers, fills the defaults and starts
 * two background requests whose handlers fill the cargo-type and freight lists that the pickers
 * read. The handover and included-item options are fetched only when their field is tapped. Each
 * request runs as an HttpPostThread on ThreadPoolUtils and answers on a Handler, which treats what
 * 200 as a body and, where handled, 600 as a network failure. Rows of the list open other screens
 * with extras copied from their GoodModel.
 */
package com.example.chemicaltransportation.controller.newframework.modules.findgoodmodule;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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

import butterknife.ButterKnife;

import com.bigkoo.pickerview.OptionsPickerView;
import com.example.chemicaltransportation.API.APIAdress;
import com.example.chemicaltransportation.Adapter.RowAdapter;
import com.example.chemicaltransportation.controller.R;
import com.example.chemicaltransportation.controller.newframework.modules.change.MyGoodsDetailActivity;
import com.example.chemicaltransportation.model.GoodModel;
import com.example.chemicaltransportation.myChange.bean.Jsonbean;
import com.example.chemicaltransportation.myChange.myActivity.ChangeGoodsActivity;
import com.example.chemicaltransportation.myChange.myActivity.InvitationActivity;
import com.example.chemicaltransportation.myChange.serveice.DemoIntentService;
import com.example.chemicaltransportation.myChange.serveice.DemoPushService;
import com.example.chemicaltransportation.net.ThreadPoolUtils;
import com.example.chemicaltransportation.thread.HttpPostThread;
import com.example.chemicaltransportation.utils.BaseActivity;
import com.example.chemicaltransportation.utils.JsonHelper;
import com.example.chemicaltransportation.utils.StringHelper;
import com.example.chemicaltransportation.utils.UnitTool;
import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.igexin.sdk.PushManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发布货盘 / 我的货源
 * Tab "发布货盘" is the cargo form (the same fields and pickers as ChangeGoodsActivity, posted to
 * Cargo/add_yy_cargo); tab "我的货源" lists the user's cargo by status (Cargo/mycargo, type 0 全部,
 * 1 发布中, 2 运输中, 3 已完成, 4 已过期). The extra type "000" (PersonalFragment 我的货源, push
 * and message type 3) opens on the list; without it (发货 of NewFrameActivity and
 * TrustvalueActivity, GoodDetailActivity after a delete) the form opens.
 * A listed cargo opens MyGoodsDetailActivity (quotes, award); its 修改 opens ChangeGoodsActivity,
 * its 找船 GoodDetailActivity and, once it has a waybill, 运单 GoodDealStatusListActivity.
 */
public class AddGoodActivity extends BaseActivity {

    // Bound by AddGoodActivity$$ViewBinder
    TextView sendGoods;
    TextView myGoods;
    View back;
    PullToRefreshListView lvMyGoods;
    ScrollView svSend;
    ProgressBar progressBar;
    TextView tvJJQY;
    TextView tvJJMD;
    TextView tvDW;
    LinearLayout llDW;
    LinearLayout llKB;
    LinearLayout llGQ;
    LinearLayout llTop;
    /**
     * Half-alpha overlay that dims the form while the included-items popup is open; setDefaults
     * starts it invisible and the popup's dismiss listener hides it again.
     */
    TextView tvCover;
    TextView tvAll;
    TextView tvFBZ;
    TextView tvYSZ;
    TextView tvYWC;
    TextView tvYGQ;
    /**
     * Container of the status tabs; it is shown and hidden together with lvMyGoods when the tabs
     * switch.
     */
    LinearLayout llList;

    // The rest of the form, with the ids ChangeGoodsActivity uses for the same fields
    private TextView tvPriceType;
    private TextView tvGoodType;
    private EditText editGoodNumber;
    private EditText etWeightNum;
    private TextView txtBeginPlace;
    private TextView txtEndPlace;
    private TextView txtTransDate;
    private TextView tvZhEndTime;
    private EditText etLoss;
    private EditText etZXtime;
    private EditText etDemurrage;
    private TextView tvBond;
    private TextView tvPayType;
    private TextView tvFreight;
    private TextView tvIncloud;
    private EditText etCkPrice;
    private TextView tvKbTime;
    private TextView tvKbEndTime;
    private EditText editRemark;
    private Button nextButton;

    private Context context;
    /**
     * Rows asked per page, sent as max; the server decides how many rows a page really holds.
     */
    private final int PAGESIZE = 10;
    /**
     * Last page requested; pull-up adds one and myGoodsHandler steps it back when a later page
     * comes back empty.
     */
    private int pageIndex = 1;
    /**
     * Generation counter for page-one requests; each callback compares its captured value to this
     * one to drop answers that a newer refresh has replaced.
     */
    private int listRequest;
    /**
     * Status filter sent as type; it holds the index of the selected entry in statusTabs as text,
     * "0" to "4".
     */
    private String myType = "0";
    /**
     * False until the first onResume has run, so the refresh on return skips the resume that
     * directly follows onCreate.
     */
    private boolean resumedOnce;
    /**
     * Null means the next accepted list answer replaces the rows instead of appending; getMyGoods
     * sets it to null on every page-one request.
     */
    private List<GoodModel> goodData;
    private MyGoodsAdapter myGoodsAdapter;

    private String mID = "";           // chosen cargo type id
    private String freight = "";       // chosen freight form id
    private String beginPortId = "";   // parent-child ids as SelectPositionActivity gives them
    private String endPortId = "";
    /**
     * Parent parts of the chosen ports, sent separately as parent_b_port_id and parent_e_port_id;
     * empty until a place is picked.
     */
    private String parentBeginPortId = "";
    private String parentEndPortId = "";
    /**
     * The handover field the shared picker fills: tvJJQY (start) or tvJJMD (destination).
     */
    private TextView handTarget;
    /**
     * Order matters: a tab's index here is the status code sent as type, so tvAll is 0 and tvYGQ
     * is 4.
     */
    private TextView[] statusTabs;

    /**
     * Handover names; typeHand refills this list on each tap, and pvOptionsWay reads it when an
     * item is chosen.
     */
    List<String> options1ItemsWay = new ArrayList<>();
    List<String> options1Items = new ArrayList<>();
    List<String> options1Items2 = new ArrayList<>();
    List<String> options1Items6 = new ArrayList<>();
    /**
     * Freight names, index-aligned with freightIds; both are filled by FreightHandler after
     * pvOptions8 has been built over this same list object.
     */
    List<String> options1Items8 = new ArrayList<>();
    List<String> freightIds = new ArrayList<>();
    List<String> options1ItemsTime = days(16);    // also the days of the opening and deadline pickers
    /**
     * Twenty-six dates from today, the range offered by the loading-deadline picker.
     */
    List<String> options1ItemsTime2 = days(26);
    /**
     * Hour labels "00:00" to "23:00", filled in setDialog before the two hour pickers are built.
     */
    List<String> options1ItemsKBTime = new ArrayList<>();
    /**
     * Top level of the cargo-type tree; options2/3Items hold the names and options2/3Ids the ids
     * at the same indices, all rebuilt together by goodsHandler.
     */
    private ArrayList<Jsonbean> moptions1Items = new ArrayList<Jsonbean>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Ids = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Ids = new ArrayList<>();
    OptionsPickerView pvOptionsWay;
    OptionsPickerView pvOptions;
    OptionsPickerView pvOptions2;
    OptionsPickerView pvOptions6;
    OptionsPickerView pvOptions8;
    OptionsPickerView pvOptionsTime;
    OptionsPickerView pvOptionsTime2;
    OptionsPickerView pvOptionsKB;
    OptionsPickerView pvOptionsKBEnd;

    /**
     * State of the included-items popup: the window, its free-text box, and the names with their
     * check flags at matching indices.
     */
    private PopupWindow popupWindow;
    private EditText etQt;
    private List<String> includeNames;
    private boolean[] includeChecks;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters here: initView needs the bound views, setDefaults calls showPriceType,
        // which writes into views that initView looks up, and the hour pickers read the hour list
        // that setDialog fills first.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_good);
        ButterKnife.bind(this);
        context = this;
        initView();
        setDialog();
        setDefaults();

        // Both option requests start in parallel; until their answers arrive, the cargo-type
        // picker refuses to open and the freight picker stays hidden.
        ThreadPoolUtils.execute(new HttpPostThread(goodsHandler, APIAdress.DataClass,
                APIAdress.getGoodsTypeList, new ArrayList<String>()));
        ThreadPoolUtils.execute(new HttpPostThread(FreightHandler, APIAdress.DataClass,
                APIAdress.getFreightTypeList, new ArrayList<String>()));

        // Chooses the opening tab; showMyGoods also fires the first list request.
        if ("000".equals(getIntent().getStringExtra("type"))) {
            showMyGoods();
        } else {
            showSend();
        }
    }

    @Override
    protected void onResume() {
        // Push service registration runs on every resume, before the list is refreshed.
        PushManager.getInstance().initialize(this.getApplicationContext(), DemoPushService.class);
        PushManager.getInstance().registerPushIntentService(this.getApplicationContext(), DemoIntentService.class);
        // Edits made in the screens opened from the list show on return. The first resume follows
        // onCreate, which has already asked for the list.
        if (resumedOnce && lvMyGoods.getVisibility() == View.VISIBLE) {
            getMyGoods(1);
        }
        resumedOnce = true;
        super.onResume();
    }

    private void initView() {
        tvPriceType = (TextView) findViewById(R.id.tvPriceType);
        tvGoodType = (TextView) findViewById(R.id.tvGoodType);
        editGoodNumber = (EditText) findViewById(R.id.editGoodNumber);
        etWeightNum = (EditText) findViewById(R.id.etWeightNum);
        txtBeginPlace = (TextView) findViewById(R.id.txtBeginPlace);
        txtEndPlace = (TextView) findViewById(R.id.txtEndPlace);
        txtTransDate = (TextView) findViewById(R.id.txtTransDate);
        tvZhEndTime = (TextView) findViewById(R.id.tvZhEndTime);
        etLoss = (EditText) findViewById(R.id.etLoss);
        etZXtime = (EditText) findViewById(R.id.etZXtime);
        etDemurrage = (EditText) findViewById(R.id.etDemurrage);
        tvBond = (TextView) findViewById(R.id.tvBond);
        tvPayType = (TextView) findViewById(R.id.tvPayType);
        tvFreight = (TextView) findViewById(R.id.tvFreight);
        tvIncloud = (TextView) findViewById(R.id.tv_incloud);
        etCkPrice = (EditText) findViewById(R.id.etCkPrice);
        tvKbTime = (TextView) findViewById(R.id.tvKbTime);
        tvKbEndTime = (TextView) findViewById(R.id.tvKbEndTime);
        editRemark = (EditText) findViewById(R.id.editRemark);
        nextButton = (Button) findViewById(R.id.nextButton);
        // Built after ButterKnife.bind so that each element is a bound tab and not null;
        // onViewClicked maps a tapped tab back to its index here.
        statusTabs = new TextView[]{tvAll, tvFBZ, tvYSZ, tvYWC, tvYGQ};

        // The form views the binder does not cover share onViewClicked with the bound ones.
        View.OnClickListener formClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onViewClicked(v);
            }
        };
        View[] clickable = {tvPriceType, tvGoodType, txtBeginPlace, txtEndPlace, txtTransDate, tvZhEndTime,
                tvBond, tvPayType, tvFreight, tvIncloud, tvKbTime, tvKbEndTime, nextButton};
        for (View v : clickable) {
            v.setOnClickListener(formClick);
        }

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        sendGoods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSend();
            }
        });
        myGoods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMyGoods();
            }
        });

        // BOTH enables pull-down, which reloads page 1, and pull-up, which loads the next page.
        lvMyGoods.setMode(PullToRefreshBase.Mode.BOTH);
        ILoadingLayout startLabels = lvMyGoods.getLoadingLayoutProxy(true, false);
        startLabels.setPullLabel("下拉刷新数据");
        startLabels.setRefreshingLabel("正在加载数据...");
        startLabels.setReleaseLabel("放开刷新数据");
        ILoadingLayout endLabels = lvMyGoods.getLoadingLayoutProxy(false, true);
        endLabels.setPullLabel("滑动加载下一页数据");
        endLabels.setRefreshingLabel("正在加载数据...");
        endLabels.setReleaseLabel("放开刷新数据");
        lvMyGoods.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                getMyGoods(1);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Advances the page before asking; getMyGoods stores the same value again, and an
                // empty answer makes myGoodsHandler undo the step.
                pageIndex++;
                getMyGoods(pageIndex);
            }
        });
    }

    /**
     * The form starts as a public inquiry, loading today, no bond, offline settlement.
     */
    private void setDefaults() {
        // Besides the label, this sets the opening time to today at 00:00 and shows the
        // public-inquiry rows; the deadline default of seven days ahead is written next.
        showPriceType("公开询价");
        tvKbEndTime.setText(day(7) + " 00:00");
        txtTransDate.setText(day(0));
        tvZhEndTime.setText(day(0));
        tvBond.setText("无需支付");
        tvPayType.setText("线下结算");
        tvDW.setText("元/天");
        // Tolerance starts at 0, and publish also sends 0 when the field is left blank.
        etWeightNum.setText("0");
        // Keeps the popup overlay hidden until IncloudHandler shows it.
        tvCover.setVisibility(View.INVISIBLE);
    }

    private void selectTab(TextView selected, TextView other) {
        // Highlighted tab gets blue text on white; the other gets white text on a transparent
        // background.
        selected.setTextColor(Color.parseColor("#1E6FD9"));
        selected.setBackgroundColor(Color.parseColor("#FFFFFF"));
        other.setTextColor(Color.parseColor("#FFFFFF"));
        other.setBackgroundColor(Color.TRANSPARENT);
    }

    /**
     * Only switches views; the list keeps its rows and is not refreshed while the form is shown.
     */
    private void showSend() {
        selectTab(sendGoods, myGoods);
        svSend.setVisibility(View.VISIBLE);
        llList.setVisibility(View.GONE);
        lvMyGoods.setVisibility(View.GONE);
    }

    private void showMyGoods() {
        // Closes the soft keyboard that a form field may have left open.
        hideKeyboard(myGoods);
        selectTab(myGoods, sendGoods);
        svSend.setVisibility(View.GONE);
        llList.setVisibility(View.VISIBLE);
        lvMyGoods.setVisibility(View.VISIBLE);
        // Repaints the status tabs for the current myType, which a successful publish resets to
        // "0".
        showStatusTab();
        getMyGoods(1);
    }

    private void showStatusTab() {
        for (int i = 0; i < statusTabs.length; i++) {
            // Colours blue only the tab whose index text equals myType; for example, myType "2"
            // highlights tvYSZ and greys the other four.
            statusTabs[i].setTextColor(Color.parseColor(String.valueOf(i).equals(myType) ? "#1E6FD9" : "#666666"));
        }
    }

    /**
     * 我的货源, one page of 10. Page 1 replaces the rows, later pages append.
     */
    private void getMyGoods(int page) {
        // Stored first, so myGoodsHandler's page-one test and step-back both see the page just
        // asked.
        pageIndex = page;
        if (page == 1) {
            // Example: with listRequest at 3, a pull-down raises it to 4; a late answer from
            // request 3 is then ignored, and pages 2 and 3 loaded after it carry 4 and are shown.
            goodData = null;
            listRequest++;
        }
        final int request = listRequest;
        progressBar.setVisibility(View.VISIBLE);
        List<String> params = new ArrayList<String>();
        // Parameters are "name:value" strings, the form HttpPostThread is given throughout this
        // screen.
        params.add("access_token:" + getAccessToken());
        params.add("max:" + PAGESIZE);
        params.add("page:" + page);
        params.add("type:" + myType);
        // Each request gets its own small Handler that holds the request number and forwards to
        // myGoodsHandler only while that number is still current.
        ThreadPoolUtils.execute(new HttpPostThread(new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // Only answers to the latest page-one request and the pages after it are shown.
                if (request == listRequest) {
                    myGoodsHandler.handleMessage(msg);
                }
            }
        }, APIAdress.CargoClass, APIAdress.MyGoodsList, params));
    }

    private void hideKeyboard(View view) {
        // The decor view is checked only for presence; the window token comes from the view passed
        // in, and 0 means no flags.
        View v = getWindow().peekDecorView();
        if (v != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * The dates from today on, as yyyy-MM-dd.
     */
    private static List<String> days(int count) {
        // Example: days(16) returns the strings for day offsets 0 through 15, formatted by day.
        List<String> days = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            days.add(day(i));
        }
        return days;
    }

    private static String day(int fromToday) {
        // Fixed yyyy-MM-dd with zero padding, so these strings sort by text in date order; the
        // date-picker listener relies on this.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(ChangeGoodsActivity.addDate(fromToday));
    }

    private OptionsPickerView picker(String title, List<String> items, OptionsPickerView.OnOptionsSelectListener listener) {
        // Builds the picker with the given title and a single column; the listener receives only
        // the chosen index, so each caller looks up the text in its own list.
        OptionsPickerView picker = new OptionsPickerView.Builder(this, listener).setTitleText(title).build();
        picker.setPicker(items);
        return picker;
    }

    /**
     * A picker that shows the chosen item in target.
     */
    private OptionsPickerView textPicker(String title, final List<String> items, final TextView target) {
        return picker(title, items, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // The chosen index selects from the same list the picker shows, so the text and
                // the row always agree.
                target.setText(items.get(options1));
            }
        });
    }

    /**
     * Day and hour, shown in target as "yyyy-MM-dd HH:mm".
     */
    private OptionsPickerView hourPicker(final TextView target) {
        OptionsPickerView picker = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // The middle column is null, so only the first and third indices count; for
                // example, day index 2 and hour index 9 give the date two days ahead plus "
                // 09:00".
                target.setText(options1ItemsTime.get(options1) + " " + options1ItemsKBTime.get(options3));
            }
        }).setTitleText("请选择日期和时间").build();
        picker.setNPicker(options1ItemsTime, null, options1ItemsKBTime);
        return picker;
    }

    /**
     * As in ChangeGoodsActivity: a public inquiry opens today, a designated one tomorrow at the
     * earliest.
     */
    private void showPriceType(String type) {
        // Only the exact text "公开询价" counts as public; any other label shows the bidding rows
        // (llKB) and hides llGQ.
        boolean open = type.equals("公开询价");
        tvPriceType.setText(type);
        llKB.setVisibility(open ? View.GONE : View.VISIBLE);
        llGQ.setVisibility(open ? View.VISIBLE : View.GONE);
        // Each change of inquiry type resets the opening time to 00:00 of today for public or
        // tomorrow for designated, and discards any time picked before.
        tvKbTime.setText(day(open ? 0 : 1) + " 00:00");
    }

    private void setDialog() {
        //交接方式
        pvOptionsWay = picker("交接方式", options1ItemsWay, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                handTarget.setText(options1ItemsWay.get(options1));
            }
        });

        //询价类型
        options1Items.add("公开询价");
        options1Items.add("指定询价");
        pvOptions = picker("询价类型", options1Items, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // Picking a type goes through showPriceType so that the rows and the opening time
                // follow the choice.
                showPriceType(options1Items.get(options1));
            }
        });

        //结算方式
        options1Items2.add("线下结算");
        options1Items2.add("平台结算");
        pvOptions2 = textPicker("结算方式", options1Items2, tvPayType);

        //履约保证金
        options1Items6.add("无需支付");
        options1Items6.add("双方支付");
        pvOptions6 = textPicker("履约保证金", options1Items6, tvBond);

        //运费组成方式
        pvOptions8 = picker("运费组成方式", options1Items8, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                tvFreight.setText(options1Items8.get(options1));
                // Takes the id at the same index as the name, because FreightHandler fills both
                // lists together from one map.
                freight = freightIds.get(options1);
            }
        });

        //受载日期
        pvOptionsTime = picker("请选择日期", options1ItemsTime, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                txtTransDate.setText(options1ItemsTime.get(options1));
                // The end date may not stay before the new start date.
                if (tvZhEndTime.getText().toString().compareTo(options1ItemsTime.get(options1)) < 0) {
                    tvZhEndTime.setText(options1ItemsTime.get(options1));
                }
            }
        });

        //受载截止时间
        pvOptionsTime2 = picker("请选择日期", options1ItemsTime2, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // The deadline picker rejects earlier dates with a toast instead of moving them;
                // the same day is allowed because of >=, and a parse failure only logs and changes
                // nothing.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                try {
                    Date dateC = sdf.parse(options1ItemsTime2.get(options1));//受载截止时间
                    Date dateS = sdf.parse(txtTransDate.getText().toString());//装货日期
                    if (dateC.getTime() >= dateS.getTime()) {
                        tvZhEndTime.setText(options1ItemsTime2.get(options1));
                    } else {
                        Toast.makeText(getApplicationContext(), "\"受载截止日期\"不能选择受载开始之前的日期!", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        //开标时间 / 询价截止时间
        for (int i = 0; i <= 23; i++) {
            options1ItemsKBTime.add(i < 10 ? "0" + i + ":00" : i + ":00");
        }
        // Both pickers share the 16-day list and the hour list but write to separate fields.
        pvOptionsKB = hourPicker(tvKbTime);
        pvOptionsKBEnd = hourPicker(tvKbEndTime);
    }

    /**
     * 货物类型 (three linked columns; the deepest non-blank level is taken, as in
     * ChangeGoodsActivity).
     */
    private void showPickerView() {
        // Does nothing until goodsHandler has filled the tree, so a tap before that answer is
        // silently ignored.
        if (moptions1Items.size() == 0) {
            return;
        }
        OptionsPickerView pvOptionsType = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // Blank entries are the placeholders goodsHandler adds for missing levels; for
                // example, a top-level type with no children has "" at both lower levels, so its
                // own name and id are taken.
                if (options3Items.get(options1).get(option2).get(options3).isEmpty()) {
                    if (options2Items.get(options1).get(option2).isEmpty()) {
                        tvGoodType.setText(moptions1Items.get(options1).getPickerViewText());
                        mID = moptions1Items.get(options1).getPickerViewId();
                    } else {
                        tvGoodType.setText(options2Items.get(options1).get(option2));
                        mID = options2Ids.get(options1).get(option2);
                    }
                } else {
                    tvGoodType.setText(options3Items.get(options1).get(option2).get(options3));
                    mID = options3Ids.get(options1).get(option2).get(options3);
                }
            }
        }).setTitleText("货物类型")
                .setDividerColor(Color.GRAY)
                .setTextColorCenter(Color.GRAY)
                .setContentTextSize(18)
                .setOutSideCancelable(false)
                .build();
        pvOptionsType.setPicker(moptions1Items, options2Items, options3Items);
        pvOptionsType.show();
    }

    /**
     * Click target of the bound views (handover pickers, demurrage unit, status tabs) and of the
     * other form views.
     */
    public void onViewClicked(View view) {
        // Each click first hides the keyboard, so a picker or dialog opens over the full form.
        hideKeyboard(view);
        switch (view.getId()) {
            case R.id.tvAll:
            case R.id.tvFBZ:
            case R.id.tvYSZ:
            case R.id.tvYWC:
            case R.id.tvYGQ:
                // indexOf gives 0 to 4 by position in statusTabs; the new filter then reloads the
                // list from page 1.
                myType = String.valueOf(Arrays.asList(statusTabs).indexOf(view));
                showStatusTab();
                getMyGoods(1);
                break;
            case R.id.tvJJQY://起运地交接方式
            case R.id.tvJJMD://目的地交接方式
                // Remembers the tapped field for pvOptionsWay's listener; the picker opens only
                // when typeHand gets a non-empty answer.
                handTarget = (TextView) view;
                ThreadPoolUtils.execute(new HttpPostThread(typeHand, APIAdress.CargoClass,
                        APIAdress.GetHandtype, new ArrayList<String>()));
                break;
            case R.id.llDW://滞期费单位
                // Preselects the second choice only when the field already reads "元/吨/天"; any
                // other text preselects "元/天".
                new AlertDialog.Builder(this).setTitle("请选择滞期费单位")
                        .setSingleChoiceItems(new String[]{"元/天", "元/吨/天"}, "元/吨/天".equals(tvDW.getText().toString()) ? 1 : 0,
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        tvDW.setText(which == 1 ? "元/吨/天" : "元/天");
                                        dialog.dismiss();
                                    }
                                }).setNegativeButton("取消", null).show();
                break;
            case R.id.txtBeginPlace:
            case R.id.txtEndPlace:
                Intent intentPlace = new Intent(getApplicationContext(), SelectPositionActivity.class);
                intentPlace.putExtra("where", "no");
                intentPlace.putExtra("www", "0");
                // The request code tells onActivityResult which end was picked: 0 for the start, 1
                // for the destination.
                startActivityForResult(intentPlace, view == txtBeginPlace ? 0 : 1);
                break;
            case R.id.tvPriceType:
                pvOptions.show();
                break;
            case R.id.tvGoodType:
                showPickerView();
                break;
            case R.id.txtTransDate:
                pvOptionsTime.show();
                break;
            case R.id.tvZhEndTime:
                pvOptionsTime2.show();
                break;
            case R.id.tvBond:
                pvOptions6.show();
                break;
            case R.id.tvPayType:
                pvOptions2.show();
                break;
            case R.id.tvFreight:
                // Until FreightHandler has filled the names, the tap does nothing.
                if (options1Items8.size() > 0) {
                    pvOptions8.show();
                }
                break;
            case R.id.tv_incloud:
                // The options are fetched again on every tap, and IncloudHandler builds a new
                // popup with all choices reset except the first.
                ThreadPoolUtils.execute(new HttpPostThread(IncloudHandler, APIAdress.CargoClass,
                        APIAdress.getincloudList, new ArrayList<String>()));
                break;
            case R.id.tvKbTime:
                pvOptionsKB.show();
                break;
            case R.id.tvKbEndTime:
                pvOptionsKBEnd.show();
                break;
            case R.id.nextButton:
                publish();
                break;
            default:
                break;
        }
    }

    private static String text(TextView v) {
        // Shared text reader; trimming keeps a field that holds only spaces from passing publish's
        // empty checks.
        return v.getText().toString().trim();
    }

    /**
     * The code of a two-label field: first label "0", second "1", other text as it is.
     */
    private static String code(TextView v, String zero, String one) {
        String label = text(v);
        // Example: code(tvPayType, "线下结算", "平台结算") returns "0" for the first label, "1" for the
        // second, and any other text unchanged.
        return label.equals(zero) ? "0" : label.equals(one) ? "1" : label;
    }

    /**
     * Shows the message when the check fails.
     */
    private boolean fails(boolean failed, String message) {
        // Returns its condition, so the || chain in publish stops at the first failed check and
        // shows only that message.
        if (failed) {
            Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
        }
        return failed;
    }

    /**
     * 发布货盘: the checks and parameters of ChangeGoodsActivity's submit, without cargo_id.
     */
    private void publish() {
        // Checked in order: type, weight, both places, loss, loading time, demurrage, and finally
        // start and destination being different, compared by their full port ids without regard to
        // case.
        if (fails(StringHelper.IsEmpty(mID), "请选择\"货物类型\"!")
                || fails(editGoodNumber.length() == 0, "\"货物重量\"不能为空!")
                || fails(beginPortId.equals("") || text(txtBeginPlace).equals(""), "\"起运地\"不能为空!")
                || fails(endPortId.equals("") || text(txtEndPlace).equals(""), "\"目的地\"不能为空!")
                || fails(etLoss.length() == 0, "\"合理损耗\"不能为空!")
                || fails(etZXtime.length() == 0, "\"装卸作业时间\"不能为空!")
                || fails(etDemurrage.length() == 0, "\"滞期费用\"不能为空!")
                || fails(beginPortId.equalsIgnoreCase(endPortId), "\"起运地\"和\"目的地\"不能相同!")) {
            return;
        }
        String weightNum = text(etWeightNum);

        // The button stays disabled until addCargoHandler answers, which blocks a second submit of
        // the same form; both answer branches turn it back on.
        progressBar.setVisibility(View.VISIBLE);
        nextButton.setEnabled(false);
        ArrayList<String> publishList = new ArrayList<>();
        publishList.add("cargo_type:" + mID);//货物类型
        publishList.add("weight:" + text(editGoodNumber));//货物重量
        publishList.add("b_port_id:" + beginPortId);//起运地
        publishList.add("e_port_id:" + endPortId);//目的地
        publishList.add("pay_type:" + code(tvPayType, "线下结算", "平台结算"));//结算方式
        publishList.add("freight:" + freight);//运费组成方式
        // Both time fields hold "yyyy-MM-dd HH:mm" text from hourPicker or the defaults, and
        // UnitTool.llTime receives them with that pattern.
        publishList.add("valid_time:" + UnitTool.llTime(tvKbEndTime.getText().toString(), "yyyy-MM-dd HH:mm"));//询价截止时间
        publishList.add("dock_day:" + text(etZXtime));//装卸时间
        publishList.add("demurrage:" + text(etDemurrage));//滞期费用
        // These ship fields are sent with empty values, since the form has no input for them.
        for (String unused : new String[]{"ship_type", "ship_cover", "cover_port", "ship_len", "ship_wid", "ship_draught"}) {
            publishList.add(unused + ":");
        }
        publishList.add("access_token:" + getAccessToken());
        publishList.add("source:1");
        publishList.add("weight_num:" + (weightNum.equals("") ? "0" : weightNum));
        publishList.add("open_time:" + UnitTool.llTime(tvKbTime.getText().toString(), "yyyy-MM-dd HH:mm"));//开标时间
        publishList.add("parent_b_port_id:" + parentBeginPortId);
        publishList.add("parent_e_port_id:" + parentEndPortId);
        // The codes here are the reverse of the button order: "指定询价" is sent as 0 and "公开询价" as 1.
        publishList.add("cons_type:" + code(tvPriceType, "指定询价", "公开询价"));//询价类型
        publishList.add("b_port_address:");
        publishList.add("e_port_address:");
        publishList.add("loss:" + text(etLoss));//合理损耗
        publishList.add("bond:" + code(tvBond, "无需支付", "双方支付"));//履约保证金
        publishList.add("is_insure:");
        publishList.add("viewable:");
        publishList.add("remark:" + text(editRemark));
        // The date fields hold yyyy-MM-dd text and are passed to UnitTool.getTime with the pattern
        // "yyyy-M-d".
        publishList.add("e_time:" + UnitTool.getTime(text(tvZhEndTime), "yyyy-M-d"));
        publishList.add("b_time:" + UnitTool.getTime(text(txtTransDate), "yyyy-M-d"));
        // Sent as the popup wrote it, comma-joined and untrimmed.
        publishList.add("contain_price:" + tvIncloud.getText().toString());
        publishList.add("a_cargo_price:" + text(etCkPrice));
        publishList.add("b_hand_type:" + text(tvJJQY));
        publishList.add("e_hand_type:" + text(tvJJMD));
        publishList.add("demurrage_unit:" + text(tvDW));
        ThreadPoolUtils.execute(new HttpPostThread(addCargoHandler, APIAdress.CargoClass, APIAdress.AddCargo, publishList));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 0 start port, 1 destination, as in ChangeGoodsActivity: ids kept as "parent-child".
        if (resultCode == RESULT_OK && data != null) {
            String parentId = data.getStringExtra("parent_id");
            String value = data.getStringExtra("value");
            // Example: parent_id "12" with value "34" gives "12-34"; an empty or missing value
            // gives just "12", and a null parent_id ends up as "".
            String portId = (value == null || value.equalsIgnoreCase("")) ? parentId : parentId + "-" + value;
            if (requestCode == 0) {
                beginPortId = portId == null ? "" : portId;
                parentBeginPortId = parentId == null ? "" : parentId;
                txtBeginPlace.setText(data.getStringExtra("text"));
            } else if (requestCode == 1) {
                endPortId = portId == null ? "" : portId;
                parentEndPortId = parentId == null ? "" : parentId;
                txtEndPlace.setText(data.getStringExtra("text"));
            }
        }
        // Called after the fields are updated, whatever the request code.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 发布货盘结果. The new cargo's id comes as result.id, or inside result.user / result.info
     * (object or JSON text) as Cargo/edit_yy_cargo answers.
     */
    private Handler addCargoHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Case 200 holds the response body; case 600 marks a network failure and reports it
            // through netError.
            switch (msg.what) {
                case 200:
                    try {
                        JSONObject result = new JSONObject(String.valueOf(msg.obj)).getJSONObject("result");
                        if (result.getBoolean("status")) {
                            Toast.makeText(getApplicationContext(), "发布货盘成功!", Toast.LENGTH_SHORT).show();
                            // Looks up the new id under several keys; when none holds one, the
                            // invitation step is skipped but the list still opens.
                            String cargoId = cargoIdOf(result);
                            //指定询价: invite carriers right away
                            if (tvPriceType.getText().toString().equals("指定询价") && !StringHelper.IsEmpty(cargoId)) {
                                Intent intent = new Intent(context, InvitationActivity.class);
                                intent.putExtra("cargo_id", cargoId);
                                startActivity(intent);
                            }
                            // Resets the filter to the all tab before showMyGoods, so the new
                            // cargo appears in the refreshed page 1.
                            myType = "0";
                            showMyGoods();
                        } else {
                            // A failure shows the server's msg when present, otherwise a fixed
                            // text.
                            String m = result.optString("msg", "");
                            Toast.makeText(getApplicationContext(), StringHelper.IsEmpty(m) ? "发布货盘失败!" : m,
                                    Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } finally {
                        // The finally block restores the button even when the body fails to parse.
                        progressBar.setVisibility(View.GONE);
                        nextButton.setEnabled(true);
                    }
                    break;
                case 600:
                    progressBar.setVisibility(View.GONE);
                    nextButton.setEnabled(true);
                    netError();
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };

    private static String cargoIdOf(JSONObject result) {
        // A non-empty top-level id wins; otherwise the keys user, info and cargo are tried in that
        // order.
        String id = result.optString("id", "");
        if (!StringHelper.IsEmpty(id)) {
            return id;
        }
        String[] keys = {"user", "info", "cargo"};
        for (String key : keys) {
            Object o = result.opt(key);
            try {
                // A string value is parsed as an object only when it starts with "{"; a parse
                // failure leaves it a string, which the next check skips.
                if (o instanceof String && ((String) o).trim().startsWith("{")) {
                    o = new JSONObject((String) o);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (o instanceof JSONObject) {
                // The first key holding an object decides the result, even if that object has no
                // id; for example, user as {"name":"a"} returns "" without trying info.
                return ((JSONObject) o).optString("id", "");
            }
        }
        return "";
    }

    /**
     * 我的货源. A false status or a non-array list on page 1 means nothing to show; on a later page
     * it is the end of the list and the page number steps back.
     */
    private Handler myGoodsHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 200) {
                try {
                    JSONObject result = new JSONObject(String.valueOf(msg.obj)).getJSONObject("result");
                    Object list = result.opt("list");
                    // A false status or a list that is not an array counts as no rows.
                    boolean ok = result.getBoolean("status") && list instanceof JSONArray;
                    List<GoodModel> rows = ok ? JsonHelper.fromJsonToJava((JSONArray) list, GoodModel.class)
                            : new ArrayList<GoodModel>();
                    // Example: a good page 1 fills goodData, which is null, with a new adapter; a
                    // good page 3 with rows appends; a good page 3 with none, or a bad page 2,
                    // steps pageIndex back to 2 and reports the end; a bad page 1 shows an empty
                    // list.
                    if (ok ? goodData == null : pageIndex == 1) {
                        goodData = rows;
                        myGoodsAdapter = new MyGoodsAdapter(context, goodData);
                        lvMyGoods.setAdapter(myGoodsAdapter);
                        // An empty first page shows an empty list and a toast.
                        if (rows.size() == 0) {
                            Toast.makeText(getApplicationContext(), "当前不存在货盘数据!", Toast.LENGTH_SHORT).show();
                        }
                    } else if (rows.size() > 0) {
                        goodData.addAll(rows);
                        myGoodsAdapter.notifyDataSetChanged();
                    } else {
                        pageIndex--;
                        Toast.makeText(getApplicationContext(), "已加载到最后一页!", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    progressBar.setVisibility(View.GONE);
                    lvMyGoods.onRefreshComplete();
                }
            } else if (msg.what == 600) {
                progressBar.setVisibility(View.GONE);
                lvMyGoods.onRefreshComplete();
                netError();
            }
            super.handleMessage(msg);
        }
    };

    //获取货物类型总数据 (ChangeGoodsActivity's Gson parse into Jsonbean)
    private Handler goodsHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 200) {
                try {
                    JSONObject result = new JSONObject(String.valueOf(msg.obj)).getJSONObject("result");
                    // Reparses the whole tree with ChangeGoodsActivity.parseData, then rebuilds
                    // all four lower lists from it so their indices match moptions1Items.
                    moptions1Items = ChangeGoodsActivity.parseData(result.getString("data"));
                    options2Items.clear();
                    options3Items.clear();
                    options2Ids.clear();
                    options3Ids.clear();
                    for (Jsonbean bean : moptions1Items) {
                        ArrayList<String> names2 = new ArrayList<String>();
                        ArrayList<String> ids2 = new ArrayList<String>();
                        ArrayList<ArrayList<String>> names3 = new ArrayList<ArrayList<String>>();
                        ArrayList<ArrayList<String>> ids3 = new ArrayList<ArrayList<String>>();
                        // Blank placeholders keep every column the same shape, so the picker
                        // always finds an element at the chosen indices.
                        if (bean.getFLevel() == null || bean.getFLevel().size() == 0) {
                            names2.add("");
                            ids2.add("");
                            ArrayList<String> blank = new ArrayList<String>();
                            blank.add("");
                            names3.add(blank);
                            ids3.add(new ArrayList<String>(blank));
                        } else {
                            for (int c = 0; c < bean.getFLevel().size(); c++) {
                                names2.add("" + bean.getFLevel().get(c).getName());
                                ids2.add("" + bean.getFLevel().get(c).getId());
                                ArrayList<String> n3 = new ArrayList<String>();
                                ArrayList<String> i3 = new ArrayList<String>();
                                // A child with no grandchildren gets a single "" at level three,
                                // which the type picker reads as "use this child".
                                if (bean.getFLevel().get(c).getSLevel() == null
                                        || bean.getFLevel().get(c).getSLevel().size() == 0) {
                                    n3.add("");
                                    i3.add("");
                                } else {
                                    for (int d = 0; d < bean.getFLevel().get(c).getSLevel().size(); d++) {
                                        n3.add("" + bean.getFLevel().get(c).getSLevel().get(d).getName());
                                        i3.add("" + bean.getFLevel().get(c).getSLevel().get(d).getId());
                                    }
                                }
                                names3.add(n3);
                                ids3.add(i3);
                            }
                        }
                        options2Items.add(names2);
                        options2Ids.add(ids2);
                        options3Items.add(names3);
                        options3Ids.add(ids3);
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

    //运费组成方式: result.list is an id-to-name object
    private Handler FreightHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 200) {
                try {
                    JSONObject result = new JSONObject(String.valueOf(msg.obj)).getJSONObject("result");
                    if (result.getBoolean("status")) {
                        Object list = result.opt("list");
                        // The list may arrive as an object or as its JSON text; text is parsed
                        // only when it starts with "{".
                        if (list instanceof String && ((String) list).trim().startsWith("{")) {
                            list = new JSONObject((String) list);
                        }
                        if (list instanceof JSONObject) {
                            // Lists are cleared only when a usable map arrives; a failed answer
                            // keeps the previous options.
                            options1Items8.clear();
                            freightIds.clear();
                            JSONObject map = (JSONObject) list;
                            Iterator<String> keys = map.keys();
                            // Each key is an id and its value the name, added at the same index so
                            // pvOptions8 can map a chosen name back to its id.
                            while (keys.hasNext()) {
                                String key = keys.next();
                                freightIds.add(key);
                                options1Items8.add(map.getString(key));
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Reads a list of plain strings from result: a JSON array, or its text.
     */
    private static List<String> readStrings(String body) throws JSONException {
        List<String> names = new ArrayList<String>();
        // Throws JSONException when the body is not an object or has no result.
        Object result = new JSONObject(body).get("result");
        if (result instanceof JSONArray) {
            JSONArray array = (JSONArray) result;
            for (int i = 0; i < array.length(); i++) {
                names.add(array.getString(i));
            }
        } else {
            // For text, brackets and double quotes are stripped before splitting on commas; for
            // example, ["a","b"] as text gives "a" and "b", while blank pieces are skipped and
            // others keep their spaces.
            String str = String.valueOf(result).replace("[", "").replace("]", "").replace("\"", "");
            for (String s : str.split(",")) {
                if (!s.trim().equalsIgnoreCase("")) {
                    names.add(s);
                }
            }
        }
        return names;
    }

    //交接方式: the picker opens once the options are in
    Handler typeHand = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 200) {
                try {
                    // The options are replaced with each answer, then the picker opens over the
                    // whole new list.
                    List<String> names = readStrings(String.valueOf(msg.obj));
                    options1ItemsWay.clear();
                    options1ItemsWay.addAll(names);
                    // An empty answer opens nothing, leaving the handover field as it was.
                    if (options1ItemsWay.size() > 0) {
                        pvOptionsWay.show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            super.handleMessage(msg);
        }
    };

    //是否包含: check list in a popup, first item always included, plus free text for others
    private Handler IncloudHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 200) {
                try {
                    includeNames = readStrings(String.valueOf(msg.obj));
                    // An empty answer ends here without building the popup.
                    if (includeNames.size() == 0) {
                        return;
                    }
                    includeChecks = new boolean[includeNames.size()];
                    // The first option starts checked, and IncludeAdapter disables its box, so it
                    // is always sent.
                    includeChecks[0] = true;
                    View view = LayoutInflater.from(AddGoodActivity.this).inflate(R.layout.pop_user, null);
                    Button button = (Button) view.findViewById(R.id.button);
                    etQt = (EditText) view.findViewById(R.id.etQT);
                    ListView mListView = (ListView) view.findViewById(R.id.lv);
                    final IncludeAdapter adapter = new IncludeAdapter();
                    mListView.setAdapter(adapter);
                    button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The popup closes before the text is built; its dismiss listener
                            // hides the overlay.
                            popupWindow.dismiss();
                            btnOperateList();
                        }
                    });
                    popupWindow = new PopupWindow(AddGoodActivity.this);
                    popupWindow.setContentView(view);
                    popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                    popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
                    popupWindow.setOutsideTouchable(true);
                    popupWindow.setFocusable(true);
                    // A background drawable is set along with outside-touchable, and a tap outside
                    // closes the popup without changing the field.
                    popupWindow.setBackgroundDrawable(new android.graphics.drawable.ColorDrawable(Color.WHITE));
                    popupWindow.showAtLocation(editRemark, Gravity.CENTER, 0, 0);
                    // The overlay dims the form while the popup is up and is hidden again on
                    // dismiss.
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

    /**
     * The checked names joined by commas, then the typed text; an "其他" entry is dropped as in
     * ChangeGoodsActivity.
     */
    private void btnOperateList() {
        // Example: names A, B and 其他 checked as true, false and true, with "X" typed, give "A,X".
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < includeNames.size(); i++) {
            if (includeChecks[i] && !includeNames.get(i).trim().equals("其他")) {
                if (sb.length() > 0) {
                    sb.append(",");
                }
                sb.append(includeNames.get(i).trim());
            }
        }
        // Typed text is added last; a leading comma appears only when something was already
        // written.
        String other = etQt.getText().toString().trim();
        if (!other.equals("")) {
            if (sb.length() > 0) {
                sb.append(",");
            }
            sb.append(other);
        }
        // Replaces the field each time, so the field holds only the latest confirmed choice.
        tvIncloud.setText(sb.toString());
    }

    /**
     * Rows of the "是否包含" popup (item_hadsend_list); the check state lives in includeChecks.
     */
    private class IncludeAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // Sized from includeNames, which IncloudHandler sets before the adapter is built.
            return includeNames.size();
        }

        @Override
        public Object getItem(int position) {
            return includeNames.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Rows are inflated only when no view is given for reuse; text, check state and
            // listeners are set again for each position.
            if (convertView == null) {
                convertView = View.inflate(AddGoodActivity.this, R.layout.item_hadsend_list, null);
            }
            TextView name = (TextView) convertView.findViewById(R.id.tv_number_person);
            RelativeLayout ll = (RelativeLayout) convertView.findViewById(R.id.ll);
            final CheckBox pic = (CheckBox) convertView.findViewById(R.id.iv_pic);
            name.setText(includeNames.get(position));
            pic.setChecked(includeChecks[position]);
            // The first row's box is disabled and its row tap ignored, so its flag stays true.
            pic.setEnabled(position != 0);
            pic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Copies the box state after the tap, so the flag follows what the user sees.
                    includeChecks[position] = pic.isChecked();
                }
            });
            ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (position != 0) {
                        // Tapping the row area flips the flag, then the refresh redraws the box to
                        // match.
                        includeChecks[position] = !includeChecks[position];
                        notifyDataSetChanged();
                    }
                }
            });
            return convertView;
        }
    }

    private static String orEmpty(String s) {
        // Treats both null and the literal text "null" as empty, so neither is shown or sent.
        return s == null || "null".equals(s) ? "" : s;
    }

    private static String firstOf(String a, String b) {
        // Example: firstOf("", "港口") returns "港口", and firstOf(null, null) returns "".
        return StringHelper.IsEmpty(a) ? orEmpty(b) : a;
    }

    /**
     * Child part of a "parent-child" port id.
     */
    private static String childId(String id) {
        id = orEmpty(id);
        // Example: "12-34" gives "34"; an id with no dash is returned whole, and null gives "".
        int i = id.lastIndexOf('-');
        return i >= 0 ? id.substring(i + 1) : id;
    }

    /**
     * The extras MyGoodsDetailActivity and ChangeGoodsActivity read under the same names.
     */
    private Intent cargoIntent(Class<?> screen, GoodModel m) {
        // Shared extras for the detail and edit screens; every value is passed through orEmpty or
        // firstOf, so none is null.
        Intent intent = new Intent(context, screen);
        intent.putExtra("cargo_id", orEmpty(m.getId()));
        intent.putExtra("parent_b", firstOf(m.getParent_b_port_name(), m.getParent_b()));
        intent.putExtra("parent_e", firstOf(m.getParent_e_port_name(), m.getParent_e()));
        intent.putExtra("cons_type", orEmpty(m.getCons_type()));
        intent.putExtra("goods_name", orEmpty(m.getCargo_type_name()));
        intent.putExtra("goods_weight", orEmpty(m.getWeight()));
        intent.putExtra("b_port", firstOf(m.getB_port_name(), m.getB_port()));
        intent.putExtra("e_port", firstOf(m.getE_port_name(), m.getE_port()));
        intent.putExtra("b_time", orEmpty(m.getB_time()));
        intent.putExtra("e_time", orEmpty(m.getE_time()));
        intent.putExtra("goods_loss", orEmpty(m.getLoss()));
        intent.putExtra("goods_days", orEmpty(m.getDock_day()));
        intent.putExtra("goods_demarrage", orEmpty(m.getDemurrage()));
        intent.putExtra("goods_bond", orEmpty(m.getBond()));
        intent.putExtra("pay_type", orEmpty(m.getPay_type()));
        intent.putExtra("freight", orEmpty(m.getFreight_name()));
        intent.putExtra("contain_price", orEmpty(m.getContain_price()));
        intent.putExtra("a_cargo_price", orEmpty(m.getA_cargo_price()));
        intent.putExtra("remark", orEmpty(m.getRemark()));
        intent.putExtra("qyjj", orEmpty(m.getB_hand_type()));
        intent.putExtra("mdjj", orEmpty(m.getE_hand_type()));
        intent.putExtra("demurrage_unit", orEmpty(m.getDemurrage_unit()));
        return intent;
    }

    private void openDetail(GoodModel m) {
        Intent intent = cargoIntent(MyGoodsDetailActivity.class, m);
        // Marks the detail screen as opened from the user's own list.
        intent.putExtra("type", "my");
        intent.putExtra("person_phone", firstOf(m.getMobile(), m.getUser_mobile()));
        intent.putExtra("weight_num", orEmpty(m.getWeight_num()));
        intent.putExtra("open", orEmpty(m.getOpen_time()));
        intent.putExtra("close", orEmpty(m.getValid_time()));
        // Status text is taken from statusname, with status_name as the fallback.
        intent.putExtra("openxxx", firstOf(m.getStatusname(), m.getStatus_name()));
        intent.putExtra("all", orEmpty(m.getDeliver_count()));
        intent.putExtra("this", orEmpty(m.getNegotia()));
        intent.putExtra("many", orEmpty(m.getReq_count()));
        startActivity(intent);
    }

    private void openChange(GoodModel m) {
        Intent intent = cargoIntent(ChangeGoodsActivity.class, m);
        intent.putExtra("goods_weight_num", orEmpty(m.getWeight_num()));
        intent.putExtra("start_time", orEmpty(m.getOpen_time()));
        intent.putExtra("valid_time", orEmpty(m.getValid_time()));
        intent.putExtra("freight_id", orEmpty(m.getFreight()));
        // The type id comes from cargo_type_id, with cargo_type as the fallback.
        intent.putExtra("cargo_type_id", firstOf(m.getCargo_type_id(), m.getCargo_type()));
        intent.putExtra("parent_b_port_id", orEmpty(m.getParent_b_port_id()));
        intent.putExtra("parent_e_port_id", orEmpty(m.getParent_e_port_id()));
        // The port ids are passed as their child part only, while the parent ids travel under
        // their own names.
        intent.putExtra("b_port_id", childId(m.getB_port_id()));
        intent.putExtra("e_port_id", childId(m.getE_port_id()));
        startActivity(intent);
    }

    /**
     * The waybill of a cargo, when it has one: deal as an object with its id.
     */
    private static String dealIdOf(GoodModel m) {
        Object deal = m.getDeal();
        // Any deal that is not an object, including null, counts as no waybill, and the row then
        // hides its waybill button.
        if (deal instanceof JSONObject) {
            return ((JSONObject) deal).optString("id", "");
        }
        return "";
    }

    /**
     * 我的货源 rows.
     */
    public final class MyGoodsAdapter extends RowAdapter<GoodModel> {

        public MyGoodsAdapter(Context c, List<GoodModel> data) {
            super(c, data, R.layout.item_add_good);
        }

        @Override
        protected void bind(View row, final GoodModel m) {
            // Each call fills one reused or new row for the given cargo; the listeners below are
            // set again on every bind, so they always act on this row's m.
            text(row, R.id.txtGoodName).setText(orEmpty(m.getCargo_type_name()));
            text(row, R.id.txtStatus).setText(firstOf(m.getStatusname(), m.getStatus_name()));
            // Example: weight "30" with weight_num "5" shows "30吨  ±5%"; an empty weight_num shows
            // ±0.
            text(row, R.id.txtGoodWeight).setText(orEmpty(m.getWeight()) + "吨  ±" + (StringHelper.IsEmpty(m.getWeight_num()) ? "0" : m.getWeight_num()) + "%");
            UnitTool.setLine(m, text(row, R.id.txtBeginPlace), text(row, R.id.txtEndPlace));
            text(row, R.id.txtGoodDate).setText(UnitTool.formatTime(m.getB_time(), "yyyy-MM-dd") + " 至 "
                    + UnitTool.formatTime(m.getE_time(), "yyyy-MM-dd"));
            // Captured once per bind so the waybill listener opens the waybill shown on this row.
            final String dealId = dealIdOf(m);
            TextView txtDeal = text(row, R.id.txtDeal);
            // The waybill button is shown only when dealIdOf finds an id.
            txtDeal.setVisibility(StringHelper.IsEmpty(dealId) ? View.GONE : View.VISIBLE);

            row.findViewById(R.id.allLinearlayout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping anywhere on the row opens the detail screen with the extras built by
                    // openDetail.
                    openDetail(m);
                }
            });
            text(row, R.id.txtChange).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openChange(m);
                }
            });
            text(row, R.id.txtFindShip).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The ship search gets only the cargo id and the type name.
                    Intent intent = new Intent(context, GoodDetailActivity.class);
                    intent.putExtra("cargo_id", orEmpty(m.getId()));
                    intent.putExtra("goods", orEmpty(m.getCargo_type_name()));
                    startActivity(intent);
                }
            });
            txtDeal.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, GoodDealStatusListActivity.class);
                    intent.putExtra("deal_id", dealId);
                    startActivity(intent);
                }
            });
        }
    }
}
