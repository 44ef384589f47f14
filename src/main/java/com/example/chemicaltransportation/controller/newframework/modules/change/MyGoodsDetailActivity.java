/*
 * Shows one cargo listing's details, which arrive as Intent extras, and lets the owner view and
 * accept carriers' offers. onCreate binds the views and fills them from the extras in init. It
 * then requests the current user's profile, which userhand renders. The right tab checks the
 * bid-opening time through judgeDateTime; once that time has passed, pages of offers come back
 * through getOfferHandler into HadOfferAdapter. pageIndex and data are shared between the request
 * code and that handler. Choosing an offer posts the choice, and getChoicePriceHandler opens the
 * waybill screen on success.
 */
package com.example.chemicaltransportation.controller.newframework.modules.change;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.StrictMode;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.example.chemicaltransportation.API.APIAdress;
import com.example.chemicaltransportation.controller.R;
import com.example.chemicaltransportation.model.OfferModel;
import com.example.chemicaltransportation.model.RecommandShipModel;
import com.example.chemicaltransportation.model.UserInfoModel;
import com.example.chemicaltransportation.myChange.myActivity.InvitationActivity;
import com.example.chemicaltransportation.myChange.myActivity.OfferActivity;
import com.example.chemicaltransportation.myChange.myActivity.WaybillActivity;
import com.example.chemicaltransportation.net.ThreadPoolUtils;
import com.example.chemicaltransportation.thread.HttpPostThread;
import com.example.chemicaltransportation.utils.BaseActivity;
import com.example.chemicaltransportation.utils.JsonHelper;
import com.example.chemicaltransportation.utils.UnitTool;
import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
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
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 货主货物信息详情
 */
public class MyGoodsDetailActivity extends BaseActivity {
    /**
     * The view fields are package-private so the generated ViewBinder can assign them directly.
     * They are valid only between ButterKnife.bind and unbind.
     */
    TextView first_name;
    TextView txtGoodUserName;
    TextView identityDetail;
    ImageView phoneButton;
    TextView tvPriceType;
    TextView txtGoodName;
    TextView txtWeight;
    TextView txtBeginPlace;
    TextView txtBeginDetailsPlace;
    TextView txtEndPlace;
    TextView txtEndDetailsPlace;
    TextView tvZHDataStart;
    TextView tvZHDataEnd;
    TextView tvLoss;
    TextView tvZhDays;
    TextView tvLateMoney;
    TextView tvBond;
    TextView tvJSType;
    TextView tvPayType;
    TextView tvIncloud;
    TextView tvCKPrice;
    TextView txtRemark;
    LinearLayout showRemark;
    Button btnOffer;
    LinearLayout operationLinearlayout;
    TextView tvXRZ;
    PullToRefreshListView lvMyGoods;
    ImageView backImage;
    TextView backTextView;
    LinearLayout back;
    TextView mleft;
    TextView mright;
    LinearLayout llLeft;
    ProgressBar loadProcess;
    TextView tvKBTime;
    TextView tvGQTime;
    TextView tvQYJJ;
    TextView tvMDJJ;
    TextView tvDW;
    LinearLayout llKB;
    LinearLayout llGQ;
    private UserInfoModel userInfoModel;
    /**
     * Compared with "my" in init and onViewClicked to pick the owner's flow. Any other value is
     * treated as another viewer.
     */
    private String type;
    /**
     * Sent with every offer-list request and passed to the next screen. It is read only from the
     * Intent.
     */
    private String cargo_id;
    private String parent_b;
    private String parent_e;
    private String person_phone;
    /**
     * "0" or "1". Both init and the btnOffer click branch on it, so it must be present in the
     * Intent.
     */
    private String cons_type;
    private String goods_name;
    private String goods_weight;
    private String weight_num;
    private String b_port;
    private String e_port;
    private String b_time;
    private String e_time;
    private String goods_loss;
    private String goods_days;
    private String goods_demarrage;
    private String goods_bond;
    private String pay_type;
    private String freight;
    private String contain_price;
    private String a_cargo_price;
    private String remark;
    /**
     * Written by HadOfferAdapter.getView. It ends up holding the cargo id of the row bound most
     * recently, not of any chosen row.
     */
    String shipId;
    private String start;   //开标时间
    private String close;   //过期时间
    TextView idChat;
    /**
     * One-based page number for the offer list. Pull-up adds one, pull-down and the right tab
     * reset it to 1, and an empty page takes it back by one.
     */
    private int pageIndex = 1;
    /**
     * null means the next array response is a first page. getOfferHandler then replaces the list
     * and the adapter instead of appending.
     */
    private List<OfferModel> data;
    private String qy;
    private String md;
    private String dw;
    private String mall;// 累计发货次数
    private String mthis;// 本单洽谈次数
    private String many;// 未开标中，报价者人数

    /**
     * Setup order matters: the views must be bound before init writes extras into them. The tab
     * state is set after init, and the profile request goes out before the list listeners are
     * attached.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_detail_my);
        ButterKnife.bind(this);
        // permitAll removes StrictMode's checks on this thread, including the network check.
        // judgeDateTime opens its connection from a click on this main thread.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }
        init();
        // The screen starts on the left tab. The offer list, its progress bar and the phone button
        // stay hidden until a tab click changes them.
        mleft.setSelected(true);
        llLeft.setVisibility(View.VISIBLE);
        loadProcess.setVisibility(View.GONE);
        lvMyGoods.setVisibility(View.GONE);
        phoneButton.setVisibility(View.GONE);
        qy = getIntent().getStringExtra("qyjj");
        md = getIntent().getStringExtra("mdjj");
        dw = getIntent().getStringExtra("demurrage_unit");
        mall = getIntent().getStringExtra("all");
        mthis = getIntent().getStringExtra("this");
        many = getIntent().getStringExtra("many");
        tvQYJJ.setText(qy);
        tvMDJJ.setText(md);
        tvDW.setText(dw);
        // Missing extras become the text "null". For example, all "3" and this "1" give 累计发货3次 /
        // 本单洽谈1次.
        idChat.setText("累计发货" + mall + "次 / " + "本单洽谈" + mthis + "次");
        List<String> params = new ArrayList<>();
        // Request parameters are "key:value" strings. userhand receives the reply.
        params.add("access_token:" + getAccessToken());
        ThreadPoolUtils.execute(new HttpPostThread(userhand, APIAdress.UserClass, APIAdress.GetUserInfoMethod,
                params));
        // BOTH enables pull-down, which reloads page 1, and pull-up, which loads the next page,
        // each handled by the listener below.
        lvMyGoods.setMode(PullToRefreshBase.Mode.BOTH);

        ILoadingLayout startLabels = lvMyGoods.getLoadingLayoutProxy(true, false);
        startLabels.setPullLabel("下拉刷新数据");// 刚下拉时，显示的提示
        startLabels.setRefreshingLabel("正在加载数据...");// 刷新时
        startLabels.setReleaseLabel("放开刷新数据");// 下来达到一定距离时，显示的提示

        ILoadingLayout endLabels = lvMyGoods.getLoadingLayoutProxy(false, true);
        endLabels.setPullLabel("滑动加载下一页数据");// 刚上拉时，显示的提示
        endLabels.setRefreshingLabel("正在加载数据...");// 刷新时
        endLabels.setReleaseLabel("放开刷新数据");// 上拉达到一定距离时，显示的提示
        lvMyGoods.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                loadProcess.setVisibility(View.VISIBLE);
                // A refresh restarts at page 1. Setting data to null makes getOfferHandler build a
                // new adapter from the reply rather than append to the old list.
                pageIndex = 1;
                List<String> parms = new ArrayList<>();
                parms.add("access_token:" + getAccessToken());
                parms.add("max:10");
                parms.add("page:" + 1);
                parms.add("business_type:2");
                parms.add("cargo_id:" + cargo_id);
                data = new ArrayList<>();
                data = null;
                ThreadPoolUtils.execute(new HttpPostThread(getOfferHandler, APIAdress.QuotePriceClass,
                        APIAdress.MyOfferList, parms));
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The counter is raised before the request. For example, after page 1 the next
                // pull-up asks for page 2, and getOfferHandler lowers it again if that page comes
                // back empty.
                pageIndex++;
                List<String> parms = new ArrayList<>();
                parms.add("access_token:" + getAccessToken());
                parms.add("max:10");
                parms.add("page:" + pageIndex);
                parms.add("business_type:2");
                parms.add("cargo_id:" + cargo_id);
                ThreadPoolUtils.execute(new HttpPostThread(getOfferHandler, APIAdress.QuotePriceClass,
                        APIAdress.MyOfferList, parms));
            }
        });

    }

    /**
     * 初始化所有需要的数据
     */
    private void init() {
        // cons_type, goods_bond and pay_type must all be present, and type too when cons_type is
        // "0". Calling equals on a missing extra throws NullPointerException and stops onCreate.
        Intent intent = getIntent();
        type = intent.getStringExtra("type");
        cargo_id = intent.getStringExtra("cargo_id");
        parent_b = intent.getStringExtra("parent_b");
        parent_e = intent.getStringExtra("parent_e");
        person_phone = intent.getStringExtra("person_phone");
        cons_type = intent.getStringExtra("cons_type");
        goods_name = intent.getStringExtra("goods_name");
        goods_weight = intent.getStringExtra("goods_weight");
        weight_num = intent.getStringExtra("weight_num");
        b_port = intent.getStringExtra("b_port");
        e_port = intent.getStringExtra("e_port");
        b_time = intent.getStringExtra("b_time");
        e_time = intent.getStringExtra("e_time");
        goods_loss = intent.getStringExtra("goods_loss");
        goods_days = intent.getStringExtra("goods_days");
        goods_demarrage = intent.getStringExtra("goods_demarrage");
        goods_bond = intent.getStringExtra("goods_bond");
        pay_type = intent.getStringExtra("pay_type");
        freight = intent.getStringExtra("freight");
        contain_price = intent.getStringExtra("contain_price");
        a_cargo_price = intent.getStringExtra("a_cargo_price");
        remark = intent.getStringExtra("remark");
        start = intent.getStringExtra("open");
        close = intent.getStringExtra("close");
        //cons_type：0 指定询价，1 公开询价
        if (cons_type.equals("0")) {
            // For a specific inquiry the expiry row is hidden. btnOffer stays visible only for the
            // owner, and then as an invitation button.
            llGQ.setVisibility(View.GONE);
            tvPriceType.setText("指定询价");
            if (type.equals("my")) {
                btnOffer.setText("邀请报价");
                // The owner's path also needs the openxxx extra. When it equals 已失效 the invite
                // button is hidden.
                if (getIntent().getStringExtra("openxxx").equals("已失效")) {
                    btnOffer.setVisibility(View.GONE);
                }
            } else {
                btnOffer.setVisibility(View.GONE);
            }
        } else if (cons_type.equals("1")) {
            // A public inquiry hides both btnOffer and the bid-opening row. A cons_type other than
            // "0" or "1" changes neither label nor visibility.
            tvPriceType.setText("公开询价");
            btnOffer.setVisibility(View.GONE);
            llKB.setVisibility(View.GONE);
        }
        txtGoodName.setText(goods_name);
        // For example, goods_weight "500" and weight_num "5" show as 500吨  ±5%.
        txtWeight.setText(goods_weight + "吨  ±" + weight_num + "%");
        txtBeginPlace.setText(parent_b + "-" + b_port);
        txtEndPlace.setText(parent_e + "-" + e_port);
        tvZHDataStart.setText(UnitTool.formatTime(b_time, "yyyy-MM-dd"));
        tvZHDataEnd.setText("至   " + UnitTool.formatTime(e_time, "yyyy-MM-dd"));
        // tvKBTime shows the same formatted start value that the right-tab click later passes to
        // judgeDateTime.
        tvKBTime.setText(UnitTool.timedate(start));
        tvGQTime.setText(UnitTool.timedate(close));
        tvLoss.setText(goods_loss);
        tvZhDays.setText(goods_days);
        tvLateMoney.setText(goods_demarrage);
        // Values other than "0" and "1" leave tvBond and tvJSType with their layout text.
        if (goods_bond.equals("0"))
            tvBond.setText("无需支付");
        else if (goods_bond.equals("1"))
            tvBond.setText("双方支付");
        if (pay_type.equals("0"))
            tvJSType.setText("线下结算");
        else if (pay_type.equals("1"))
            tvJSType.setText("平台结算");
        tvPayType.setText(freight);
        tvIncloud.setText(contain_price);
        tvCKPrice.setText(a_cargo_price + "元/吨");
        txtRemark.setText(remark);
    }

    /**
     * The single click target for the five views wired by the ViewBinder, dispatched by view id.
     */
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.btnOffer:
                // For a specific inquiry the owner goes to the invitation screen, and anyone else
                // goes to the offer screen with the pay type. A public inquiry always goes to the
                // offer screen.
                if (cons_type.equals("0"))//指定
                {
                    if (type.equals("my")) {
                        intent = new Intent(MyGoodsDetailActivity.this, InvitationActivity.class);
                        intent.putExtra("cargo_id", cargo_id);
                        startActivity(intent);
                    } else
                    {
                        intent = new Intent(MyGoodsDetailActivity.this, OfferActivity.class);
                        intent.putExtra("payType", pay_type);
                        intent.putExtra("cargo_id", cargo_id);
                        startActivity(intent);
                    }
                } else if (cons_type.equals("1"))
                {
                        intent = new Intent(MyGoodsDetailActivity.this, OfferActivity.class);
                        intent.putExtra("payType", pay_type);
                        intent.putExtra("cargo_id", cargo_id);
                        startActivity(intent);
                }
               break;
            case R.id.phoneButton:
                // The DIAL action opens the dialer with the number filled in but does not place
                // the call.
                intent = new Intent("android.intent.action.DIAL");  //定义Intent对象，对应拨号程序action属性
                intent.setData(Uri.parse("tel:" + person_phone)); //设置号码URI
                startActivity(intent);  //启动Activity
                break;
            // Returning to the left tab only toggles visibility. The loaded list and pageIndex
            // stay as they are.
            case R.id.tvLeft:
                mleft.setSelected(true);
                mright.setSelected(false);
                lvMyGoods.setVisibility(View.GONE);
                llLeft.setVisibility(View.VISIBLE);
                break;
            case R.id.tvRight: {
                // 只要当前时间小于开标时间，都不能查看他人报价
                String startDateTimeStr = UnitTool.timedate(start);
                // judgeDateTime returns true while the current time is not after the start time,
                // and also when the start string cannot be parsed. In both cases the dialog is
                // shown instead of the list.
                boolean closetime = judgeDateTime(startDateTimeStr);
                if (closetime) {
                    BaseDialog dialog = BaseDialogManager.getInstance(MyGoodsDetailActivity.this);
                    // many is the offer count passed in the Intent. It is shown even though the
                    // offers themselves stay hidden.
                    dialog.setMessage("未到开标时间,不可查看" + "\n当前已有" + many + "人报价");
                    dialog.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    dialog.setNegativeButton("返回", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                } else// 已开标时间可查看他人报价
                {
                    mleft.setSelected(false);
                    mright.setSelected(true);
                    lvMyGoods.setVisibility(View.VISIBLE);
                    llLeft.setVisibility(View.GONE);
                    // The progress bar stays visible until getOfferHandler's finally block hides
                    // it.
                    loadProcess.setVisibility(View.VISIBLE);
                    List<String> parms = new ArrayList<>();
                    parms.add("access_token:" + getAccessToken());
                    parms.add("max:10");
                    // Requests the first page, 10 rows per page, with business_type 2 for
                    // this cargo.
                    pageIndex = 1;
                    parms.add("page:" + pageIndex);
                    parms.add("business_type:2");
                    parms.add("cargo_id:" + cargo_id);
                    Log.e("parms===111", String.valueOf(parms));
                    // As with pull-down, a null data makes the reply rebuild the adapter from page
                    // 1.
                    data = new ArrayList<>();
                    data = null;
                    ThreadPoolUtils.execute(new HttpPostThread(getOfferHandler, APIAdress.QuotePriceClass,
                            APIAdress.MyOfferList, parms));
                }
            }
            break;
        }
    }

    /**
     * 判断是否未到开标时间
     * @param dateTime 开标时间，格式 yyyy-MM-dd HH:mm:ss
     * @return 当前时间不晚于开标时间时返回 true
     */
    public static boolean judgeDateTime(String dateTime) {
        // true is the default answer, so any failure to parse the start time blocks viewing.
        boolean mask = true;
        // 从当前网络获取时间
        Date currentTime = null;
        URLConnection uc = null;
        try {
            // The Date header of an HTTP response gives a clock independent of the device setting
            // (the app's own server, so runs stay on this machine).
            // This call blocks the caller's thread until the connection completes, fails or times
            // out; a server that doesn't answer within the timeouts leaves the device clock.
            URL url = new URL(APIAdress.Base);
            uc = url.openConnection();
            uc.setConnectTimeout(2000);
            uc.setReadTimeout(2000);
            uc.connect();
            // URLConnection.getDate returns 0 when the response has no Date header. That gives a
            // time at the epoch, which is never after the start, so the result stays true.
            long ld = uc.getDate();
            currentTime = new Date(ld);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // openConnection on an http or https URL yields an HttpURLConnection. disconnect
            // releases it whether or not connect succeeded.
            if (uc instanceof HttpURLConnection) {
                ((HttpURLConnection) uc).disconnect();
            }
        }
        // 网络时间获取失败时使用本机时间
        if (currentTime == null) {
            currentTime = new Date();
        }
        // The pattern must match dateTime exactly. Locale.CHINA fixes the parsing locale
        // regardless of the device setting.
        SimpleDateFormat df1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        Date startTime = null;
        try {
            startTime = df1.parse(dateTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // The comparison is strict: when the current time equals the start to the millisecond, the
        // method still returns true. For example, one millisecond later it returns false.
        if (startTime != null && currentTime.getTime() > startTime.getTime()) {
            mask = false;
        }
        return mask;
    }

    /**
     * 获取当前用户信息的handler
     */
    Handler userhand = new Handler() {
        // Created with the no-argument Handler constructor, so it runs on the creating thread's
        // looper, the main thread, and may update views.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 200) {
                // 200 carries the response body as msg.obj. Only that case and 600 are handled.
                String params = String.valueOf(msg.obj);
                try {
                    JSONObject jsonObject = new JSONObject((String) params);
                    JSONObject jsonObject1 = jsonObject.getJSONObject("result");
                    boolean status = jsonObject1.getBoolean("status");
                    // On success the user's name fills both name views and the score and company
                    // fill the others. A null model leaves them unchanged.
                    if (status == true) {
                        userInfoModel = JsonHelper.fromJsonToJava(jsonObject1.getJSONObject("user"), UserInfoModel.class);
                        if(userInfoModel != null){
                            first_name.setText(userInfoModel.getUsername());
                            txtGoodUserName.setText(userInfoModel.getUsername());
                            tvXRZ.setText("信任值" + userInfoModel.getScore());
                            identityDetail.setText(userInfoModel.getCompany());//公司
                        }
                    } else {
                        // The failure message is read from the top-level object, not from result.
                        // If it is absent, getString throws and the exception is only printed.
                        Toast.makeText(getApplicationContext(), jsonObject.getString("msg"), Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (msg.what == 600){
                // 600 is the code this handler treats as a timeout.
                Toast.makeText(getApplicationContext(), "网络请求超时，请稍后再试", Toast.LENGTH_SHORT).show();
            }
        }
    };


    /**
     * 报价 handler
     */
    private Handler getOfferHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only 200 is processed. Any other code leaves the progress bar and the
            // pull-to-refresh state unchanged.
            if (msg.what == 200) {
                String params = String.valueOf(msg.obj);
                Log.e("parms===1111", params);
                try {
                    JSONObject jsonObj = new JSONObject(params);
                    // result is an array when a page has rows. Any other type is handled as an
                    // empty page.
                    Object arry = jsonObj.get("result");
                    if (arry instanceof JSONArray) {
                        // data is null after a tab click or pull-down, so that reply starts a
                        // fresh list.
                        if (data == null) {//第一次加载
                            // First page: the parsed list becomes data, and a new adapter is
                            // created for it.
                            data = JsonHelper.fromJsonToJava((JSONArray) arry, OfferModel.class);
                            if (data != null) {
                                adapter = new HadOfferAdapter(MyGoodsDetailActivity.this, data);
                                lvMyGoods.setAdapter(adapter);
                            }
                        } else if (arry instanceof JSONArray) {
                            // Later pages are appended to data, which the adapter shares.
                            // notifyDataSetChanged then redraws the list with the extra rows.
                            List<OfferModel> list = JsonHelper.fromJsonToJava((JSONArray) arry, OfferModel.class);
                            if (list != null && list.size() > 0) {
                                for (int i = 0; i < list.size(); i++) {
                                    data.add(list.get(i));
                                }
                            }
                            adapter.notifyDataSetChanged();
                        } else {
                            Toast.makeText(MyGoodsDetailActivity.this, "数据已全部加载完成!", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // An empty first page just reports that everything is loaded. An empty
                        // later page also lowers pageIndex, so the next pull-up asks for the same
                        // page again.
                        if (pageIndex == 1) {
                            Toast.makeText(MyGoodsDetailActivity.this, "数据已全部加载完成!", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(MyGoodsDetailActivity.this, "已加载到最后一页!", Toast.LENGTH_SHORT).show();
                            lvMyGoods.postDelayed(new Runnable() {
                                public void run() {
                                    lvMyGoods.onRefreshComplete();
                                }
                            }, 1000);
                            pageIndex--;
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Runs after every 200 reply, even when parsing throws, so the spinner and the
                    // pull-to-refresh indicator are always reset.
                    loadProcess.setVisibility(View.GONE);//隐藏加载
                    lvMyGoods.onRefreshComplete();
                }
            }
            super.handleMessage(msg);
        }
    };

    private HadOfferAdapter adapter;

    /**
     * Renders offers from a list it shares with data, so rows appended by getOfferHandler appear
     * after notifyDataSetChanged.
     */
    public final class HadOfferAdapter extends BaseAdapter {

        LayoutInflater inflater;
        Context context;
        List<OfferModel> offerModels;

        public HadOfferAdapter(Context context, List<OfferModel> offerModels) {
            this.offerModels = offerModels;
            this.context = context;
            inflater = LayoutInflater.from(this.context);
        }

        @Override
        public int getCount() {
            // The list passed in must be non-null. getOfferHandler creates the adapter only after
            // checking that.
            return offerModels.size();
        }

        @Override
        public Object getItem(int position) {
            return offerModels.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            Holder holder;
            // A recycled row reuses its Holder. Only a new row inflates the layout and looks up
            // its child views.
            if (convertView == null) {
                holder = new Holder();
                // Inflating with a null parent means the root's layout parameters from the XML are
                // not applied.
                convertView = inflater.inflate(R.layout.item_had_offer_my, null);

                holder.firstName = (TextView) convertView.findViewById(R.id.first_name);
                holder.name = (TextView) convertView.findViewById(R.id.tv_name);
                holder.score = (TextView) convertView.findViewById(R.id.score);
                holder.company = (TextView) convertView.findViewById(R.id.tvCompany);

                holder.shipName = (TextView) convertView.findViewById(R.id.txtShipName);
                holder.shipWeight = (TextView) convertView.findViewById(R.id.txtShipWeight);
                holder.shipType = (TextView) convertView.findViewById(R.id.txtShipType);
                holder.money = (TextView) convertView.findViewById(R.id.money);
                holder.choice = (TextView) convertView.findViewById(R.id.txtChoice);

                convertView.setTag(holder);
            } else {
                holder = (Holder) convertView.getTag();
            }

            final OfferModel offerModel = offerModels.get(position);
            holder.money.setText(offerModel.getMoney());

            // cargo must be a JSONObject. Otherwise the cast throws, the exception is caught, and
            // the ship fields keep their previous text, which on a recycled row belongs to another
            // offer.
            Object object = offerModel.getCargo();

            try {
                RecommandShipModel recommandModel = JsonHelper.fromJsonToJava((JSONObject) object, RecommandShipModel.class);
                holder.shipName.setText(recommandModel.getName());
                holder.shipWeight.setText(recommandModel.getDeadweight() + "吨");
                holder.shipType.setText(recommandModel.getType_name());
                shipId = recommandModel.getId();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // ship_user is handled the same way. A failed conversion leaves the carrier's name,
            // score and company from the row's last use.
            Object object1 = offerModel.getShip_user();
            try {
                RecommandShipModel recommandModel = JsonHelper.fromJsonToJava((JSONObject) object1, RecommandShipModel.class);
                holder.firstName.setText(recommandModel.getUsername());
                holder.name.setText(recommandModel.getUsername());
                holder.score.setText("信任值" + recommandModel.getScore());
                holder.company.setText(recommandModel.getEnterprice());

            } catch (Exception e) {
                e.printStackTrace();
            }

            // A new listener is set on every bind, so a recycled row's button always refers to the
            // offerModel at this position.
            holder.choice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BaseDialog dialog = BaseDialogManager.getInstance(context);
                    dialog.setMessage("您确认要选他中标吗?");
                    dialog.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Choosing an offer sends its own cargo_id and ship_id, not the
                            // activity's cargo_id or shipId. getChoicePriceHandler receives the
                            // reply.
                            List<String> parms = new ArrayList<>();
                            parms.add("cargo_id:" + offerModel.getCargo_id());
                            parms.add("ship_id:" + offerModel.getShip_id());
                            parms.add("access_token:" + getAccessToken());
                            Log.e("选中报价生成运单parms===", String.valueOf(parms));
                            ThreadPoolUtils.execute(new HttpPostThread(getChoicePriceHandler, APIAdress.DealClass,
                                    APIAdress.ChoicePrice, parms));
                            dialog.dismiss();
                        }
                    });
                    dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                }
            });

            return convertView;
        }


        /**
         * Caches the row's child views on the row through setTag, so lookups happen once per
         * inflated row.
         */
        private class Holder {
            TextView firstName;
            TextView name;
            TextView score;
            TextView company;
            TextView shipName;
            TextView shipWeight;
            TextView shipType;
            TextView money;
            TextView choice;
        }
    }

    /**
     * 选中报价生成运单 Handler
     */
    private Handler getChoicePriceHandler = new Handler() {
        // Only 200 is handled, and success is read from result.status. A true status opens the
        // waybill screen and finishes this one.
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 200) {
                String str = String.valueOf(msg.obj);
                Log.e("###", "" + str);
                try {
                    JSONObject jsonObject = new JSONObject((String) str);
                    JSONObject jsonObject1 = jsonObject.getJSONObject("result");

                    boolean status = jsonObject1.getBoolean("status");
                    if (status == true) {
                        Toast.makeText(getApplicationContext(), "选中报价生成运单成功!", Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(MyGoodsDetailActivity.this, WaybillActivity.class);
                        MyGoodsDetailActivity.this.startActivity(intent);
                        // Finishing removes this detail screen from the back stack, so Back from
                        // the waybill screen does not return to it.
                        MyGoodsDetailActivity.this.finish();
                    } else {
                        // Unlike userhand, the failure message here is read from inside result.
                        Toast.makeText(getApplicationContext(), jsonObject1.getString("msg"), Toast.LENGTH_SHORT).show();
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

}
