/*
 * Shows a pull-to-refresh list of recommended cargo offers for ship owners, with a current/history
 * tab switch, a start-port picker and a three-group filter panel. Requests run as HttpPostThread
 * jobs on ThreadPoolUtils and come back as Messages to Handler fields. The getSearchList path
 * feeds getRecommandListHandler, which appends pages. The filter and port-picker paths feed
 * getRecommandListHandler2, which replaces the list. The shared fields pageIndex, goodData,
 * adapter, now and the filter strings link these paths. A row's phone icon starts a chain of three
 * authentication requests that ends in call info or an authentication prompt.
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

import com.alibaba.sdk.android.ams.common.util.StringUtil;
import com.example.chemicaltransportation.API.APIAdress;
import com.example.chemicaltransportation.controller.R;
import com.example.chemicaltransportation.controller.initui.ShipAuthActivity;
import com.example.chemicaltransportation.controller.newframework.modules.change.GoodsDetailActivity;
import com.example.chemicaltransportation.controller.newframework.modules.findgoodmodule.MyGoodBoartActivity;
import com.example.chemicaltransportation.controller.newframework.modules.findgoodmodule.SelectPositionActivity;
import com.example.chemicaltransportation.controller.newframework.modules.findgoodmodule.ShippingDetailActivity;
import com.example.chemicaltransportation.model.GoodBoartModel;
import com.example.chemicaltransportation.model.GoodModel;
import com.example.chemicaltransportation.model.UserInfoModel;
import com.example.chemicaltransportation.myChange.myActivity.AuthenticationActivity;
import com.example.chemicaltransportation.myChange.mythirdUtil.ChoiceGroup;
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
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 通过 ButterKnife 绑定部分 View 及其点击事件
 */
public class ShiperFragment extends Fragment implements NetWorkChangeReceiver.NetworkChangeInterface {
    /**
     * Shows goodData through adapter. Its mode is set to BOTH in onCreateView, so pulling down
     * reloads page 1 and pulling up loads the next page.
     */
    private PullToRefreshListView cargoListView;
    /**
     * Rows shown by adapter. getSearchList sets it to null for page 1, and that null tells
     * getRecommandListHandler to build a fresh adapter instead of appending rows.
     */
    private List<GoodModel> goodData;
    private ShowRecommandItemViewAdapter adapter;
    /**
     * 当前加载页
     */
    private int pageIndex = 1;
    /**
     * Application context taken in onCreateView. It is used for toasts, the connectivity check,
     * adapter construction and LocalData reads.
     */
    private Context context;
    /**
     * 网络状态
     */
    private boolean networkIsAvailable;

    private ProgressBar progressBar;
    private TextView tvLeft, tvRight;
    private RelativeLayout mLeft, mRight;
    /**
     * Written by onActivityResult (port ids), the auth handlers (uid) and the phone-icon click
     * (mobile, mId). mobile and mId carry the tapped row's contact through the asynchronous auth
     * chain.
     */
    private String beginPortId;
    private String parentBeginPortId;
    private String uid;
    String mobile, mId;
    /**
     * Last parsed authentication record. authHand sets it from users_authentication and
     * authCompanyHand replaces it with the enterprise record.
     */
    private UserInfoModel userInfoModel;
    private int sx = 1;  //1表示收缩，2表示展开
    /**
     * Port value from the picker, sent as b_port by every current-tab request. It is empty until a
     * port is picked, or after the picker returns an empty value.
     */
    private String sPlace = "";

    /**
     * Filter values sent with current-tab requests. tvSure sets each one to an empty string while
     * its group is on the "不限" option.
     */
    private String weight = "";
    private String bond = "";
    private String payType = "";


    /**
     * The fields from unbinder down to viewRight are package-visible because
     * ShiperFragment$$ViewBinder writes them directly.
     */
    Unbinder unbinder;
    ChoiceGroup choiceGroup, choiceGroup2, choiceGroup3;
    LinearLayout llChoice;
    TextView tvCancel, tvSure, tvNow, tvHistory;
    View viewLeft, viewRight;
    /**
     * true selects the current-cargo tab and false the history tab. It chooses the endpoint and
     * parameters in getSearchList and decides which row parts the adapter shows and whether rows
     * open details.
     */
    private boolean now = true;

    private final int PAGESIZE = 10;

    /**
     * 初始化Fragment时设置布局
     *
     * @param inflater
     * @param container
     * @param savedInstanceState
     * @return
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View root = inflater.inflate(
                R.layout.fragment_shiper,
                container, false);
        // Must come before the choiceGroup calls below, because ButterKnife fills choiceGroup,
        // llChoice and the tab views.
        unbinder = ButterKnife.bind(this, root);

        cargoListView = (PullToRefreshListView) root.findViewById(R.id.cargoListView);
        progressBar = (ProgressBar) root.findViewById(R.id.progressBar);
        tvLeft = (TextView) root.findViewById(R.id.top_left);
        tvRight = (TextView) root.findViewById(R.id.top_right);
        mLeft = (RelativeLayout) root.findViewById(R.id.rl_top_left);
        mRight = (RelativeLayout) root.findViewById(R.id.rl_top_right);
        //初始化
        goodData = new ArrayList<>();
        pageIndex = 1;
        // Sends the page-1 request before context is assigned further down. The handler runs on
        // the main looper, so it cannot read context until onCreateView has returned.
        getSearchList(pageIndex);
        // Option labels for the three filter groups. The first entry of each, "不限", becomes an
        // empty filter value when tvSure is pressed.
        final List<String> list = new ArrayList<>();
        list.add("不限");
        list.add("0-1000");
        list.add("1000-3000");
        list.add("3000-5000");
        list.add("5000以上");
        final List<String> list2 = new ArrayList<>();
        list2.add("不限");
        list2.add("无需支付");
        list2.add("双方支付");
        final List<String> list3 = new ArrayList<>();
        list3.add("不限");
        list3.add("平台结算");
        list3.add("线下结算");

        // Each group gets three columns, its options and option 0 checked, so an untouched panel
        // sends empty filters.
        choiceGroup.setColumn(3);
        choiceGroup.setValues(list);
        choiceGroup.setView(getContext());
        choiceGroup.setInitChecked(0);

        choiceGroup2.setColumn(3);
        choiceGroup2.setValues(list2);
        choiceGroup2.setView(getContext());
        choiceGroup2.setInitChecked(0);

        choiceGroup3.setColumn(3);
        choiceGroup3.setValues(list3);
        choiceGroup3.setView(getContext());
        choiceGroup3.setInitChecked(0);

        // The panel starts hidden, which matches the starting value sx = 1.
        llChoice.setVisibility(View.GONE);


        mLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 0 is the one onActivityResult checks before it reads the picked
                // port.
                Intent intent = new Intent(getContext(), SelectPositionActivity.class);
                intent.putExtra("where", "have");
                intent.putExtra("www", "hhh");
                startActivityForResult(intent, 0);
            }
        });


        mRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The same toggle runs for tvSure and tvCancel, so sx must stay in step with
                // llChoice's visibility for all three buttons to agree.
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


        // Registers this fragment for connectivity changes, so that doNetworkChange keeps
        // networkIsAvailable up to date.
        context = getActivity().getApplicationContext();
        networkIsAvailable = NetworkUtils.isNetworkAvailable(context);
        NetWorkChangeReceiver.setNetworkChangeInterface(this);
        cargoListView.setMode(PullToRefreshBase.Mode.BOTH);

        // The flags (true, false) select the labels shown when pulling down from the top. The
        // later (false, true) call selects the labels shown when pulling up at the bottom.
        ILoadingLayout startLabels = cargoListView.getLoadingLayoutProxy(true, false);
        startLabels.setPullLabel("下拉刷新数据");// 刚下拉时，显示的提示
        startLabels.setRefreshingLabel("正在加载数据...");// 刷新时
        startLabels.setReleaseLabel("放开刷新数据");// 下拉达到一定距离时，显示的提示

        ILoadingLayout endLabels = cargoListView.getLoadingLayoutProxy(
                false, true);
        endLabels.setPullLabel("滑动加载下一页数据");// 刚上拉时，显示的提示
        endLabels.setRefreshingLabel("正在加载数据...");// 刷新时
        endLabels.setReleaseLabel("放开刷新数据");// 上拉达到一定距离时，显示的提示

        cargoListView
                .setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
                    // Pull-down asks for page 1, and getSearchList then drops goodData so that the
                    // response rebuilds the list from scratch.
                    @Override
                    public void onPullDownToRefresh(
                            PullToRefreshBase<ListView> refreshView) {
                        // 下拉刷新操作
                        getSearchList(1);
                    }

                    // pageIndex is raised before the request. If the server reports no more data,
                    // the handler lowers it again so the next pull-up asks for the same page.
                    @Override
                    public void onPullUpToRefresh(
                            PullToRefreshBase<ListView> refreshView) {
                        // 上拉加载操作
                        pageIndex++;
                        getSearchList(pageIndex);
                    }
                });
        // When offline, the progress bar is hidden here instead of waiting for the handler.
        if (!networkIsAvailable) {
            progressBar.setVisibility(View.GONE);
        }

        return root;
    }

    @Override
    public void doNetworkChange() {
        // Re-reads connectivity on each callback. networkIsAvailable is only checked in
        // onCreateView.
        if (!NetworkUtils.isNetworkAvailable(context)) {
            networkIsAvailable = false;
        } else {
            networkIsAvailable = true;
        }
    }

    /**
     * 获取货盘数据
     *
     * @param pageIndex
     */
    private void getSearchList(final int pageIndex) {
        // Stores the page in the field because the response handler reads the field, not this
        // parameter. For page 1, goodData is set to null to mark a fresh load, for example after
        // switching tabs.
        this.pageIndex = pageIndex;
        if (pageIndex == 1)
            goodData = null;
        // Only resets the progress value and leaves the bar's visibility unchanged.
        progressBar.setProgress(0);
        List<String> params = new ArrayList<String>();
        String url;
        // The current tab sends the full filter set with max 20 and an access token. The history
        // tab sends only max 10 and the page, to the history endpoint.
        if (now) {
            params.add("b_port:" + sPlace);
            params.add("e_port:");
            params.add("weight:" + weight);
            params.add("valid_day:");
            params.add("pay_type:" + payType);
            params.add("bond:" + bond);
            params.add("max:" + 20);
            params.add("page:" + this.pageIndex);
            params.add("access_token:" + getAccessToken());
            url = APIAdress.GetRecommendedCargoList;
        } else {
            url = APIAdress.GetRecommendedCargoHistoryList;
            params.add("max:" + 10);
            params.add("page:" + this.pageIndex);
        }

        // The response arrives on getRecommandListHandler. A msg.what of 200 is success, and any
        // other code goes to its failure branch.
        ThreadPoolUtils.execute(new HttpPostThread(getRecommandListHandler, APIAdress.CargoClass, url, params));
    }

    /**
     * Handles paged loads. With status true and a JSON array, it builds a new adapter when
     * goodData is null (page 1) and otherwise appends rows and notifies. With status false, page 1
     * hides the list, while later pages step pageIndex back. For a 200 message, the finally block
     * hides the spinner and ends the pull gesture whatever the parse outcome.
     */
    private Handler getRecommandListHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // For a 200 message, msg.obj holds the response body, which is read as text through
            // String.valueOf.
            if (msg.what == 200) {
                String jsonString = String.valueOf(msg.obj);
                try {
                    JSONObject result = new JSONObject(jsonString);
                    // The useful payload sits under result, which holds both status and list.
                    result = result.getJSONObject("result");
                    Boolean status = result.getBoolean("status");

                    if (status) {
                        cargoListView.setVisibility(View.VISIBLE);
                        // When list is not an array, no rows are added, and on page 1 the list
                        // view is hidden.
                        Object object = result.get("list");
                        if (object instanceof JSONArray) {
                            if (goodData == null) {
                                goodData = JsonHelper.fromJsonToJava((JSONArray) object, GoodModel.class);
                                // A new adapter is created around the new list because each
                                // adapter keeps a reference to the list it was given.
                                adapter = new ShowRecommandItemViewAdapter(context, goodData);
                                cargoListView.setAdapter(adapter);
                            } else {
                                if (object instanceof JSONArray) {
                                    JSONArray list = (JSONArray) object;
                                    List<GoodModel> model = JsonHelper.fromJsonToJava(list, GoodModel.class);
                                    // Example: goodData holds 20 rows from page 1. A page-2
                                    // response with 20 items makes 40 rows, and
                                    // notifyDataSetChanged redraws through the same adapter.
                                    if (model != null && model.size() > 0)
                                        for (int i = 0; i < model.size(); i++)
                                            goodData.add(model.get(i));
                                    adapter.notifyDataSetChanged();
                                } else {
                                    //没有更多数据
                                    Toast.makeText(context, "数据已全部加载完成!", Toast.LENGTH_SHORT).show();
                                }
                            }
                        } else {
                            //如果没有数据
                            if (pageIndex == 1) {
                                cargoListView.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        //如果没有数据
                        if (pageIndex == 1) {
                            cargoListView.setVisibility(View.GONE);
                            Toast.makeText(context, "当前不存在货盘数据!", Toast.LENGTH_SHORT).show();
                        } else {
                            cargoListView.setVisibility(View.VISIBLE);
                            Toast.makeText(context, "已加载到最后一页!", Toast.LENGTH_SHORT).show();
                            // A delayed onRefreshComplete is posted one second later, in addition
                            // to the immediate one in finally.
                            cargoListView.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    cargoListView.onRefreshComplete();
                                }
                            }, 1000l);
                            // Undoes the increment from onPullUpToRefresh. Example: pages 1 to 3
                            // are loaded and a pull-up sets 4. The server answers status false, so
                            // pageIndex returns to 3 and the next pull-up asks for 4 again.
                            pageIndex--;
                        }
                    }

                } catch (JSONException e) {
                    Toast.makeText(context, "网络异常!", Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    Toast.makeText(context, "当前不存在货盘数据!", Toast.LENGTH_SHORT).show();
                } finally {
                    progressBar.setVisibility(View.GONE);
                    cargoListView.onRefreshComplete();
                }
            } else {
                progressBar.setVisibility(View.GONE);
                cargoListView.onRefreshComplete();
                // Non-200 results also roll the page back, but never below 1.
                if (pageIndex > 1)
                    pageIndex--;
            }
            super.handleMessage(msg);
        }
    };


    //我的船舶信息，判断认证状态
    Handler getMyShipHandler = new Handler() {
        // Reads the user's first ship. If its shipping record is "预约中", this opens
        // ShippingDetailActivity for that shipping, and otherwise it opens MyGoodBoartActivity
        // with the ship's details. An empty list, a non-array list or status false opens
        // ShipAuthActivity with isBaokong true, and parse errors are only printed.
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 200) {
                String jsonString = String.valueOf(msg.obj);
                try {
                    JSONObject result = new JSONObject(jsonString);
                    result = result.getJSONObject("result");
                    Boolean status = result.getBoolean("status");
                    if (status) {
                        Object object = result.get("list");
                        if (object instanceof JSONArray) {
                            List<GoodBoartModel> model = JsonHelper.fromJsonToJava((JSONArray) object, GoodBoartModel.class);
                            if (model != null && model.size() > 0) {
                                // Only a JSONObject shipping value leads to a new screen. A null
                                // or differently typed value leaves the screen as it is.
                                Object shipping = model.get(0).getShipping();
                                if (shipping != null && shipping instanceof JSONObject) {
                                    //先判断是否已预约
                                    String status_name = ((JSONObject) shipping).getString("shipping_status_name");
                                    if (status_name.equalsIgnoreCase("预约中")) {//已预约
                                        String ship_id = ((JSONObject) shipping).getString("id");
                                        Intent intent = new Intent(getActivity().getApplicationContext(), ShippingDetailActivity.class);
                                        intent.putExtra("shipping_id", ship_id);
                                        startActivity(intent);
                                    } else {
                                        Intent intent = new Intent(getContext(), MyGoodBoartActivity.class);
                                        intent.putExtra("ship_id", model.get(0).getId());
                                        intent.putExtra("has_monitor", model.get(0).getHas_monitor());//视频监控
                                        intent.putExtra("has_cover", model.get(0).getHas_cover());//覆盖物
                                        intent.putExtra("has_crane", model.get(0).getHas_crane());//吊机
                                        intent.putExtra("review", model.get(0).getReview());
                                        // Falls back to the shipping record's cargo_ton when the
                                        // ship has no deadweight.
                                        intent.putExtra("dead_weight", model.get(0).getDeadweight() == null ? ((JSONObject) shipping).getString("cargo_ton") : model.get(0).getDeadweight());
                                        intent.putExtra("ship_name", model.get(0).getName());
                                        startActivity(intent);
                                    }
                                }
                            } else {//未注册船舶
                                Intent intent = new Intent(getContext(), ShipAuthActivity.class);
                                intent.putExtra("isBaokong", true);
                                startActivity(intent);
                            }
                        } else {//未注册船舶
                            Intent intent = new Intent(getContext(), ShipAuthActivity.class);
                            intent.putExtra("isBaokong", true);
                            startActivity(intent);
                        }
                    } else {//未注册船舶
                        Intent intent = new Intent(getContext(), ShipAuthActivity.class);
                        intent.putExtra("isBaokong", true);
                        startActivity(intent);
                    }
                } catch (JSONException e1) {
                    e1.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
            super.handleMessage(msg);
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the ButterKnife fields and listeners. Each onCreateView binds again, and
        // unbinding the same binding twice throws.
        unbinder.unbind();
    }

    /**
     * Receives clicks from the four views bound by ShiperFragment$$ViewBinder and branches on the
     * view id.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Both tab cases swap the text colours and underline views, set now, and reload page 1
            // through getSearchList, so the adapter is rebuilt and rows are drawn for the new tab.
            case R.id.tvNow:
                tvNow.setTextColor(getResources().getColor(R.color.mblue));
                tvHistory.setTextColor(getResources().getColor(R.color.text_gray));
                viewLeft.setVisibility(View.VISIBLE);
                viewRight.setVisibility(View.GONE);
                now = true;
                getSearchList(1);
                break;
            case R.id.tvHistory:
                tvNow.setTextColor(getResources().getColor(R.color.text_gray));
                tvHistory.setTextColor(getResources().getColor(R.color.mblue));
                viewLeft.setVisibility(View.GONE);
                viewRight.setVisibility(View.VISIBLE);
                now = false;
                getSearchList(1);
                break;
            case R.id.tvSure:

                if (sx == 1) {
                    llChoice.setVisibility(View.VISIBLE);
                    sx = 2;
                } else if (sx == 2) {
                    llChoice.setVisibility(View.GONE);
                    sx = 1;
                }


                // Maps "不限" to an empty string. Example: weight on "1000-3000", bond on "不限" and
                // payment on "平台结算" give weight "1000-3000", bond "" and payType "平台结算".
                if (choiceGroup.getCurrentValue().equals("不限")) {
                    weight = "";
                } else {
                    weight = choiceGroup.getCurrentValue();
                }
                if (choiceGroup2.getCurrentValue().equals("不限")) {
                    bond = "";
                } else {
                    bond = choiceGroup2.getCurrentValue();
                }
                if (choiceGroup3.getCurrentValue().equals("不限")) {
                    payType = "";
                } else {
                    payType = choiceGroup3.getCurrentValue();
                }

                Log.e("筛选重量=", weight + " 保证金=" + bond + " 支付方式=" + payType);
                //发送请求数据
                progressBar.setProgress(0);
                // Uses the same current-tab parameters as getSearchList but with max 10, and sends
                // them to getRecommandListHandler2, which replaces the rows instead of appending.
                // pageIndex is reset to 1, so a later pull-up asks for page 2.
                List<String> params = new ArrayList<String>();
                params.add("b_port:" + sPlace);
                params.add("e_port:");
                params.add("weight:" + weight);
                params.add("valid_day:");
                params.add("pay_type:" + payType);
                params.add("bond:" + bond);
                params.add("max:" + 10);
                pageIndex = 1;
                params.add("page:" + pageIndex);
                params.add("access_token:" + getAccessToken());
                ThreadPoolUtils.execute(new HttpPostThread(getRecommandListHandler2, APIAdress.CargoClass, APIAdress.GetRecommendedCargoList, params));
                break;
            case R.id.tvCancel:
                // The counts passed to clearSelected match the option counts given in
                // onCreateView: 5, 3 and 3. Each group is then put back on option 0. The stored
                // weight, bond and payType keep their values until tvSure is pressed again.
                choiceGroup.clearSelected(5);
                choiceGroup2.clearSelected(3);
                choiceGroup3.clearSelected(3);
                choiceGroup.setInitChecked(0);
                choiceGroup2.setInitChecked(0);
                choiceGroup3.setInitChecked(0);

                if (sx == 1) {
                    llChoice.setVisibility(View.VISIBLE);
                    sx = 2;
                } else if (sx == 2) {
                    llChoice.setVisibility(View.GONE);
                    sx = 1;
                }
                Log.e("xxxx", choiceGroup.getCurrentValue());
                break;
            default:
                break;
        }
    }

    /**
     * Handles filter and port-picker results. A JSON array replaces goodData and installs a new
     * adapter. Status false on page 1 clears any rows already shown. Unlike
     * getRecommandListHandler, it does not end the pull gesture or change pageIndex, and a non-200
     * message only reaches super.
     */
    private Handler getRecommandListHandler2 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 200) {
                String jsonString = String.valueOf(msg.obj);
                try {
                    JSONObject result = new JSONObject(jsonString);
                    result = result.getJSONObject("result");
                    Boolean status = result.getBoolean("status");

                    if (status) {
                        Object object = result.get("list");
                        // A JSON null list arrives as JSONObject.NULL, and the else branch's
                        // equals(null) check is true for that value.
                        if (object instanceof JSONArray) {
                            goodData = JsonHelper.fromJsonToJava((JSONArray) object, GoodModel.class);
                            adapter = new ShowRecommandItemViewAdapter(context, goodData);
                            cargoListView.setAdapter(adapter);
                        } else {
                            //如果没有数据
                            if (object.equals(null)) {
                                goodData.clear();
                                adapter.notifyDataSetChanged();
                                Toast.makeText(context, "当前不存在货盘数据!", Toast.LENGTH_SHORT).show();
                            }
                        }
                    } else {
                        //如果没有数据
                        if (pageIndex == 1) {
                            if (goodData != null) {
                                goodData.clear();
                                adapter.notifyDataSetChanged();
                            }
                            Toast.makeText(context, "当前不存在货盘数据!", Toast.LENGTH_SHORT).show();
                        }
                    }

                } catch (JSONException e) {
                    goodData.clear();
                    adapter.notifyDataSetChanged();
                    Toast.makeText(context, "当前不存在货盘数据!", Toast.LENGTH_SHORT).show();
                    Toast.makeText(context, "网络异常!", Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    Toast.makeText(context, "数据解析异常!", Toast.LENGTH_SHORT).show();
                } finally {
                    progressBar.setVisibility(View.GONE);
                }
            }
            super.handleMessage(msg);
        }
    };


    /**
     * 获取认证的第一步
     */
    Handler authHand = new Handler() {
        // First step of the phone-icon chain. With status true, review "2" on users_authentication
        // moves on to the enterprise query answered in authCompanyHand. Any other review hides the
        // spinner and shows a dialog whose confirm button opens AuthenticationActivity for the
        // ship-owner role. Status false shows the top-level msg, and what 600 shows a timeout
        // toast.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 200) {
                String jsonString = String.valueOf(msg.obj);
                try {
                    JSONObject result = new JSONObject(jsonString);
                    JSONObject list = result.getJSONObject("result");
                    boolean status = list.getBoolean("status");
                    if (status) {
                        // Stored in userInfoModel, which authCompanyHand later replaces with the
                        // enterprise record.
                        userInfoModel = JsonHelper.fromJsonToJava(list.getJSONObject("users_authentication"), UserInfoModel.class);

                        if (userInfoModel.getReview().equals("2")) {
                            List<String> params = new ArrayList<String>();
                            params.add("access_token:" + getAccessToken());
                            ThreadPoolUtils.execute(new HttpPostThread(authCompanyHand, APIAdress.EnterpriseClass, APIAdress.GetEnterpriseInfoMethod, params));
                        } else {
                            progressBar.setVisibility(View.GONE);
                            BaseDialog dialog = BaseDialogManager.getInstance(getActivity());
                            dialog.setMessage("云帆航运是实名制平台，请认证，谢谢！");
                            dialog.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Intent mIntent = new Intent(getContext(), AuthenticationActivity.class);
                                    mIntent.putExtra("SHIPorGOODS", "船东");
                                    startActivity(mIntent);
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

                    } else {
                        progressBar.setVisibility(View.GONE);
                        Toast.makeText(getActivity(), result.getString("msg"), Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e1) {
                    progressBar.setVisibility(View.GONE);
                    e1.printStackTrace();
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
     * 获取企业认证的第二步
     */
    Handler authCompanyHand = new Handler() {
        // Second step. Review "2" on the enterprise record hides the spinner and shows the call
        // info. Any other review sends the join-auth query answered in joinAuthHand. The status
        // false, error and 600 branches behave as in authHand.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (msg.what == 200) {
                String jsonString = String.valueOf(msg.obj);
                try {
                    JSONObject result = new JSONObject(jsonString);
                    JSONObject list = result.getJSONObject("result");

                    boolean status = list.getBoolean("status");
                    if (status) {
                        userInfoModel = JsonHelper.fromJsonToJava(list.getJSONObject("enterprise"), UserInfoModel.class);
                        if (userInfoModel.getReview().equals("2")) {
                            progressBar.setVisibility(View.GONE);
                            //已认证
                            uid = new LocalData().GetStringData(context, "id");
                            // With a stored user id, showInfo gets the tapped row's mobile and
                            // mId, set by the phone-icon click before the chain started. Without
                            // an id, the one-argument form is used.
                            if (!StringHelper.IsEmpty(uid))
                                new ShowCallInfo().showInfo(getContext(), mobile, getAccessToken(), AppLogEvent.CARGOPHONE, mId);
                            else
                                ShowCallInfo.showInfo(getContext());

                        } else {
                            List<String> params = new ArrayList<String>();
                            params.add("access_token:" + getAccessToken());
                            ThreadPoolUtils.execute(new HttpPostThread(joinAuthHand, APIAdress.EnterpriseClass, APIAdress.JoinAuth, params));
                        }
                    } else {
                        progressBar.setVisibility(View.GONE);
                        Toast.makeText(getActivity(), result.getString("msg"), Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e1) {
                    progressBar.setVisibility(View.GONE);
                    e1.printStackTrace();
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
     * 获取认证的第三步
     */
    Handler joinAuthHand = new Handler() {
        // Last step. With status true, a msg other than "已通过" shows the same authentication dialog
        // as authHand, and "已通过" leads to the same call-info display as authCompanyHand. Every
        // branch handled here hides the spinner.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (msg.what == 200) {
                String jsonString = String.valueOf(msg.obj);
                try {
                    JSONObject result = new JSONObject(jsonString);
                    JSONObject list = result.getJSONObject("result");
                    boolean status = list.getBoolean("status");
                    if (status) {

                        // The decision rests on the exact text of the server's msg, not on a
                        // review code.
                        if (!list.getString("msg").equals("已通过")) {
                            progressBar.setVisibility(View.GONE);
                            BaseDialog dialog = BaseDialogManager.getInstance(getActivity());
                            dialog.setMessage("云帆航运是实名制平台，请认证，谢谢！");
                            dialog.setPositiveButton("认证", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Intent mIntent = new Intent(getContext(), AuthenticationActivity.class);
                                    mIntent.putExtra("SHIPorGOODS", "船东");
                                    startActivity(mIntent);
                                }
                            });
                            dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                            dialog.show();
                        } else {
                            progressBar.setVisibility(View.GONE);
                            uid = new LocalData().GetStringData(context, "id");
                            if (!StringHelper.IsEmpty(uid))
                                new ShowCallInfo().showInfo(getContext(), mobile, getAccessToken(), AppLogEvent.CARGOPHONE, mId);
                            else
                                ShowCallInfo.showInfo(getContext());
                        }

                    } else {
                        progressBar.setVisibility(View.GONE);
                        Toast.makeText(getActivity(), result.getString("msg"), Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e1) {
                    progressBar.setVisibility(View.GONE);
                    e1.printStackTrace();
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
     * Builds the access_token value from three parts: the encrypted padded user id, then the
     * encrypted current time in milliseconds, then an MD5 digest of the unpadded id, that same
     * time and a fixed salt. Calls made in different milliseconds therefore give different tokens.
     */
    protected String getAccessToken() {
        String userId = new LocalData().GetStringData(getActivity(), "id");

        // 加密用的id、time
        String deId = null;
        String deTime = null;
        String paddedId = userId;
        // Ids shorter than 10 characters are padded with '*' up to 10 and then get the fixed
        // suffix 456. Ids of 10 or more characters are used unchanged. Example: id "123" becomes
        // "123*******456", which is 3 + 7 + 3 = 13 characters.
        int len = userId.length();

        //不足10位时补齐
        if (len < 10) {
            for (int i = 0; i < 10 - len; i++) {
                paddedId += "*";
            }
            paddedId += "456";
        }

        Crypt crypt = new Crypt("YOUR_KEY");
        // If encryption throws, the error is printed and the part stays null, which string
        // concatenation turns into the text "null" inside the token.
        try {
            deId = crypt.encrypt(paddedId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Read once so the encrypted time and the digest use the same value.
        String time = System.currentTimeMillis() + "";

        try {
            deTime = crypt.encrypt(time);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return deId + deTime + MD5.GetMD5Code(userId + time + "YOUR_SALT");
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles the port picker started with request code 0. The value extra becomes sPlace and
        // beginPortId, and beginPortId falls back to parent_id when value is empty. The text extra
        // becomes the tvLeft label. Page 1 is then requested with the current filters through
        // getRecommandListHandler2.
        if (resultCode == Activity.RESULT_OK && requestCode == 0) {
            String beginportId = data.getStringExtra("parent_id");
            String beginportName = data.getStringExtra("text");
            this.beginPortId = this.beginPortId = data.getStringExtra("value");
            sPlace = this.beginPortId = data.getStringExtra("value");
            if (!this.beginPortId.equalsIgnoreCase("")) {
                beginPortId = this.beginPortId;
            } else {
                beginPortId = beginportId;
            }
            // parent_id is kept on its own whatever the value extra holds.
            parentBeginPortId = beginportId;
            tvLeft.setText(beginportName);
            pageIndex = 1;
            progressBar.setProgress(0);
            List<String> params = new ArrayList<String>();
            // An empty value means no port was chosen, so the label goes back to "起运港" and b_port
            // is sent empty.
            if ("".equals(sPlace)) {
                sPlace = "";
                tvLeft.setText("起运港");
            }
            params.add("b_port:" + sPlace);
            params.add("e_port:");
            params.add("weight:" + weight);
            params.add("valid_day:");
            params.add("pay_type:" + payType);
            params.add("bond:" + bond);
            params.add("max:" + 10);
            params.add("page:" + pageIndex);
            params.add("access_token:" + getAccessToken());
            ThreadPoolUtils.execute(new HttpPostThread(getRecommandListHandler2, APIAdress.CargoClass, APIAdress.GetRecommendedCargoList, params));
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }


    /**
     * 仿 adapter 内部类写法，Holder初始化
     */
    public final class ShowRecommandItemViewAdapter extends BaseAdapter {

        /**
         * Holds the list it was given, so appends to goodData followed by notifyDataSetChanged
         * appear here.
         */
        List<GoodModel> data;
        Context context;
        LayoutInflater inflater;

        public ShowRecommandItemViewAdapter(Context con, List<GoodModel> dat) {
            data = dat;
            context = con;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public Object getItem(int i) {
            return data.get(i);
        }

        @Override
        public long getItemId(int i) {
            // The row position is also used as the row id.
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            Holder holder = null;
            // Holder reuse: a new row is inflated and its views are looked up once, and recycled
            // rows get them back from the tag.
            if (view == null) {
                view = inflater.inflate(R.layout.new_version_cargo_item, null);
                holder = new Holder();

                holder.itemshowv = (LinearLayout) view.findViewById(R.id.itemshow);
                holder.allLinearlayout = (LinearLayout) view.findViewById(R.id.allLinearlayout);
                holder.first = (TextView) view.findViewById(R.id.first_name);
                holder.name = (TextView) view.findViewById(R.id.tv_name);
                holder.score = (TextView) view.findViewById(R.id.score);
                holder.tj = (TextView) view.findViewById(R.id.ivTj);
                holder.txtGoodName = (TextView) view.findViewById(R.id.txtGoodName);
                holder.txtGoodCount = (TextView) view.findViewById(R.id.txtGoodCount);
                holder.txtDateFlag = (TextView) view.findViewById(R.id.txtDateFlag);
                holder.txtBeginPlace = (TextView) view.findViewById(R.id.txtBeginPlace);
                holder.txtEndPlace = (TextView) view.findViewById(R.id.txtEndPlace);
                holder.txtGoodPrice = (TextView) view.findViewById(R.id.txtGoodPrice);
                holder.txtGoodUnit = (TextView) view.findViewById(R.id.txtGoodUnit);
                holder.txtGoodDate = (TextView) view.findViewById(R.id.txtGoodDate);
                holder.txtGoodDateRange = (TextView) view.findViewById(R.id.txtGoodDateRange);
                holder.phonecall = (ImageView) view.findViewById(R.id.phonecall);
                holder.tvCJ = (TextView) view.findViewById(R.id.tvCJ);

                view.setTag(holder);
            } else {
                holder = (Holder) view.getTag();
            }
            final GoodModel finalmodel = data.get(i);

            // These flags are applied only on the current tab. show "0" hides itemshow. around "1"
            // shows the "周边货盘" tag, "0" hides it, and any other value leaves the tag as it was.
            if (now) {
                if (finalmodel.getShow().equals("0")) {
                    holder.itemshowv.setVisibility(View.GONE);
                } else {
                    holder.itemshowv.setVisibility(View.VISIBLE);
                }
                if (finalmodel.getAround().equals("1")) {
                    holder.tj.setVisibility(View.VISIBLE);
                    holder.tj.setText("周边货盘");
                } else if (finalmodel.getAround().equals("0")) {
                    holder.tj.setVisibility(View.GONE);
                    holder.tj.setText("");
                }
            }
            holder.txtGoodName.setText(finalmodel.getCargo_type_name());
            holder.first.setText(finalmodel.getUsername());
            holder.name.setText(finalmodel.getUsername());

            holder.txtGoodPrice.setText(finalmodel.getWeight() + "吨");
            // b_time and e_time are both shown in yyyy-MM-dd form as a date range.
            holder.txtGoodDate.setText(UnitTool.formatTime(finalmodel.getB_time(), "yyyy-MM-dd"));
            holder.txtGoodDateRange.setText("至   " + UnitTool.formatTime(finalmodel.getE_time(), "yyyy-MM-dd"));
            // Example: weight 500 and weight_num 5 show as "500吨" and "±5%".
            holder.txtGoodUnit.setText("±" + finalmodel.getWeight_num() + "%");

            // The current tab shows the trust score and the phone icon. The history tab hides both
            // and shows the status name in tvCJ instead.
            if (now) {
                holder.score.setText("信任值" + finalmodel.getScore());
                holder.score.setVisibility(View.VISIBLE);
                holder.phonecall.setVisibility(View.VISIBLE);
                holder.tvCJ.setVisibility(View.GONE);
            } else {
                holder.score.setVisibility(View.GONE);
                holder.phonecall.setVisibility(View.GONE);
                holder.tvCJ.setVisibility(View.VISIBLE);
                holder.tvCJ.setText(finalmodel.getStatusname());
            }

            UnitTool.setLine(finalmodel, holder.txtBeginPlace, holder.txtEndPlace);

            holder.txtDateFlag.setText(finalmodel.getShow_time());


            // Listeners are set on every bind because recycled rows must point at their new
            // GoodModel.
            holder.phonecall.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // mId and mobile are stored on the fragment so that the auth handlers can use
                    // them when the chain finishes. mobile falls back to the nested user object's
                    // mobile when the row has no cargo-owner mobile.
                    mId = finalmodel.getId();
                    mobile = finalmodel.getA_cargo_owner_mobile();

                    if (StringUtil.isEmpty(mobile)) {
                        try {
                            mobile = ((JSONObject) finalmodel.getUser()).getString("mobile");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    // The spinner is hidden again by the auth handlers on their final branches, on
                    // errors and on what 600.
                    progressBar.setVisibility(View.VISIBLE);
                    List<String> params = new ArrayList<String>();
                    params.add("access_token:" + getAccessToken());
                    ThreadPoolUtils.execute(new HttpPostThread(authHand, APIAdress.UserAuthClass, APIAdress.GetUsersAuthenticationAutoMethod, params));

                }
            });

            final String cargo_id = finalmodel.getId();
            holder.allLinearlayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Rows open GoodsDetailActivity only on the current tab, so taps on history
                    // rows do nothing.
                    if (now) {
                        Intent intent = new Intent(context, GoodsDetailActivity.class);
                        intent.putExtra("cargo_id", String.valueOf(cargo_id));
                        intent.putExtra("type", "all");
                        intent.putExtra("person_name", finalmodel.getUsername());
                        intent.putExtra("person_score", finalmodel.getTotal_comment_sroce());
                        intent.putExtra("person_phone", finalmodel.getMobile());
                        intent.putExtra("cons_type", finalmodel.getCons_type());
                        intent.putExtra("goods_name", finalmodel.getCargo_type_name());
                        intent.putExtra("goods_weight", finalmodel.getWeight());
                        intent.putExtra("goods_weight_num", finalmodel.getWeight_num());
                        intent.putExtra("b_port", finalmodel.getB_port());
                        intent.putExtra("e_port", finalmodel.getE_port());
                        intent.putExtra("b_time", finalmodel.getB_time());
                        intent.putExtra("e_time", finalmodel.getE_time());
                        intent.putExtra("goods_loss", finalmodel.getLoss());
                        intent.putExtra("goods_days", finalmodel.getDock_day());
                        intent.putExtra("goods_demarrage", finalmodel.getDemurrage());
                        intent.putExtra("goods_bond", finalmodel.getBond());
                        intent.putExtra("pay_type", finalmodel.getPay_type());
                        intent.putExtra("freight", finalmodel.getFreight_name());
                        intent.putExtra("contain_price", finalmodel.getContain_price());
                        intent.putExtra("a_cargo_price", finalmodel.getA_cargo_price());
                        intent.putExtra("remark", finalmodel.getRemark());
                        intent.putExtra("deliver_count", finalmodel.getDeliver_count());
                        intent.putExtra("negotia", finalmodel.getNegotia());
                        intent.putExtra("open", finalmodel.getOpen_time());
                        intent.putExtra("close", finalmodel.getValid_time());
                        intent.putExtra("qyjj", finalmodel.getB_hand_type());
                        intent.putExtra("mdjj", finalmodel.getE_hand_type());
                        intent.putExtra("demurrage_unit", finalmodel.getDemurrage_unit());
                        startActivity(intent);
                    }
                }
            });
            return view;
        }

        /**
         * Caches one row's views and is stored as that row's tag.
         */
        private class Holder {
            LinearLayout allLinearlayout;
            TextView first;
            TextView name;
            ImageView phonecall;
            TextView score;
            TextView txtGoodName, txtGoodCount, txtBeginPlace, txtEndPlace, txtGoodPrice, txtGoodUnit, txtGoodDate, txtGoodDateRange, txtDateFlag;
            TextView tvCJ, tj;
            LinearLayout itemshowv;
        }
    }

}
