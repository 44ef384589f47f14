/*
 * Shows one shipping record, identified by the "shipping_id" intent extra, followed by a pageable
 * list of recommended cargo. onCreate binds the views and calls init, which wires the listeners
 * and calls getSearchList(1). That posts a shipping-info request; getShippingInfoHandler fills the
 * header and, on success, posts a request for one cargo page, which getRecommandListHandler
 * renders. The two handlers share pageIndex and goodData: page 1 clears goodData so the next reply
 * builds a fresh adapter, and later pages append to the same list. Other clicks open related
 * screens or post delete and refresh requests, whose handlers show toasts; a successful delete
 * also closes the screen.
 */
package com.example.chemicaltransportation.controller.newframework.modules.findgoodmodule;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.sdk.android.ams.common.util.StringUtil;
import com.example.chemicaltransportation.API.APIAdress;
import com.example.chemicaltransportation.Adapter.DialgListViewAdapterWhite;
import com.example.chemicaltransportation.controller.R;
import com.example.chemicaltransportation.controller.newframework.NewFrameActivity;
import com.example.chemicaltransportation.controller.newframework.modules.change.GoodsDetailActivity;
import com.example.chemicaltransportation.database.UserInfoDatabase;
import com.example.chemicaltransportation.model.DialgItemModel;
import com.example.chemicaltransportation.model.GoodModel;
import com.example.chemicaltransportation.model.ShippingDetailModel;
import com.example.chemicaltransportation.model.UserInfoModel;
import com.example.chemicaltransportation.net.ThreadPoolUtils;
import com.example.chemicaltransportation.thread.HttpPostThread;
import com.example.chemicaltransportation.utils.AppLogEvent;
import com.example.chemicaltransportation.utils.AsynImageLoader;
import com.example.chemicaltransportation.utils.BaseActivity;
import com.example.chemicaltransportation.utils.CircleImageView;
import com.example.chemicaltransportation.utils.JsonHelper;
import com.example.chemicaltransportation.utils.LocalData;
import com.example.chemicaltransportation.utils.ScreenManager;
import com.example.chemicaltransportation.utils.ShowCallInfo;
import com.example.chemicaltransportation.utils.StringHelper;
import com.example.chemicaltransportation.utils.UnitTool;
import com.example.chemicaltransportation.widget.CustomDialog;
import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implementing View.OnClickListener lets a single onClick switch serve the several views that init
 * registers with this.
 */
public class ShippingDetailActivity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.txtShipName)
    TextView txtShipName;
    @BindView(R.id.txtShipWeight)
    TextView txtShipWeight;
    @BindView(R.id.txtShipType)
    TextView txtShipType;
    @BindView(R.id.txtPosition)
    TextView txtPosition;
    @BindView(R.id.txtShipDate)
    TextView txtShipDate;
    @BindView(R.id.txtShipDateRange)
    TextView txtShipDateRange;
    @BindView(R.id.tvWeightWant)
    TextView tvWeightWant;
    @BindView(R.id.tvPC)
    TextView tvPC;
    @BindView(R.id.tvGoogs)
    TextView tvGoogs;
    @BindView(R.id.tvBZ)
    TextView tvBZ;
    @BindView(R.id.llMore)
    LinearLayout llMore;
    @BindView(R.id.ivJT)
    ImageView ivJT;
    @BindView(R.id.llShow)
    LinearLayout llShow;


    @BindView(R.id.txtChange)
    TextView txtChange;


    private ShippingDetailModel model;

    private LinearLayout brainSortLinearlayout;
    private DialgListViewAdapterWhite adapter;
    /**
     * Sent as "max" in every cargo request; pageIndex is the 1-based "page" value sent with it.
     */
    private final int PAGESIZE = 10;
    /**
     * Written by getSearchList, incremented by pull-up, and decremented again when a later page
     * comes back with status false.
     */
    private int pageIndex = 1;
    private TextView txtRefresh;
    private TextView txtDelete;
    private String uid;
    private Button findCargo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shipping_detail);
        ButterKnife.bind(this);
        // llMore starts hidden. onViewClicked shows it only while ivJT holds the arrow04_gray
        // image and hides it otherwise.
        llMore.setVisibility(View.GONE);
        init();

    }


    private void init() {

        // The stored "id" is read once here; the phone button in each row reads it again before
        // dialing.
        uid = new LocalData().GetStringData(
                getApplicationContext(), "id");

        brainSortLinearlayout = (LinearLayout) findViewById(R.id.brainSortLinearlayout);
        goodListView = (PullToRefreshListView) findViewById(R.id.goodListView);
        txtShow = (TextView) findViewById(R.id.txtShow);
        mokeRelative = (RelativeLayout) findViewById(R.id.mokeRelative);
        loadProcess = (ProgressBar) findViewById(R.id.loadProcess);
        // These views report to this activity's onClick switch.
        brainSortLinearlayout.setOnClickListener(this);
        mokeRelative.setOnClickListener(this);
        //空布局
        hasDataLinearlayout = (RelativeLayout) findViewById(R.id.hasDataLinearlayout);
        noDataLinearlayout = (LinearLayout) findViewById(R.id.noDataLinearlayout);
        findCargo = (Button) findViewById(R.id.findCargo);
        txtChange.setOnClickListener(this);
        //刷新
        txtRefresh = (TextView) findViewById(R.id.txtRefresh);
        txtRefresh.setOnClickListener(this);
        //删除
        txtDelete = (TextView) findViewById(R.id.txtDelete);
        txtDelete.setOnClickListener(this);
        // The activity stack is cleared before NewFrameActivity opens. shipPortName is still null
        // if getShippingInfoHandler has not yet filled it successfully.
        findCargo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ScreenManager.getScreenManager().popAllActivity();
                Intent intent = new Intent(getApplicationContext(), NewFrameActivity.class);
                intent.putExtra("ship_port_name", shipPortName);
                startActivity(intent);
            }
        });


        // Sent in every request this screen makes; if the extra is missing, string concatenation
        // sends the text "null".
        shipping_id = getIntent().getStringExtra("shipping_id");
        goodListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                Intent intent = new Intent(getApplicationContext(), NeedStowageActivity.class);
                intent.putExtra("shipping_id", shipping_id);
                // One is subtracted because the pull-to-refresh ListView puts its header at
                // position 0; tapping the first cargo row gives position 1, which maps to goodData
                // index 0.
                intent.putExtra("cargo_id", goodData.get(position - 1).getId());
                startActivity(intent);
            }
        });
        // BOTH enables pull-down, which reloads page 1, and pull-up, which loads the next page.
        goodListView.setMode(PullToRefreshBase.Mode.BOTH);
        ILoadingLayout startLabels =  goodListView.getLoadingLayoutProxy(true, false);
        startLabels.setPullLabel("下拉刷新数据");// 下拉刷新
        startLabels.setRefreshingLabel("正在加载数据...");// 刷新时
        startLabels.setReleaseLabel("放开刷新数据");// 下来达到一定距离时，显示提示
        ILoadingLayout endLabels =  goodListView.getLoadingLayoutProxy(false, true);
        endLabels.setPullLabel("滑动加载下一页数据");// 上拉刷新
        endLabels.setRefreshingLabel("正在加载数据...");// 刷新时
        endLabels.setReleaseLabel("放开刷新数据");// 下来达到一定距离时，显示提示

        // Pull-down always restarts at page 1. Pull-up increments pageIndex before requesting, so
        // successive pulls ask for 2, 3 and so on. A later page that fails undoes its increment in
        // getRecommandListHandler.
        goodListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> listViewPullToRefreshBase) {
                getSearchList(1);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> listViewPullToRefreshBase) {
                pageIndex++;
                getSearchList(pageIndex);
            }
        });
        getSearchList(1);
    }

    /**
     * 请求船盘信息，随后加载推荐货源
     *
     * @param pageIndex_ 页码
     */
    private void getSearchList(int pageIndex_) {
            // Stored because getShippingInfoHandler reads pageIndex when it builds the cargo
            // request, not this parameter.
            pageIndex = pageIndex_;
            if (pageIndex_ == 1) {
                // A null goodData tells getRecommandListHandler to build a new list and adapter
                // instead of appending to the old one.
                goodData = null;  //重新请求数据时,将列表数据先清除
            }
            ArrayList<String> pairs = new ArrayList<String>();
            // Parameters are "name:value" strings; the reply is delivered to
            // getShippingInfoHandler.
            pairs.add("shipping_id:" + shipping_id);
            pairs.add("source:" + "1");
            pairs.add("access_token:" + getAccessToken());
            // Every page load, pull-up included, first fetches the shipping info again; the cargo
            // request is chained from that handler, so its page number comes from pageIndex at
            // that later time.
            ThreadPoolUtils.execute(new HttpPostThread(getShippingInfoHandler, APIAdress.ShippingClass, APIAdress.ShippingIsOrder, pairs));
    }

    /**
     * The activity itself serves as the Context for the confirmation dialog builder.
     */
    private Context mContext=this;
    private CustomDialog.Builder ibuilder;
    private CustomDialog dialog;
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // ship_id is null until getShippingInfoHandler has parsed the shipping info.
            case R.id.txtChange:
                Intent intent = new Intent(getApplicationContext(), MyGoodBoartActivity.class);
                intent.putExtra("shipping_ids", shipping_id);
                intent.putExtra("ship_id", ship_id);
                startActivity(intent);
                break;
            case R.id.showAllGoods:
                Intent showAllIntent = new Intent(getApplicationContext(), HighQualityGoodActivity.class);
                startActivity(showAllIntent);
                break;

            //删除
            case R.id.txtDelete:
                // ibuilder and dialog are fields that are overwritten each time a confirmation
                // dialog is built.
                ibuilder = new CustomDialog.Builder(mContext);
                ibuilder.setTitle("您确认要删除该船盘吗?");
                ibuilder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Only the confirm button sends the delete. deleteShippingHandler closes
                        // the screen if the reply reports success.
                        ArrayList<String> pairs = new ArrayList<String>();
                        pairs.add("shipping_id:" + shipping_id);
                        pairs.add("access_token:" + getAccessToken());
                        ThreadPoolUtils.execute(new HttpPostThread(deleteShippingHandler, APIAdress.ShippingClass, APIAdress.DeleteShipping, pairs));
                        dialog.dismiss();
                    }
                });
                ibuilder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

                dialog = ibuilder.create();
                dialog.show();
                break;
            //刷新
            case R.id.txtRefresh:
                // The reply goes to refreshShippingInfoHandler, which only shows a toast and does
                // not reload this screen.
                ArrayList<String> pairs1 = new ArrayList<String>();
                pairs1.add("shipping_id:" + shipping_id);
                pairs1.add("access_token:" + getAccessToken());
                ThreadPoolUtils.execute(new HttpPostThread(refreshShippingInfoHandler, APIAdress.ShippingClass, APIAdress.RefreshShipping, pairs1));
                break;
            //删除上层
            case R.id.deleteLinearlayout:
                ibuilder = new CustomDialog.Builder(mContext);
                ibuilder.setTitle("您确认要删除该船盘吗?");
                ibuilder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ArrayList<String> pairs = new ArrayList<String>();
                        pairs.add("shipping_id:" + shipping_id);
                        pairs.add("access_token:" + getAccessToken());
                        ThreadPoolUtils.execute(new HttpPostThread(deleteShippingHandler, APIAdress.ShippingClass, APIAdress.DeleteShipping, pairs));
                        dialog.dismiss();
                    }
                });
                ibuilder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

                dialog = ibuilder.create();
                dialog.show();
                break;
            case R.id.mokeRelative:
                // Tapping the dim layer closes an open sort popup and hides the layer; if no popup
                // is showing, nothing happens.
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                    mokeRelative.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Handles one page of recommended cargo. Replies with any code other than 200 only end the
     * refresh indicator and the spinner.
     */
    private Handler getRecommandListHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if(msg.what==200){
                String resultInfo = String.valueOf(msg.obj);
                try {
                    JSONObject jsonObject = new JSONObject(resultInfo);
                    JSONObject resultObject=jsonObject.getJSONObject("result");
                    if (resultObject.getBoolean("status")){
                        // Any "list" value that is not a JSONArray shows the no-data layout.
                        Object listObject=resultObject.get("list");
                        if (listObject instanceof JSONArray){
                            hasDataLinearlayout.setVisibility(View.VISIBLE);
                            noDataLinearlayout.setVisibility(View.GONE);
                            // goodData is null on page 1, because getSearchList cleared it, and on
                            // the first load. A new adapter then wraps that list. Later pages
                            // append to the same list object the adapter holds.
                            if (goodData==null) {
                                goodData = JsonHelper.fromJsonToJava((JSONArray) listObject, GoodModel.class);
                                showRecommandItemViewAdapter = new ShowRecommandItemViewAdapter(getApplicationContext(), goodData);
                                goodListView.setAdapter(showRecommandItemViewAdapter);
                            }else{
                                if (listObject instanceof JSONArray) {
                                    List<GoodModel> tempData = JsonHelper.fromJsonToJava((JSONArray) listObject, GoodModel.class);
                                    if (tempData!=null&&tempData.size()>0){
                                        // Rows are appended in reply order. A null or empty page
                                        // leaves the list as it was but still triggers
                                        // notifyDataSetChanged.
                                        for (int i = 0;i<tempData.size();i++){
                                            goodData.add(tempData.get(i));
                                        }
                                    }
                                    showRecommandItemViewAdapter.notifyDataSetChanged();
                                } else {
                                    Toast.makeText(getApplicationContext(), "已加载到最后一页!", Toast.LENGTH_SHORT).show();
                                }
                            }
                        }else{//刷选条件无数据
                            hasDataLinearlayout.setVisibility(View.GONE);
                            noDataLinearlayout.setVisibility(View.VISIBLE);
                        }
                    }else{
                        // Status false on page 1 means no data at all. On a later page it means
                        // the end was passed, so pageIndex is stepped back; for example, a failed
                        // page 3 leaves pageIndex at 2, and the next pull-up asks for page 3
                        // again.
                        if(pageIndex==1) {
                            hasDataLinearlayout.setVisibility(View.GONE);
                            noDataLinearlayout.setVisibility(View.VISIBLE);
                        }else{
                            Toast.makeText(getApplicationContext(),"已加载到最后一页!",Toast.LENGTH_SHORT).show();
                            // This delayed call comes on top of the immediate onRefreshComplete in
                            // the finally block below.
                            goodListView.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    goodListView.onRefreshComplete();
                                }
                            },1000);
                            pageIndex--;
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }catch (Exception e){
                    e.printStackTrace();
                }finally {
                    // Runs whether parsing succeeded or threw, so the refresh indicator and
                    // spinner never stay visible after a 200 reply.
                    goodListView.onRefreshComplete();
                    loadProcess.setVisibility(View.GONE);
                }
            } else {
                // Non-200 replies only end the indicators and keep the current list.
                goodListView.onRefreshComplete();
                loadProcess.setVisibility(View.GONE);
            }
            super.handleMessage(msg);
        }
    };

    /**
     * 获取船盘信息
     *
     */
    private Handler getShippingInfoHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Tracks whether the cargo request was posted. If it was not, getRecommandListHandler
            // will not run, so this handler must end the indicators itself.
            boolean sent = false;
            if(msg.what==200){
                String resultInfo = String.valueOf(msg.obj);
                try {
                    JSONObject jsonObject = new JSONObject(resultInfo);
                    JSONObject resultObject=jsonObject.getJSONObject("result");
                    if (resultObject.getBoolean("status")){
                        // If "info" is not a JSONObject, the cast throws and the generic catch
                        // below handles it, leaving sent false.
                        JSONObject infoObject = (JSONObject) resultObject.get("info");
                        //船舶id
                        ship_id = infoObject.getString("ship_id");
                        txtShipName.setText(infoObject.getString("name"));
                        txtShipWeight.setText(infoObject.getString("deadweight")+"吨");
                        txtPosition.setText(infoObject.getString("n_port"));
                        // Kept for the findCargo button.
                        shipPortName = infoObject.getString("n_port");
                        // Both dates are formatted as yyyy-MM-dd; the start text ends with a
                        // separator so the two views read as one range.
                        txtShipDate.setText(UnitTool.formatTime(infoObject.getString("n_time"),"yyyy-MM-dd")+"  至  ");
                        txtShipDateRange.setText(UnitTool.formatTime(infoObject.getString("e_n_time"),"yyyy-MM-dd"));
                        tvWeightWant.setText(infoObject.getString("cargo_ton")+"吨");
                        tvPC.setText(infoObject.getString("cargo_ton_num")+"%");
                        tvGoogs.setText(infoObject.getString("before_cargo"));
                        tvBZ.setText(infoObject.getString("remark"));
                        // f_port_id, stored in n_port, becomes the b_port filter of the cargo
                        // query.
                        n_port = infoObject.getString("f_port_id");
                        String ship = infoObject.getString("ship");
                        // The "ship" value is read as a string and parsed again as its own JSON
                        // object.
                        JSONObject shipObject = new JSONObject(ship);
                        txtShipType.setText(shipObject.getString("type_name"));
                        // Shown here and hidden again by getRecommandListHandler.
                        loadProcess.setVisibility(View.VISIBLE);

                        ArrayList<String> pairs = new ArrayList<String>();
                        pairs.add("b_port:" + n_port);
                        // The remaining filters are sent with empty values. For page 2 the request
                        // carries b_port with the port id, max:10 and page:2.
                        pairs.add("e_port:" );
                        pairs.add("weight:");
                        pairs.add("valid_day:");
                        pairs.add("pay_type:");
                        pairs.add("bond:");
                        pairs.add("max:" + PAGESIZE);
                        pairs.add("page:" + pageIndex);
                        pairs.add("access_token:" + getAccessToken());
                        ThreadPoolUtils.execute(new HttpPostThread(getRecommandListHandler, APIAdress.CargoClass, APIAdress.GetRecommendedCargoList, pairs));
                        sent = true;

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            // Covers non-200 replies, status false, and any parse exception before the request was
            // posted.
            if (!sent) {
                goodListView.onRefreshComplete();
                loadProcess.setVisibility(View.GONE);
            }
            super.handleMessage(msg);
        }
    };
    /**
     * 删除船盘
     *
     */
    private Handler deleteShippingHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if(msg.what==200){
                String resultInfo = String.valueOf(msg.obj);
                try {
                    JSONObject jsonObject = new JSONObject(resultInfo);
                    JSONObject resultObject=jsonObject.getJSONObject("result");
                    // On success the screen closes through finish, since the record it shows no
                    // longer exists.
                    if (resultObject.getBoolean("status")){
                        Toast.makeText(getApplicationContext(),"删除成功!",Toast.LENGTH_SHORT).show();
                        finish();
                    }else{
                        Toast.makeText(getApplicationContext(),"删除失败!",Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            super.handleMessage(msg);
        }
    };
    /**
     * 刷新船盘
     *
     */
    private Handler refreshShippingInfoHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if(msg.what==200){
                String resultInfo = String.valueOf(msg.obj);
                try {
                    JSONObject jsonObject = new JSONObject(resultInfo);
                    JSONObject resultObject=jsonObject.getJSONObject("result");
                    if (resultObject.getBoolean("status")){
                        // On success the toast shows the server's "msg" text rather than a fixed
                        // message.
                        Toast.makeText(getApplicationContext(),resultObject.getString("msg"),Toast.LENGTH_SHORT).show();
                    }else{
                        Toast.makeText(getApplicationContext(),"刷新船盘信息失败!",Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            super.handleMessage(msg);
        }
    };
    /**
     * Wraps goodData by reference, so rows appended by getRecommandListHandler appear after
     * notifyDataSetChanged.
     */
    public final class ShowRecommandItemViewAdapter extends BaseAdapter {

        Context context;
        LayoutInflater inflater;
        List<GoodModel> data;

        public ShowRecommandItemViewAdapter(Context c, List<GoodModel> list) {
            this.data = list;
            this.context = c;
            inflater = LayoutInflater.from(this.context);
        }

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public Object getItem(int location) {
            return data.get(location);
        }

        @Override
        public long getItemId(int arg0) {
            // The row id is simply its position.
            return arg0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Holder holder;
            // A holder is created once per inflated row and kept as its tag; recycled rows reuse
            // it and skip the findViewById calls.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.new_version_cargo_item, null);
                holder = new Holder();
                holder.allLinearlayout = (LinearLayout) convertView.findViewById(R.id.allLinearlayout);
                holder.first = (TextView) convertView.findViewById(R.id.first_name);
                holder.name = (TextView) convertView.findViewById(R.id.tv_name);
                holder.score = (TextView) convertView.findViewById(R.id.score);
                holder.txtGoodName = (TextView) convertView.findViewById(R.id.txtGoodName);
                holder.txtGoodCount = (TextView) convertView.findViewById(R.id.txtGoodCount);
                holder.txtDateFlag = (TextView) convertView.findViewById(R.id.txtDateFlag);
                holder.txtBeginPlace = (TextView) convertView.findViewById(R.id.txtBeginPlace);
                holder.txtEndPlace = (TextView) convertView.findViewById(R.id.txtEndPlace);
                holder.txtGoodPrice = (TextView) convertView.findViewById(R.id.txtGoodPrice);
                holder.txtGoodUnit = (TextView) convertView.findViewById(R.id.txtGoodUnit);
                holder.txtGoodDate = (TextView) convertView.findViewById(R.id.txtGoodDate);
                holder.txtGoodDateRange = (TextView) convertView.findViewById(R.id.txtGoodDateRange);
                holder.phonecall = (ImageView) convertView.findViewById(R.id.phonecall);
                convertView.setTag(holder);
            } else {
                holder = (Holder) convertView.getTag();
            }
            // Every field and listener is set on each bind, because a recycled row may have shown
            // a different cargo before.
            final GoodModel finalmodel = data.get(position);

            holder.txtGoodName.setText(finalmodel.getCargo_type_name());

            holder.first.setText(finalmodel.getUsername());
            holder.name.setText(finalmodel.getUsername());
            holder.score.setText("信任值" + finalmodel.getScore());
            holder.txtGoodPrice.setText(finalmodel.getWeight() + "吨");
            holder.txtGoodDate.setText(UnitTool.formatTime(finalmodel.getC_time(), "yyyy-MM-dd"));
            holder.txtGoodDateRange.setText("至   " + UnitTool.formatTime(finalmodel.getValid_time(), "yyyy-MM-dd"));
            holder.txtGoodUnit.setText("±" + finalmodel.getWeight_num() + "%");
            // A show value of "0" hides the row's whole content layout, and any other value shows
            // it.
            if (finalmodel.getShow().equals("0")) {
                holder.allLinearlayout.setVisibility(View.GONE);
            } else {
                holder.allLinearlayout.setVisibility(View.VISIBLE);
            }

            UnitTool.setLine(finalmodel, holder.txtBeginPlace, holder.txtEndPlace);
            holder.txtDateFlag.setText(finalmodel.getShow_time());
            holder.phonecall.setVisibility(View.VISIBLE);

            holder.phonecall.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // uid is re-read on each tap, so a login after the list loaded is picked up.
                    // Without a uid, the one-argument ShowCallInfo path runs instead of dialing.
                    uid = new LocalData().GetStringData(context, "id");
                    if (!StringHelper.IsEmpty(uid)) {
                        try {

                            // A_cargo_owner_mobile is used when present; otherwise the number is
                            // taken from the "mobile" field of the model's user object.
                            String compHotline = finalmodel.getA_cargo_owner_mobile();
                            String phone;
                            if (StringUtil.isEmpty(compHotline)) {
                                JSONObject user = (JSONObject) finalmodel.getUser();
                                phone = user.getString("mobile");
                            } else {
                                phone = compHotline;
                            }
                            ShowCallInfo showCallInfo = new ShowCallInfo();
                            showCallInfo.showInfo(ShippingDetailActivity.this, phone, getAccessToken(), AppLogEvent.CARGOPHONE, finalmodel.getId());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        ShowCallInfo.showInfo(getApplicationContext());
                    }

                }
            });

            // Captured as final so the anonymous click listener can use it.
            final String cargo_id = finalmodel.getId();
            holder.allLinearlayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The model's fields are copied into extras along with the fixed type "all".
                    Intent good_info_Intent = new Intent(context, GoodsDetailActivity.class);
                    good_info_Intent.putExtra("cargo_id", String.valueOf(cargo_id));
                    good_info_Intent.putExtra("type", "all");
                    good_info_Intent.putExtra("person_name", finalmodel.getUsername());
                    good_info_Intent.putExtra("person_score", finalmodel.getTotal_comment_sroce());
                    good_info_Intent.putExtra("person_phone", finalmodel.getMobile());
                    good_info_Intent.putExtra("cons_type", finalmodel.getCons_type());
                    good_info_Intent.putExtra("goods_name", finalmodel.getCargo_type_name());
                    good_info_Intent.putExtra("goods_weight", finalmodel.getWeight());
                    good_info_Intent.putExtra("b_port", finalmodel.getB_port());
                    good_info_Intent.putExtra("e_port", finalmodel.getE_port());
                    good_info_Intent.putExtra("b_time", finalmodel.getB_time());
                    good_info_Intent.putExtra("e_time", finalmodel.getE_time());
                    good_info_Intent.putExtra("goods_loss", finalmodel.getLoss());
                    good_info_Intent.putExtra("goods_days", finalmodel.getDock_day());
                    good_info_Intent.putExtra("goods_demarrage", finalmodel.getDemurrage());
                    good_info_Intent.putExtra("goods_bond", finalmodel.getBond());
                    good_info_Intent.putExtra("pay_type", finalmodel.getPay_type());
                    good_info_Intent.putExtra("freight", finalmodel.getFreight_name());
                    good_info_Intent.putExtra("contain_price", finalmodel.getContain_price());
                    good_info_Intent.putExtra("a_cargo_price", finalmodel.getA_cargo_price());
                    good_info_Intent.putExtra("remark", finalmodel.getRemark());
                    good_info_Intent.putExtra("deliver_count", finalmodel.getDeliver_count());
                    good_info_Intent.putExtra("negotia", finalmodel.getNegotia());
                    good_info_Intent.putExtra("open", finalmodel.getOpen_time());
                    good_info_Intent.putExtra("close", finalmodel.getValid_time());
                    good_info_Intent.putExtra("qyjj", finalmodel.getB_hand_type());
                    good_info_Intent.putExtra("mdjj", finalmodel.getE_hand_type());
                    startActivity(good_info_Intent);
                }
            });
            return convertView;
        }


        /**
         * Caches the row's child views that are found once when the row is inflated.
         */
        private class Holder {
            LinearLayout allLinearlayout;
            TextView txtGoodName;
            TextView txtGoodCount;
            TextView txtBeginPlace;
            TextView txtEndPlace;
            TextView txtDateFlag;
            TextView txtGoodPrice;
            TextView txtGoodDate;
            TextView txtGoodDateRange;
            TextView txtGoodUnit;
            Button callGooder;
            TextView first;
            TextView name;
            TextView score;
            ImageView phonecall;
        }

    }

    @OnClick(R.id.llShow)
    public void onViewClicked() {
        // Constant states are compared because each getDrawable call returns a new Drawable
        // instance. When ivJT shows arrow04_gray, the section expands and the up image is set; any
        // other image collapses it and restores arrow04_gray.
        Drawable.ConstantState constantState = getResources().getDrawable(R.drawable.arrow04_gray).getConstantState();
        if (ivJT.getDrawable().getConstantState().equals(constantState)) {

            llMore.setVisibility(View.VISIBLE);
            ivJT.setImageDrawable(getResources().getDrawable(R.drawable.up));
        } else {
            llMore.setVisibility(View.GONE);
            ivJT.setImageDrawable(getResources().getDrawable(R.drawable.arrow04_gray));

        }
    }

    private void SetUserImage(CircleImageView circleImageView) {
        // Looks up the avatar in the local user database by uid. An image_url shorter than 2
        // characters counts as absent, so a bundled image is used: user, or girl_l when sex is
        // "2". Otherwise the URL loads asynchronously with user as the placeholder.
        if (uid != null && !StringHelper.IsEmpty(uid)) {
            UserInfoDatabase database = new UserInfoDatabase(getApplicationContext());
            UserInfoModel user = database.Get(uid);
            if (user != null) {
                String imageUrl = user.getImage_url();
                int imgRes = R.drawable.user;
                if (imageUrl.length() < 2) {
                    if (user.getSex().equals("2")) {
                        imgRes = R.drawable.girl_l;
                    }
                    circleImageView.setImageResource(imgRes);

                } else {
                    AsynImageLoader asynImageLoader = new AsynImageLoader();
                    asynImageLoader.showImageAsyn(circleImageView, imageUrl, R.drawable.user);
                }

            }
        }
    }


    /**
     * Backing list for the sort popup; each option's item id comes from names at the same index.
     */
    private ArrayList<DialgItemModel> data;
    private PopupWindow popupWindow;
    private ListView searchListView;
    private PullToRefreshListView goodListView;
    private RelativeLayout mokeRelative;
    private RelativeLayout hasDataLinearlayout;
    private LinearLayout noDataLinearlayout;
    private ProgressBar loadProcess;
    private TextView txtShow;
    private List<GoodModel> goodData;
    private ShowRecommandItemViewAdapter showRecommandItemViewAdapter;

    public void initmPopupWindowView() {
        //自定义排序选项
        List<String> textList = new ArrayList<String>();
        textList.add("智能排序");
        textList.add("货量最合适");
        textList.add("装载日期最早");
        textList.add("运价最高");
        textList.add("认证货主优先");
        textList.add("发布时间最新");
//       name ："b_time"(装载日期最早) "price"(运价最高) "review"(认证货主优先）  "u_time"(发布时间最新)
        final String[] names = new String[]{"", "suitable", "b_time", "price", "review", "u_time"};
        // 获取自定义布局文件popue_window_select_date_style1.xml的视图
        View customView = getLayoutInflater().inflate(R.layout.popue_window_select_date_style1, null, false);
        searchListView = (ListView) customView.findViewById(R.id.listView);
        // 创建PopupWindow实例,宽度铺满,高度728
        popupWindow = new PopupWindow(customView,ViewGroup.LayoutParams.MATCH_PARENT, 728);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        customView.measure(0, 0);
        data = new ArrayList<DialgItemModel>();  //listview数据源
        for (int i = 0; i < textList.size(); i++) {
            DialgItemModel model = new DialgItemModel();
            // The first option starts selected.
            if (i == 0) {
                model.setSelectedState(true);
            }
            model.setItemId(names[i]);
            model.setItemText(textList.get(i));
            data.add(model);
        }
        adapter = new DialgListViewAdapterWhite(getApplicationContext(), data);
        searchListView.setAdapter(adapter);
        searchListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Selection is exclusive: every option is cleared, then the tapped one is marked.
                // Tapping option 0 also greys txtShow.
                for (int i = 0; i < data.size(); i++) {
                    data.get(i).setSelectedState(false);
                }
                if (position != 0) {    //点击除了智能排序以外的情况
                    data.get(position).setSelectedState(true);
                } else {            //点击的是智能排序
                    data.get(0).setSelectedState(true);
                    txtShow.setTextColor(Color.parseColor("#999999"));
                }
                adapter.notifyDataSetChanged();
                popupWindow.dismiss();
                mokeRelative.setVisibility(View.GONE);
                // The tapped option's id is kept in order before the list reloads from page 1.
                order = data.get(position).getItemId();
                getSearchList(1);
                txtShow.setText(data.get(position).getItemText());//列表显示的文字
            }
        });
    }


    /**
     * shipping_id comes from the intent in init. ship_id, n_port and shipPortName are filled by
     * getShippingInfoHandler.
     */
    private String shipping_id;
    private String order;
    private String ship_id;
    private String n_port;
    private String shipPortName;
}
