/*
 * Shows the user's waybills in five tabbed pull-to-refresh lists, one per deal_status value 0 to
 * 4. A tab tap, onResume or a pull down requests page 1 of that status, and a pull up requests the
 * next page. Each tab's Handler parses its reply on the main thread. All tabs share one data list
 * and one adapter field, and nulling data before a request makes the reply replace the rows
 * instead of appending to them. The adapter labels each row from bussiness_type and the deal's
 * fields, and a button click acts on that label.
 */
package com.example.chemicaltransportation.myChange.myActivity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.chemicaltransportation.API.APIAdress;
import com.example.chemicaltransportation.controller.R;
import com.example.chemicaltransportation.controller.newframework.modules.findgoodmodule.ShippingDealStatusManagerActivity;
import com.example.chemicaltransportation.model.UserInfoModel;
import com.example.chemicaltransportation.model.WayBillModel;
import com.example.chemicaltransportation.myChange.serveice.DemoIntentService;
import com.example.chemicaltransportation.myChange.serveice.DemoPushService;
import com.example.chemicaltransportation.net.ThreadPoolUtils;
import com.example.chemicaltransportation.thread.HttpPostThread;
import com.example.chemicaltransportation.utils.BaseActivity;
import com.example.chemicaltransportation.utils.JsonHelper;
import com.example.chemicaltransportation.utils.LocalData;
import com.example.chemicaltransportation.utils.PermissionUtils;
import com.example.chemicaltransportation.widget.HeadTitle;
import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.igexin.sdk.PushManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的运单
 */
public class WaybillActivity extends BaseActivity {

    HeadTitle headTitle;
    /**
     * Each tab has a list view, a clickable header layout and an underline view, all bound by
     * ButterKnife in onCreate. The five groups run in the same order as the myTF values "0" to
     * "4": 全部, 待装货, 已到货, 待结算, 待评价.
     */
    @BindView(R.id.lvAll)
    PullToRefreshListView lvAll;
    @BindView(R.id.llAll)
    LinearLayout llAll;
    @BindView(R.id.viewAll)
    View viewAll;
    @BindView(R.id.lvLoading)
    PullToRefreshListView lvLoading;
    @BindView(R.id.llLoading)
    LinearLayout llLoading;
    @BindView(R.id.viewLoading)
    View viewLoading;
    @BindView(R.id.lvDischarge)
    PullToRefreshListView lvDischarge;
    @BindView(R.id.llDischarge)
    LinearLayout llDischarge;
    @BindView(R.id.viewDischarge)
    View viewDischarge;
    @BindView(R.id.lvSettlement)
    PullToRefreshListView lvSettlement;
    @BindView(R.id.llSettlement)
    LinearLayout llSettlement;
    @BindView(R.id.viewSettlement)
    View viewSettlement;
    @BindView(R.id.lvEvaluate)
    PullToRefreshListView lvEvaluate;
    @BindView(R.id.llEvaluate)
    LinearLayout llEvaluate;
    @BindView(R.id.viewEvaluate)
    View viewEvaluate;
    /**
     * One spinner serves all tabs. onCreate, onResume and tab clicks show it, and the tab's
     * Handler hides it on any reply. Pull gestures do not show it.
     */
    @BindView(R.id.loadProcess)
   ProgressBar loadProcess;
    /**
     * Holds the rows of whichever tab loaded last; it is not kept per tab. null means the next
     * successful reply starts a new list and adapter. Non-null means the reply is a following page
     * to append. Every first-page request sets it to null before sending.
     */
    private List<WayBillModel> data;
    /**
     * Points at the adapter built for the most recent first page. Page appends call
     * notifyDataSetChanged on it, so it must wrap the same list object that data refers to.
     */
    private WayBillLoadingAdapter adapter;

    /**
     * Holds "0" to "4" for the selected tab. onResume uses it to choose the handler, the page
     * counter and the deal_status, so it must be set before onResume first runs. onCreate sets it
     * to "0".
     */
    private String myTF;//判断点击了那个模块
    /**
     * Last page requested on each tab, counted from 1. A pull up adds one before sending. A reply
     * with no list array past page 1 takes one back off. For example, a page 3 request that finds
     * nothing leaves the counter at 2, so the next pull up asks for page 3 again.
     */
    private int pageIndex = 1;//全部
    private int pageIndex2 = 1;//待装货
    private int pageIndex3 = 1;//已到货
    private int pageIndex4 = 1;//待结算
    private int pageIndex5 = 1;//待评价

    /**
     * Filled from the user-info reply. Only its bussiness_type is read in this class.
     */
    private UserInfoModel userInfoModel;
    private String bussiness_type;
    //请求用户信息
    Handler userhand = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 200) {
                String data = String.valueOf(msg.obj);
                // A missing result, status or user key throws JSONException, which is only
                // printed. bussiness_type then stays as loaded in onCreate.
                try {
                    JSONObject object = new JSONObject(data);
                    JSONObject result = object.getJSONObject("result");
                    Boolean status = result.getBoolean("status");
                    if (status) {
                        JSONObject user = result.getJSONObject("user");
                        userInfoModel = JsonHelper.fromJsonToJava(user,UserInfoModel.class);
                        // If fromJsonToJava gives null, the stored role is kept unchanged.
                        if(userInfoModel != null){
                            // The adapter reads this for every row, and its value picks the role
                            // branch there.
                            bussiness_type =userInfoModel.getBussiness_type();
                        }
                    } else {
                        Toast.makeText(getApplicationContext(),
                                object.getString("msg"), Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }else if (msg.what == 600) {
                Toast.makeText(getApplicationContext(), "网络请求超时，请稍后再试",
                        Toast.LENGTH_SHORT).show();
            }
        }
    };
    //全部
    private Handler getAllListHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only what == 200 is parsed. Any other code only hides loadProcess and completes the
            // pull indicator.
            if (msg.what == 200) {
                // msg.obj holds the response body. String.valueOf turns a null obj into the text
                // "null", which JSONObject rejects, so that case lands in the catch.
                String response = String.valueOf(msg.obj);
                try {
                    JSONObject object = new JSONObject(response);
                    JSONObject result = object.getJSONObject("result");
                    Boolean status = result.getBoolean("status");
                    // A reply whose status is false changes nothing except what the finally block
                    // resets.
                    if (status) {
//								加载列表
                        Object list = result.get("list");// 取出list

                        // A list value that is not an array, such as JSON null, a string or an
                        // object, is read as "no more rows". An empty array is still an array and
                        // takes this branch.
                        if (list instanceof JSONArray) {// 先判断类型
                            // 符合则强转
                            if (data == null) {
                                // First page after a reset: the parsed list becomes data and gets
                                // its own adapter. When the array is empty, no adapter is set, so
                                // the list view keeps whatever its previous adapter holds.
                                data = JsonHelper.fromJsonToJava((JSONArray) list,WayBillModel.class);
                                if (data != null && data.size() > 0) {
                                    adapter = new WayBillLoadingAdapter(WaybillActivity.this, data);
                                    lvAll.setAdapter(adapter);
                                    adapter.notifyDataSetChanged();
                                }
                            } else if (list instanceof JSONArray) {// 先判断类型
                                // 符合则强转
                                List<WayBillModel> models = JsonHelper
                                        .fromJsonToJava((JSONArray) list, WayBillModel.class);
                                // Following page: its rows go at the end of data, which the
                                // current adapter wraps. For example, 10 rows on page 1 and 7 on
                                // page 2 leave 17 rows after notifyDataSetChanged.
                                if (models != null && models.size() > 0) {
                                    for (int i = 0; i < models.size(); i++) {
                                        data.add(models.get(i));
                                    }
                                }
                                adapter.notifyDataSetChanged();
                            } else {
                                Toast.makeText(WaybillActivity.this, "数据已全部加载完成!", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            // No array on page 1 means this status has no waybills. A new empty
                            // list and adapter clear any rows still shown from an earlier load.
                            if (pageIndex == 1) {
                                Toast.makeText(WaybillActivity.this, "当前不存在运单!", Toast.LENGTH_SHORT).show();
                                data = new ArrayList<>();
                                adapter = new WayBillLoadingAdapter(WaybillActivity.this, data);
                                lvAll.setAdapter(adapter);
                                adapter.notifyDataSetChanged();
                            } else {
                                Toast.makeText(WaybillActivity.this, "已加载到最后一页!", Toast.LENGTH_SHORT).show();
                                // Past page 1, the pull-up indicator is also closed again after
                                // 1000 ms, in addition to the onRefreshComplete call in finally.
                                lvAll.postDelayed(new Runnable() {
                                    public void run() {
                                        lvAll.onRefreshComplete();
                                    }
                                }, 1000);
                                // Stepping back keeps pageIndex on the last page that returned
                                // rows, so the next pull up asks for the same page again rather
                                // than skipping one. For example, 3 goes back to 2 and the next
                                // request carries page:3.
                                pageIndex--;
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }finally {
                    // Runs after every code-200 reply, including ones that fail to parse, so the
                    // spinner and the pull indicator are reset in each case.
                    loadProcess.setVisibility(View.GONE);
                    lvAll.onRefreshComplete();
                }
            } else {
                loadProcess.setVisibility(View.GONE);
                lvAll.onRefreshComplete();
            }
            super.handleMessage(msg);
        }
    };
    //待装货
    private Handler getLoadingListHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 200) {
                String response = String.valueOf(msg.obj);
                try {
                    JSONObject object = new JSONObject(response);
                    JSONObject result = object.getJSONObject("result");
                    Boolean status = result.getBoolean("status");
                    if (status) {

//								加载列表
                        Object list = result.get("list");// 取出list

                        if (list instanceof JSONArray) {// 先判断类型符合则强转
                            if (data == null) {
                                data = JsonHelper.fromJsonToJava((JSONArray) list,WayBillModel.class);
                                if (data != null && data.size() > 0) {
                                    adapter = new WayBillLoadingAdapter(WaybillActivity.this, data);
                                    lvLoading.setAdapter(adapter);
                                    adapter.notifyDataSetChanged();
                                }
                            } else if (list instanceof JSONArray) {// 先判断类型 符合则强转
                                List<WayBillModel> models = JsonHelper
                                        .fromJsonToJava((JSONArray) list, WayBillModel.class);
                                if (models != null && models.size() > 0) {
                                    for (int i = 0; i < models.size(); i++) {
                                        data.add(models.get(i));
                                    }
                                }
                                adapter.notifyDataSetChanged();
                            } else {
                                Toast.makeText(WaybillActivity.this, "数据已全部加载完成!", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            // pageIndex2 chooses between the empty-tab toast and the last-page
                            // toast, in the same way pageIndex does for the 全部 tab.
                            if (pageIndex2 == 1) {
                                Toast.makeText(WaybillActivity.this, "当前不存在运单!", Toast.LENGTH_SHORT).show();
                                data = new ArrayList<>();
                                adapter = new WayBillLoadingAdapter(WaybillActivity.this, data);
                                lvLoading.setAdapter(adapter);
                                adapter.notifyDataSetChanged();
                            } else {
                                Toast.makeText(WaybillActivity.this, "已加载到最后一页!", Toast.LENGTH_SHORT).show();
                                lvLoading.postDelayed(new Runnable() {
                                    public void run() {
                                        lvLoading.onRefreshComplete();
                                    }
                                }, 1000);
                                pageIndex2--;
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }finally {
                    loadProcess.setVisibility(View.GONE);
                    lvLoading.onRefreshComplete();
                }
            } else {
                loadProcess.setVisibility(View.GONE);
                lvLoading.onRefreshComplete();
            }
            super.handleMessage(msg);
        }
    };
    //已到货
    private Handler getDischargeListHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 200) {
                String response = String.valueOf(msg.obj);
                try {
                    JSONObject object = new JSONObject(response);
                    JSONObject result = object.getJSONObject("result");
                    Boolean status = result.getBoolean("status");
                    if (status) {
//								加载列表
                        Object list = result.get("list");// 取出list

                        if (list instanceof JSONArray) {// 先判断类型符合则强转
                            if (data == null) {
                                data = JsonHelper.fromJsonToJava((JSONArray) list,WayBillModel.class);
                                if (data != null && data.size() > 0) {
                                    adapter = new WayBillLoadingAdapter(WaybillActivity.this, data);
                                    lvDischarge.setAdapter(adapter);
                                    adapter.notifyDataSetChanged();
                                }
                            } else if (list instanceof JSONArray) {// 先判断类型
                                // 符合则强转
                                List<WayBillModel> models = JsonHelper.fromJsonToJava((JSONArray) list, WayBillModel.class);
                                if (models != null && models.size() > 0) {
                                    for (int i = 0; i < models.size(); i++) {
                                        data.add(models.get(i));
                                    }
                                }
                                adapter.notifyDataSetChanged();
                            } else {
                                Toast.makeText(WaybillActivity.this, "数据已全部加载完成!", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            if (pageIndex3 == 1) {
                                Toast.makeText(WaybillActivity.this, "当前不存在运单!", Toast.LENGTH_SHORT).show();
                                data = new ArrayList<>();
                                adapter = new WayBillLoadingAdapter(WaybillActivity.this, data);
                                lvDischarge.setAdapter(adapter);
                                adapter.notifyDataSetChanged();
                            } else {
                                Toast.makeText(WaybillActivity.this, "已加载到最后一页!", Toast.LENGTH_SHORT).show();
                                lvDischarge.postDelayed(new Runnable() {
                                    public void run() {
                                        lvDischarge.onRefreshComplete();
                                    }
                                }, 1000);
                                pageIndex3--;
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }finally {
                    loadProcess.setVisibility(View.GONE);
                    lvDischarge.onRefreshComplete();
                }
            } else {
                loadProcess.setVisibility(View.GONE);
                lvDischarge.onRefreshComplete();
            }
            super.handleMessage(msg);
        }
    };

    //待结算
    private Handler getSettlementListHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 200) {
                String response = String.valueOf(msg.obj);
                try {
                    JSONObject object = new JSONObject(response);
                    JSONObject result = object.getJSONObject("result");
                    Boolean status = result.getBoolean("status");
                    if (status) {
//								加载列表
                        Object list = result.get("list");// 取出list

                        if (list instanceof JSONArray) {// 先判断类型
                            // 符合则强转
                            if (data == null) {
                                data = JsonHelper.fromJsonToJava((JSONArray) list,WayBillModel.class);
                                if (data != null && data.size() > 0) {
                                    adapter = new WayBillLoadingAdapter(WaybillActivity.this, data);
                                    lvSettlement.setAdapter(adapter);
                                    adapter.notifyDataSetChanged();
                                }
                            } else if (list instanceof JSONArray) {// 先判断类型
                                // 符合则强转
                                List<WayBillModel> models = JsonHelper.fromJsonToJava((JSONArray) list, WayBillModel.class);
                                if (models != null && models.size() > 0) {
                                    for (int i = 0; i < models.size(); i++) {
                                        data.add(models.get(i));
                                    }
                                }
                                adapter.notifyDataSetChanged();
                            } else {
                                Toast.makeText(WaybillActivity.this, "数据已全部加载完成!", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            if (pageIndex4 == 1) {
                                Toast.makeText(WaybillActivity.this, "当前不存在运单!", Toast.LENGTH_SHORT).show();
                                data = new ArrayList<>();
                                adapter = new WayBillLoadingAdapter(WaybillActivity.this, data);
                                lvSettlement.setAdapter(adapter);
                                adapter.notifyDataSetChanged();
                            } else {
                                Toast.makeText(WaybillActivity.this, "已加载到最后一页!", Toast.LENGTH_SHORT).show();
                                lvSettlement.postDelayed(new Runnable() {
                                    public void run() {
                                        lvSettlement.onRefreshComplete();
                                    }
                                }, 1000);
                                pageIndex4--;
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }finally {
                    loadProcess.setVisibility(View.GONE);
                    lvSettlement.onRefreshComplete();
                }
            } else {
                loadProcess.setVisibility(View.GONE);
                lvSettlement.onRefreshComplete();
            }
            super.handleMessage(msg);
        }
    };
    //待评价
    private Handler getEvaluateListHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 200) {
                String response = String.valueOf(msg.obj);
                try {
                    JSONObject object = new JSONObject(response);
                    JSONObject result = object.getJSONObject("result");
                    Boolean status = result.getBoolean("status");
                    if (status) {
//								加载列表
                        Object list = result.get("list");// 取出list

                        if (list instanceof JSONArray) {// 先判断类型
                            // 符合则强转
                            if (data == null) {
                                data = JsonHelper.fromJsonToJava((JSONArray) list,
                                        WayBillModel.class);
                                if (data != null && data.size() > 0) {
                                    adapter = new WayBillLoadingAdapter(WaybillActivity.this, data);
                                    lvEvaluate.setAdapter(adapter);
                                    adapter.notifyDataSetChanged();
                                }
                            } else if (list instanceof JSONArray) {// 先判断类型
                                // 符合则强转
                                List<WayBillModel> models = JsonHelper.fromJsonToJava(
                                        (JSONArray) list, WayBillModel.class);
                                if (models != null && models.size() > 0) {
                                    for (int i = 0; i < models.size(); i++) {
                                        data.add(models.get(i));
                                    }
                                }
                                adapter.notifyDataSetChanged();
                            } else {
                                Toast.makeText(WaybillActivity.this, "数据已全部加载完成!", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            if (pageIndex5 == 1) {
                                Toast.makeText(WaybillActivity.this, "当前不存在运单!", Toast.LENGTH_SHORT).show();
                                data = new ArrayList<>();
                                adapter = new WayBillLoadingAdapter(WaybillActivity.this, data);
                                lvEvaluate.setAdapter(adapter);
                                adapter.notifyDataSetChanged();
                            } else {
                                Toast.makeText(WaybillActivity.this, "已加载到最后一页!", Toast.LENGTH_SHORT).show();
                                lvEvaluate.postDelayed(new Runnable() {
                                    public void run() {
                                        lvEvaluate.onRefreshComplete();
                                    }
                                }, 1000);
                                pageIndex5--;
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }finally {
                    loadProcess.setVisibility(View.GONE);
                    lvEvaluate.onRefreshComplete();
                }
            } else {
                loadProcess.setVisibility(View.GONE);
                lvEvaluate.onRefreshComplete();
            }
            super.handleMessage(msg);
        }
    };
    /**
     * Checked as one group before the contract, shipping document and receipt screens open from a
     * row button. Payment and comment buttons skip this check.
     */
    String[] permission = {"android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
    /**
     * Request code passed with every permission request made from the row buttons. The permission
     * result callback uses it to identify the request.
     */
    public static final int PERMISSION_REQUEST_CODE = 0;

    /**
     * Binds the views, starts on the 全部 tab and asks for the user's profile. The first waybill
     * page is not requested here; onResume requests it, and Android calls onResume after onCreate.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_waybill);
        ButterKnife.bind(this);
        // Must be set before onResume runs, because onResume reads myTF to choose the request.
        myTF = "0";
        viewAll.getResources().getColor(com.yancy.imageselector.R.color.colorPrimary);
        viewLoading.getResources().getColor(R.color.gray);
        viewDischarge.getResources().getColor(R.color.gray);
        viewSettlement.getResources().getColor(R.color.gray);
        viewEvaluate.getResources().getColor(R.color.gray);
        // Only lvAll is visible at first, matching myTF "0". After this, onViewClicked keeps
        // exactly one list visible.
        lvAll.setVisibility(View.VISIBLE);
        lvLoading.setVisibility(View.GONE);
        lvDischarge.setVisibility(View.GONE);
        lvSettlement.setVisibility(View.GONE);
        lvEvaluate.setVisibility(View.GONE);
        loadProcess.setVisibility(View.VISIBLE);
        // The role saved at login, until the user-info reply below (the list reply may come first).
        bussiness_type = new LocalData().GetStringData(this, "bussiness_type");
        // Each request parameter is a single "name:value" string. getAccessToken is inherited
        // rather than defined in this class.
        List<String> userparms = new ArrayList<>();
        userparms.add("access_token:" + getAccessToken());
        // HttpPostThread runs on the ThreadPoolUtils pool and is given userhand, whose
        // handleMessage parses the reply.
        ThreadPoolUtils
                .execute(new HttpPostThread(userhand, APIAdress.UserClass,
                        APIAdress.GetUserInfoMethod, userparms));
        // Listeners for all five lists are set once here, before onResume sends the first request.
        setPullToRefesh();
    }

    /**
     * Reloads page 1 of the selected tab every time the activity comes to the front, for example
     * after returning from an upload or payment screen, so the row labels follow the server's
     * current state. It also starts the push SDK.
     */
    @Override
    protected void onResume() {
        if (myTF.equals("0")) {
            List<String> parms = new ArrayList<>();
            loadProcess.setVisibility(View.VISIBLE);
            data = new ArrayList<>();
            // A null data makes the reply build a fresh list and adapter instead of appending to
            // rows left from another tab or an earlier visit.
            data = null;
            // Resets the counter so that the next pull up asks for page 2.
            pageIndex = 1;
            // deal_status selects the tab's subset of deals, and max:10 is the page size that pull
            // up steps through.
            parms.add("deal_status:0");
            parms.add("max:10");
            parms.add("page:1");
            parms.add("access_token:" + getAccessToken());
            Log.e("我的运单全部parms===",String.valueOf(parms));
            ThreadPoolUtils
                    .execute(new HttpPostThread(getAllListHandler, APIAdress.DealClass,
                            APIAdress.MyLoadingList, parms));
        } else if (myTF.equals("1")) {
            // Same as the "0" branch for tab "1": deal_status 1, pageIndex2 and
            // getLoadingListHandler.
            List<String> parms = new ArrayList<>();
            loadProcess.setVisibility(View.VISIBLE);
            data = new ArrayList<>();
            data = null;
            pageIndex2 = 1;
            parms.add("deal_status:1");
            parms.add("max:10");
            parms.add("page:1");
            parms.add("access_token:" + getAccessToken());
            ThreadPoolUtils
                    .execute(new HttpPostThread(getLoadingListHandler, APIAdress.DealClass,
                            APIAdress.MyLoadingList, parms));
        } else if (myTF.equals("2")) {
            // Same as the "0" branch for tab "2": deal_status 2, pageIndex3 and
            // getDischargeListHandler.
            List<String> parms = new ArrayList<>();
            loadProcess.setVisibility(View.VISIBLE);
            data = new ArrayList<>();
            data = null;
            pageIndex3 = 1;
            parms.add("deal_status:2");
            parms.add("max:10");
            parms.add("page:1");
            parms.add("access_token:" + getAccessToken());
            ThreadPoolUtils
                    .execute(new HttpPostThread(getDischargeListHandler, APIAdress.DealClass,
                            APIAdress.MyLoadingList, parms));
        } else if (myTF.equals("3")) {
            // Same as the "0" branch for tab "3": deal_status 3, pageIndex4 and
            // getSettlementListHandler.
            List<String> parms = new ArrayList<>();
            loadProcess.setVisibility(View.VISIBLE);
            data = new ArrayList<>();
            data = null;
            pageIndex4 = 1;
            parms.add("deal_status:3");
            parms.add("max:10");
            parms.add("page:1");
            parms.add("access_token:" + getAccessToken());
            ThreadPoolUtils
                    .execute(new HttpPostThread(getSettlementListHandler, APIAdress.DealClass,
                            APIAdress.MyLoadingList, parms));
        } else if (myTF.equals("4")) {
            // Same as the "0" branch for tab "4": deal_status 4, pageIndex5 and
            // getEvaluateListHandler.
            List<String> parms = new ArrayList<>();
            loadProcess.setVisibility(View.VISIBLE);
            data = new ArrayList<>();
            data = null;
            pageIndex5 = 1;
            parms.add("deal_status:4");
            parms.add("max:10");
            parms.add("page:1");
            parms.add("access_token:" + getAccessToken());
            ThreadPoolUtils
                    .execute(new HttpPostThread(getEvaluateListHandler, APIAdress.DealClass,
                            APIAdress.MyLoadingList, parms));
        }
        super.onResume();
        // The push SDK is initialised, and its intent service registered, on every resume, after
        // the list request has been queued. DemoPushService and DemoIntentService are the service
        // classes handed to it.
        PushManager.getInstance().initialize(this.getApplicationContext(), DemoPushService.class);// 个推推送代码
        PushManager.getInstance().registerPushIntentService(this.getApplicationContext(), DemoIntentService.class);
    }

    /**
     * Configures the five lists in the same way. Mode.BOTH allows pulling from the top and the
     * bottom, each end gets its own labels, and an OnRefreshListener2 sends page 1 on pull down
     * and the next page on pull up to that tab's Handler.
     */
    private void setPullToRefesh() {
        // 设置上拉刷新/下拉加载，分别设置刷新提示标签
        lvAll.setMode(PullToRefreshBase.Mode.BOTH);
        // The (true, false) proxy targets the header shown when pulling down. The (false, true)
        // proxy below targets the footer shown when pulling up.
        ILoadingLayout startLabels = lvAll.getLoadingLayoutProxy(true, false);// 获取该方向上底完整的Layout的代理类
        startLabels.setPullLabel("下拉刷新数据");// 刚开始执行刷新的提示语
        startLabels.setRefreshingLabel("正在加载数据...");// 正在刷新时的提示语
        startLabels.setReleaseLabel("放开刷新数据");// 下拉后，在释放之前的提示语
        ILoadingLayout endLabels = lvAll.getLoadingLayoutProxy(false, true);
        endLabels.setPullLabel("滑动加载下一页数据");// 刚开始执行刷新的提示语
        endLabels.setRefreshingLabel("正在加载数据...");// 正在刷新时的提示语
        endLabels.setReleaseLabel("放开刷新数据");// 下拉后，在释放之前的提示语

        lvAll.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            // Pull down discards the current rows by nulling data and resetting pageIndex, so the
            // reply replaces the list. loadProcess stays hidden here, and the header's refreshing
            // label shows instead.
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                List<String> parms = new ArrayList<>();
                data = new ArrayList<>();
                data = null;
                pageIndex = 1;
                parms.add("deal_status:0");
                parms.add("max:10");
                parms.add("page:1");
                parms.add("access_token:" + getAccessToken());
                ThreadPoolUtils
                        .execute(new HttpPostThread(getAllListHandler, APIAdress.DealClass,
                                APIAdress.MyLoadingList, parms));
            }

            // Pull up increments pageIndex first and leaves data as it is, so the reply is
            // appended. For example, after page 1 the request carries page:2. If that reply has no
            // array, getAllListHandler steps the counter back to 1.
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                pageIndex += 1;
                List<String> parms = new ArrayList<>();
                parms.add("deal_status:0");
                parms.add("max:10");
                parms.add("page:" + pageIndex);
                parms.add("access_token:" + getAccessToken());
                ThreadPoolUtils
                        .execute(new HttpPostThread(getAllListHandler, APIAdress.DealClass,
                                APIAdress.MyLoadingList, parms));// 上拉刷新下一页内容
            }
        });

        // 设置上拉刷新/下拉加载，分别设置刷新提示标签
        lvLoading.setMode(PullToRefreshBase.Mode.BOTH);
        ILoadingLayout startLabels2 = lvLoading.getLoadingLayoutProxy(true, false);// 获取该方向上底完整的Layout的代理类
        startLabels2.setPullLabel("下拉刷新数据");// 刚开始执行刷新的提示语
        startLabels2.setRefreshingLabel("正在加载数据...");// 正在刷新时的提示语
        startLabels2.setReleaseLabel("放开刷新数据");// 下拉后，在释放之前的提示语
        ILoadingLayout endLabels2 = lvLoading.getLoadingLayoutProxy(false, true);
        endLabels2.setPullLabel("滑动加载下一页数据");// 刚开始执行刷新的提示语
        endLabels2.setRefreshingLabel("正在加载数据...");// 正在刷新时的提示语
        endLabels2.setReleaseLabel("放开刷新数据");// 下拉后，在释放之前的提示语

        // 待装货 tab: same listener pair as lvAll, using deal_status 1, pageIndex2 and
        // getLoadingListHandler.
        lvLoading.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                List<String> parms = new ArrayList<>();
                data = new ArrayList<>();
                data = null;
                pageIndex2 = 1;
                parms.add("deal_status:1");
                parms.add("max:10");
                parms.add("page:1");
                parms.add("access_token:" + getAccessToken());
                ThreadPoolUtils
                        .execute(new HttpPostThread(getLoadingListHandler, APIAdress.DealClass,
                                APIAdress.MyLoadingList, parms));

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // pageIndex2 advances only for the 待装货 tab; the other tabs keep their own
                // counters.
                pageIndex2 += 1;
                List<String> parms = new ArrayList<>();
                parms.add("deal_status:1");
                parms.add("max:10");
                parms.add("page:" + pageIndex2);
                parms.add("access_token:" + getAccessToken());
                ThreadPoolUtils
                        .execute(new HttpPostThread(getLoadingListHandler, APIAdress.DealClass,
                                APIAdress.MyLoadingList, parms)); // 上拉刷新 下一页内容
            }
        });
        // 设置上拉刷新/下拉加载，分别设置刷新提示标签
        lvDischarge.setMode(PullToRefreshBase.Mode.BOTH);
        ILoadingLayout startLabels3 = lvDischarge.getLoadingLayoutProxy(true, false);// 获取该方向上底完整的Layout的代理类
        startLabels3.setPullLabel("下拉刷新数据");// 刚开始执行刷新的提示语
        startLabels3.setRefreshingLabel("正在加载数据...");// 正在刷新时的提示语
        startLabels3.setReleaseLabel("放开刷新数据");// 下拉后，在释放之前的提示语
        ILoadingLayout endLabels3 = lvDischarge.getLoadingLayoutProxy(false, true);
        endLabels3.setPullLabel("滑动加载下一页数据");// 刚开始执行刷新的提示语
        endLabels3.setRefreshingLabel("正在加载数据...");// 正在刷新时的提示语
        endLabels3.setReleaseLabel("放开刷新数据");// 下拉后，在释放之前的提示语

        // 已到货 tab: same listener pair, using deal_status 2, pageIndex3 and
        // getDischargeListHandler.
        lvDischarge.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                List<String> parms = new ArrayList<>();
                data = new ArrayList<>();
                data = null;
                pageIndex3 = 1;
                parms.add("deal_status:2");
                parms.add("max:10");
                parms.add("page:1");
                parms.add("access_token:" + getAccessToken());
                ThreadPoolUtils
                        .execute(new HttpPostThread(getDischargeListHandler, APIAdress.DealClass,
                                APIAdress.MyLoadingList, parms));

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                pageIndex3 += 1;
                List<String> parms = new ArrayList<>();
                parms.add("deal_status:2");
                parms.add("max:10");
                parms.add("page:" + pageIndex3);
                parms.add("access_token:" + getAccessToken());
                ThreadPoolUtils
                        .execute(new HttpPostThread(getDischargeListHandler, APIAdress.DealClass,
                                APIAdress.MyLoadingList, parms)); // 上拉刷新 下一页内容
            }
        });
        // 设置上拉刷新/下拉加载，分别设置刷新提示标签
        lvSettlement.setMode(PullToRefreshBase.Mode.BOTH);
        ILoadingLayout startLabels4 = lvSettlement.getLoadingLayoutProxy(true, false);// 获取该方向上底完整的Layout的代理类
        startLabels4.setPullLabel("下拉刷新数据");// 刚开始执行刷新的提示语
        startLabels4.setRefreshingLabel("正在加载数据...");// 正在刷新时的提示语
        startLabels4.setReleaseLabel("放开刷新数据");// 下拉后，在释放之前的提示语
        ILoadingLayout endLabels4 = lvSettlement.getLoadingLayoutProxy(false, true);
        endLabels4.setPullLabel("滑动加载下一页数据");// 刚开始执行刷新的提示语
        endLabels4.setRefreshingLabel("正在加载数据...");// 正在刷新时的提示语
        endLabels4.setReleaseLabel("放开刷新数据");// 下拉后，在释放之前的提示语

        // 待结算 tab: same listener pair, using deal_status 3, pageIndex4 and
        // getSettlementListHandler.
        lvSettlement.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                List<String> parms = new ArrayList<>();
                data = new ArrayList<>();
                data = null;
                pageIndex4 = 1;
                parms.add("deal_status:3");
                parms.add("max:10");
                parms.add("page:1");
                parms.add("access_token:" + getAccessToken());
                ThreadPoolUtils
                        .execute(new HttpPostThread(getSettlementListHandler, APIAdress.DealClass,
                                APIAdress.MyLoadingList, parms));
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                pageIndex4 += 1;
                List<String> parms = new ArrayList<>();
                parms.add("deal_status:3");
                parms.add("max:10");
                parms.add("page:" + pageIndex4);
                parms.add("access_token:" + getAccessToken());
                ThreadPoolUtils
                        .execute(new HttpPostThread(getSettlementListHandler, APIAdress.DealClass,
                                APIAdress.MyLoadingList, parms)); // 上拉刷新 下一页内容
            }
        });
        // 设置上拉刷新/下拉加载，分别设置刷新提示标签
        lvEvaluate.setMode(PullToRefreshBase.Mode.BOTH);
        ILoadingLayout startLabels5 = lvEvaluate.getLoadingLayoutProxy(true, false);// 获取该方向上底完整的Layout的代理类
        startLabels5.setPullLabel("下拉刷新数据");// 刚开始执行刷新的提示语
        startLabels5.setRefreshingLabel("正在加载数据...");// 正在刷新时的提示语
        startLabels5.setReleaseLabel("放开刷新数据");// 下拉后，在释放之前的提示语
        ILoadingLayout endLabels5 = lvEvaluate.getLoadingLayoutProxy(false, true);
        endLabels5.setPullLabel("滑动加载下一页数据");// 刚开始执行刷新的提示语
        endLabels5.setRefreshingLabel("正在加载数据...");// 正在刷新时的提示语
        endLabels5.setReleaseLabel("放开刷新数据");// 下拉后，在释放之前的提示语

        // 待评价 tab: same listener pair, using deal_status 4, pageIndex5 and getEvaluateListHandler.
        lvEvaluate.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                List<String> parms = new ArrayList<>();
                data = new ArrayList<>();
                data = null;
                pageIndex5 = 1;
                parms.add("deal_status:4");
                parms.add("max:10");
                parms.add("page:1");
                parms.add("access_token:" + getAccessToken());
                ThreadPoolUtils
                        .execute(new HttpPostThread(getEvaluateListHandler, APIAdress.DealClass,
                                APIAdress.MyLoadingList, parms));
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                pageIndex5 += 1;
                List<String> parms = new ArrayList<>();
                parms.add("deal_status:4");
                parms.add("max:10");
                parms.add("page:" + pageIndex5);
                parms.add("access_token:" + getAccessToken());
                ThreadPoolUtils
                        .execute(new HttpPostThread(getEvaluateListHandler, APIAdress.DealClass,
                                APIAdress.MyLoadingList, parms)); // 上拉刷新 下一页内容
            }
        });
    }

    /**
     * Switches tabs. It records the tab in myTF, colours its underline with colorPrimary and the
     * others gray, shows only its list and the spinner, then requests page 1 with the page counter
     * reset and data nulled. Tapping the tab already shown reloads it in the same way, and
     * onResume repeats the request later because myTF keeps the choice.
     */
    @OnClick({R.id.llAll, R.id.llLoading, R.id.llDischarge, R.id.llSettlement, R.id.llEvaluate})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.llAll://全部
                myTF = "0";
                // colorPrimary is taken from the image selector library's R class, not from the
                // app's own R.
                viewAll.setBackgroundColor(getResources().getColor(com.yancy.imageselector.R.color.colorPrimary));
                viewLoading.setBackgroundColor(getResources().getColor(R.color.gray));
                viewDischarge.setBackgroundColor(getResources().getColor(R.color.gray));
                viewSettlement.setBackgroundColor(getResources().getColor(R.color.gray));
                viewEvaluate.setBackgroundColor(getResources().getColor(R.color.gray));
                lvAll.setVisibility(View.VISIBLE);
                lvLoading.setVisibility(View.GONE);
                lvDischarge.setVisibility(View.GONE);
                lvSettlement.setVisibility(View.GONE);
                lvEvaluate.setVisibility(View.GONE);
                loadProcess.setVisibility(View.VISIBLE);
                List<String> parms = new ArrayList<>();
                parms.add("deal_status:0");
                parms.add("max:10");
                pageIndex = 1;
                parms.add("page:" + pageIndex);
                parms.add("access_token:" + getAccessToken());
                // Cleared after the parameters are built but before the request is queued, so the
                // reply is treated as a first page whenever it arrives.
                data = null;
                ThreadPoolUtils
                        .execute(new HttpPostThread(getAllListHandler, APIAdress.DealClass,
                                APIAdress.MyLoadingList, parms));
                break;
            // Tab "1": the same steps with deal_status 1, pageIndex2, lvLoading and
            // getLoadingListHandler.
            case R.id.llLoading://待装货
                myTF = "1";
                viewAll.setBackgroundColor(getResources().getColor(R.color.gray));
                viewLoading.setBackgroundColor(getResources().getColor(com.yancy.imageselector.R.color.colorPrimary));
                viewDischarge.setBackgroundColor(getResources().getColor(R.color.gray));
                viewSettlement.setBackgroundColor(getResources().getColor(R.color.gray));
                viewEvaluate.setBackgroundColor(getResources().getColor(R.color.gray));
                lvAll.setVisibility(View.GONE);
                lvLoading.setVisibility(View.VISIBLE);
                lvDischarge.setVisibility(View.GONE);
                lvSettlement.setVisibility(View.GONE);
                lvEvaluate.setVisibility(View.GONE);
                loadProcess.setVisibility(View.VISIBLE);
                List<String> parms2 = new ArrayList<>();
                parms2.add("deal_status:1");
                parms2.add("max:10");
                pageIndex2 = 1;
                parms2.add("page:" + pageIndex2);
                parms2.add("access_token:" + getAccessToken());
                data = null;
                ThreadPoolUtils
                        .execute(new HttpPostThread(getLoadingListHandler, APIAdress.DealClass,
                                APIAdress.MyLoadingList, parms2));
                break;
            // Tab "2": the same steps with deal_status 2, pageIndex3, lvDischarge and
            // getDischargeListHandler.
            case R.id.llDischarge://已卸货
                myTF = "2";
                viewAll.setBackgroundColor(getResources().getColor(R.color.gray));
                viewDischarge.setBackgroundColor(getResources().getColor(com.yancy.imageselector.R.color.colorPrimary));
                viewLoading.setBackgroundColor(getResources().getColor(R.color.gray));
                viewSettlement.setBackgroundColor(getResources().getColor(R.color.gray));
                viewEvaluate.setBackgroundColor(getResources().getColor(R.color.gray));
                lvAll.setVisibility(View.GONE);
                lvLoading.setVisibility(View.GONE);
                lvDischarge.setVisibility(View.VISIBLE);
                lvSettlement.setVisibility(View.GONE);
                lvEvaluate.setVisibility(View.GONE);
                loadProcess.setVisibility(View.VISIBLE);
                List<String> parms3 = new ArrayList<>();
                parms3.add("deal_status:2");
                parms3.add("max:10");
                pageIndex3 = 1;
                parms3.add("page:" + pageIndex3);
                parms3.add("access_token:" + getAccessToken());
                data = null;
                ThreadPoolUtils
                        .execute(new HttpPostThread(getDischargeListHandler, APIAdress.DealClass,
                                APIAdress.MyLoadingList, parms3));
                break;
            // Tab "3": the same steps with deal_status 3, pageIndex4, lvSettlement and
            // getSettlementListHandler.
            case R.id.llSettlement://待结算
                myTF = "3";
                viewAll.setBackgroundColor(getResources().getColor(R.color.gray));
                viewSettlement.setBackgroundColor(getResources().getColor(com.yancy.imageselector.R.color.colorPrimary));
                viewLoading.setBackgroundColor(getResources().getColor(R.color.gray));
                viewDischarge.setBackgroundColor(getResources().getColor(R.color.gray));
                viewEvaluate.setBackgroundColor(getResources().getColor(R.color.gray));
                lvAll.setVisibility(View.GONE);
                lvLoading.setVisibility(View.GONE);
                lvDischarge.setVisibility(View.GONE);
                lvSettlement.setVisibility(View.VISIBLE);
                lvEvaluate.setVisibility(View.GONE);
                loadProcess.setVisibility(View.VISIBLE);
                List<String> parms4 = new ArrayList<>();
                parms4.add("deal_status:3");
                parms4.add("max:10");
                pageIndex4 = 1;
                parms4.add("page:" + pageIndex4);
                parms4.add("access_token:" + getAccessToken());
                data = null;
                ThreadPoolUtils
                        .execute(new HttpPostThread(getSettlementListHandler, APIAdress.DealClass,
                                APIAdress.MyLoadingList, parms4));
                break;
            // Tab "4": the same steps with deal_status 4, pageIndex5, lvEvaluate and
            // getEvaluateListHandler.
            case R.id.llEvaluate://已评价
                myTF = "4";
                viewAll.setBackgroundColor(getResources().getColor(R.color.gray));
                viewEvaluate.setBackgroundColor(getResources().getColor(com.yancy.imageselector.R.color.colorPrimary));
                viewLoading.setBackgroundColor(getResources().getColor(R.color.gray));
                viewDischarge.setBackgroundColor(getResources().getColor(R.color.gray));
                viewSettlement.setBackgroundColor(getResources().getColor(R.color.gray));
                lvAll.setVisibility(View.GONE);
                lvLoading.setVisibility(View.GONE);
                lvDischarge.setVisibility(View.GONE);
                lvSettlement.setVisibility(View.GONE);
                lvEvaluate.setVisibility(View.VISIBLE);
                loadProcess.setVisibility(View.VISIBLE);
                List<String> parms5 = new ArrayList<>();
                parms5.add("deal_status:4");
                parms5.add("max:10");
                pageIndex5 = 1;
                parms5.add("page:" + pageIndex5);
                parms5.add("access_token:" + getAccessToken());
                data = null;
                ThreadPoolUtils
                        .execute(new HttpPostThread(getEvaluateListHandler, APIAdress.DealClass,
                                APIAdress.MyLoadingList, parms5));
                break;
        }
    }

    /**
     * Maps the shared waybill list onto item_loading rows and reuses row views through Holder. The
     * list is kept by reference, so rows a page reply adds to data appear after
     * notifyDataSetChanged without a new adapter. As an inner class it reads bussiness_type,
     * permission and the activity's startActivity directly.
     */
    public final class WayBillLoadingAdapter extends BaseAdapter {
        List<WayBillModel> boatModels;
        Context context;
        LayoutInflater inflater;

        public WayBillLoadingAdapter(Context context,
                                     List<WayBillModel> boatModels) {
            super();
            this.boatModels = boatModels;
            this.context = context;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            // The Handlers only build an adapter over a non-null list, so boatModels is not null
            // here. The count is the live size of that list.
            return boatModels.size();
        }

        @Override
        public Object getItem(int position) {
            return boatModels.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row position serves as the id. The deal id is read from the model at click time
            // instead.
            return position;
        }


        /**
         * Fills a new or recycled row and picks its status and button labels from the role and the
         * deal's fields. It wires two click targets: the row opens the deal details, and the
         * button acts on whatever label it now shows.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Holder holder = null;
            // A new row inflates item_loading and caches its views in a Holder stored as the tag.
            // A recycled row reuses that Holder, so each field below is written again on every
            // bind.
            if (convertView == null) {
                holder = new Holder();
                convertView = inflater.inflate(R.layout.item_loading, null);
                holder.relativeLayout = (RelativeLayout) convertView.findViewById(R.id.rl);//运单
                holder.tvStartPlace = (TextView) convertView.findViewById(R.id.tvStartPlace);//出发地
                holder.tvEndPlace = (TextView) convertView.findViewById(R.id.tvEndPlace);//目的地
                holder.tvWaybillNumber = (TextView) convertView.findViewById(R.id.tvWaybillNumber);//运单号
                holder.tvGoodsName = (TextView) convertView.findViewById(R.id.tvGoodsName);//货物名称
                holder.tvGoodsWeight = (TextView) convertView.findViewById(R.id.tvGoodsWeight);//货物重量
                holder.tvGoodsDeviation = (TextView) convertView.findViewById(R.id.tvGoodsDeviation);//货物偏差
                holder.tvStartData = (TextView) convertView.findViewById(R.id.tvStartData);//出发日期
                holder.tvEndData = (TextView) convertView.findViewById(R.id.tvEndData);//到达日期
                holder.tvPayType = (TextView) convertView.findViewById(R.id.tvPayType);//付费方式
                holder.tvMoney = (TextView) convertView.findViewById(R.id.tvMoney);//货款
                holder.tvStatue = (TextView) convertView.findViewById(R.id.tvStatue);//状态
                holder.tvButton = (TextView) convertView.findViewById(R.id.tvButton);//按钮
                holder.tvTK = (TextView) convertView.findViewById(R.id.tvTK);
                convertView.setTag(holder);
            } else {
                holder = (Holder) convertView.getTag();
            }
            // final so that both click listeners below capture the deal at this position, not the
            // deal a recycled view showed before.
            final WayBillModel model = boatModels.get(position);
            holder.tvStartPlace.setText(model.getB_port());
            holder.tvEndPlace.setText(model.getE_port());
            holder.tvWaybillNumber.setText(model.getDeal_no());
            holder.tvGoodsName.setText(model.getCargo_type_name());
            // Weight and deviation are shown with units attached. For example, weight 500 and
            // weight_num 5 display as 500吨 and ±5%.
            holder.tvGoodsWeight.setText(model.getWeight() + "吨");
            holder.tvGoodsDeviation.setText("±" + model.getWeight_num() + "%");
            holder.tvStartData.setText(model.getB_time());
            holder.tvEndData.setText(model.getE_time());
            holder.tvPayType.setText(model.getFreight());//付费方式
            holder.tvMoney.setText(model.getMoney_show());
            holder.tvTK.setText(model.getIs_payment());
            // The row listener is replaced on each bind, so a recycled row opens the deal it now
            // shows. deal_id, cargo_id and weight_num are passed to
            // ShippingDealStatusManagerActivity.
            holder.relativeLayout.setOnClickListener(new View.OnClickListener() {//跳转到运单详情
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(WaybillActivity.this, ShippingDealStatusManagerActivity.class);
                    intent.putExtra("deal_id",model.getId());
                    intent.putExtra("cargo_id",model.getCargo_id());
                    intent.putExtra("weight_num",model.getWeight_num());
                    startActivity(intent);
                }
            });

            // "1" is the cargo owner side and "2" the ship owner side, as the extra passed to
            // EvaluateActivity notes. For contracts, payments and comments, c_ and req_ fields
            // belong to the cargo owner, and s_ and confirm_ fields to the ship owner. The two
            // role branches mirror each other with the sides swapped. A state that no branch labels
            // leaves the button blank rather than with the label of the row recycled here.
            holder.tvButton.setText("");
            if(bussiness_type.equals("1")){//是货主
                // Example of the comment states: with req_comment_time and confirm_comment_time
                // both null, the row shows 已完成 and the 评价对方 button, which opens EvaluateActivity.
                // With both set, it shows 运单已完成 and the 已完成 label, which has no click action.
                if(model.getDeal_status().equals("0")){//已完成
                    if(model.getReq_comment_time()==null){//货主未评价
                        if(model.getConfirm_comment_time()==null){//船主未评价
                            holder.tvStatue.setText("已完成");
                            holder.tvButton.setText("评价对方");
                        }else {//船主已评价
                            holder.tvStatue.setText("已完成");
                            holder.tvButton.setText("等待对方评价");
                        }
                    }else {//货主已评价
                        if(model.getConfirm_comment_time()==null){//船主未评价
                            holder.tvStatue.setText("对方已评价");
                            holder.tvButton.setText("评价对方");
                        }else {
                            holder.tvStatue.setText("运单已完成");
                            holder.tvButton.setText("已完成");
                        }
                    }
                }else if(model.getDeal_status().equals("1")){//运单状态-已装货
                    if(model.getPay_type().equals("0")&&model.getPay_type().equals("1000000000")){//物流
                        // On this path only the ship owner's contract is checked. An s_sign_time
                        // of null or "0" counts as not uploaded and leads to the 上传合同 button.
                        if(model.getS_sign_time()!=null&&!model.getS_sign_time().equals("0")){//船主上传合同
                            // With bond "1", performance deposits must be settled before shipping
                            // documents. With bond "0", the row goes straight to the shipping
                            // document step.
                            if(model.getBond().equals("1")){//有保证金
                                // Deposit states are read in order: this side's c_payment_time,
                                // then the other side's s_payment_time, then p_c_payment_time. The
                                // shipping document step appears only when all three are set.
                                if(model.getC_payment_time()==null){
                                    if(model.getS_payment_time()==null){//上传合同后，支付保证金
                                        holder.tvStatue.setText("双方未支付履约保证金");
                                        holder.tvButton.setText("支付履约保证金");
                                    }else {
                                        holder.tvStatue.setText("对方未支付履约保证金");
                                        holder.tvButton.setText("等待对方支付");
                                    }
                                }else {

                                    if(model.getS_payment_time() == null){
                                        if(model.getP_c_payment_time()==null){//等待平台审核
                                            holder.tvStatue.setText("对方已支付履约保证金");
                                            holder.tvButton.setText("等待平台审核");
                                        }else {
                                            holder.tvStatue.setText("平台已确认对方保证金");
                                            holder.tvButton.setText("支付履约保证金");
                                        }
                                    }else{
                                        if(model.getP_c_payment_time()==null){//平台审核
                                            holder.tvStatue.setText("对方已支付履约保证金");
                                            holder.tvButton.setText("等待平台审核");
                                        }else {//平台允许通过
                                            holder.tvStatue.setText("对方已支付履约保证金");
                                            // For shipping documents in this role, loading_time is
                                            // this side's upload and c_loading_time the other
                                            // side's. Once both are non-empty, the button keeps
                                            // the cleared empty label, and no click case matches
                                            // it.
                                            if (TextUtils.isEmpty(model.getLoading_time())) {//货主是否上传发货单
                                                holder.tvButton.setText("上传发货单");
                                            } else {
                                                if (TextUtils.isEmpty(model.getC_loading_time())) {//等待对方
                                                    holder.tvButton.setText("等待对方上传发货单");
                                                }
                                            }
                                        }
                                    }
                                }
                            }else if(model.getBond().equals("0")){//无保证金
                                holder.tvStatue.setText("");
                                if (TextUtils.isEmpty(model.getLoading_time())) {//货主是否上传发货单
                                    holder.tvButton.setText("上传发货单");
                                } else {
                                    if (TextUtils.isEmpty(model.getC_loading_time())) {//等待对方
                                        holder.tvButton.setText("等待对方上传发货单");
                                    }
                                }
                            }
                        }else {//船主未上传合同
                            holder.tvStatue.setText("");
                            holder.tvButton.setText("上传合同");
                        }
                    }else if(model.getPay_type().equals("1")||model.getPay_type().equals("0")){//油运
                            // This path needs both contracts, and c_sign_time and s_sign_time each
                            // count as missing when null or "0". Both missing gives 双方未上传合同 with
                            // 上传合同. Both present moves on to the bond check.
                            if(model.getC_sign_time()==null||model.getC_sign_time().equals("0")){
                                if(model.getS_sign_time()==null||model.getS_sign_time().equals("0")){//双方未上传合同
                                    holder.tvStatue.setText("双方未上传合同");
                                    holder.tvButton.setText("上传合同");
                                }else {
                                    holder.tvStatue.setText("对方未上传合同");
                                    holder.tvButton.setText("等待对方上传合同");
                                }
                            }else {
                                if(model.getS_sign_time()==null||model.getS_sign_time().equals("0")) {
                                    holder.tvStatue.setText("对方已上传合同");
                                    holder.tvButton.setText("上传合同");
                                }else {
                                    // Same deposit sequence as the path above. The only difference
                                    // is that full confirmation shows 平台已确认对方保证金 as the status.
                                    if (model.getBond().equals("1")) {//有保证金
                                        if(model.getC_payment_time()==null){
                                            if(model.getS_payment_time()==null){//双方尚未支付
                                                holder.tvStatue.setText("双方未支付履约保证金");
                                                holder.tvButton.setText("支付履约保证金");
                                            }else {
                                                holder.tvStatue.setText("对方未支付履约保证金");
                                                holder.tvButton.setText("等待对方支付");
                                            }
                                        }else {

                                            if(model.getS_payment_time() == null){
                                                if(model.getP_c_payment_time()==null){//等待平台审核
                                                    holder.tvStatue.setText("对方已支付履约保证金");
                                                    holder.tvButton.setText("等待平台审核");
                                                }else {
                                                    holder.tvStatue.setText("平台已确认对方保证金");
                                                    holder.tvButton.setText("支付履约保证金");
                                                }
                                            }else{
                                                if(model.getP_c_payment_time()==null){//平台审核
                                                    holder.tvStatue.setText("对方已支付履约保证金");
                                                    holder.tvButton.setText("等待平台审核");
                                                }else {//平台允许通过
                                                    holder.tvStatue.setText("平台已确认对方保证金");
                                                    if(TextUtils.isEmpty(model.getLoading_time())){//货主是否上传发货单
                                                        holder.tvButton.setText("上传发货单");
                                                    }else {
                                                        if(TextUtils.isEmpty(model.getC_loading_time())){//等待对方
                                                            holder.tvButton.setText("等待对方上传发货单");
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }else if(model.getBond().equals("0")){//无保证金
                                        holder.tvStatue.setText("");
                                        if (TextUtils.isEmpty(model.getLoading_time())) {//货主是否上传发货单
                                            holder.tvButton.setText("上传发货单");
                                        } else {
                                            if (TextUtils.isEmpty(model.getC_loading_time())) {//等待对方
                                                holder.tvButton.setText("等待对方上传发货单");
                                            }
                                        }
                                    }
                                }
                    }
                    }
                }else if(model.getDeal_status().equals("2")) {
                    // The freight text decides whether an advance is due: containing 预付运费0% skips
                    // the payment check. Receipt documents then follow the shipping pattern, with
                    // unloading_time as this side's upload and c_unloading_time as the other
                    // side's.
                    if (model.getFreight().contains("预付运费0%")) {//是否显示预付
                        holder.tvStatue.setText("预付运费0%");
                        if (TextUtils.isEmpty(model.getUnloading_time())) {//货主是否上传收货单
                            holder.tvButton.setText("上传收货单");
                        } else {
                            if (TextUtils.isEmpty(model.getC_unloading_time())) {//等待对方
                                holder.tvButton.setText("等待对方上传收货单");
                            }
                        }
                    } else {
                        // A null payment_advance_time means the advance is still open. This role
                        // only gets a waiting label here, while the ship-owner branch offers
                        // 支付预付运费 in the same state.
                        if (model.getPayment_advance_time() == null) {//未支付预付运费
                            holder.tvStatue.setText("对方未支付预付运费");
                            holder.tvButton.setText("等待对方支付");
                        } else {
                            holder.tvStatue.setText("对方已支付预付运费");
                            if (TextUtils.isEmpty(model.getUnloading_time())) {
                                holder.tvButton.setText("上传收货单");
                            } else {
                                if (TextUtils.isEmpty(model.getC_unloading_time())) {//等待对方
                                    holder.tvButton.setText("等待对方上传收货单");
                                }
                            }
                        }
                    }
                }else if(model.getDeal_status().equals("3")) {
                    // Settlement mirrors the advance. If freight contains 结算运费0% or
                    // payment_settlement_time is set, the row shows only 等待平台结算, which has no
                    // click action.
                    if (model.getFreight().contains("结算运费0%")) {
                        holder.tvStatue.setText("结算运费0%");
                        holder.tvButton.setText("等待平台结算");
                    } else {
                        if (model.getPayment_settlement_time() == null) {//未支付结算运费
                            holder.tvStatue.setText("对方未支付结算运费");
                            holder.tvButton.setText("等待对方支付");
                        } else {
                            holder.tvStatue.setText("对方已支付预付、结算运费");
                            holder.tvButton.setText("等待平台结算");
                        }
                    }
                }else if(model.getDeal_status().equals("4")) {//已评价
                    // Same comment handling as status "0" for this role.
                    if (model.getReq_comment_time() == null) {//货主未评价
                        if (model.getConfirm_comment_time() == null) {//船主未评价
                            holder.tvStatue.setText("已完成");
                            holder.tvButton.setText("评价对方");
                        } else {//船主已评价
                            holder.tvStatue.setText("已完成");
                            holder.tvButton.setText("等待对方评价");
                        }
                    } else {//货主已评价
                        if (model.getConfirm_comment_time() == null) {//船主未评价
                            holder.tvStatue.setText("对方已评价");
                            holder.tvButton.setText("评价对方");
                        } else {
                            holder.tvStatue.setText("运单已完成");
                            holder.tvButton.setText("已完成");
                        }
                    }
                }
            }else if(bussiness_type.equals("2")){//是船主
                // Ship-owner comment states check confirm_comment_time first. For example,
                // confirm_comment_time set with req_comment_time null gives 对方已评价 with the 评价对方
                // button.
                if(model.getDeal_status().equals("0")){//已完成
                    if(model.getConfirm_comment_time()==null){//船主未评价
                        if(model.getReq_comment_time()==null){//货主未评价
                            holder.tvStatue.setText("已完成");
                            holder.tvButton.setText("评价对方");
                        }else {//货主已评价
                            holder.tvStatue.setText("已完成");
                            holder.tvButton.setText("等待对方评价");
                        }
                    }else {//船主已评价
                        if(model.getReq_comment_time()==null){//货主未评价
                            holder.tvStatue.setText("对方已评价");
                            holder.tvButton.setText("评价对方");
                        }else {
                            holder.tvStatue.setText("运单已完成");
                            holder.tvButton.setText("已完成");
                        }
                    }
                }else if(model.getDeal_status().equals("1")){//运单状态-已装货
                    if(model.getPay_type().equals("0")&&model.getPay_type().equals("1000000000")){//物流
                        if(model.getS_sign_time()!=null&&!model.getS_sign_time().equals("0")){//船主上传合同
                            if(model.getBond().equals("1")){//有保证金
                                // Deposits here check s_payment_time first and use
                                // p_s_payment_time for platform confirmation. These are the
                                // counterparts of the fields the cargo-owner branch reads.
                                if(model.getS_payment_time()==null){//船主未支付保证金
                                    if(model.getC_payment_time()==null){//上传合同后，支付保证金
                                        holder.tvStatue.setText("双方未支付履约保证金");
                                        holder.tvButton.setText("支付履约保证金");
                                    }else {
                                        holder.tvStatue.setText("对方未支付履约保证金");
                                        holder.tvButton.setText("等待对方支付");
                                    }
                                }else {//船主已支付保证金

                                    if(model.getC_payment_time() == null){//货主未支付
                                        if(model.getP_s_payment_time()==null){//等待平台审核
                                            holder.tvStatue.setText("对方已支付履约保证金");
                                            holder.tvButton.setText("等待平台审核");
                                        }else {
                                            holder.tvStatue.setText("平台已确认对方保证金");
                                            holder.tvButton.setText("支付履约保证金");
                                        }
                                    }else{
                                        if(model.getP_s_payment_time()==null){//平台审核
                                            holder.tvStatue.setText("对方已支付履约保证金");
                                            holder.tvButton.setText("等待平台审核");
                                        }else {//平台允许通过
                                            holder.tvStatue.setText("双方已支付履约保证金");
                                            // This role uploads when c_loading_time is empty and
                                            // then waits on loading_time, the reverse of the
                                            // cargo-owner branch. When both are set, the button
                                            // stays empty.
                                            if(TextUtils.isEmpty(model.getC_loading_time())){
                                                holder.tvButton.setText("上传发货单");
                                            }else {
                                                if(TextUtils.isEmpty(model.getLoading_time())){//等待对方
                                                    holder.tvButton.setText("等待对方上传发货单");
                                                }
                                            }
                                        }
                                    }
                                }
                            }else if(model.getBond().equals("0")){//无保证金
                                holder.tvStatue.setText("对方已上传合同");
                                if (TextUtils.isEmpty(model.getC_loading_time())) {
                                    holder.tvButton.setText("上传发货单");
                                } else {
                                    if (TextUtils.isEmpty(model.getLoading_time())) {//等待对方
                                        holder.tvButton.setText("等待对方上传发货单");
                                    }
                                }
                            }
                        }else {
                            holder.tvStatue.setText("对方未上传合同");
                            holder.tvButton.setText("等待对方上传");
                        }
                    }else if(model.getPay_type().equals("1")||model.getPay_type().equals("0")){//油运
                        // Same two-contract check as the cargo-owner branch, but starting from
                        // s_sign_time. Both null or "0" give 双方未上传合同 with 上传合同.
                        if(model.getS_sign_time()==null||model.getS_sign_time().equals("0")){
                            if(model.getC_sign_time()==null||model.getC_sign_time().equals("0")){//双方未上传合同
                                holder.tvStatue.setText("双方未上传合同");
                                holder.tvButton.setText("上传合同");
                            }else {
                                holder.tvStatue.setText("对方未上传合同");
                                holder.tvButton.setText("等待对方上传");
                            }
                        }else {
                            if(model.getC_sign_time()==null||model.getC_sign_time().equals("0")) {
                                holder.tvStatue.setText("对方已上传合同");
                                holder.tvButton.setText("上传合同");
                            }else {
                                if (model.getBond().equals("1")) {//有保证金
                                    if(model.getS_payment_time()==null){//船主未支付保证金
                                        if(model.getC_payment_time()==null){//双方尚未支付
                                            holder.tvStatue.setText("双方未支付履约保证金");
                                            holder.tvButton.setText("支付履约保证金");
                                        }else {
                                            holder.tvStatue.setText("对方未支付履约保证金");
                                            holder.tvButton.setText("等待对方支付");
                                        }
                                    }else {//船主已支付保证金

                                        if(model.getC_payment_time() == null){//货主未支付
                                            if(model.getP_s_payment_time()==null){//等待平台审核
                                                holder.tvStatue.setText("对方已支付履约保证金");
                                                holder.tvButton.setText("等待平台审核");
                                            }else {
                                                holder.tvStatue.setText("平台已确认对方保证金");
                                                holder.tvButton.setText("支付履约保证金");
                                            }
                                        }else{
                                            if(model.getP_s_payment_time()==null){//平台审核
                                                holder.tvStatue.setText("对方已支付履约保证金");
                                                holder.tvButton.setText("等待平台审核");
                                            }else {//平台允许通过
                                                holder.tvStatue.setText("双方已支付履约保证金");
                                                if(TextUtils.isEmpty(model.getC_loading_time())){
                                                    holder.tvButton.setText("上传发货单");
                                                }else {
                                                    if(TextUtils.isEmpty(model.getLoading_time())){//等待对方
                                                        holder.tvButton.setText("等待对方上传发货单");
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }else if(model.getBond().equals("0")){//无保证金
                                    holder.tvStatue.setText("双方已上传合同");
                                    if (TextUtils.isEmpty(model.getC_loading_time())) {
                                        holder.tvButton.setText("上传发货单");
                                    } else {
                                        if (TextUtils.isEmpty(model.getLoading_time())) {//等待对方
                                            holder.tvButton.setText("等待对方上传发货单");
                                        }
                                    }
                                }
                            }
                        }
                    }
                }else if(model.getDeal_status().equals("2")) {
                    // For deal_status 2, this role is offered 支付预付运费 when payment_advance_time is
                    // null and freight lacks 预付运费0%. Once the advance is paid or not due, the
                    // receipt step treats c_unloading_time as this side's upload and
                    // unloading_time as the other side's.
                    if (model.getPayment_advance_time() == null) {//货主是否支付预付运费
                        holder.tvStatue.setText("对方已上传发货单");
                        if (model.getFreight().contains("预付运费0%")) {//无需支付预付运费
                            if (TextUtils.isEmpty(model.getC_unloading_time())) {
                                holder.tvButton.setText("上传收货单");
                            } else {
                                if (TextUtils.isEmpty(model.getUnloading_time())) {//等待对方
                                    holder.tvButton.setText("等待对方上传收货单");
                                }
                            }
                        } else {
                            holder.tvButton.setText("支付预付运费");
                        }
                    } else {
                        holder.tvStatue.setText("对方已上传发货单");
                        if (TextUtils.isEmpty(model.getC_unloading_time())) {
                            holder.tvButton.setText("上传收货单");
                        } else {
                            if (TextUtils.isEmpty(model.getUnloading_time())) {//等待对方
                                holder.tvButton.setText("等待对方上传收货单");
                            }
                        }
                    }
                }else if(model.getDeal_status().equals("3")) {
                    // 支付结算运费 appears only while payment_settlement_time is null and freight lacks
                    // 结算运费0%. In every other case the row waits on the platform.
                    if (model.getPayment_settlement_time() == null) {//货主是否支付结算
                        holder.tvStatue.setText("对方已上传收货单");
                        if (model.getFreight().contains("结算运费0%")) {
                            holder.tvButton.setText("等待平台结算");
                        } else {
                            holder.tvButton.setText("支付结算运费");
                        }
                    } else {
                        holder.tvStatue.setText("对方已上传收货单");
                        holder.tvButton.setText("等待平台结算");
                    }
                }else if(model.getDeal_status().equals("4")) {//已评价
                    // Same comment handling as status "0" for the ship-owner role.
                    if (model.getConfirm_comment_time() == null) {//船主未评价
                        if (model.getReq_comment_time() == null) {//货主未评价
                            holder.tvStatue.setText("已完成");
                            holder.tvButton.setText("评价对方");
                        } else {//货主已评价
                            holder.tvStatue.setText("已完成");
                            holder.tvButton.setText("等待对方评价");
                        }
                    } else {//船主已评价
                        if (model.getReq_comment_time() == null) {//货主未评价
                            holder.tvStatue.setText("对方已评价");
                            holder.tvButton.setText("评价对方");
                        } else {
                            holder.tvStatue.setText("运单已完成");
                            holder.tvButton.setText("已完成");
                        }
                    }
                }
            }
            // A final copy so the listener can read the label at click time. Because the listener
            // is reset on each bind, it reads the label just set for this model.
            final Holder finalHolder1 = holder;
            // Actions are chosen by exact label text, so any label changed in the state logic
            // above must be changed here as well, or its click does nothing. Waiting labels, 已完成
            // and the empty label have no case and no action.
            holder.tvButton.setOnClickListener(new View.OnClickListener() {//根据按钮文字跳转
                @Override
                public void onClick(View v) {
                    if (finalHolder1.tvButton.getText().toString().equals("上传合同")) {
                        // Without the permission group, the click only requests permissions. The
                        // user must tap again to open UpLoadManyPhotoActivity with type sign.
                        if(!PermissionUtils.checkPermissionsGroup(WaybillActivity.this, permission)) {//判断是否拥有权限
                            PermissionUtils.requestPermissions(WaybillActivity.this, permission, PERMISSION_REQUEST_CODE);//请求权限
                        }else{
                            Intent intent = new Intent(WaybillActivity.this, UpLoadManyPhotoActivity.class);
                            intent.putExtra("type", "sign");
                            intent.putExtra("ID", model.getId());
                            startActivity(intent);
                        }
                    } else if (finalHolder1.tvButton.getText().toString().equals("支付履约保证金")) {
                        // Deposit payment passes the deal id along with s_payment_bond,
                        // c_payment_bond, p_s_payment_money and p_c_payment_money. The same screen
                        // is used below for the advance and settlement types, which send only the
                        // id.
                        Intent intent = new Intent(WaybillActivity.this, UpLoadMoneyActivity.class);
                        intent.putExtra("ID", model.getId());
                        intent.putExtra("type", "bond");
                        intent.putExtra("shipBond", model.getS_payment_bond());
                        intent.putExtra("goodBond", model.getC_payment_bond());
                        intent.putExtra("shipRealBond", model.getP_s_payment_money());
                        intent.putExtra("goodRealBond", model.getP_c_payment_money());
                        startActivity(intent);
                    } else if (finalHolder1.tvButton.getText().toString().equals("上传发货单")) {
                        if(!PermissionUtils.checkPermissionsGroup(WaybillActivity.this, permission)) {//判断是否拥有权限
                            PermissionUtils.requestPermissions(WaybillActivity.this, permission, PERMISSION_REQUEST_CODE);//请求权限
                        }else{
                            // Shipping and receipt documents both open SignContractActivity, and
                            // the type extra, send or collect, tells them apart. Contracts go to
                            // UpLoadManyPhotoActivity instead.
                            Intent intent = new Intent(WaybillActivity.this, SignContractActivity.class);
                            intent.putExtra("type", "send");
                            intent.putExtra("ID", model.getId());
                            startActivity(intent);
                        }
                    } else if (finalHolder1.tvButton.getText().toString().equals("上传收货单")) {
                        if(!PermissionUtils.checkPermissionsGroup(WaybillActivity.this, permission)) {//判断是否拥有权限
                            PermissionUtils.requestPermissions(WaybillActivity.this, permission, PERMISSION_REQUEST_CODE);//请求权限
                        }else{
                            Intent intent = new Intent(WaybillActivity.this, SignContractActivity.class);
                            intent.putExtra("type", "collect");
                            intent.putExtra("ID", model.getId());
                            startActivity(intent);
                        }
                    } else if (finalHolder1.tvButton.getText().toString().equals("支付预付运费")) {
                        Intent intent = new Intent(WaybillActivity.this, UpLoadMoneyActivity.class);
                        intent.putExtra("ID", model.getId());
                        intent.putExtra("type", "advance");
                        startActivity(intent);
                    } else if (finalHolder1.tvButton.getText().toString().equals("支付结算运费")) {
                        Intent intent = new Intent(WaybillActivity.this, UpLoadMoneyActivity.class);
                        intent.putExtra("ID", model.getId());
                        intent.putExtra("type", "settlement");
                        startActivity(intent);
                    } else if (finalHolder1.tvButton.getText().toString().equals("评价对方")) {
                        // EvaluateActivity receives the deal id and bussiness_type as it stands at
                        // click time.
                        Intent intent = new Intent(WaybillActivity.this, EvaluateActivity.class);
                        intent.putExtra("ID", model.getId());
                        intent.putExtra("bussiness_type", bussiness_type);//bussiness_type 1货主2船主
                        startActivity(intent);
                    }
                }
            });
            return convertView;
        }
        /**
         * Caches a row's views so recycled rows skip findViewById. Each row view stores its Holder
         * as its tag.
         */
        private class Holder {
            TextView tvEndData;
            TextView tvStartData;
            TextView tvGoodsName;
            TextView tvWaybillNumber;
            TextView tvEndPlace;
            TextView tvStartPlace;
            TextView tvPayType;
            TextView tvMoney;
            TextView tvStatue;
            TextView tvButton;
            TextView tvGoodsWeight;
            TextView tvGoodsDeviation;
            TextView tvTK;//是否提款
            RelativeLayout relativeLayout;
        }
    }
}
