/*
 * Shows a pull-to-refresh list of recommended ships for a cargo owner, with a current tab and a
 * history tab, weight and ship-type filters, and a picker for the departure port. Requests run on
 * ThreadPoolUtils through HttpPostThread, which reports back to Handler fields on the main thread;
 * those handlers parse the JSON and update shipData, the adapter and the progress bar. pageIndex,
 * now, bPlace, weight and shipType are shared state: every request builder reads them, and the
 * list handler steps pageIndex back when a page fails. Tapping a row's phone icon starts a chain
 * of up to three requests that checks personal and then company authentication before contact
 * details are shown.
 */
package com.example.chemicaltransportation.controller.newframework.modules;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.example.chemicaltransportation.API.APIAdress;
import com.example.chemicaltransportation.controller.R;
import com.example.chemicaltransportation.controller.newframework.modules.findgoodmodule.SelectPositionActivity;
import com.example.chemicaltransportation.controller.newframework.modules.findgoodmodule.SendPalletsActivity;
import com.example.chemicaltransportation.model.BoatModel;
import com.example.chemicaltransportation.model.DialgItemModel;
import com.example.chemicaltransportation.model.RecommandShipModel;
import com.example.chemicaltransportation.model.UserInfoModel;
import com.example.chemicaltransportation.myChange.myActivity.AuthenticationActivity;
import com.example.chemicaltransportation.myChange.mythirdUtil.ChoiceGroup;
import com.example.chemicaltransportation.myChange.mythirdUtil.ChoiceGroupTwo;
import com.example.chemicaltransportation.net.ThreadPoolUtils;
import com.example.chemicaltransportation.thread.HttpPostThread;
import com.example.chemicaltransportation.utils.AppLogEvent;
import com.example.chemicaltransportation.utils.Crypt;
import com.example.chemicaltransportation.utils.JsonHelper;
import com.example.chemicaltransportation.utils.LocalData;
import com.example.chemicaltransportation.utils.MD5;
import com.example.chemicaltransportation.utils.ShowCallInfo;
import com.example.chemicaltransportation.utils.StringHelper;
import com.example.chemicaltransportation.utils.UnitTool;
import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.mobile.develop.framework.dialog.BaseDialog;
import com.mobile.develop.framework.dialog.BaseDialogManager;
import com.mobile.develop.framework.receiver.NetWorkChangeReceiver;
import com.mobile.develop.framework.utils.NetworkUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements NetworkChangeInterface so that NetWorkChangeReceiver can call doNetworkChange on this
 * instance after onCreateView registers it.
 */
public class CargoerFragment extends Fragment implements NetWorkChangeReceiver.NetworkChangeInterface {
    private PullToRefreshListView shipListView;
    private ProgressBar progressBar;
    private Context context;
    private List<RecommandShipModel> shipData;
    private ShowRecommandShipListViewAdapter adapter;
    private boolean networkIsAvailable;
    private RelativeLayout mLeft, mRight;
    private TextView tvLeft, tvRight;
    private String beginPortId;
    private String parentBeginPortId;
    /**
     * true selects the current recommendation list and false selects the history list. The flag
     * also decides which columns each row shows and whether a row click does anything.
     */
    private boolean now = true;
    private final int PAGESIZE = 10;
    Unbinder unbinder;
    private String uid;
    /**
     * pageIndex is 1-based. Page 1 means a fresh list, and any higher page is appended to
     * shipData.
     */
    private int pageIndex = 1;
    /**
     * bPlace is the port value returned by SelectPositionActivity. weight and shipType are the
     * filter values, and an empty string sends the filter with no value.
     */
    private String bPlace = "", weight = "", shipType = "";
    ChoiceGroup choiceGroup;
    ChoiceGroupTwo choiceGroup2;
    /**
     * Filter panel state: 1 means llChoice is hidden and 2 means it is shown. Every toggle flips
     * between the two.
     */
    private int sx = 1;
    private UserInfoModel userInfoModel;

    // 由 CargoerFragment$$ViewBinder 绑定
    TextView tvCancel;
    TextView tvHistory;
    TextView tvNow;
    TextView tvSure;
    LinearLayout llChoice;
    View viewLeft;
    View viewRight;
    /**
     * Handles responses to getSearchList. It builds a new list and adapter when shipData is null
     * (page 1) and otherwise appends the page to the existing list.
     */
    private Handler getRecommandListHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only what == 200 is parsed. Any other code is treated as a failed request: the
            // spinner stops and pageIndex steps back.
            if (msg.what == 200) {
                String result = String.valueOf(msg.obj);
                try {
                    // The expected shape is {"result": {"status": bool, "list": [...]}}. A missing
                    // key throws JSONException and falls into the "network error" toast.
                    JSONObject jsonObject = (new JSONObject(result)).getJSONObject("result");
                    boolean status = jsonObject.getBoolean("status");
                    if (status) {
                        shipListView.setVisibility(View.VISIBLE);
                        Object rt = jsonObject.get("list");
                        if (rt instanceof JSONArray) {
                            // shipData is null only after getSearchList(1) clears it, so this
                            // branch runs for a first page or a pull-down refresh.
                            if (shipData == null) {
                                shipData = JsonHelper.fromJsonToJava((JSONArray) rt, RecommandShipModel.class);
                                adapter = new ShowRecommandShipListViewAdapter(context, shipData);
                                shipListView.setAdapter(adapter);
                            } else {
                                if (rt instanceof JSONArray) {
                                    List<RecommandShipModel> newData = JsonHelper.fromJsonToJava((JSONArray) rt, RecommandShipModel.class);
                                    if (newData != null && newData.size() > 0) {
                                        for (int i = 0; i < newData.size(); i++) {
                                            // The new rows are added to the same list instance
                                            // that the adapter holds, so notifyDataSetChanged is
                                            // enough to show them.
                                            shipData.add(newData.get(i));
                                        }
                                    }
                                    adapter.notifyDataSetChanged();
                                } else {
                                    Toast.makeText(context, "数据已全部加载完成!", Toast.LENGTH_SHORT).show();
                                }
                            }

                        } else {
                            // A list value that is not an array means there are no rows. The list
                            // view is hidden only on page 1, so pages already loaded stay on
                            // screen.
                            if (pageIndex == 1) {
                                shipListView.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        if (pageIndex == 1) {
                            shipListView.setVisibility(View.GONE);
                            Toast.makeText(context, "当前不存在船盘数据!", Toast.LENGTH_SHORT).show();
                        } else {
                            shipListView.setVisibility(View.VISIBLE);

                            Toast.makeText(context, "已加载到最后一页!", Toast.LENGTH_SHORT).show();
                            shipListView.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    shipListView.onRefreshComplete();
                                }
                            }, 1000);
                            // Steps the page back so the next pull-up asks for the same page
                            // again. For example, if page 3 comes back empty, pageIndex returns to
                            // 2 and the next pull-up requests 3.
                            pageIndex = pageIndex - 1;
                        }
                    }
                } catch (JSONException e) {
                    Toast.makeText(context, "网络异常!", Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    Toast.makeText(context, "数据解析异常!", Toast.LENGTH_SHORT).show();
                } finally {
                    progressBar.setVisibility(View.GONE);
                    // The finally block stops the pull-to-refresh animation for success, empty
                    // results and parse errors alike.
                    shipListView.onRefreshComplete();
                }
            } else {
                progressBar.setVisibility(View.GONE);
                shipListView.onRefreshComplete();
                // After a failed request, for example on page 4, pageIndex goes back to 3. Page 1
                // is never stepped back below 1.
                if (pageIndex > 1)
                    pageIndex--;
            }
            super.handleMessage(msg);
        }

    };
    /**
     * Handles responses from the filter confirm button and the port picker. The result always
     * replaces shipData with a new adapter and is never appended.
     */
    private Handler getRecommandListHandler2 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 200) {
                String result = String.valueOf(msg.obj);
                try {

                    JSONObject jsonObject = (new JSONObject(result)).getJSONObject("result");
                    boolean status = jsonObject.getBoolean("status");
                    if (status) {
                        Object rt = jsonObject.get("list");
                        if (rt instanceof JSONArray) {
                            shipListView.setVisibility(View.VISIBLE);
                            shipData = JsonHelper.fromJsonToJava((JSONArray) rt, RecommandShipModel.class);
                            adapter = new ShowRecommandShipListViewAdapter(context, shipData);
                            shipListView.setAdapter(adapter);
                        } else {
                            // In org.json, JSONObject.NULL.equals(null) is true, so a JSON null
                            // list empties the visible list and shows a "no data" toast.
                            if (rt.equals(null)) {
                                shipData.clear();
                                adapter.notifyDataSetChanged();
                                Toast.makeText(context, "当前不存在船盘数据!", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }else {

                        // A status of false on page 1 is shown as an empty list rather than hiding
                        // the list view.
                        if (pageIndex == 1) {
                            shipData.clear();
                            adapter.notifyDataSetChanged();
                            Toast.makeText(context, "当前不存在船盘数据!", Toast.LENGTH_SHORT).show();
                        }

                    }
                } catch (JSONException e) {
                    Toast.makeText(context, "网络异常!", Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    // Any other exception here, such as a cast or mapping failure, is shown as "no
                    // data" rather than as a parse error.
                    Toast.makeText(context, "当前不存在船盘数据!", Toast.LENGTH_SHORT).show();

                } finally {
                    progressBar.setVisibility(View.GONE);

                }
            } else {
                progressBar.setVisibility(View.GONE);
            }
            super.handleMessage(msg);
        }

    };
    List<String> shipTypeNames;
    /**
     * Receives the ship-type map: "list" is a JSON object of id to name. It fills choiceGroup2
     * with "不限" first, followed by each name, and the ids are not kept.
     */
    Handler shipTypeMapHand = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 200) {
                String result = String.valueOf(msg.obj);
                try {
                    JSONObject jsonObject = (new JSONObject(result)).getJSONObject("result");
                    boolean status = jsonObject.getBoolean("status");
                    if (status) {
                        JSONObject typeMap = jsonObject.getJSONObject("list");
                        Iterator<String> typeIds = typeMap.keys();


                        //这里把解析的数据组成为一个list集合
                        shipTypeNames = new ArrayList<String>();
                        shipTypeNames.add("不限");
                        while (typeIds.hasNext()) {
                            String typeId = typeIds.next();
                            String typeName = typeMap.getString(typeId);
                            DialgItemModel dialgItemModel = new DialgItemModel();
                            dialgItemModel.setItemId(typeId);
                            dialgItemModel.setItemText(typeName);
                            shipTypeNames.add(dialgItemModel.getItemText());


                        }

                        // The group is laid out in 3 columns and initially checks index 0. That
                        // index is always "不限", which tvSure turns into an empty shipType.
                        choiceGroup2.setColumn(3);
                        choiceGroup2.setValues(shipTypeNames);
                        choiceGroup2.setView(getContext());
                        choiceGroup2.setInitChecked(0);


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
     * ButterKnife.bind must come before initView, because initView uses choiceGroup and llChoice,
     * which the ViewBinder fills in.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.fragment_cargoer, container, false);
        unbinder = ButterKnife.bind(this, mView);
        shipListView = (PullToRefreshListView) mView.findViewById(R.id.shipListView);
        progressBar = (ProgressBar) mView.findViewById(R.id.progressBar);
        // The application context is kept for toasts and for the adapter's inflater, so neither
        // depends on the activity.
        context = getActivity().getApplicationContext();
        networkIsAvailable = NetworkUtils.isNetworkAvailable(context);
        NetWorkChangeReceiver.setNetworkChangeInterface(this);
        tvLeft = (TextView) mView.findViewById(R.id.top_left);
        tvRight = (TextView) mView.findViewById(R.id.top_right);
        mLeft = (RelativeLayout) mView.findViewById(R.id.rl_top_left);
        mRight = (RelativeLayout) mView.findViewById(R.id.rl_top_right);
        initView();

        // The first page loads immediately using the default now == true and empty filters.
        pageIndex = 1;
        getSearchList(pageIndex);


        shipListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Rows react to clicks only in the current mode. In history mode a click does
                // nothing.
                if (now) {


                    Intent intent = new Intent(context, SendPalletsActivity.class);

                    // The list position is offset by one from the index in shipData, so position 1
                    // opens the first model.
                    RecommandShipModel model = shipData.get(i - 1);

                    if (model != null) {
                        intent.putExtra("shipping_id", model.getId());
                        intent.putExtra("weight", model.getDeadweight());
                        startActivity(intent);
                    } else {
                        Toast.makeText(context, "数据异常,请您重新刷新列表,更新数据!", Toast.LENGTH_SHORT).show();
                    }
                }

            }
        });

        // Both directions are enabled: a pull down reloads page 1, a pull up loads the next page,
        // and each end has its own labels.
        shipListView.setMode(PullToRefreshBase.Mode.BOTH);
        ILoadingLayout startLabels = shipListView
                .getLoadingLayoutProxy(true, false);
        startLabels.setPullLabel("下拉刷新数据");// 刚下拉时，显示的提示
        startLabels.setRefreshingLabel("正在加载数据...");
        startLabels.setReleaseLabel("放开刷新数据");
        ILoadingLayout endLabels = shipListView.getLoadingLayoutProxy(
                false, true);
        endLabels.setPullLabel("滑动加载下一页数据");// 刚上拉时，显示的提示
        endLabels.setRefreshingLabel("正在加载数据...");
        endLabels.setReleaseLabel("放开刷新数据");

        // Pull down calls getSearchList(1), which nulls shipData so the handler rebuilds the list.
        // Pull up increments pageIndex before the request, and the handler undoes the increment if
        // the page fails.
        shipListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> listViewPullToRefreshBase) {
                // 下拉刷新
                getSearchList(1);

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> listViewPullToRefreshBase) {
                // 上拉刷新
                pageIndex++;
                getSearchList(pageIndex);
            }
        });
        // The request above has already been queued. This only hides the spinner when there is no
        // network at startup.
        if (!networkIsAvailable) {
            progressBar.setVisibility(View.GONE);
        }

        return mView;
    }


    /**
     * Fills the weight group with fixed ranges and requests the ship types for choiceGroup2
     * asynchronously. The filter panel starts hidden, which matches sx == 1.
     */
    private void initView() {
        List<String> list = new ArrayList<>();
        list.add("不限");
        list.add("0-1000");
        list.add("1000-3000");
        list.add("3000-5000");
        list.add("5000以上");
        choiceGroup.setColumn(3);
        choiceGroup.setValues(list);
        choiceGroup.setView(getContext());
        choiceGroup.setInitChecked(0);
        ArrayList<String> list1 = new ArrayList<>();
        // The ship-type request sends no parameters, and its result arrives in shipTypeMapHand.
        ThreadPoolUtils.execute(new HttpPostThread(shipTypeMapHand, APIAdress.DataClass, APIAdress.getShipTypeList, list1));

        llChoice.setVisibility(View.GONE);
        mLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), SelectPositionActivity.class);
                intent.putExtra("where", "have");
                intent.putExtra("www", "ccc");
                // Request code 0 is the one onActivityResult checks before it reads the chosen
                // port.
                startActivityForResult(intent, 0);
            }
        });

        mRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows or hides the filter panel without sending a request. Only tvSure applies
                // the filters.
                if (sx == 1) {
                    llChoice.setVisibility(View.VISIBLE);
                    sx = 2;
                } else if (sx == 2) {
                    llChoice.setVisibility(View.GONE);
                    sx = 1;
                }

                Log.e("xxxx", choiceGroup.getCurrentValue());


            }
        });


    }


    @Override
    public void doNetworkChange() {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            networkIsAvailable = false;
        } else {
            networkIsAvailable = true;
        }
    }


    /**
     * Builds "key:value" strings for HttpPostThread. Current mode sends the port, weight and
     * ship-type filters plus a token, while history mode sends only paging. For example,
     * getSearchList(3) in current mode sends max:10 and page:3.
     */
    private void getSearchList(int pageIndex) {
        this.pageIndex = pageIndex;
        if (pageIndex == 1) {
            // Clearing shipData makes the list handler create a new list and adapter instead of
            // appending.
            shipData = null;
        }
        progressBar.setVisibility(View.VISIBLE);
        List<String> list = new ArrayList<String>();
        String urlMethod;
        if (now) {

            list.add("n_port:" + bPlace);
            list.add("weight:" + weight);
            // has_cover and cover_port are always sent with empty values.
            list.add("has_cover:");
            list.add("cover_port:");
            list.add("ship_type:" + shipType);
            list.add("max:" + PAGESIZE);
            list.add("page:" + this.pageIndex);
            list.add("access_token:" + getAccessToken());
            urlMethod = APIAdress.GetRecommandedShippingWithCargo;
        } else {
            list.add("max:" + PAGESIZE);
            list.add("page:" + this.pageIndex);
            urlMethod = APIAdress.GetRecommandedShippingWithCargoHistory;
        }
        // Both modes report to getRecommandListHandler, so paging and roll-back behave the same
        // for current and history lists.
        ThreadPoolUtils.execute(new HttpPostThread(getRecommandListHandler, APIAdress.ShippingClass, urlMethod, list));

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the fields bound by the ViewBinder. Calling unbind a second time throws.
        unbinder.unbind();
    }

    /**
     * Holds the same list instance as shipData, so changes made by the handlers appear after
     * notifyDataSetChanged without creating a new adapter.
     */
    public final class ShowRecommandShipListViewAdapter extends BaseAdapter {

        List<RecommandShipModel> boatModels;
        Context context;
        LayoutInflater inflater;


        public ShowRecommandShipListViewAdapter(Context context, List<RecommandShipModel> boatModels) {
            this.boatModels = boatModels;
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
            // The item id is simply the position, so ids are not stable across reloads.
            return position;
        }


        @Override
        public View getView(final int position, View view, ViewGroup parent) {
            final Holder holder;
            // Inflates a row once and caches its child views in a Holder tag. Recycled rows skip
            // the findViewById calls.
            if (view == null) {
                view = inflater.inflate(R.layout.new_version_ship_item_style, null);
                holder = new Holder();

                holder.allLinearlayout = (LinearLayout) view.findViewById(R.id.allLinearlayout);
                holder.firstName = (TextView) view.findViewById(R.id.first_name);
                holder.name = (TextView) view.findViewById(R.id.tv_name);
                holder.score = (TextView) view.findViewById(R.id.score);


                holder.txtShipName = (TextView) view.findViewById(R.id.txtShipName);
                holder.txtShipWeight = (TextView) view.findViewById(R.id.txtShipWeight);
                holder.txtShowTime = (TextView) view.findViewById(R.id.txtShowTime);
                holder.txtShipType = (TextView) view.findViewById(R.id.txtShipType);
                holder.txtShipDate = (TextView) view.findViewById(R.id.txtShipDate);
                holder.txtShipDateRange = (TextView) view.findViewById(R.id.txtShipDateRange);
                holder.txtPosition = (TextView) view.findViewById(R.id.txtPosition);

                holder.tj = (TextView) view.findViewById(R.id.ivTj);
                holder.phonecall = (ImageView) view.findViewById(R.id.phonecall);
                holder.tvCJ = (TextView) view.findViewById(R.id.tvCJ);
                view.setTag(holder);
            } else {
                holder = (Holder) view.getTag();
            }

            final RecommandShipModel recommandShipModel = boatModels.get(position);


            holder.txtShipDate.setText(UnitTool.formatTime(recommandShipModel.getN_time(), "yyyy-MM-dd"));
            // Shows the start and end dates of the range, with the end date prefixed by "至".
            holder.txtShipDateRange.setText("至   " + UnitTool.formatTime(recommandShipModel.getE_n_time(), "yyyy-MM-dd"));


            holder.phonecall.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Stores uid, mId and mobile in fragment fields, because authCompanyHand and
                    // joinAuthHand read them later to decide what contact info to show.
                    uid = new LocalData().GetStringData(ShowRecommandShipListViewAdapter.this.context, "id");
                    mId = recommandShipModel.getId();

                    try {
                        // The "user" object of the row must contain "mobile". Without it the chain
                        // stops with a toast before any request is sent.
                        mobile = ((JSONObject) recommandShipModel.getUser()).getString("mobile");
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Toast.makeText(context, "数据异常,请您重新刷新列表,更新数据!", Toast.LENGTH_SHORT).show();
                        return;
                    }


                    progressBar.setVisibility(View.VISIBLE);
                    List<String> list = new ArrayList<String>();
                    list.add("access_token:" + getAccessToken());
                    // Starts the authentication chain. authHand handles the first reply and may
                    // continue to authCompanyHand and then joinAuthHand.
                    ThreadPoolUtils.execute(new HttpPostThread(authHand, APIAdress.UserAuthClass, APIAdress.GetUsersAuthenticationAutoMethod, list));


                }
            });

            Object obj = recommandShipModel.getShip();
            BoatModel shipModel = null;
            try {
                // The nested "ship" object is mapped to BoatModel. If mapping throws, shipModel
                // stays null, the type text is left as it was and the weight is blanked below.
                shipModel = JsonHelper.fromJsonToJava((JSONObject) obj, BoatModel.class);
                holder.txtShipType.setText(shipModel.getType_name());
            } catch (Exception e) {
            }


            holder.firstName.setText(recommandShipModel.getUsername());
            holder.name.setText(recommandShipModel.getUsername());
            holder.txtShipName.setText(recommandShipModel.getName());
            if (shipModel != null) {
                holder.txtShipWeight.setText(shipModel.getDeadweight() + "吨");
            } else {
                holder.txtShipWeight.setText("");
            }





            // Current rows show the trust score and the phone icon. History rows hide both and
            // show the status name in tvCJ.
            if (now) {
                holder.score.setText("信任值" + recommandShipModel.getScore());
                holder.score.setVisibility(View.VISIBLE);
                holder.phonecall.setVisibility(View.VISIBLE);
                holder.tvCJ.setVisibility(View.GONE);


                // around "1" shows the tag for nearby ship listings, and "0" hides it and clears
                // its text.
                if (recommandShipModel.getAround().equals("1")) {
                    holder.tj.setVisibility(holder.tj.VISIBLE);
                    holder.tj.setText("周边船盘");
                } else if (recommandShipModel.getAround().equals("0")) {
                    holder.tj.setVisibility(holder.tj.GONE);
                    holder.tj.setText("");
                }

            } else {

                holder.tvCJ.setText(recommandShipModel.getStatusname());

                holder.score.setVisibility(View.GONE);
                holder.phonecall.setVisibility(View.GONE);

                holder.tvCJ.setVisibility(View.VISIBLE);

            }

            String position2 = recommandShipModel.getN_port();

            // A non-null n_port is used as is. Otherwise a parent name and port name are joined
            // with a space, so parent "A" and name "B" give "A B", or the port name is used alone.
            if (position2 != null) {
                holder.txtPosition.setText(position2);
            } else {

                if (recommandShipModel.getParent_n_port_name() != null && !recommandShipModel.getParent_n_port_name().equalsIgnoreCase("")) {
                    holder.txtPosition.setText(recommandShipModel.getParent_n_port_name() + " " + recommandShipModel.getN_port_name());
                } else {
                    holder.txtPosition.setText(recommandShipModel.getN_port_name());
                }
            }

            holder.txtShowTime.setText(recommandShipModel.getValid_data());


            return view;
        }

        private class Holder {
            LinearLayout allLinearlayout;
            TextView firstName, name, score;

            TextView txtShipName, txtShipWeight, txtShowTime, txtShipType, txtShipDate, txtShipDateRange, txtPosition,tj,tvCJ;
            ImageView phonecall;
        }
    }

    String mId;
    String mobile;

    /**
     * First step of the phone flow. A personal authentication review of "2" goes on to the
     * enterprise check, and any other value shows a dialog that offers AuthenticationActivity.
     */
    Handler authHand = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (msg.what == 200) {
                String result = String.valueOf(msg.obj);

                try {
                    JSONObject jsonObject = (new JSONObject(result));

                    JSONObject json = jsonObject.getJSONObject("result");

                    boolean status = json.getBoolean("status");
                    if (status) {
                        Object obj = json.getJSONObject("users_authentication");
                        userInfoModel = JsonHelper.fromJsonToJava((JSONObject) obj, UserInfoModel.class);
                        if (userInfoModel.getReview().equals("2")) {

                            List<String> list = new ArrayList<String>();

                            list.add("access_token:" + getAccessToken());
                            ThreadPoolUtils.execute(new HttpPostThread(authCompanyHand, APIAdress.EnterpriseClass, APIAdress.GetEnterpriseInfoMethod, list));


                        } else {

                            progressBar.setVisibility(View.GONE);
                            BaseDialog baseDialog = BaseDialogManager.getInstance(getActivity());
                            baseDialog.setMessage("示例网是实名制平台，请认证，谢谢！");
                            baseDialog.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    Intent intent = new Intent(getContext(), AuthenticationActivity.class);
                                    // The extra tells AuthenticationActivity that the user is
                                    // authenticating as a cargo owner (货主).
                                    intent.putExtra("SHIPorGOODS", "货主");
                                    startActivity(intent);

                                }
                            });

                            baseDialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.dismiss();
                                }
                            });
                            baseDialog.show();
                        }
                    } else {
                        progressBar.setVisibility(View.GONE);
                        // When status is false, the message is read from the top-level object, not
                        // from "result".
                        Toast.makeText(getActivity(), jsonObject.getString("msg"), Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    progressBar.setVisibility(View.GONE);
                    e.printStackTrace();
                } catch (Exception e) {
                    progressBar.setVisibility(View.GONE);
                    e.printStackTrace();
                }
            } else if (msg.what == 600) {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(getActivity(), "网络请求超时，请稍后再试", Toast.LENGTH_SHORT).show();
            }
        }
    };
    /**
     * Second step. An enterprise review of "2" shows contact info straight away, and any other
     * value asks the server about joining an enterprise through joinAuthHand.
     */
    Handler authCompanyHand = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);


            if (msg.what == 200) {

                String result = String.valueOf(msg.obj);

                try {
                    JSONObject jsonObject = (new JSONObject(result));
                    JSONObject json = jsonObject.getJSONObject("result");

                    boolean status = json.getBoolean("status");
                    if (status) {
                        Object obj = json.getJSONObject("enterprise");
                        userInfoModel = JsonHelper.fromJsonToJava((JSONObject) obj, UserInfoModel.class);
                        if (userInfoModel.getReview().equals("2")) {

                            progressBar.setVisibility(View.GONE);
                            // A user with a stored id sees the full dialog, which takes mobile, a
                            // token, the SHIPPINGPHONE event and mId. Without an id, the generic
                            // showInfo is shown instead.
                            if (!StringHelper.IsEmpty(uid)) {
                                ShowCallInfo sc = new ShowCallInfo();
                                sc.showInfo(getContext(), mobile, getAccessToken(), AppLogEvent.SHIPPINGPHONE, mId);

                            } else {
                                ShowCallInfo.showInfo(getContext());
                            }


                        } else {

                            List<String> list = new ArrayList<String>();

                            list.add("access_token:" + getAccessToken());
                            ThreadPoolUtils.execute(new HttpPostThread(joinAuthHand, APIAdress.EnterpriseClass, APIAdress.JoinAuth, list));

                        }
                    } else {
                        progressBar.setVisibility(View.GONE);
                        Toast.makeText(getActivity(), jsonObject.getString("msg"), Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    progressBar.setVisibility(View.GONE);
                    e.printStackTrace();
                } catch (Exception e) {
                    progressBar.setVisibility(View.GONE);
                    e.printStackTrace();
                }
            } else if (msg.what == 600) {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(getActivity(), "网络请求超时，请稍后再试", Toast.LENGTH_SHORT).show();
            }
        }
    };
    /**
     * Third step. The user counts as authenticated only when result.msg is exactly "已通过". Any
     * other message leads to the authentication prompt.
     */
    Handler joinAuthHand = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 200) {

                String result = String.valueOf(msg.obj);

                try {
                    JSONObject jsonObject = (new JSONObject(result));
                    JSONObject json = jsonObject.getJSONObject("result");

                    boolean status = json.getBoolean("status");
                    if (status) {

                        if (json.getString("msg").equals("已通过")) {

                            progressBar.setVisibility(View.GONE);
                            if (!StringHelper.IsEmpty(uid)) {
                                ShowCallInfo sc = new ShowCallInfo();
                                sc.showInfo(getContext(), mobile, getAccessToken(), AppLogEvent.SHIPPINGPHONE, mId);

                            } else {
                                ShowCallInfo.showInfo(getContext());
                            }


                        } else {
                            progressBar.setVisibility(View.GONE);
                            BaseDialog baseDialog = BaseDialogManager.getInstance(getActivity());
                            baseDialog.setMessage("示例网是实名制平台，请认证，谢谢！");
                            baseDialog.setPositiveButton("认证", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    Intent intent = new Intent(getContext(), AuthenticationActivity.class);
                                    intent.putExtra("SHIPorGOODS", "货主");
                                    startActivity(intent);

                                }
                            });

                            baseDialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.dismiss();
                                }
                            });
                            baseDialog.show();

                        }
                    } else {
                        progressBar.setVisibility(View.GONE);
                        Toast.makeText(getActivity(), jsonObject.getString("msg"), Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    progressBar.setVisibility(View.GONE);
                    e.printStackTrace();
                } catch (Exception e) {
                    progressBar.setVisibility(View.GONE);
                    e.printStackTrace();
                }
            } else if (msg.what == 600) {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(getActivity(), "网络请求超时，请稍后再试", Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * Single click target for the four text views bound by the ViewBinder, dispatched by view id.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvCancel:

                // Cancel clears both groups and re-checks "不限". It also toggles the panel, but
                // weight and shipType keep the values last applied by tvSure.
                choiceGroup.clearSelected(5);
                choiceGroup2.clearSelected(20);
                choiceGroup.setInitChecked(0);
                choiceGroup2.setInitChecked(0);
                if (sx == 1) {
                    llChoice.setVisibility(View.VISIBLE);
                    sx = 2;
                } else if (sx == 2) {
                    llChoice.setVisibility(View.GONE);
                    sx = 1;
                }


                Log.e("xxxx", choiceGroup.getCurrentValue());
                break;
            case R.id.tvHistory:
                // Switching to history recolours the tabs, moves the underline to the right and
                // reloads page 1 with the history endpoint.
                tvNow.setTextColor(getResources().getColor(R.color.mgray));
                tvHistory.setTextColor(getResources().getColor(R.color.mblue));
                viewLeft.setVisibility(View.GONE);
                viewRight.setVisibility(View.VISIBLE);


                now = false;


                getSearchList(1);
                break;
            case R.id.tvNow:
                // Switching back to current mode mirrors the history case and reloads page 1 with
                // the filters still in place.
                tvNow.setTextColor(getResources().getColor(R.color.mblue));
                tvHistory.setTextColor(getResources().getColor(R.color.mgray));
                viewLeft.setVisibility(View.VISIBLE);
                viewRight.setVisibility(View.GONE);

                now = true;

                getSearchList(1);
                break;
            // Confirm toggles the panel, turns "不限" into an empty filter and sends page 1 to the
            // current-list endpoint, whatever the value of now. The reply goes to
            // getRecommandListHandler2, which replaces the list.
            case R.id.tvSure:
                if (sx == 1) {
                    llChoice.setVisibility(View.VISIBLE);
                    sx = 2;
                } else if (sx == 2) {
                    llChoice.setVisibility(View.GONE);
                    sx = 1;
                }
                if (choiceGroup.getCurrentValue().equals("不限")) {
                    weight = "";
                } else {
                    weight = choiceGroup.getCurrentValue();
                }
                if (choiceGroup2.getCurrentValue().equals("不限")) {
                    shipType = "";
                } else {
                    shipType = choiceGroup2.getCurrentValue();
                }

                Log.e("筛选重量=", weight + " 船舶类型=" + shipType);


                progressBar.setVisibility(View.VISIBLE);
                pageIndex = 1;
                List<String> list = new ArrayList<String>();
                list.add("n_port:" + bPlace);
                list.add("weight:" + weight);
                list.add("has_cover:");
                list.add("cover_port:");
                list.add("ship_type:" + shipType);
                list.add("max:" + PAGESIZE);
                list.add("page:" + pageIndex);
                list.add("access_token:" + getAccessToken());
                // The visible rows are cleared before the request, so stale results are not shown
                // while the reply is pending.
                if (shipData != null) {
                    shipData.clear();
                    adapter.notifyDataSetChanged();
                }

                ThreadPoolUtils.execute(new HttpPostThread(getRecommandListHandler2, APIAdress.ShippingClass, APIAdress.GetRecommandedShippingWithCargo, list));

                break;
        }
    }

    /**
     * The token is the concatenation of three parts: the encrypted padded id, the encrypted
     * current time in milliseconds, and an MD5 of the raw id, the same time and a salt string. The
     * id is padded only when it is shorter than 10 characters: "12345" becomes "12345*****456",
     * and a 12-character id is encrypted unchanged without the "456" suffix.
     */
    protected String getAccessToken() {

        // 1.先加密用户名，不足10位时用"*"补齐并追加"456"
        LocalData localData = new LocalData();
        String usernam = localData.GetStringData(getActivity(), "id");
        String paddedName = usernam;

        int uLength = usernam.length();

        if (uLength < 10) {
            int addCount = 10 - uLength;
            String newUserName = usernam;
            for (int i = 0; i < addCount; i++) {
                newUserName = newUserName + "*";
            }
            paddedName = newUserName + "456";
        }

        String usernameString = null;
        Crypt crypt = new Crypt("CRYPT_KEY_PLACEHOLDER");
        try {
            usernameString = crypt.encrypt(paddedName);
        } catch (Exception e) {
            e.printStackTrace();
        }

        //时间加密
        long nowTime = System.currentTimeMillis();
        // The same timestamp string goes into both the encrypted part and the MD5 input, so the
        // two parts match for a single token.
        String nowTimeString = nowTime + "";
        String nowTimeStringBase64 = null;
        try {
            nowTimeStringBase64 = crypt.encrypt(nowTimeString);
        } catch (Exception e) {
            e.printStackTrace();
        }

        //最后md5加密过程，使用未补齐的用户名

        String keyString = "TOKEN_SALT_PLACEHOLDER";
        // The MD5 uses the unpadded id, so it differs from the padded value that was encrypted
        // above.
        String key = usernam + nowTimeString + keyString;
        String md5STring = MD5.GetMD5Code(key);
        //最后拼接过程
        String accessToken = usernameString + nowTimeStringBase64 + md5STring;
        return accessToken;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles only the port picker started with request code 0. Every other result goes to the
        // superclass.
        if (resultCode == Activity.RESULT_OK && requestCode == 0) {
            String parent = data.getStringExtra("parent_id");
            beginPortId = data.getStringExtra("value");

            bPlace = data.getStringExtra("value");


            if (!beginPortId.equalsIgnoreCase("")) {
                // The combined id is parent plus value, so parent "12" and value "34" give
                // "12-34", and an empty value gives just "12".
                beginPortId = parent + "-" + beginPortId;
            } else {
                beginPortId = parent;
            }
            parentBeginPortId = parent;
            String text = data.getStringExtra("text");
            tvLeft.setText(text);
            progressBar.setVisibility(View.VISIBLE);
            List<String> list = new ArrayList<String>();
            pageIndex = 1;

            // An empty port value puts the default label back, so the filter is sent with no port.
            if ("".equals(bPlace)) {
                bPlace = "";
                tvLeft.setText("空载港");
            }

            list.add("n_port:" + bPlace);
            list.add("weight:" + weight);
            list.add("has_cover:");
            list.add("cover_port:");
            list.add("ship_type:" + shipType);
            list.add("max:" + PAGESIZE);
            list.add("page:" + pageIndex);
            list.add("access_token:" + getAccessToken());
            if (shipData != null) {
                shipData.clear();
                adapter.notifyDataSetChanged();
            }

            // Like tvSure, this sends page 1 of the current-list endpoint with all filters. The
            // reply goes to getRecommandListHandler2, which replaces the list.
            ThreadPoolUtils.execute(new HttpPostThread(getRecommandListHandler2, APIAdress.ShippingClass, APIAdress.GetRecommandedShippingWithCargo, list));
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
