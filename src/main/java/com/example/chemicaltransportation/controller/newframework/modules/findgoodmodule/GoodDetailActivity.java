/*
 * Shows one cargo pallet, picked by the cargo_id and goods extras of the launching Intent,
 * together with a pageable list of ships recommended for it. Each load first posts GetCargoInfo.
 * Its handler fills the cargo fields and then posts GetRecommandedShippingWithCargo with the
 * cargo's start port id, the current page and the chosen sort order; the reply handler for that
 * query builds or extends shipModels and the list adapter. The counter listRequest goes up on
 * every page-one load and is captured by each reply wrapper, so replies that belong to an older
 * load are dropped. A sort popup changes the order and reloads page one, a delete button confirms
 * and posts DeleteCargo, and tapping a ship opens SendPalletsActivity with the ship id and cargo
 * id.
 */
package com.example.chemicaltransportation.controller.newframework.modules.findgoodmodule;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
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

import com.example.chemicaltransportation.API.APIAdress;
import com.example.chemicaltransportation.Adapter.DialgListViewAdapterWhite;
import com.example.chemicaltransportation.controller.R;
import com.example.chemicaltransportation.controller.newframework.NewFrameActivity;
import com.example.chemicaltransportation.model.BoatModel;
import com.example.chemicaltransportation.model.DialgItemModel;
import com.example.chemicaltransportation.model.GoodModel;
import com.example.chemicaltransportation.model.RecommandShipModel;
import com.example.chemicaltransportation.net.ThreadPoolUtils;
import com.example.chemicaltransportation.thread.HttpPostThread;
import com.example.chemicaltransportation.utils.AppLogEvent;
import com.example.chemicaltransportation.utils.BaseActivity;
import com.example.chemicaltransportation.utils.DensityUtil;
import com.example.chemicaltransportation.utils.JsonHelper;
import com.example.chemicaltransportation.utils.LocalData;
import com.example.chemicaltransportation.utils.ScreenManager;
import com.example.chemicaltransportation.utils.ShowCallInfo;
import com.example.chemicaltransportation.utils.StringHelper;
import com.example.chemicaltransportation.utils.UnitTool;
import com.example.chemicaltransportation.widget.CustomDialog;
import com.example.chemicaltransportation.widget.HeadTitle;
import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own click listener for the sort bar, the find-ship button and the delete
 * area, and onClick dispatches on the view id.
 */
public class GoodDetailActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Activity context, used for CustomDialog.Builder, since a dialog needs an activity window;
     * Toasts and Intents use getApplicationContext() instead.
     */
    private Context mContext = GoodDetailActivity.this;
    private HeadTitle headTitle;
    private TextView txtGoodName;
    private TextView txtGoodCount;
    private TextView txtBeginPlace, txtEndPlace;
    private TextView txtTransTime;
    private TextView txtShow;
    private TextView txtZF;
    private LinearLayout brainSortLinearlayout;
    private ListView searchListView;
    private TextView txtDateRange;
    private PopupWindow popupWindow;
    private DialgListViewAdapterWhite adapter;
    /**
     * Rows of the sort popup, built once in initmPopupWindowView; each row's item id is the order
     * key sent to the server.
     */
    private ArrayList<DialgItemModel> data;
    private PullToRefreshListView shipListView;
    private ProgressBar progressBar;
    /**
     * Ship rows backing the list adapter. Null means page one has not arrived yet:
     * getSearchList(1) sets this state, and getRBoratHandler uses it to choose between creating
     * the adapter and appending.
     */
    private List<RecommandShipModel> shipModels;
    /**
     * Sent as max, the number of ships asked for per page.
     */
    private final int PAGESIZE = 10;
    /**
     * Sort key chosen in the popup. It stays null until a choice is made, and while null it is
     * sent as an empty order value.
     */
    private String order;
    private String goods;
    private String cargo_id;//货盘ID
    private String uid;
    /**
     * Page being requested or last loaded, starting at 1. Pull-up raises it, and it drops back by
     * one when the server has no further page.
     */
    private int pageIndex = 1;
    /**
     * Generation counter of page-one loads. For example, a sort change while page 2 is in flight
     * raises it from 1 to 2, and the wrapper holding 1 then drops the page-2 answer.
     */
    private int listRequest;
    private String beginPortName;
    private RelativeLayout hasDataLinearlayout;
    /**
     * Created once per page-one load and reused when later pages are appended.
     */
    private ShowRecommandShipListViewAdapter showRecommandShipListViewAdapter;
    private Button findShip;//寻找新船队
    private LinearLayout noDataLinearlayout;

    /**
     * 显示货单详情
     */
    private GoodModel model;
    /**
     * Start-port id of the loaded cargo, sent as n_port when asking for recommended ships.
     */
    private String b_port;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_good_detail);
        //初始化界面
        init();
    }

    /**
     * Binds the views, reads the user id and the cargo extras, wires the item-click and
     * pull-to-refresh callbacks, and starts the first load. cargo_id must be read before
     * getSearchList(1), which sends it.
     */
    private void init() {
        // User id from local storage; the phone button in the adapter reads it again at tap time.
        uid = new LocalData().GetStringData(getApplicationContext(), "id");
        txtZF = (TextView) findViewById(R.id.tvZF);
        txtGoodName = (TextView) findViewById(R.id.txtGoodName);
        txtGoodCount = (TextView) findViewById(R.id.txtGoodCount);
        txtBeginPlace = (TextView) findViewById(R.id.txtBeginPlace);
        txtEndPlace = (TextView) findViewById(R.id.txtEndPlace);
        txtTransTime = (TextView) findViewById(R.id.txtTransTime);
        brainSortLinearlayout = (LinearLayout) findViewById(R.id.brainSortLinearlayout);
        shipListView = (PullToRefreshListView) findViewById(R.id.shipListView);
        txtShow = (TextView) findViewById(R.id.txtShow);
        txtDateRange = (TextView) findViewById(R.id.txtDateRange);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        hasDataLinearlayout = (RelativeLayout) findViewById(R.id.hasDataLinearlayout);
        noDataLinearlayout = (LinearLayout) findViewById(R.id.noDataLinearlayout);
        findShip = (Button) findViewById(R.id.findShip);
        findShip.setOnClickListener(this);
        brainSortLinearlayout.setOnClickListener(this);
        findViewById(R.id.deleteLinearlayout).setOnClickListener(this);
        cargo_id = getIntent().getStringExtra("cargo_id");
        goods = getIntent().getStringExtra("goods");
        txtGoodName.setText(goods);
        shipListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // shipModels is null before the first reply and between a page-one reset and the
                // reply that refills it, so taps in those gaps are ignored.
                if (shipModels == null) {
                    return;
                }
                Intent intent = new Intent(getApplicationContext(), SendPalletsActivity.class);
                // Click positions are one ahead of shipModels indexes: position 1 opens the ship
                // at index 0.
                intent.putExtra("shipping_id", shipModels.get(position - 1).getId());
                intent.putExtra("cargo_id", cargo_id);
                startActivity(intent);
            }
        });
        //下拉刷新设置
        shipListView.setMode(PullToRefreshBase.Mode.BOTH);
        // The two proxies set labels separately for the top (start) and bottom (end) loading
        // layouts.
        ILoadingLayout startLabels = shipListView.getLoadingLayoutProxy(true, false);
        startLabels.setPullLabel("下拉刷新数据");// 刚下拉时，显示的提示
        startLabels.setRefreshingLabel("正在加载数据...");// 刷新时
        startLabels.setReleaseLabel("放开刷新数据");// 下来达到一定距离时，显示的提示
        ILoadingLayout endLabels = shipListView.getLoadingLayoutProxy(false, true);
        endLabels.setPullLabel("滑动加载下一页数据");// 刚上拉时，显示的提示
        endLabels.setRefreshingLabel("正在加载数据...");// 刷新时
        endLabels.setReleaseLabel("放开刷新数据");// 上拉达到一定距离时，显示的提示
        //下拉刷新监听
        shipListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                getSearchList(1);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // pageIndex is raised before the call. If the server reports no more data,
                // getRBoratHandler lowers it again, so a pull for page 3 that finds nothing leaves
                // pageIndex at 2.
                pageIndex++;
                getSearchList(pageIndex);
            }
        });
        //首次进入界面请求数据
        getSearchList(1);
    }

    /**
     * 获取货单详情
     *
     * @param pageIndex
     */
    private void getSearchList(int pageIndex) {
        // Stores the page so the cargo handler can send it with the ship query. For page one the
        // loaded rows are discarded and a new generation starts, so the next ship reply rebuilds
        // the adapter instead of appending.
        this.pageIndex = pageIndex;
        if (pageIndex == 1) {
            shipModels = null;
            listRequest++;
        }
        final int request = listRequest;
        // Every page, not only the first, posts the cargo query again; the ship query for that
        // page is sent only from the cargo reply.
        progressBar.setVisibility(View.VISIBLE);
        List<String> listParameter = new ArrayList<String>();
        listParameter.add("cargo_id:" + cargo_id);
        // The wrapper Handler is created on the calling thread, here the main thread, and captures
        // request for the generation check inside it.
        ThreadPoolUtils.execute(new HttpPostThread(new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // Only answers to the latest page-one request and the pages after it are shown.
                if (request == listRequest) {
                    getCargoInfoHandler.handleMessage(msg);
                }
            }
        }, APIAdress.CargoClass, APIAdress.GetCargoInfo, listParameter));
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.brainSortLinearlayout:
                // The popup and its rows are built on first use and reused afterwards, so the
                // highlighted sort row survives later openings.
                if (popupWindow == null) {
                    initmPopupWindowView();
                }
                popupWindow.showAsDropDown(v);
                break;
            case R.id.findShip:
                ScreenManager.getScreenManager().popAllActivity();
                startActivity(new Intent(getApplicationContext(), NewFrameActivity.class));
                break;
            case R.id.deleteLinearlayout://删除货盘
                // A new builder and dialog are made on each tap; the two fields only hold the
                // latest ones.
                ibuilder = new CustomDialog.Builder(mContext);
                ibuilder.setTitle("您确认要删除该货盘吗?");
                ibuilder.setPositiveButton("确认",
                        new android.content.DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                List<String> listParameter = new ArrayList<String>();
                                listParameter.add("cargo_id:" + cargo_id);
                                // Delete sends the access token with the cargo id, while the cargo
                                // detail query sends only cargo_id.
                                listParameter.add("access_token:" + getAccessToken());
                                // The reply goes to deleteCargoInfoHandler, which closes this
                                // screen on success; the dialog is dismissed at once without
                                // waiting for that reply.
                                ThreadPoolUtils.execute(new HttpPostThread(deleteCargoInfoHandler,
                                        APIAdress.CargoClass, APIAdress.DeleteCargo, listParameter));
                                dialog.dismiss();
                            }
                        });
                ibuilder.setNegativeButton("取消",
                        new android.content.DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                dialog = ibuilder.create();
                dialog.show();
                break;
        }
    }

    /**
     * Latest confirm dialog and its builder, replaced on every tap of the delete area.
     */
    private CustomDialog dialog;
    private CustomDialog.Builder ibuilder;

    /**
     * 初始化弹窗界面
     */
    public void initmPopupWindowView() {

        // The labels and the orders array are parallel: row i shows items[i] and sends orders[i]
        // as the order key, with row 0 sending an empty key.
        ArrayList<String> items = new ArrayList<String>();
        items.add("智能排序");
        items.add("载重最合适");
        items.add("认证船东优先");
        items.add("发布时间最新");
        String[] orders = new String[]{"", "suitable", "review", "u_time"};

        LayoutInflater mLayoutInflater = getLayoutInflater();
        View mPopupWindowView = mLayoutInflater.inflate(
                R.layout.popue_window_select_date_style1, null, false);
        // Height is one 40-dip row per item, converted to pixels by DensityUtil. With 80 px per
        // row that is 320, and 4 more pixels are added when the window is created.
        int mPopupWindowHeight = DensityUtil.dip2px(getApplicationContext(),
                40) * items.size();

        searchListView = (ListView) mPopupWindowView
                .findViewById(R.id.listView);

        // 创建一个PopuWidnow对象
        popupWindow = new PopupWindow(mPopupWindowView,
                LinearLayout.LayoutParams.MATCH_PARENT, mPopupWindowHeight + 4);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());

        mPopupWindowView.measure(View.MeasureSpec.UNSPECIFIED,
                View.MeasureSpec.UNSPECIFIED);
        // Only row 0 starts highlighted, matching order being unset when the screen opens.
        data = new ArrayList<DialgItemModel>();
        for (int i = 0; i < items.size(); i++) {
            DialgItemModel model = new DialgItemModel();
            if (i == 0) {
                model.setSelectedState(true);
            }
            model.setItemId(orders[i]);
            model.setItemText(items.get(i));
            data.add(model);
        }
        adapter = new DialgListViewAdapterWhite(
                getApplicationContext(), data);
        searchListView.setAdapter(adapter);
        searchListView
                .setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view,
                                            int position, long id) {
                        // Selection is single: every row is cleared before the tapped row is
                        // marked.
                        for (int i = 0; i < data.size(); i++) {
                            data.get(i).setSelectedState(false);
                        }
                        // Both branches mark the tapped row; only row 0 also sets the label text
                        // to grey.
                        if (position != 0) {
                            data.get(position).setSelectedState(true);
                        } else {
                            data.get(0).setSelectedState(true);
                            txtShow.setTextColor(Color.parseColor("#999999"));
                        }
                        adapter.notifyDataSetChanged();
                        popupWindow.dismiss();
                        // The new order is stored before the reload because the cargo handler
                        // reads it when it builds the ship query. getSearchList(1) then clears the
                        // rows and starts a new generation.
                        order = data.get(position).getItemId();
                        txtShow.setText(data.get(position).getItemText());
                        getSearchList(1);
                    }
                });
    }

    /**
     * 适配器数据
     */
    public final class ShowRecommandShipListViewAdapter extends BaseAdapter {
        List<RecommandShipModel> boatModels;
        Context context;
        LayoutInflater inflater;

        public ShowRecommandShipListViewAdapter(Context context, List<RecommandShipModel> boatModels) {
            this.boatModels = boatModels;
            this.context = context;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {

            return boatModels.size();
        }

        @Override
        public Object getItem(int position) {

            return boatModels.get(position);
        }

        @Override
        public long getItemId(int position) {

            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            // Rows are recycled: a view is inflated and its children looked up once, and later
            // calls reuse the Holder stored in the view's tag.
            Holder viewHolder = null;
            if (view == null) {
                view = inflater.inflate(R.layout.new_version_ship_item_style, null);
                viewHolder = new Holder();
                viewHolder.allLinearlayout = (LinearLayout) view.findViewById(R.id.allLinearlayout);
                viewHolder.firstName = (TextView) view.findViewById(R.id.first_name);
                viewHolder.name = (TextView) view.findViewById(R.id.tv_name);
                viewHolder.score = (TextView) view.findViewById(R.id.score);
                viewHolder.txtShipName = (TextView) view.findViewById(R.id.txtShipName);
                viewHolder.txtShipWeight = (TextView) view.findViewById(R.id.txtShipWeight);
                viewHolder.txtShowTime = (TextView) view.findViewById(R.id.txtShowTime);
                viewHolder.txtShipType = (TextView) view.findViewById(R.id.txtShipType);
                viewHolder.txtShipDate = (TextView) view.findViewById(R.id.txtShipDate);
                viewHolder.txtShipDateRange = (TextView) view.findViewById(R.id.txtShipDateRange);
                viewHolder.txtPosition = (TextView) view.findViewById(R.id.txtPosition);
                viewHolder.phonecall = (ImageView) view.findViewById(R.id.phonecall);
                view.setTag(viewHolder);
            } else {
                viewHolder = (Holder) view.getTag();
            }
            final RecommandShipModel recommandShipModel = boatModels.get(position);
            // Both dates go through UnitTool.formatTime with the pattern yyyy-MM-dd, and the end
            // date gets a prefix so the two fields read as a range.
            viewHolder.txtShipDate.setText(UnitTool.formatTime(recommandShipModel.getN_time(), "yyyy-MM-dd"));
            viewHolder.txtShipDateRange.setText("至   " + UnitTool.formatTime(recommandShipModel.getE_n_time(), "yyyy-MM-dd"));
            viewHolder.score.setText("信任值" + recommandShipModel.getScore());
            viewHolder.phonecall.setVisibility(View.VISIBLE);
            // A new listener is attached on every bind, so a recycled row always calls about the
            // ship it currently shows.
            viewHolder.phonecall.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The user id is re-read at tap time and written into the activity's uid
                    // field; an empty id takes the other ShowCallInfo path, which receives no
                    // phone number.
                    uid = new LocalData().GetStringData(context, "id");
                    if (!StringHelper.IsEmpty(uid)) {
                        String phone = "";
                        try {
                            // The number comes from the mobile field of the ship's user JSON; if
                            // that field is missing, the JSONException is caught and no call info
                            // is shown.
                            JSONObject userObject = (JSONObject) recommandShipModel.getUser();
                            phone = userObject.getString("mobile");
                            ShowCallInfo showCallInfo = new ShowCallInfo();
                            showCallInfo.showInfo(GoodDetailActivity.this, phone, getAccessToken(), AppLogEvent.SHIPPINGPHONE, recommandShipModel.getId());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        ShowCallInfo.showInfo(GoodDetailActivity.this);
                    }
                }
            });
            // The ship JSON is converted to BoatModel for type and deadweight. If the conversion
            // throws, the type is blank and, with initBoatModel still null, the weight is blank
            // too.
            Object ship = recommandShipModel.getShip();
            BoatModel initBoatModel = null;
            try {
                initBoatModel = JsonHelper.fromJsonToJava((JSONObject) ship, BoatModel.class);
                viewHolder.txtShipType.setText(initBoatModel.getType_name());
            } catch (Exception e) {
                viewHolder.txtShipType.setText("");
                e.printStackTrace();
            }
            viewHolder.firstName.setText(recommandShipModel.getUsername());
            viewHolder.name.setText(recommandShipModel.getUsername());
            viewHolder.txtShipName.setText(recommandShipModel.getName());
            // Deadweight is shown with the ton suffix, so 5000 becomes 5000 followed by that unit.
            viewHolder.txtShipWeight.setText(initBoatModel != null ? initBoatModel.getDeadweight() + "吨" : "");
            // Position uses n_port when it is present. Otherwise the parent port name and port
            // name are joined by a space, so parent A and port B give "A B"; a null or empty
            // parent leaves only the port name.
            String n_port = recommandShipModel.getN_port();
            if (n_port != null) {
                viewHolder.txtPosition.setText(n_port);
            } else {
                if (recommandShipModel.getParent_n_port_name() != null && !recommandShipModel.getParent_n_port_name().equalsIgnoreCase("")) {
                    viewHolder.txtPosition.setText(recommandShipModel.getParent_n_port_name() + " " + recommandShipModel.getN_port_name());
                } else {
                    viewHolder.txtPosition.setText(recommandShipModel.getN_port_name());
                }
            }
            viewHolder.txtShowTime.setText(recommandShipModel.getValid_data());
            return view;
        }

        /**
         * 适配器ViewHolder
         */
        private class Holder {
            TextView name;
            LinearLayout allLinearlayout;
            TextView firstName;
            TextView score;
            TextView txtShipName;
            TextView txtShipWeight;//载重量
            TextView txtShowTime;
            TextView txtShipType;
            TextView txtShipDate;
            TextView txtShipDateRange;
            TextView txtPosition;
            ImageView phonecall;
        }
    }

    /**
     * 请求货单数据的handler
     */
    private Handler getCargoInfoHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only what == 200 is handled. When no ship query is sent, the progress bar and pull
            // indicator are stopped and the message goes to super. This Handler is created on the
            // main thread, so these views are updated on the UI thread.
            boolean shipQuerySent = false;
            if (msg.what == 200) {
                String result = String.valueOf(msg.obj);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    JSONObject resultObject = jsonObject.getJSONObject("result");
                    boolean status = resultObject.getBoolean("status");
                    if (status) {
                        // The cargo is parsed into model and shown: weight, tolerance as ±n%,
                        // start and end ports, and the open-to-valid date range.
                        JSONObject modelObject = (JSONObject) resultObject.get("cargo");
                        model = JsonHelper.fromJsonToJava(modelObject, GoodModel.class);
                        String weight = model.getWeight();
                        txtGoodCount.setText(weight);
                        txtZF.setText("±" + model.getWeight_num() + "%");
                        txtBeginPlace.setText(model.getB_port());
                        txtEndPlace.setText(model.getE_port());
                        // b_port must be set here, before the parameter list that sends it as
                        // n_port is built.
                        b_port = model.getB_port_id();
                        txtTransTime.setText(UnitTool.formatTime(model.getOpen_time(), "yyyy-MM-dd"));
                        txtDateRange.setText(" 至  " + UnitTool.formatTime(model.getValid_time(), "yyyy-MM-dd"));
                        List<String> listParameter = new ArrayList<String>();
                        // Only the start port is filtered on; weight, cover and ship type are sent
                        // empty. A page-2 load sorted by review carries page:2 and order:review,
                        // and an unset order is sent as order: with nothing after it.
                        listParameter.add("n_port:" + b_port);
                        listParameter.add("weight:");
                        listParameter.add("has_cover:");
                        listParameter.add("cover_port:");
                        listParameter.add("ship_type:");
                        listParameter.add("max:" + PAGESIZE);
                        listParameter.add("page:" + pageIndex);
                        listParameter.add("order:" + (order != null ? order : ""));
                        listParameter.add("access_token:" + getAccessToken());

                        // The generation is captured again when the ship query is sent, so a
                        // page-one load that starts while this query is pending causes its reply
                        // to be dropped.
                        final int request = listRequest;
                        ThreadPoolUtils.execute(new HttpPostThread(new Handler() {
                            @Override
                            public void handleMessage(Message msg) {
                                if (request == listRequest) {
                                    getRBoratHandler.handleMessage(msg);
                                }
                            }
                        }, APIAdress.ShippingClass, APIAdress.GetRecommandedShippingWithCargo, listParameter));
                        // From here on, getRBoratHandler stops the progress bar and the pull
                        // indicator.
                        shipQuerySent = true;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (!shipQuerySent) {
                shipListView.onRefreshComplete();
                progressBar.setVisibility(View.GONE);
            }
            super.handleMessage(msg);
        }
    };
    /**
     * 获取推荐船数据
     */
    Handler getRBoratHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Reached only through the wrapper in the cargo handler, so it sees replies of the
            // current generation only.
            if (msg.what == 200) {
                String content = String.valueOf(msg.obj);
                try {
                    JSONObject jsonObject = new JSONObject(content);
                    JSONObject result = jsonObject.getJSONObject("result");
                    boolean status = result.getBoolean("status");
                    if (status) {
                        Object list = result.get("list");
                        // When no rows are loaded, a reply whose list is not an array shows the
                        // empty layout and hides the rows.
                        if (list instanceof JSONArray || shipModels != null) {
                            hasDataLinearlayout.setVisibility(View.VISIBLE);
                            noDataLinearlayout.setVisibility(View.GONE);
                            // With no loaded rows, the list is converted and a new adapter is set.
                            // A later page-one load starts over here because getSearchList(1) sets
                            // shipModels back to null.
                            if (shipModels == null) {
                                shipModels = JsonHelper.fromJsonToJava((JSONArray) list, RecommandShipModel.class);
                                showRecommandShipListViewAdapter = new ShowRecommandShipListViewAdapter(getApplicationContext(), shipModels);
                                shipListView.setAdapter(showRecommandShipListViewAdapter);
                            } else {
                                // Later pages are appended in place, and because shipModels is the
                                // adapter's own list, notifyDataSetChanged is enough. For example,
                                // 10 loaded rows plus a page of 3 give 13.
                                if (list instanceof JSONArray) {
                                    List<RecommandShipModel> models = JsonHelper.fromJsonToJava((JSONArray) list, RecommandShipModel.class);
                                    if (models != null && models.size() > 0) {
                                        for (int j = 0; j < models.size(); j++) {
                                            shipModels.add(models.get(j));
                                        }
                                    }
                                    showRecommandShipListViewAdapter.notifyDataSetChanged();
                                } else {
                                    // A later page whose list is not an array means no more data,
                                    // so pageIndex goes back by one and the next pull asks for the
                                    // same page again.
                                    Toast.makeText(getApplicationContext(), "数据已全部加载完成!", Toast.LENGTH_SHORT).show();
                                    pageIndex--;
                                }
                            }
                        } else {
                            hasDataLinearlayout.setVisibility(View.GONE);
                            noDataLinearlayout.setVisibility(View.VISIBLE);

                        }
                    } else {
                        // A false status on page one shows the empty layout. On a later page it
                        // tells the user the end was reached and undoes the page increment.
                        if (pageIndex == 1) {
                            hasDataLinearlayout.setVisibility(View.GONE);
                            noDataLinearlayout.setVisibility(View.VISIBLE);
                        } else {
                            Toast.makeText(getApplicationContext(), "已加载到最后一页!", Toast.LENGTH_SHORT).show();
                            // The delayed call closes the indicator again one second later, after
                            // the immediate call in finally.
                            shipListView.postDelayed(new Runnable() {

                                @Override
                                public void run() {
                                    shipListView.onRefreshComplete();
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
                    // This runs for every 200 reply, even when parsing fails, so the pull
                    // indicator and the progress bar always stop here once the ship query has
                    // been sent.
                    shipListView.onRefreshComplete();
                    progressBar.setVisibility(View.GONE);
                }
            } else {
                // Replies other than 200 only stop the indicators and leave the rows and pageIndex
                // as they are.
                shipListView.onRefreshComplete();
                progressBar.setVisibility(View.GONE);
            }
            super.handleMessage(msg);
        }
    };
    /**
     * 删除货盘
     */
    private Handler deleteCargoInfoHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // On status true the screen is closed and AddGoodActivity is opened. finish() does not
            // end this method, so the next activity is still started; on failure only a toast is
            // shown and the screen stays.
            if (msg.what == 200) {
                String result = String.valueOf(msg.obj);
                try {

                    JSONObject jsonObject = new JSONObject(result);
                    JSONObject resultObject = jsonObject.getJSONObject("result");
                    boolean status = resultObject.getBoolean("status");
                    if (status) {
                        Toast.makeText(getApplicationContext(), "删除货盘成功!", Toast.LENGTH_SHORT).show();
                        finish();
                        Intent intent = new Intent(getApplicationContext(), AddGoodActivity.class);
                        startActivity(intent);
                    } else {
                        Toast.makeText(getApplicationContext(), "删除货盘失败!", Toast.LENGTH_SHORT).show();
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
