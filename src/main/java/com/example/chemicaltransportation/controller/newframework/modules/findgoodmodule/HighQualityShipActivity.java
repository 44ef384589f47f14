/*
 * Runs a ship search screen: typing shows paged place-name suggestions, and a chosen keyword loads
 * a pull-to-refresh list of recommended ships from the server. The flag showShipList makes the
 * next text change run a ship search instead of a suggestion search, and getSearchList clears it
 * again. The dropdown panels for port, weight, equipment and order only set the filter fields that
 * getSearchList sends. Each request runs through HttpPostThread on ThreadPoolUtils, and its reply
 * is handled by a Handler created on the UI thread. Counters and ids captured per request drop
 * replies that are out of date, and tapping a ship opens SendPalletsActivity.
 */
package com.example.chemicaltransportation.controller.newframework.modules.findgoodmodule;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.chemicaltransportation.API.APIAdress;
import com.example.chemicaltransportation.Adapter.DialgListViewAdapterWhite;
import com.example.chemicaltransportation.Adapter.NewAddressAdapter;
import com.example.chemicaltransportation.Adapter.SearchKeyAdapter;
import com.example.chemicaltransportation.Adapter.SearchRecordAdapter;
import com.example.chemicaltransportation.Adapter.SelectPosItemListViewAdapter1;
import com.example.chemicaltransportation.controller.R;
import com.example.chemicaltransportation.model.BoatModel;
import com.example.chemicaltransportation.model.DialgItemModel;
import com.example.chemicaltransportation.model.NewAddressModel;
import com.example.chemicaltransportation.model.PortModel;
import com.example.chemicaltransportation.model.RecommandShipModel;
import com.example.chemicaltransportation.model.SearchKeyModel;
import com.example.chemicaltransportation.model.WeightModel;
import com.example.chemicaltransportation.net.ThreadPoolUtils;
import com.example.chemicaltransportation.thread.HttpPostThread;
import com.example.chemicaltransportation.utils.AppLogEvent;
import com.example.chemicaltransportation.utils.BaseActivity;
import com.example.chemicaltransportation.utils.JsonHelper;
import com.example.chemicaltransportation.utils.LocalData;
import com.example.chemicaltransportation.utils.ShowCallInfo;
import com.example.chemicaltransportation.utils.StringHelper;
import com.example.chemicaltransportation.utils.UnitTool;
import com.example.chemicaltransportation.widget.SearchHeadTitle;
import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HighQualityShipActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The four tab headers open their dropdown panels, and conformRelative is the overlay shown
     * behind any open panel.
     */
    private LinearLayout beginLinearlayout, weightLinearlayout, deviceLinearlayout, orderLinearlayout;
    private RelativeLayout conformRelative;
    private LinearLayout showBeginLinearlayout, showDevidesLinearlayout;
    private ListView weightListView, sortListView, provinceListView, cityListView;
    private PullToRefreshListView goodListView;
    private ProgressBar loadProcess, progressBar1, progressBar2;
    /**
     * Filter values sent by getSearchList. A null value is sent as an empty string, and the three
     * equipment flags are only ever null or "1".
     */
    private String weight, order, b_port, hasCover, hasCrane, hasMonitor, cargo_port_name;
    private RelativeLayout showRelative;
    private TextView txt1, txt2, txt3, txt4, txtCommenInvoice, txtCrane, txtCover;
    private ImageView img1, img2, img3, img4, commentImage, craneImage, coverImage;
    private List<DialgItemModel> orderModels;
    private List<DialgItemModel> deviceModels;
    private List<DialgItemModel> weightDialgItemModels;
    /**
     * oneLevelList holds the province level of the port picker and twoLevelList the ports under
     * the chosen province. Index 0 of oneLevelList is the empty-id "all" entry.
     */
    private List<DialgItemModel> oneLevelList, twoLevelList;
    private DialgListViewAdapterWhite weightAdapter, orderAdapter;
    private SelectPosItemListViewAdapter1 oneLevelAdapter, twoLevelAdapter;
    private RelativeLayout monitorRelative, craneRelative, coverRelative;
    private Button submit_btn;
    private List<WeightModel> weightData;
    private SearchHeadTitle searchHeadTitle;
    private Button findShip;
    /**
     * Only one of the record, suggestion, ship-list and no-data panels is meant to be visible at a
     * time, and each reply handler sets all of them together.
     */
    private LinearLayout noDataLinearlayout, showSearchReocrdLinearlayout, noSearchDataLinearlayout, showSearchKeyResultLinearlayout, showShipListLinearlayout;
    private GridView hotSearchListView;
    private ListView searchRecordListView;
    /**
     * Hot searches for the grid, from GetAddressList. Their address names may hold a
     * dash-separated prefix.
     */
    private List<NewAddressModel> searchRecords;
    private NewAddressAdapter addressAdapter;
    private ListView searchKeyListView;
    private SearchKeyAdapter searchKeyAdapter;
    private List<SearchKeyModel> searchKeyModels;
    private RelativeLayout showSearchRelative;
    /**
     * Recent search strings, taken from the "search_value" field of the GetRecentAddress reply.
     */
    private List<String> Records;
    /**
     * The "see all" footer under the ship list. addFooterView tracks whether it is attached.
     */
    private View bottomView;
    private String searchKey;
    private String uid;
    /**
     * Ship rows shown by adapter. getSearchList(1) sets it to null so that the next reply builds a
     * new adapter instead of appending.
     */
    private List<RecommandShipModel> goodData;
    private ShowRecommandShipListViewAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // init must run after setContentView, because every findViewById in it reads this layout.
        setContentView(R.layout.activity_high_quality_ship);
        init();
    }

    private void init() {

        beginLinearlayout = (LinearLayout) findViewById(R.id.beginLinearlayout);
        weightLinearlayout = (LinearLayout) findViewById(R.id.weightLinearlayout);
        deviceLinearlayout = (LinearLayout) findViewById(R.id.deviceLinearlayout);
        orderLinearlayout = (LinearLayout) findViewById(R.id.orderLinearlayout);
        conformRelative = (RelativeLayout) findViewById(R.id.conformRelative);
        showBeginLinearlayout = (LinearLayout) findViewById(R.id.showBeginLinearlayout);
        weightListView = (ListView) findViewById(R.id.weightListView);
        sortListView = (ListView) findViewById(R.id.sortListView);
        goodListView = (PullToRefreshListView) findViewById(R.id.goodListView);
        loadProcess = (ProgressBar) findViewById(R.id.loadProcess);
        showRelative = (RelativeLayout) findViewById(R.id.showRelative);
        txt1 = (TextView) findViewById(R.id.txt1);
        txt2 = (TextView) findViewById(R.id.txt2);
        txt3 = (TextView) findViewById(R.id.txt3);
        txt4 = (TextView) findViewById(R.id.txt4);
        img1 = (ImageView) findViewById(R.id.img1);
        img2 = (ImageView) findViewById(R.id.img2);
        img3 = (ImageView) findViewById(R.id.img3);
        img4 = (ImageView) findViewById(R.id.img4);

        showDevidesLinearlayout = (LinearLayout) findViewById(R.id.showDevidesLinearlayout);
        monitorRelative = (RelativeLayout) findViewById(R.id.monitorRelative);
        txtCommenInvoice = (TextView) findViewById(R.id.txtCommenInvoice);
        commentImage = (ImageView) findViewById(R.id.commentImage);
        craneRelative = (RelativeLayout) findViewById(R.id.craneRelative);
        txtCrane = (TextView) findViewById(R.id.txtCrane);
        craneImage = (ImageView) findViewById(R.id.craneImage);
        coverRelative = (RelativeLayout) findViewById(R.id.coverRelative);
        txtCover = (TextView) findViewById(R.id.txtCover);
        coverImage = (ImageView) findViewById(R.id.coverImage);
        submit_btn = (Button) findViewById(R.id.submit_btn);
        showSearchReocrdLinearlayout = (LinearLayout) findViewById(R.id.showSearchReocrdLinearlayout);
        hotSearchListView = (GridView) findViewById(R.id.hotSearchListView);
        noSearchDataLinearlayout = (LinearLayout) findViewById(R.id.noSearchDataLinearlayout);
        showSearchRelative = (RelativeLayout) findViewById(R.id.showSearchRelative);
        searchRecordListView = (ListView) findViewById(R.id.searchRecordListView);
        showSearchKeyResultLinearlayout = (LinearLayout) findViewById(R.id.showSearchKeyResultLinearlayout);
        searchKeyListView = (ListView) findViewById(R.id.searchKeyListView);
        showShipListLinearlayout = (LinearLayout) findViewById(R.id.showShipListLinearlayout);
        noDataLinearlayout = (LinearLayout) findViewById(R.id.noDataLinearlayout);
        // The screen starts on the search-record panel, and the other panels wait for a reply.
        showSearchReocrdLinearlayout.setVisibility(View.VISIBLE);
        showSearchKeyResultLinearlayout.setVisibility(View.GONE);
        showShipListLinearlayout.setVisibility(View.GONE);
        noDataLinearlayout.setVisibility(View.GONE);
        findShip = (Button) findViewById(R.id.findShip);

        // The find button clears every filter and reloads, and its footer is removed right away,
        // before the reply arrives.
        findShip.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                showAllShip();
                goodListView.getRefreshableView().removeFooterView(bottomView);
            }
        });

        searchHeadTitle = (SearchHeadTitle) findViewById(R.id.searchHeadTitle);
        searchHeadTitle.getEditText().addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Blank input, including the empty text set by showAllShip, sends no request.
                searchKey = s.toString().trim();
                if (searchKey.equalsIgnoreCase(""))
                    return;
                // When a caller has set showShipList just before changing the text, this change
                // runs a ship search. Because getSearchList clears the flag, later typing goes
                // back to suggestions.
                if (!showShipList) {
                    getSearchKeyList(1);
                } else
                    getSearchList(1);

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });



        // Asks for the hot-search list ("type:s") at start-up, and getHotSearchListHandler fills
        // the grid.
        List<String> list = new ArrayList<String>();
        list.add("type:s");
        ThreadPoolUtils.execute(new HttpPostThread(getHotSearchListHandler, APIAdress.AddressClass, APIAdress.GetAddressList, list));


        submit_btn.setOnClickListener(this);
        monitorRelative.setOnClickListener(this);
        craneRelative.setOnClickListener(this);
        coverRelative.setOnClickListener(this);
        beginLinearlayout.setOnClickListener(this);
        weightLinearlayout.setOnClickListener(this);
        orderLinearlayout.setOnClickListener(this);
        deviceLinearlayout.setOnClickListener(this);
        conformRelative.setOnClickListener(this);

        provinceListView = (ListView) findViewById(R.id.provinceListView);
        cityListView = (ListView) findViewById(R.id.cityListView);
        progressBar1 = (ProgressBar) findViewById(R.id.progressBar1);
        progressBar2 = (ProgressBar) findViewById(R.id.progressBar2);
        // The province list and the weight options load at once so that the filter panels are
        // filled before they are opened.
        ThreadPoolUtils.execute(new HttpPostThread(getProvinceListHandler, APIAdress.DataClass, APIAdress.GetProvincePorts, null));
        ThreadPoolUtils.execute(new HttpPostThread(getWeightListHandler, APIAdress.DataClass, APIAdress.GetWeightList, null));
        // The null checks keep the lists if init ever runs again. The order options are built
        // locally and not fetched.
        if (orderModels == null)
            orderModels = new ArrayList<>();

        if (deviceModels == null)
            deviceModels = new ArrayList<>();


        // The first order option has an empty id and starts selected, so by default "order:" is
        // sent with no value.
        DialgItemModel model = new DialgItemModel();
        model.setItemId("");
        model.setItemText("全部");
        model.setSelectedState(true);
        orderModels.add(model);


        model = new DialgItemModel();
        // These item ids are sent as the order parameter when the user picks them in sortListView.
        model.setItemId("review");
        model.setItemText("认证船舶优先");
        orderModels.add(model);


        model = new DialgItemModel();
        model.setItemId("u_time");
        model.setItemText("发布时间最新");
        orderModels.add(model);


        orderAdapter = new DialgListViewAdapterWhite(getApplicationContext(), orderModels);
        sortListView.setAdapter(orderAdapter);

        initDialogEvent();
        // The ship list's refreshable ListView carries the pull-to-refresh header as row 0, so the
        // row index is shifted by one before it is used on goodData. An index taken while goodData
        // is null or being reloaded throws, and a toast asks the user to wait.
        goodListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {

                try {
                    Intent intent = new Intent(getApplicationContext(), SendPalletsActivity.class);
                    intent.putExtra("shipping_id", goodData.get(arg2 - 1).getId());
                    startActivity(intent);
                } catch (Exception e) {
                    Toast.makeText(getApplicationContext(), "数据正在加载中,请您稍后再试!", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Pages through suggestions. Only when scrolling stops with the last row visible is the
        // next page asked for, up to searchTotalPage, which the suggestion handler computes.
        searchKeyListView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && view.getLastVisiblePosition() == view.getCount() - 1) {
                    if (searchPageIndex < searchTotalPage) {
                        searchPageIndex++;
                        getSearchKeyList(searchPageIndex);
                    } else {

                        Toast.makeText(getApplicationContext(), "已加载到最后一页!", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });

        // The right-hand text of the search bar searches ships with the current keyword at once
        // and hides the keyboard.
        searchHeadTitle.getRightTextView().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                showShipList = true;
                getSearchList(1);
                InputMethodManager imm = (InputMethodManager) getApplicationContext().getSystemService(
                        Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(searchHeadTitle.getEditText().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        });

        // A hot-search tap searches ships by the chosen place. A name with one dash, such as
        // "A-B", is cut down to "B". Setting the text fires the watcher, and with showShipList set
        // that runs getSearchList(1).
        hotSearchListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                searchKey = searchRecords.get(position).getAddress_name();
                if (searchKey.contains("-")) {
                    String temp[] = searchKey.split("-");
                    if (temp != null && temp.length == 2) {
                        if (temp.length == 2) {
                            searchKey = temp[1];
                        } else
                            searchKey = temp[0];
                    }
                }
                if (searchKey == null || searchKey.trim().equalsIgnoreCase(""))
                    return;

                showShipList = true;
                searchHeadTitle.getEditText().setText(searchKey);
                searchHeadTitle.getEditText().clearFocus();

                InputMethodManager imm = (InputMethodManager) getApplicationContext().getSystemService(
                        Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(searchHeadTitle.getEditText().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        });

        // A recent-search tap works like a hot-search tap: it trims the dash prefix, sets
        // showShipList and starts the ship search through the text watcher.
        searchRecordListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                searchKey = Records.get(position);
                if (searchKey.contains("-")) {
                    String temp[] = searchKey.split("-");
                    if (temp != null && temp.length == 2) {
                        if (temp.length == 2) {
                            searchKey = temp[1];
                        } else
                            searchKey = temp[0];
                    }
                }
                if (searchKey == null || searchKey.trim().equalsIgnoreCase(""))
                    return;

                showShipList = true;
                searchHeadTitle.getEditText().setText(searchKey);
                searchHeadTitle.getEditText().clearFocus();

                InputMethodManager imm = (InputMethodManager) getApplicationContext().getSystemService(
                        Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(searchHeadTitle.getEditText().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        });
        // A suggestion tap uses the port address when present and otherwise the port name, then
        // starts the ship search through the text watcher. The keyboard stays open here, and the
        // list reply hides it.
        searchKeyListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                SearchKeyModel model = searchKeyModels.get(position);
                if (model.getPort_address() != null && !model.getPort_address().equalsIgnoreCase("")) {
                    searchKey = model.getPort_address();
                } else
                    searchKey = model.getPort_name();


                if (searchKey == null || searchKey.trim().equalsIgnoreCase(""))
                    return;

                showShipList = true;
                searchHeadTitle.getEditText().setText(searchKey);
                searchHeadTitle.getEditText().clearFocus();


            }
        });
        // Mode BOTH turns on both gestures: pull-down reloads page 1 and pull-up asks for the next
        // page.
        goodListView.setMode(PullToRefreshBase.Mode.BOTH);
        ILoadingLayout startLabels = goodListView.getLoadingLayoutProxy(true, false);
        startLabels.setPullLabel("下拉刷新数据");
        startLabels.setRefreshingLabel("正在加载数据...");
        startLabels.setReleaseLabel("放开刷新数据");

        ILoadingLayout endLabels = goodListView.getLoadingLayoutProxy(false, true);
        endLabels.setPullLabel("滑动加载下一页数据");
        endLabels.setRefreshingLabel("正在加载数据...");
        endLabels.setReleaseLabel("放开刷新数据");
        goodListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

                getSearchList(1);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

                // pageIndex rises before the request. If the server then reports no more data, the
                // list handler steps it back so that the next pull asks for the same page.
                pageIndex++;
                getSearchList(pageIndex);
            }
        });

        // A caller can open the screen already searching: for "X-Y" the part after the first dash,
        // "Y", becomes the keyword, and setting the text starts the ship search. A value without a
        // dash leaves the screen on suggestions.
        cargo_port_name = getIntent().getStringExtra("cargo_port_name");
        if (cargo_port_name != null && cargo_port_name.contains("-")) {
            searchKey = cargo_port_name.split("-")[1];
            pageIndex = 1;
            showShipList = true;
            searchHeadTitle.getEditText().setText(searchKey);
            searchHeadTitle.getEditText().clearFocus();
        }

    }

    /**
     * Recent searches need a logged-in user. When the stored "id" is empty the recent-search panel
     * keeps its layout state, and the request asks for up to 30 entries with the access token.
     */
    @Override
    public void onResume() {

        uid = new LocalData().GetStringData(getApplicationContext(), "id");
        if (!StringHelper.IsEmpty(uid)) {
            List<String> list = new ArrayList<String>();
            list.add("type:s");
            list.add("num:" + 30);
            list.add("access_token:" + getAccessToken());
            ThreadPoolUtils.execute(new HttpPostThread(getSearchRecordListHandler, APIAdress.AddressClass, APIAdress.GetRecentAddress, list));
        }
        super.onResume();
    }


    /**
     * provinceId is the province whose ports were last asked for. City replies are only used while
     * it is unchanged.
     */
    private String cityId, provinceId;
    private List<PortModel> data;

    /**
     * Handles suggestion replies. It derives the page count from "count" by rounding up with
     * searchPageSize 20: a count of 45 gives 45 / 20 = 2, remainder 5, so 3 pages, and a count of
     * 40 gives 2. An empty list or a false status shows the no-result panel.
     */
    private Handler getSearchKeyListHandler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == 200) {
                String dataStr = String.valueOf(msg.obj);
                try {
                    JSONObject result = new JSONObject(dataStr).getJSONObject("result");
                    if (result.getBoolean("status")) {
                        int totalCount = result.getInt("count");
                        searchTotalPage = totalCount % searchPageSize == 0 ? totalCount / searchPageSize
                                : (totalCount / searchPageSize + 1);
                        JSONArray arr = result.getJSONArray("list");
                        if (arr == null || arr.length() <= 0) {
                            showSearchReocrdLinearlayout.setVisibility(View.GONE);
                            showSearchKeyResultLinearlayout.setVisibility(View.GONE);
                            showShipListLinearlayout.setVisibility(View.GONE);
                            noSearchDataLinearlayout.setVisibility(View.VISIBLE);
                        } else {
                            showSearchReocrdLinearlayout.setVisibility(View.GONE);
                            showSearchKeyResultLinearlayout.setVisibility(View.VISIBLE);
                            showShipListLinearlayout.setVisibility(View.GONE);
                            noSearchDataLinearlayout.setVisibility(View.GONE);
                            // searchKeyModels is null only after getSearchKeyList(1), so page 1
                            // builds a new adapter and later pages append to the same list.
                            if (searchKeyModels == null) {
                                searchKeyModels = JsonHelper.fromJsonToJava(arr, SearchKeyModel.class);
                                searchKeyAdapter = new SearchKeyAdapter(context, searchKeyModels, searchKey);
                                searchKeyListView.setAdapter(searchKeyAdapter);
                            } else {
                                List<SearchKeyModel> list = JsonHelper.fromJsonToJava(arr, SearchKeyModel.class);
                                if (list != null && list.size() > 0) {
                                    searchKeyModels.addAll(list);
                                }
                                searchKeyAdapter.notifyDataSetChanged();
                            }
                        }
                    } else {
                        showSearchReocrdLinearlayout.setVisibility(View.GONE);
                        showSearchKeyResultLinearlayout.setVisibility(View.GONE);
                        showShipListLinearlayout.setVisibility(View.GONE);
                        noSearchDataLinearlayout.setVisibility(View.VISIBLE);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else
                Toast.makeText(getApplicationContext(), "网络繁忙,请您稍后再试!", Toast.LENGTH_LONG).show();
        }
    };

    /**
     * Fills the hot-search grid. An empty list or a false status hides the record panel that holds
     * it.
     */
    private Handler getHotSearchListHandler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == 200) {
                String dataStr = String.valueOf(msg.obj);
                try {
                    JSONObject result = new JSONObject(dataStr).getJSONObject("result");
                    if (result.getBoolean("status")) {
                        JSONArray arr = result.getJSONArray("list");
                        if (arr != null && arr.length() > 0) {
                            showSearchReocrdLinearlayout.setVisibility(View.VISIBLE);
                            searchRecords = JsonHelper.fromJsonToJava(arr, NewAddressModel.class);
                            if (searchRecords != null && searchRecords.size() > 0) {
                                addressAdapter = new NewAddressAdapter(context, searchRecords);
                                hotSearchListView.setAdapter(addressAdapter);
                            }
                        } else {
                            showSearchReocrdLinearlayout.setVisibility(View.GONE);
                        }
                    } else {
                        showSearchReocrdLinearlayout.setVisibility(View.GONE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else
                Toast.makeText(getApplicationContext(), "网络繁忙,请您稍后再试!", Toast.LENGTH_LONG).show();
        }
    };

    private Handler getSearchRecordListHandler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == 200) {
                String dataStr = String.valueOf(msg.obj);
                try {
                    JSONObject result = new JSONObject(dataStr).getJSONObject("result");
                    if (result.getBoolean("status")) {
                        JSONArray arr = result.getJSONArray("list");
                        if (arr != null && arr.length() > 0) {
                            showSearchRelative.setVisibility(View.VISIBLE);

                            // Records is replaced on every reply and gets a new adapter, so the
                            // list never mixes old and new entries.
                            Records = new ArrayList<>();
                            for (int i = 0; i < arr.length(); i++) {
                                Records.add(arr.getJSONObject(i).getString("search_value"));
                            }
                            SearchRecordAdapter addressAdapter = new SearchRecordAdapter(context, Records);
                            searchRecordListView.setAdapter(addressAdapter);
                        } else {

                            showSearchRelative.setVisibility(View.GONE);
                        }
                    } else {

                        showSearchRelative.setVisibility(View.GONE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else
                Toast.makeText(getApplicationContext(), "网络繁忙,请您稍后再试!", Toast.LENGTH_LONG).show();
        }
    };

    /**
     * Handles ship-list replies for the search, filter, refresh and paging paths. A non-array
     * "list" with status true shows the no-data panel. Page 1 with fewer than PAGESIZE rows is the
     * whole result, so the "see all" footer is added, once, guarded by addFooterView. Any other
     * page or a full page removes the footer.
     */
    private Handler getRecommandListHandler = new Handler() {

        public void handleMessage(Message msg) {
            if (msg.what == 200) {
                String dataStr = String.valueOf(msg.obj);
                try {
                    JSONObject object = new JSONObject(dataStr);
                    JSONObject result = object.getJSONObject("result");
                    if (result.getBoolean("status")) {
                        Object _array = result.get("list");
                        if (_array instanceof JSONArray) {
                            showSearchReocrdLinearlayout.setVisibility(View.GONE);
                            showSearchKeyResultLinearlayout.setVisibility(View.GONE);
                            showShipListLinearlayout.setVisibility(View.VISIBLE);
                            showRelative.setVisibility(View.VISIBLE);
                            noDataLinearlayout.setVisibility(View.GONE);
                            noSearchDataLinearlayout.setVisibility(View.GONE);
                            JSONArray dataJsonArr = (JSONArray) _array;
                            if (pageIndex == 1 && dataJsonArr.length() < PAGESIZE) {
                                if (!addFooterView) {
                                    addFooterView = true;
                                    bottomView = LinearLayout.inflate(context, R.layout.search_bottom_view, null);
                                    TextView showInfo = (TextView) bottomView.findViewById(R.id.showInfo);
                                    showInfo.setText("查看全部船盘 >");
                                    showInfo.setOnClickListener(new View.OnClickListener() {

                                        @Override
                                        public void onClick(View v) {

                                            showAllShip();
                                            goodListView.getRefreshableView().removeFooterView(bottomView);
                                        }
                                    });
                                    goodListView.getRefreshableView().addFooterView(bottomView);
                                }
                            } else {

                                if (addFooterView) {
                                    addFooterView = false;
                                    goodListView.getRefreshableView().removeFooterView(bottomView);
                                    goodListView.getRefreshableView().invalidate();
                                }
                            }


                            // goodData was set to null by getSearchList(1), so page 1 replaces the
                            // adapter and later pages append to goodData before notifying.
                            if (goodData == null) {
                                goodData = JsonHelper.fromJsonToJava(dataJsonArr, RecommandShipModel.class);
                                adapter = new ShowRecommandShipListViewAdapter(getApplicationContext(), goodData);
                                goodListView.setAdapter(adapter);
                            } else {
                                if (_array instanceof JSONArray) {
                                    List<RecommandShipModel> datas = JsonHelper.fromJsonToJava(dataJsonArr,
                                            RecommandShipModel.class);
                                    if (datas != null && datas.size() > 0) {
                                        for (int i = 0; i < datas.size(); i++) {
                                            goodData.add(datas.get(i));
                                        }
                                    }
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        } else {
                            showSearchReocrdLinearlayout.setVisibility(View.GONE);
                            showSearchKeyResultLinearlayout.setVisibility(View.GONE);
                            showShipListLinearlayout.setVisibility(View.VISIBLE);
                            showRelative.setVisibility(View.GONE);
                            noDataLinearlayout.setVisibility(View.VISIBLE);
                            noSearchDataLinearlayout.setVisibility(View.GONE);
                        }
                    } else {
                        // A false status on page 1 means nothing matched. On a later page it means
                        // the paging has run out, so the footer is offered and pageIndex is
                        // stepped back to undo the increment from the pull-up.
                        if (pageIndex == 1) {
                            showSearchReocrdLinearlayout.setVisibility(View.GONE);
                            showSearchKeyResultLinearlayout.setVisibility(View.GONE);
                            showShipListLinearlayout.setVisibility(View.VISIBLE);
                            showRelative.setVisibility(View.GONE);
                            noDataLinearlayout.setVisibility(View.VISIBLE);
                            noSearchDataLinearlayout.setVisibility(View.GONE);
                        } else {
                            Toast.makeText(getApplicationContext(), "已加载到最后一页!", Toast.LENGTH_SHORT).show();
                            // onRefreshComplete is called here after a one-second delay, and also
                            // in finally at once. The delayed call ends the pull-up spinner a
                            // second time after the toast.
                            goodListView.postDelayed(new Runnable() {

                                @Override
                                public void run() {

                                    goodListView.onRefreshComplete();
                                }
                            }, 1000);
                            if (!addFooterView) {
                                addFooterView = true;
                                bottomView = LinearLayout.inflate(context, R.layout.search_bottom_view, null);
                                TextView showInfo = (TextView) bottomView.findViewById(R.id.showInfo);
                                showInfo.setText("查看全部货船盘 >");
                                showInfo.setOnClickListener(new View.OnClickListener() {

                                    @Override
                                    public void onClick(View v) {

                                        showAllShip();
                                        goodListView.getRefreshableView().removeFooterView(bottomView);
                                    }
                                });
                                goodListView.getRefreshableView().addFooterView(bottomView);
                            }
                            pageIndex--;
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Whatever the JSON held, the refresh spinner and the load bar are cleared and
                    // the keyboard is hidden, so a parse failure does not leave the list stuck in
                    // the loading state.
                    goodListView.onRefreshComplete();
                    loadProcess.setVisibility(View.GONE);
                    InputMethodManager imm = (InputMethodManager) getApplicationContext().getSystemService(
                            Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(searchHeadTitle.getEditText().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                }
            } else {
                Toast.makeText(getApplicationContext(), "网络繁忙,请您稍后再试!", Toast.LENGTH_LONG).show();
                goodListView.onRefreshComplete();
                loadProcess.setVisibility(View.GONE);
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Builds the weight options from the server keys and descriptions, then puts an empty-id "all"
     * entry first and selects it. Each reply appends to weightDialgItemModels, because the list is
     * only created when null.
     */
    private Handler getWeightListHandler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == 200) {
                String dataStr = String.valueOf(msg.obj);
                try {
                    JSONObject result = new JSONObject(dataStr).getJSONObject("result");
                    if (result.getBoolean("status")) {
                        JSONArray arr = result.getJSONArray("list");
                        if (arr != null && arr.length() > 0) {

                            weightData = JsonHelper.fromJsonToJava(arr, WeightModel.class);
                            if (weightData != null && weightData.size() > 0) {
                                if (weightDialgItemModels == null)
                                    weightDialgItemModels = new ArrayList<>();

                                for (int i = 0; i < weightData.size(); i++) {
                                    DialgItemModel _model = new DialgItemModel();
                                    WeightModel _weightModel = weightData.get(i);
                                    _model.setItemId(_weightModel.getKey());
                                    _model.setItemText(_weightModel.getDesc());
                                    weightDialgItemModels.add(_model);

                                }
                                DialgItemModel _model = new DialgItemModel();
                                _model.setItemId("");
                                _model.setItemText("全部");
                                _model.setSelectedState(true);
                                weightDialgItemModels.add(0, _model);

                                weightAdapter = new DialgListViewAdapterWhite(getApplicationContext(),
                                        weightDialgItemModels);
                                weightListView.setAdapter(weightAdapter);
                            }
                        }
                    } else {

                        Toast.makeText(getApplicationContext(), "网络繁忙,请您稍后再试!", Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {

                Toast.makeText(getApplicationContext(), "网络繁忙,请您稍后再试!", Toast.LENGTH_LONG).show();
            }
        }
    };
    /**
     * Matches the "max:10" sent by getSearchList. A first page shorter than this counts as the
     * full result.
     */
    private final int PAGESIZE = 10;
    /**
     * Current ship-list page, starting at 1. It is set by getSearchList and moved by the pull-up
     * and last-page paths.
     */
    private int pageIndex = 1;
    private int searchTotalPage;
    /**
     * Captured at construction, so the handlers and adapters can use the activity as a Context.
     */
    private Context context = this;
    private boolean addFooterView = false;
    /**
     * Builds the province list only once, matching any earlier provinceId and putting the empty-id
     * "all" entry at index 0. Index 0 is marked selected on every reply, and both progress bars
     * are hidden once the list is shown.
     */
    private Handler getProvinceListHandler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == 200) {
                String dataStr = String.valueOf(msg.obj);
                try {
                    JSONObject result = new JSONObject(dataStr).getJSONObject("result");
                    if (result.getBoolean("status")) {
                        JSONArray arr = result.getJSONArray("list");
                        if (arr != null && arr.length() > 0) {
                            data = JsonHelper.fromJsonToJava(arr, PortModel.class);
                            if (oneLevelList == null) {
                                oneLevelList = new ArrayList<>();
                                for (int i = 0; i < data.size(); i++) {
                                    DialgItemModel model = new DialgItemModel();
                                    model.setItemId(data.get(i).getId());
                                    model.setItemText(data.get(i).getName());
                                    if (provinceId != null && data.get(i).getId().equalsIgnoreCase(provinceId)) {
                                        model.setSelectedState(true);
                                        provinceId = data.get(i).getId();
                                    }
                                    oneLevelList.add(model);
                                }
                                DialgItemModel model = new DialgItemModel();
                                model.setItemId("");
                                model.setItemText("全部");
                                oneLevelList.add(0, model);
                            }

                            oneLevelList.get(0).setSelectedState(true);
                            if (oneLevelAdapter == null)
                                oneLevelAdapter = new SelectPosItemListViewAdapter1(getApplicationContext(), oneLevelList, true,
                                        false);
                            provinceListView.setAdapter(oneLevelAdapter);
                            progressBar2.setVisibility(View.GONE);
                        }
                    } else {

                        Toast.makeText(getApplicationContext(), "网络繁忙,请您稍后再试!", Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    progressBar1.setVisibility(View.GONE);
                }
            } else {

                Toast.makeText(getApplicationContext(), "网络繁忙,请您稍后再试!", Toast.LENGTH_LONG).show();
            }
        }
    };

    /**
     * Rebuilds the port list for the chosen province on every reply. The first port is marked
     * selected and stored in cityId, but b_port only changes when the user taps a port.
     */
    private Handler getCityListHandler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == 200) {
                String dataStr = String.valueOf(msg.obj);
                try {
                    JSONObject result = new JSONObject(dataStr).getJSONObject("result");
                    if (result.getBoolean("status")) {
                        JSONArray arr = result.getJSONArray("list");
                        if (arr != null && arr.length() > 0) {
                            data = JsonHelper.fromJsonToJava(arr, PortModel.class);
                            twoLevelList = new ArrayList<>();
                            for (int i = 0; i < data.size(); i++) {
                                DialgItemModel model = new DialgItemModel();
                                model.setItemId(data.get(i).getId());
                                model.setItemText(data.get(i).getName());
                                twoLevelList.add(model);
                            }
                            twoLevelList.get(0).setSelectedState(true);
                            cityId = twoLevelList.get(0).getItemId();

                            twoLevelAdapter = new SelectPosItemListViewAdapter1(getApplicationContext(), twoLevelList, false,
                                    true);
                            cityListView.setAdapter(twoLevelAdapter);
                        }
                    } else {

                        Toast.makeText(getApplicationContext(), "网络繁忙,请您稍后再试!", Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    progressBar2.setVisibility(View.GONE);
                }
            } else {

                Toast.makeText(getApplicationContext(), "网络繁忙,请您稍后再试!", Toast.LENGTH_LONG).show();
            }
        }
    };

    /**
     * Asks for one page of keyword suggestions. Page 1 drops the old models and bumps
     * searchKeyRequestId. The wrapper Handler compares the captured id with the current one, so a
     * reply for "a" that arrives after "ab" was typed is ignored, while later pages of the same
     * keyword keep the id and still get through.
     */
    private void getSearchKeyList(int page) {

        this.searchPageIndex = page;
        if (this.searchPageIndex == 1) {
            searchKeyModels = null;
            searchKeyRequestId++;
        }
        final int requestId = searchKeyRequestId;
        List<String> list = new ArrayList<>();
        list.add("type:s");
        list.add("keyword:" + searchKey);
        list.add("page:" + this.searchPageIndex);
        list.add("limit:" + searchPageSize);
        ThreadPoolUtils.execute(new HttpPostThread(new Handler() {
            public void handleMessage(Message msg) {
                if (requestId == searchKeyRequestId)
                    getSearchKeyListHandler.handleMessage(msg);
            }
        }, APIAdress.AddressClass, APIAdress.SearchCargoAddress, list));

    }

    /**
     * Page size for suggestions. It sets the "limit" parameter and is the divisor in the
     * page-count math.
     */
    private final int searchPageSize = 20;
    private int searchPageIndex = 1;
    private int searchKeyRequestId;
    /**
     * Bumped by each getSearchList(1), so only replies to the latest first-page ship search, and
     * to its later pages, reach getRecommandListHandler.
     */
    private int listRequestId;

    /**
     * Sends one ship-list request with every current filter, using an empty string for each unset
     * one. Page 1 clears goodData and bumps listRequestId, so older replies are dropped. Clearing
     * showShipList here makes the next typed text a suggestion search again.
     */
    private void getSearchList(int page) {

        this.pageIndex = page;
        if (pageIndex == 1) {
            goodData = null;
            listRequestId++;
        }
        final int requestId = listRequestId;
        showShipList = false;
        loadProcess.setVisibility(View.VISIBLE);
        List<String> list = new ArrayList<String>();
        list.add("cargo_id:");
        list.add("max:" + 10);
        list.add("page:" + this.pageIndex);
        list.add("start_max:" + 10);
        list.add("n_port:" + (b_port != null ? b_port : ""));
        list.add("weight:" + (weight != null ? weight : ""));
        list.add("has_cover:" + (hasCover != null ? hasCover : ""));
        list.add("has_crane:" + (hasCrane != null ? hasCrane : ""));
        list.add("has_monitor:" + (hasMonitor != null ? hasMonitor : ""));
        list.add("order:" + (order != null ? order : ""));
        list.add("access_token:" + getAccessToken());
        list.add("query_word:" + (searchKey != null ? searchKey : ""));
        ThreadPoolUtils.execute(new HttpPostThread(new Handler() {
            public void handleMessage(Message msg) {
                if (requestId == listRequestId)
                    getRecommandListHandler.handleMessage(msg);
            }
        }, APIAdress.CargoClass, APIAdress.GetRecommandedShippingWithCargo, list));
    }

    /**
     * Resets the keyword and every filter and restores each dropdown to its index-0 entry. It
     * relies on each adapter having been created together with its list. Emptying the search text
     * fires the watcher, which returns early on blank input. The screen then loads page 1 with no
     * filters.
     */
    private void showAllShip() {
        addFooterView = false;
        searchKey = null;
        searchHeadTitle.getEditText().setText("");
        b_port = null;
        weight = null;
        order = null;
        hasCover = null;
        hasCrane = null;
        hasMonitor = null;

        if (oneLevelList != null) {
            for (int i = 0; i < oneLevelList.size(); i++) {
                oneLevelList.get(i).setSelectedState(false);
            }
            oneLevelList.get(0).setSelectedState(true);
            oneLevelAdapter.notifyDataSetChanged();

        }

        if (twoLevelList != null) {
            for (int i = 0; i < twoLevelList.size(); i++) {
                twoLevelList.get(i).setSelectedState(false);
            }
            // The port level is emptied and not just deselected, so the city panel shows nothing
            // until a province is chosen again.
            twoLevelList.clear();
            twoLevelAdapter.notifyDataSetChanged();
        }

        if (weightDialgItemModels != null) {
            for (int i = 0; i < weightDialgItemModels.size(); i++) {
                weightDialgItemModels.get(i).setSelectedState(false);
            }
            weightDialgItemModels.get(0).setSelectedState(true);
            weightAdapter.notifyDataSetChanged();
        }

        if (orderModels != null) {
            for (int i = 0; i < orderModels.size(); i++) {
                orderModels.get(i).setSelectedState(false);
            }
            orderModels.get(0).setSelectedState(true);
            orderAdapter.notifyDataSetChanged();
        }

        // Clears the three equipment toggles to the same unselected look that onClick uses, to
        // match the flags just set to null.
        txtCover.setTextColor(Color.parseColor("#666666"));
        coverImage.setVisibility(View.GONE);
        txtCover.setBackgroundResource(R.drawable.invoice_common_bg);
        txtCrane.setTextColor(Color.parseColor("#666666"));
        craneImage.setVisibility(View.GONE);
        txtCrane.setBackgroundResource(R.drawable.invoice_common_bg);
        txtCommenInvoice.setTextColor(Color.parseColor("#666666"));
        commentImage.setVisibility(View.GONE);
        txtCommenInvoice.setBackgroundResource(R.drawable.invoice_common_bg);
        getSearchList(1);
    }

    // a position beyond the tabs leaves every tab unselected
    private void showSelectedText(int position) {
        // Both arrays are index-aligned with the tab order beginLinearlayout, weightLinearlayout,
        // deviceLinearlayout and orderLinearlayout, which onClick passes as 0 to 3.
        TextView[] txtArray = {txt1, txt2, txt3, txt4};
        ImageView[] imgArray = {img1, img2, img3, img4};

        for (int i = 0; i < txtArray.length; i++) {
            txtArray[i].setTextColor(Color.parseColor("#333333"));
            imgArray[i].setImageResource(R.drawable.ship_icon_jt2);
        }
        if (position <= txtArray.length) {
            txtArray[position].setTextColor(Color.parseColor("#4097e6"));
            imgArray[position].setImageResource(R.drawable.ship_icon_jt3);
        }

    }

    /**
     * List adapter over the shared goodData list. It keeps a reference to the list instead of a
     * copy, so appending to goodData and calling notifyDataSetChanged shows the new rows.
     */
    public final class ShowRecommandShipListViewAdapter extends BaseAdapter {

        Context context;
        List<RecommandShipModel> boatModels;
        LayoutInflater inflater;

        public ShowRecommandShipListViewAdapter(Context context, List<RecommandShipModel> models) {
            this.boatModels = models;
            this.context = context;
            inflater = LayoutInflater.from(this.context);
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
        public View getView(int position, View view, ViewGroup arg2) {

            // Reuses recycled rows through the Holder tag, so each view lookup runs only when a
            // row is first inflated. Every field is set again below, because a recycled row still
            // shows its previous ship.
            Holder holder = null;
            if (view == null) {
                view = inflater.inflate(R.layout.new_version_ship_item_style, null);
                holder = new Holder();
                holder.allLinearlayout = (LinearLayout) view.findViewById(R.id.allLinearlayout);
                holder.txtShipName = (TextView) view.findViewById(R.id.txtShipName);
                holder.txtShipWeight = (TextView) view.findViewById(R.id.txtShipWeight);
                holder.txtShowTime = (TextView) view.findViewById(R.id.txtShowTime);
                holder.txtShipDate = (TextView) view.findViewById(R.id.txtShipDate);
                holder.txtShipDateRange = (TextView) view.findViewById(R.id.txtShipDateRange);
                holder.txtPosition = (TextView) view.findViewById(R.id.txtPosition);
                holder.txtCover = (TextView) view.findViewById(R.id.hasCover);
                holder.txtCrame = (TextView) view.findViewById(R.id.hasCrame);
                holder.txtMonitor = (TextView) view.findViewById(R.id.hasMonitor);
                holder.phonecall = (ImageView) view.findViewById(R.id.phonecall);
                view.setTag(holder);
            } else {
                holder = (Holder) view.getTag();
            }
            final RecommandShipModel recommandShipModel = boatModels.get(position);
            holder.txtShipDate.setText(UnitTool.formatTime(recommandShipModel.getN_time(), "yyyy-MM-dd"));
            // Shows the date window as "±" plus the number of days.
            holder.txtShipDateRange.setText("±" + recommandShipModel.getDay_num() + "天");

            holder.phonecall.setVisibility(View.VISIBLE);

            //点击拨打电话
            holder.phonecall.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The login state is read again on each tap, so logging in after the list
                    // loaded takes effect at once. A logged-in user gets the owner's mobile from
                    // the user JSON, logged as a shipping-phone event with the ship id. Otherwise
                    // the one-argument showInfo runs.
                    uid = new LocalData().GetStringData(context, "id");
                    if (!StringHelper.IsEmpty(uid)) {
                        try {
                            JSONObject jsonObject = (JSONObject) recommandShipModel.getUser();
                            String mobile = jsonObject.getString("mobile");
                            new ShowCallInfo().showInfo(HighQualityShipActivity.this,
                                    mobile, getAccessToken(), AppLogEvent.SHIPPINGPHONE, recommandShipModel.getId());

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        ShowCallInfo.showInfo(HighQualityShipActivity.this);
                    }

                }
            });

            if (recommandShipModel.getIs_deal() != null) {
                recommandShipModel.getIs_deal().equalsIgnoreCase("");
            }
            // The ship field is parsed per row. If it is not a JSONObject or cannot be parsed,
            // model stays null and the row shows a blank name and weight with every equipment
            // badge hidden.
            Object ship = recommandShipModel.getShip();
            BoatModel model = null;
            try {
                model = JsonHelper.fromJsonToJava((JSONObject) ship, BoatModel.class);
            } catch (Exception e) {

            }
            holder.txtShipName.setText(model != null ? model.getName() : "");
            // Each badge shows only when the ship flag equals "1", matching the "1" that the
            // equipment toggles send as a filter.
            if (model != null && model.getHas_cover().equalsIgnoreCase("1"))
                holder.txtCover.setVisibility(View.VISIBLE);
            else
                holder.txtCover.setVisibility(View.GONE);

            if (model != null && model.getHas_crane().equalsIgnoreCase("1"))
                holder.txtCrame.setVisibility(View.VISIBLE);
            else
                holder.txtCrame.setVisibility(View.GONE);

            if (model != null && model.getHas_monitor().equalsIgnoreCase("1"))
                holder.txtMonitor.setVisibility(View.VISIBLE);
            else
                holder.txtMonitor.setVisibility(View.GONE);

            holder.txtShipWeight.setText(model != null ? model.getDeadweight() + "吨" : "");
            // An n_port value wins. Otherwise the row shows the parent port name and the port name
            // separated by a space, or just the port name when the parent is empty or null.
            String position_ = recommandShipModel.getN_port();
            if (position_ != null)
                holder.txtPosition.setText(position_);
            else {
                if (recommandShipModel.getParent_n_port_name() != null
                        && !recommandShipModel.getParent_n_port_name().equalsIgnoreCase(""))
                    holder.txtPosition.setText(recommandShipModel.getParent_n_port_name() + " "
                            + recommandShipModel.getN_port_name());
                else
                    holder.txtPosition.setText(recommandShipModel.getN_port_name());
            }

            holder.txtShowTime.setText(recommandShipModel.getShow_time());
            return view;
        }

        private class Holder {

            LinearLayout allLinearlayout;
            ImageView phonecall;
            TextView txtShipName, txtShipWeight, txtShipDate, txtShipDateRange, txtPosition, txtShowTime, txtCover, txtCrame,
                    txtMonitor;
        }

    }

    /**
     * Closes the overlay and all four dropdown panels, but leaves the tab highlight as it is.
     */
    private void hideDialog() {
        conformRelative.setVisibility(View.GONE);
        showBeginLinearlayout.setVisibility(View.GONE);
        showDevidesLinearlayout.setVisibility(View.GONE);
        weightListView.setVisibility(View.GONE);
        sortListView.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {

        // Each tab toggles its own panel and the overlay and closes the others. Closing passes an
        // out-of-range index to showSelectedText so that no tab stays highlighted.
        switch (v.getId()) {
            case R.id.beginLinearlayout:
                if (showBeginLinearlayout.getVisibility() == View.GONE) {
                    conformRelative.setVisibility(View.VISIBLE);
                    showBeginLinearlayout.setVisibility(View.VISIBLE);
                    showSelectedText(0);

                } else {
                    conformRelative.setVisibility(View.GONE);
                    showBeginLinearlayout.setVisibility(View.GONE);
                    showSelectedText(110);
                }
                showDevidesLinearlayout.setVisibility(View.GONE);
                weightListView.setVisibility(View.GONE);
                sortListView.setVisibility(View.GONE);
                break;
            case R.id.weightLinearlayout:
                showBeginLinearlayout.setVisibility(View.GONE);
                if (weightListView.getVisibility() == View.GONE) {
                    conformRelative.setVisibility(View.VISIBLE);
                    weightListView.setVisibility(View.VISIBLE);
                    showSelectedText(1);
                } else {
                    conformRelative.setVisibility(View.GONE);
                    weightListView.setVisibility(View.GONE);
                    showSelectedText(111);
                }
                showDevidesLinearlayout.setVisibility(View.GONE);
                sortListView.setVisibility(View.GONE);
                break;
            case R.id.deviceLinearlayout:
                if (showDevidesLinearlayout.getVisibility() == View.GONE) {
                    conformRelative.setVisibility(View.VISIBLE);
                    showDevidesLinearlayout.setVisibility(View.VISIBLE);
                    showSelectedText(2);

                } else {
                    conformRelative.setVisibility(View.GONE);
                    showDevidesLinearlayout.setVisibility(View.GONE);
                    showSelectedText(211);
                }
                showBeginLinearlayout.setVisibility(View.GONE);
                weightListView.setVisibility(View.GONE);

                sortListView.setVisibility(View.GONE);

                break;
            case R.id.orderLinearlayout:
                showBeginLinearlayout.setVisibility(View.GONE);
                showDevidesLinearlayout.setVisibility(View.GONE);
                weightListView.setVisibility(View.GONE);
                if (sortListView.getVisibility() == View.GONE) {
                    conformRelative.setVisibility(View.VISIBLE);
                    sortListView.setVisibility(View.VISIBLE);
                    showSelectedText(3);
                } else {
                    conformRelative.setVisibility(View.GONE);
                    sortListView.setVisibility(View.GONE);
                    showSelectedText(113);
                }

                break;
            case R.id.monitorRelative:
                // The check image's visibility is the toggle state. Selecting sets the flag to "1"
                // and deselecting sets it to null, and the list only reloads when submit_btn is
                // pressed.
                if (commentImage.getVisibility() == View.VISIBLE) {
                    txtCommenInvoice.setTextColor(Color.parseColor("#666666"));
                    commentImage.setVisibility(View.GONE);
                    txtCommenInvoice.setBackgroundResource(R.drawable.invoice_common_bg);
                    hasMonitor = null;
                } else {
                    txtCommenInvoice.setTextColor(Color.parseColor("#4097e6"));
                    commentImage.setVisibility(View.VISIBLE);
                    txtCommenInvoice.setBackgroundResource(R.drawable.invoice_textview_select_bg);
                    hasMonitor = "1";
                }
                break;
            case R.id.craneRelative:
                if (craneImage.getVisibility() == View.VISIBLE) {
                    txtCrane.setTextColor(Color.parseColor("#666666"));
                    craneImage.setVisibility(View.GONE);
                    txtCrane.setBackgroundResource(R.drawable.invoice_common_bg);
                    hasCrane = null;
                } else {
                    txtCrane.setTextColor(Color.parseColor("#4097e6"));
                    craneImage.setVisibility(View.VISIBLE);
                    txtCrane.setBackgroundResource(R.drawable.invoice_textview_select_bg);
                    hasCrane = "1";
                }
                break;
            case R.id.coverRelative:
                if (coverImage.getVisibility() == View.VISIBLE) {
                    txtCover.setTextColor(Color.parseColor("#666666"));
                    coverImage.setVisibility(View.GONE);
                    txtCover.setBackgroundResource(R.drawable.invoice_common_bg);
                    hasCover = null;
                } else {
                    txtCover.setTextColor(Color.parseColor("#4097e6"));
                    coverImage.setVisibility(View.VISIBLE);
                    txtCover.setBackgroundResource(R.drawable.invoice_textview_select_bg);
                    hasCover = "1";
                }
                break;
            case R.id.submit_btn:
                this.hideDialog();
                getSearchList(1);
                break;
            // Tapping the overlay closes the panels without searching, so filter changes not yet
            // submitted stay pending.
            case R.id.conformRelative:
                this.hideDialog();
                break;
        }
    }

    /**
     * Set just before a programmatic text change to make the text watcher run a ship search.
     * getSearchList clears it.
     */
    private boolean showShipList;

    /**
     * Wires the panel lists. Picking a port, weight or order sets its filter, closes the panels
     * and reloads page 1. Picking a province only loads its ports.
     */
    private void initDialogEvent() {
        provinceListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long arg3) {

                // The "all" entry clears the port filter and the city list. It only acts once both
                // lists exist, which needs at least one province to have been opened before.
                if (position == 0) {
                    if (oneLevelList != null && twoLevelList != null) {
                        for (int i = 0; i < oneLevelList.size(); i++) {
                            oneLevelList.get(i).setSelectedState(false);
                        }
                        for (int j = 0; j < twoLevelList.size(); j++) {
                            twoLevelList.get(j).setSelectedState(false);
                        }
                        oneLevelList.get(0).setSelectedState(true);
                        twoLevelList.clear();
                        oneLevelAdapter.notifyDataSetChanged();
                        twoLevelAdapter.notifyDataSetChanged();
                        b_port = "";
                        hideDialog();
                        getSearchList(1);
                    }
                } else {
                    cityId = null;
                    for (int i = 0; i < oneLevelList.size(); i++) {
                        oneLevelList.get(i).setSelectedState(false);
                    }
                    oneLevelList.get(position).setSelectedState(true);
                    oneLevelAdapter.notifyDataSetChanged();

                    // Asks for the ports under this province. The captured id is compared with
                    // provinceId when the reply arrives, so if the user has picked another
                    // province in the meantime, the older reply does not overwrite its ports.
                    provinceId = oneLevelList.get(position).getItemId();
                    cityListView.setVisibility(View.VISIBLE);
                    List<String> list = new ArrayList<String>();
                    list.add("port_id:" + provinceId);
                    final String requestId = provinceId;
                    ThreadPoolUtils.execute(new HttpPostThread(new Handler() {
                        public void handleMessage(Message msg) {
                            if (requestId.equals(provinceId))
                                getCityListHandler.handleMessage(msg);
                        }
                    }, APIAdress.DataClass, APIAdress.GetNextPorts, list));
                }
            }
        });
        cityListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long arg3) {
                for (int j = 0; j < twoLevelList.size(); j++) {
                    twoLevelList.get(j).setSelectedState(false);
                }
                twoLevelList.get(position).setSelectedState(true);
                twoLevelAdapter.notifyDataSetChanged();
                cityId = twoLevelList.get(position).getItemId();
                // The chosen port id becomes the n_port filter.
                b_port = cityId;
                hideDialog();
                getSearchList(1);
            }
        });
        weightListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long arg3) {
                for (int j = 0; j < weightDialgItemModels.size(); j++) {
                    weightDialgItemModels.get(j).setSelectedState(false);
                }

                // Index 0 is the empty-id "all" entry, so picking it sends "weight:" with no
                // value.
                if (position == 0) {
                    weight = "";
                    weightDialgItemModels.get(0).setSelectedState(true);
                } else {
                    weightDialgItemModels.get(position).setSelectedState(true);
                    weight = weightDialgItemModels.get(position).getItemId();
                }
                weightAdapter.notifyDataSetChanged();
                hideDialog();
                getSearchList(1);
            }
        });
        sortListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                for (int j = 0; j < orderModels.size(); j++) {
                    orderModels.get(j).setSelectedState(false);
                }
                // Position 0 is the default order and sends an empty value. The others send
                // "review" or "u_time".
                if (position == 0) {
                    order = "";
                    orderModels.get(0).setSelectedState(true);
                } else {
                    orderModels.get(position).setSelectedState(true);
                    order = orderModels.get(position).getItemId();
                }

                orderAdapter.notifyDataSetChanged();
                hideDialog();
                getSearchList(1);
            }
        });
    }
}
