/*
 * Shows the user's ships in a pull-to-refresh list, in a mode chosen by the "where" extra. In
 * "boat" mode it shows an add button and a header link to HadOfferActivity. In "pan" mode it shows
 * a row of five filter tabs whose value travels as the type parameter. Each load posts the same
 * GetShipingList request through ThreadPoolUtils and HttpPostThread, and getBoratHandler parses
 * the reply on the main thread. The handler switches between the list and an empty view and builds
 * a new ShowShipListViewAdapter. Row buttons open edit, detail, report or salesman screens, or
 * delete a ship after a confirmation dialog.
 */
package com.example.chemicaltransportation.controller.newframework.modules.findgoodmodule;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.example.chemicaltransportation.API.APIAdress;
import com.example.chemicaltransportation.controller.R;
import com.example.chemicaltransportation.controller.newframework.modules.change.AddboatActivity;
import com.example.chemicaltransportation.model.GoodBoartModel;
import com.example.chemicaltransportation.myChange.myActivity.ChangeSalesmanActivity;
import com.example.chemicaltransportation.myChange.myActivity.HadOfferActivity;
import com.example.chemicaltransportation.myChange.serveice.DemoIntentService;
import com.example.chemicaltransportation.myChange.serveice.DemoPushService;
import com.example.chemicaltransportation.net.ThreadPoolUtils;
import com.example.chemicaltransportation.thread.HttpPostThread;
import com.example.chemicaltransportation.utils.BaseActivity;
import com.example.chemicaltransportation.utils.JsonHelper;
import com.example.chemicaltransportation.utils.PermissionUtils;
import com.example.chemicaltransportation.widget.HeadTitle;
import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.igexin.sdk.PushManager;
import com.mobile.develop.framework.dialog.BaseDialog;
import com.mobile.develop.framework.dialog.BaseDialogManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyAllShipActivity extends BaseActivity {
    private PullToRefreshListView shipsListView;
    private Button shipManager;
    private Context context;
    /**
     * The list parsed from the last successful reply. The adapter is given this same list object,
     * so deleting a row also shrinks it.
     */
    private List<GoodBoartModel> data;
    private ShowShipListViewAdapter adapter;
    private ProgressBar loadProcess;
    private String where;// "boat" or "pan", passed in by the caller
    private Button findShip;

    private RelativeLayout hasDataLinearlayout;
    private LinearLayout noDataLinearlayout;
    /**
     * Set true before leaving for the add or report screens, and never set false in this class.
     * Once set, every later reload scrolls back to selectedPos whenever that is above 0.
     */
    private boolean refresh;
    /**
     * -1 means there is no row to scroll back to. A tap on txBK stores its row position, while the
     * add buttons and a pull-down reset it.
     */
    private int selectedPos = -1;
    /**
     * The model chosen in the delete dialog, which deleteShippingInfoHandler reads when the reply
     * comes back. It therefore holds the most recently confirmed deletion.
     */
    private GoodBoartModel selectedShipping;
    HeadTitle headTitle;
    /**
     * These tab fields and llList are written directly by the view binder during ButterKnife.bind,
     * so they must stay non-private and are null until that call.
     */
    TextView tvAll;
    TextView tvFBZ;
    TextView tvYSZ;
    TextView tvYWC;
    TextView tvYGQ;
    /**
     * The tab value sent as the type parameter in "pan" mode, "0" for tvAll up to "4" for tvYGQ.
     * It outlives each request, so onResume and a pull-down repeat the last chosen tab.
     */
    private String myType = "0";
    /**
     * Camera and storage permissions. They are checked before the add buttons, row clicks and
     * changeBoat act, and requested in onCreate if any are missing.
     */
    String[] permission = {
        Manifest.permission.CAMERA,
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    /**
     * code to post/handler request for permission
     */
    public final static int PERMISSION_REQUEST_CODE = 0;
    LinearLayout llList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_all_ship);
        // Must come before anything touches llList or the tabs. The mode switch below sets
        // llList's visibility and would fail on a null field otherwise.
        ButterKnife.bind(this);
        // Views that the binder does not cover are looked up by id here.
        shipsListView = (PullToRefreshListView) findViewById(R.id.shipsListView);
        loadProcess = (ProgressBar) findViewById(R.id.loadProcess);
        shipManager = (Button) findViewById(R.id.shipManager);
        hasDataLinearlayout = (RelativeLayout) findViewById(R.id.hasDataLinearlayout);
        noDataLinearlayout = (LinearLayout) findViewById(R.id.noDataLinearlayout);
        findShip = (Button) findViewById(R.id.findShip);
        headTitle = (HeadTitle) findViewById(R.id.headTitle);

        // The header link opens HadOfferActivity. Its visibility is set again per mode below.
        headTitle.getRightTextView().setVisibility(View.VISIBLE);
        headTitle.getRightTextView().setText("\u67e5\u770b\u5df2\u62a5\u4ef7");
        headTitle.getRightTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MyAllShipActivity.this, HadOfferActivity.class);
                MyAllShipActivity.this.startActivity(intent);
            }
        });

        context = this;
        Intent intent = this.getIntent();
        where = intent.getStringExtra("where");
        // where selects the title, the add button, the header link and the tab row. A value that
        // is neither "boat" nor "pan" keeps the layout defaults and later sends no type filter.
        if (where.equals("boat")) {
            headTitle.setText("\u6211\u7684\u8239\u8236");
            shipManager.setVisibility(View.VISIBLE);
            headTitle.getRightTextView().setVisibility(View.VISIBLE);
            llList.setVisibility(View.GONE);
        } else if (where.equals("pan")) {
            headTitle.setText("\u6211\u7684\u8239\u76d8");
            shipManager.setVisibility(View.GONE);
            headTitle.getRightTextView().setVisibility(View.GONE);
            llList.setVisibility(View.VISIBLE);
        }
        // Opens AddboatActivity for a new ship once permissions are granted. Resetting selectedPos
        // keeps the reload on return from scrolling to an old row, while refresh only arms a later
        // scroll.
        shipManager.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                boolean hasPermission = PermissionUtils
                    .checkPermissionsGroup(MyAllShipActivity.this, permission);
                if (!hasPermission) {
                    PermissionUtils.requestPermissions(MyAllShipActivity.this, permission,
                        PERMISSION_REQUEST_CODE);
                } else {
                    if (!hasPermission) {
                        PermissionUtils.requestPermissions(MyAllShipActivity.this, permission,
                            PERMISSION_REQUEST_CODE);
                    } else {
                        refresh = true;
                        selectedPos = -1;
                        Intent intent = new Intent(context, AddboatActivity.class);
                        intent.putExtra("selected", true);
                        intent.putExtra("toMyShipManager", false);
                        intent.putExtra("where", "nothing");
                        startActivity(intent);
                    }
                }
            }
        });

        // The same add flow as shipManager, behind a single permission check.
        findShip.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                boolean hasPermission = PermissionUtils
                    .checkPermissionsGroup(MyAllShipActivity.this, permission);
                if (!hasPermission) {
                    PermissionUtils.requestPermissions(MyAllShipActivity.this, permission,
                        PERMISSION_REQUEST_CODE);
                } else {
                    refresh = true;
                    selectedPos = -1;
                    Intent intent = new Intent(context, AddboatActivity.class);
                    intent.putExtra("selected", true);
                    intent.putExtra("toMyShipManager", false);
                    intent.putExtra("where", "nothing");
                    startActivity(intent);
                }
            }
        });

        // First load. Each parameter is a "key:value" string for HttpPostThread, which posts its
        // reply to getBoratHandler. Only page 1 of up to 1000 ships is asked for, and the refresh
        // mode below allows only pull-down.
        loadProcess.setVisibility(View.VISIBLE);
        List<String> parms = new ArrayList<>();
        parms.add("access_token:" + getAccessToken());
        parms.add("max:1000");
        parms.add("page:1");
        if (where.equals("boat")) {

        } else if (where.equals("pan")) {
            parms.add("cargo_id:");
            parms.add("type:" + myType);
        }
        // onResume runs right after onCreate and sends the same request again. The first display
        // therefore takes two replies, and each one rebuilds the adapter.
        ThreadPoolUtils.execute(new HttpPostThread(getBoratHandler, APIAdress.ShipClass, APIAdress.GetShipingList,
                parms));
        shipsListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        // The (true, false) arguments select only the header loading layout, the one used by a
        // pull from the start.
        ILoadingLayout startLabels = shipsListView.getLoadingLayoutProxy(true, false);
        startLabels.setPullLabel("\u4e0b\u62c9\u5237\u65b0\u6570\u636e");
        startLabels.setRefreshingLabel("\u6b63\u5728\u52a0\u8f7d\u6570\u636e...");
        startLabels.setReleaseLabel("\u653e\u5f00\u5237\u65b0\u6570\u636e");
        // A pull-down clears selectedPos so that the reload it starts does not scroll. The pull-up
        // callback is empty because that mode is never enabled.
        shipsListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                selectedPos = -1;
                loadProcess.setVisibility(View.VISIBLE);
                List<String> parms = new ArrayList<>();
                parms.add("access_token:" + getAccessToken());
                parms.add("max:1000");
                parms.add("page:1");
                if (where.equals("boat")) {

                } else if (where.equals("pan")) {
                    parms.add("cargo_id:");
                    parms.add("type:" + myType);
                }
                ThreadPoolUtils.execute(new HttpPostThread(getBoratHandler, APIAdress.ShipClass,
                        APIAdress.GetShipingList, parms));
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
            }
        });
        // Missing permissions are requested once when the screen opens, and each guarded button
        // checks again on tap.
        if (!PermissionUtils.checkPermissionsGroup(MyAllShipActivity.this, permission)) {
            PermissionUtils.requestPermissions(MyAllShipActivity.this, permission,
                PERMISSION_REQUEST_CODE);
        }
    }

    @Override
    public void onResume() {
        // The push SDK and its intent service are set up on every resume, not only once.
        PushManager.getInstance().initialize(this.getApplicationContext(),
            DemoPushService.class);

        PushManager
            .getInstance().registerPushIntentService(this.getApplicationContext(), DemoIntentService.class);
        // Reloading on each resume is what makes changes made in the add, edit, report or salesman
        // screens show up after returning.
        loadProcess.setVisibility(View.VISIBLE);
        List<String> parms = new ArrayList<>();
        parms.add("access_token:" + getAccessToken());
        parms.add("max:1000");
        parms.add("page:1");
        if (where.equals("boat")) {

        } else if (where.equals("pan")) {
            parms.add("cargo_id:");
            parms.add("type:" + myType);
        }
        ThreadPoolUtils.execute(new HttpPostThread(getBoratHandler, APIAdress.ShipClass, APIAdress.GetShipingList,
                parms));
        super.onResume();
    }


    /**
     * Created with the activity on the main thread, so its messages run there and may update
     * views. HttpPostThread delivers the status in what and the reply body in obj.
     */
    Handler getBoratHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only what == 200 is parsed. Any other reply only hides loadProcess and ends the
            // pull-to-refresh.
            if (msg.what == 200) {
                String s = String.valueOf(msg.obj);
                // The full reply is logged in chunks by e(), because one log line is limited in
                // length.
                e("asassasasasa\u8239\u8236", s);
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // Expects {"result":{"status":..,"list":..}}. A missing key throws
                    // JSONException, which is only printed, and the finally block still stops the
                    // spinner and the refresh.
                    jsonObject = jsonObject.getJSONObject("result");
                    if (jsonObject.getBoolean("status")) {
                        Object listObject = jsonObject.get("list");
                        // A list that is not a JSONArray, such as null or an object, is shown the
                        // same way as a false status: the empty view.
                        if (listObject instanceof JSONArray) {
                            hasDataLinearlayout.setVisibility(View.VISIBLE);
                            noDataLinearlayout.setVisibility(View.GONE);
                            JSONArray array = (JSONArray) listObject;
                            // Each array element becomes a GoodBoartModel. The new list replaces
                            // data, which earlier deletions had shortened.
                            data = JsonHelper
                                    .fromJsonToJava(array, GoodBoartModel.class);
                            // An empty array also replaces the adapter, so no rows of the
                            // previous load stay bound.
                            if (null != data) {
                                adapter = new ShowShipListViewAdapter(context, data);
                                shipsListView.setAdapter(adapter);
                            }
                            // Scrolls back after a report from txBK, for example to row 5 after
                            // txBK on that row. Position 0 is never restored this way, and a
                            // reload that returned fewer rows than selectedPos is handled by
                            // ListView's own clamping.
                            if (refresh && selectedPos > 0) {
                                ListView refreshListView = shipsListView.getRefreshableView();
                                refreshListView.setSelection(selectedPos);
                            }

                        } else {
                            hasDataLinearlayout.setVisibility(View.GONE);
                            noDataLinearlayout.setVisibility(View.VISIBLE);
                        }

                    } else {
                        hasDataLinearlayout.setVisibility(View.GONE);
                        noDataLinearlayout.setVisibility(View.VISIBLE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Runs on success and on any exception, so the spinner and the pull-to-refresh
                    // header never stay stuck after a 200 reply.
                    loadProcess.setVisibility(View.GONE);
                    shipsListView.onRefreshComplete();
                }
            } else {
                // A non-200 reply changes neither the list nor the empty view. It only ends the
                // loading state.
                loadProcess.setVisibility(View.GONE);
                shipsListView.onRefreshComplete();
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Logs a long string in chunks of 2000 characters, at most 100 chunks.
     */
    public static void e(String TitleString, String strInput) {
        // Example with 4500 characters: [0,2000) is logged under TitleString+"0", then [2000,4000)
        // under TitleString+"1", then [4000,4500) under the bare TitleString. A string of exactly
        // 2000 characters is logged once under the bare tag, since the test is strictly greater.
        final int INNER_SIZE = 2000;
        int length = strInput.length();
        int subStringCount = 0;
        int beginIndex = 0;
        int endIndex = INNER_SIZE;
        // The loop cap means that past 200000 characters only the first 100 chunks are logged and
        // the rest is skipped. An empty string logs one empty line.
        for (int maxCount = 0; maxCount < 100; maxCount++) {
            if (length > endIndex) {
                Log.e(TitleString + subStringCount, strInput.substring(beginIndex, endIndex));
                subStringCount++;
                beginIndex = 2000 * subStringCount;
                endIndex = 2000 * (subStringCount + 1);
            } else {
                Log.e(TitleString, strInput.substring(beginIndex, length));
                break;
            }
        }
    }

    private Handler refreshShippingInfoHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 200) {
                String s = String.valueOf(msg.obj);
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    jsonObject = jsonObject.getJSONObject("result");
                    if (jsonObject.getBoolean("status")) {
                        Toast.makeText(context, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(getApplicationContext(), "\u5237\u65b0\u8239\u76d8\u4fe1\u606f\u5931\u8d25!", Toast.LENGTH_SHORT).show();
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
     * Handles the reply to a confirmed delete. The row has already left the list before this runs,
     * so a successful reply only marks selectedShipping's shipping object and shows a toast, and a
     * failed reply does not bring the row back.
     */
    private Handler deleteShippingInfoHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 200) {
                String s = String.valueOf(msg.obj);
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    jsonObject = jsonObject.getJSONObject("result");
                    if (jsonObject.getBoolean("status")) {
                        // selectedShipping is the model taken from the dialog just before the
                        // request was sent. Its shipping JSON is changed in place, without any
                        // list refresh.
                        Object shipping = selectedShipping.getShipping();
                        if (null != shipping && shipping instanceof JSONObject) {
                            JSONObject newJSONObject = (JSONObject) shipping;
                            newJSONObject.put("shipping_status_name", "\u7a7a\u95f2");
                        }
                        Toast.makeText(getApplicationContext(), "\u5220\u9664\u8239\u8236\u6210\u529f!", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(getApplicationContext(), "\u5220\u9664\u8239\u8236\u5931\u8d25!", Toast.LENGTH_SHORT).show();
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
     * An inner class, so that row listeners can read and set the activity's where, permission,
     * refresh, selectedPos and getAccessToken. It is constructed only with a non-null list, which
     * getCount relies on.
     */
    public final class ShowShipListViewAdapter extends BaseAdapter {
        List<GoodBoartModel> boatModels;
        Context context;
        LayoutInflater inflater;

        public ShowShipListViewAdapter(Context context, List<GoodBoartModel> boatModels) {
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
            // The position doubles as the id, so ids shift when a row is deleted.
            return position;
        }



        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            Holder holder = null;
            View v = null;
            // Row views are inflated once and reused afterwards. Their child views are cached in a
            // Holder stored in the tag, so every field below must be set for every row, or a
            // reused view shows the previous row's state.
            if (convertView == null) {
                holder = new Holder();
                // Inflating with a null parent means the root's layout params from the XML are not
                // applied.
                v = inflater.inflate(R.layout.new_version_boart_item, null);
                holder.ll = (LinearLayout) v.findViewById(R.id.ll);
                holder.txtShipName = (TextView) v.findViewById(R.id.txtShipName);
                holder.txtShipWeight = (TextView) v.findViewById(R.id.txtShipWeight);
                holder.changeBoat = (TextView) v.findViewById(R.id.txtChangeBoat);
                holder.txtShipType = (TextView) v.findViewById(R.id.txtShipType);
                holder.txtShipStatus = (TextView) v.findViewById(R.id.txtShipStatus);
                holder.txtShipRZStatus = (TextView) v.findViewById(R.id.tv_rzzt);
                holder.txtShipLenght = (TextView) v.findViewById(R.id.txtShipLenght);
                holder.txtShipWidth = (TextView) v.findViewById(R.id.txtShipWidth);
                holder.txtShipWater = (TextView) v.findViewById(R.id.txtShipWater);
                holder.txYWY = (TextView) v.findViewById(R.id.tvYWY);
                holder.txtChange = (TextView) v.findViewById(R.id.txtChange);
                holder.txBK = (TextView) v.findViewById(R.id.txtKong);
                holder.txtDelete = (TextView) v.findViewById(R.id.txtDelete);
                holder.allLinearlayout = (LinearLayout) v.findViewById(R.id.allLinearlayout);

                // Set once per inflated view. Reused views keep this size.
                holder.txtShipStatus.setTextSize(15);
                v.setTag(holder);
            } else {
                v = convertView;
                holder = (Holder) v.getTag();
            }
            // Left unmodified after this, so the row listeners below can capture it as an
            // effectively final local.
            GoodBoartModel model = boatModels.get(position);

            holder.txtShipName.setText(model.getName());
            holder.txtShipWeight.setText(model.getDeadweight() + "\u5428");
            holder.txtShipType.setText(model.getType_name());
            holder.txtShipLenght.setText(model.getLength() + "\u7c73");
            holder.txtShipWidth.setText(model.getWidth() + "\u7c73");
            holder.txtShipWater.setText(model.getDraught() + "\u7c73");
            holder.txtShipRZStatus.setText(model.getReview_status_name());
            holder.txYWY.setText(model.getContact_person());

            // Only two review status names set txtDelete's visibility. Any other status keeps
            // whatever a reused view had.
            if (model.getReview_status_name().equals("\u672a\u8ba4\u8bc1")) {
                holder.txtDelete.setVisibility(View.VISIBLE);
            } else if (model.getReview_status_name().equals("\u8ba4\u8bc1\u901a\u8fc7")) {
                holder.txtDelete.setVisibility(View.GONE);
            }

            // is_admin "1" shows txtChange, which opens ChangeSalesmanActivity. Any other value,
            // including a different string, hides it.
            if (model.getIs_admin().equals("1")) {
                holder.txtChange.setVisibility(View.VISIBLE);
            } else {
                holder.txtChange.setVisibility(View.GONE);
            }

            // Rows whose shipping is null or not a JSONObject skip everything in this block and
            // keep no click listeners. A JSONException here does the same for the rest of the row.
            holder.allLinearlayout.setOnClickListener(null);
            holder.changeBoat.setOnClickListener(null);
            holder.txBK.setOnClickListener(null);
            holder.txtDelete.setOnClickListener(null);
            holder.txtChange.setOnClickListener(null);
            try {
                Object s = model.getShipping();
                if (null != s && s instanceof JSONObject) {
                    JSONObject jo = (JSONObject) model.getShipping();
                    final String shippingStatusName = jo.getString("shipping_status_name");
                    // The result is discarded, but getString throws when the key is missing. That
                    // sends control to the outer catch, so the row keeps no listeners and its
                    // reused visibilities.
                    jo.getString("shipping_status");
                    // "boat" rows always show ll. In "pan" mode, ll is set here only for one
                    // review status, and it hides when the shipping status name equals one
                    // literal.
                    if (where.equals("boat")) {
                        holder.ll.setVisibility(View.VISIBLE);
                    } else if (where.equals("pan")) {
                        if (model.getReview_status_name().equals("\u8ba4\u8bc1\u901a\u8fc7")) {
                            if (jo.getString("shipping_status_name").equals("\u672a\u62a5\u7a7a")) {
                                holder.ll.setVisibility(View.GONE);
                            } else {
                                holder.ll.setVisibility(View.VISIBLE);
                            }
                        }
                    }

                    // For that same review status, the status text shows either the raw status
                    // name, with txBK visible, or a fixed label, with txBK hidden. Other review
                    // statuses leave txtShipStatus and txBK unchanged here.
                    if (model.getReview_status_name().equals("\u8ba4\u8bc1\u901a\u8fc7")) {
                        if (jo.getString("shipping_status_name").equals("\u672a\u62a5\u7a7a")) {
                            holder.txtShipStatus.setText(jo.getString("shipping_status_name"));
                            holder.txBK.setVisibility(View.VISIBLE);

                        } else {
                            holder.txtShipStatus.setText("\u62a5\u7a7a\u4e2d");
                            holder.txBK.setVisibility(View.GONE);
                        }
                    }

                    // Status "1" comes last so that its label and the hidden txBK override the
                    // lines above.
                    if (model.getStatus().equals("1")) {
                        holder.txtShipStatus.setText("\u5df2\u7981\u7528");
                        holder.txBK.setVisibility(View.GONE);
                    }

                    // A tap on the row body is routed first by mode, then by status. "pan" rows
                    // always open ShippingDetailActivity, while "boat" rows go through the
                    // branches below.
                    holder.allLinearlayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            boolean hasPermission = PermissionUtils
                                .checkPermissionsGroup(MyAllShipActivity.this, permission);
                            if (!hasPermission) {
                                PermissionUtils.requestPermissions(MyAllShipActivity.this, permission,
                                    PERMISSION_REQUEST_CODE);
                            } else {
                                if (where.equals("boat")) {
                                    try {
                                        // Status "1" shows a toast and opens nothing.
                                        if (model.getStatus().equals("1")) {
                                            Toast.makeText(context, "\u8239\u8236\u5df2\u7981\u7528,\u9700\u542f\u7528\u8bf7\u8054\u7cfb\u7ba1\u7406\u5458", Toast.LENGTH_SHORT).show();
                                        } else {
                                            // For this one shipping status, the edit screen opens
                                            // with all ship fields. Three review status names are
                                            // handled: only the second sends "where" "can" plus a
                                            // reason, and only the third leaves out MMSI. Any
                                            // other review status does nothing.
                                            if (shippingStatusName.equals("\u672a\u62a5\u7a7a")) {
                                                if (model.getReview_status_name().equals("\u8ba4\u8bc1\u901a\u8fc7")) {
                                                    Intent intent = new Intent(MyAllShipActivity.this, AddboatActivity.class);
                                                    intent.putExtra("ship_id", model.getId());
                                                    intent.putExtra("where", "cannot");
                                                    intent.putExtra("name", model.getName());
                                                    intent.putExtra("type_name", model.getType_name());
                                                    intent.putExtra("type_id", model.getType_id());
                                                    intent.putExtra("sailing_area", model.getSailing_area());
                                                    intent.putExtra("deadweight", model.getDeadweight());
                                                    intent.putExtra("length", model.getLength());
                                                    intent.putExtra("width", model.getWidth());
                                                    intent.putExtra("draught", model.getDraught());
                                                    intent.putExtra("inspect_type", model.getInspect_type());
                                                    intent.putExtra("complete_time", model.getComplete_time());
                                                    intent.putExtra("storage", model.getStorage());
                                                    intent.putExtra("MMSI", model.getMmsi());
                                                    intent.putExtra("IV1", model.getCertificate_file_url());
                                                    intent.putExtra("IV2", model.getInspect_file_url());
                                                    intent.putExtra("IV3", model.getOwner_file_url());
                                                    intent.putExtra("IV_ID1", model.getCertificate_file_id());
                                                    intent.putExtra("IV_ID2", model.getInspect_file_id());
                                                    intent.putExtra("IV_ID3", model.getOwner_file_id());
                                                    startActivity(intent);
                                                } else if (model.getReview_status_name().equals("\u8ba4\u8bc1\u5931\u8d25")) {
                                                    Intent intent = new Intent(MyAllShipActivity.this, AddboatActivity.class);
                                                    intent.putExtra("ship_id", model.getId());
                                                    intent.putExtra("where", "can");
                                                    intent.putExtra("name", model.getName());
                                                    intent.putExtra("type_name", model.getType_name());
                                                    intent.putExtra("type_id", model.getType_id());
                                                    intent.putExtra("sailing_area", model.getSailing_area());
                                                    intent.putExtra("deadweight", model.getDeadweight());
                                                    intent.putExtra("length", model.getLength());
                                                    intent.putExtra("width", model.getWidth());
                                                    intent.putExtra("draught", model.getDraught());
                                                    intent.putExtra("inspect_type", model.getInspect_type());
                                                    intent.putExtra("complete_time", model.getComplete_time());
                                                    intent.putExtra("reason", model.getReason());
                                                    intent.putExtra("storage", model.getStorage());
                                                    intent.putExtra("MMSI", model.getMmsi());
                                                    intent.putExtra("IV1", model.getCertificate_file_url());
                                                    intent.putExtra("IV2", model.getInspect_file_url());
                                                    intent.putExtra("IV3", model.getOwner_file_url());
                                                    intent.putExtra("IV_ID1", model.getCertificate_file_id());
                                                    intent.putExtra("IV_ID2", model.getInspect_file_id());
                                                    intent.putExtra("IV_ID3", model.getOwner_file_id());
                                                    startActivity(intent);

                                                } else if (model.getReview_status_name().equals("\u5f85\u5ba1\u6838")) {
                                                    Intent intent = new Intent(MyAllShipActivity.this, AddboatActivity.class);
                                                    intent.putExtra("ship_id", model.getId());
                                                    intent.putExtra("where", "cannot");
                                                    intent.putExtra("name", model.getName());
                                                    intent.putExtra("type_name", model.getType_name());
                                                    intent.putExtra("type_id", model.getType_id());
                                                    intent.putExtra("sailing_area", model.getSailing_area());
                                                    intent.putExtra("deadweight", model.getDeadweight());
                                                    intent.putExtra("length", model.getLength());
                                                    intent.putExtra("width", model.getWidth());
                                                    intent.putExtra("draught", model.getDraught());
                                                    intent.putExtra("inspect_type", model.getInspect_type());
                                                    intent.putExtra("complete_time", model.getComplete_time());
                                                    intent.putExtra("storage", model.getStorage());
                                                    intent.putExtra("IV1", model.getCertificate_file_url());
                                                    intent.putExtra("IV2", model.getInspect_file_url());
                                                    intent.putExtra("IV3", model.getOwner_file_url());
                                                    intent.putExtra("IV_ID1", model.getCertificate_file_id());
                                                    intent.putExtra("IV_ID2", model.getInspect_file_id());
                                                    intent.putExtra("IV_ID3", model.getOwner_file_id());
                                                    startActivity(intent);
                                                }
                                            } else {
                                                // Any other shipping status opens the detail screen,
                                                // using the shipping record's own id along with the
                                                // ship id.
                                                String id = jo.getString("id");
                                                Intent intent = new Intent(getApplicationContext(),
                                                    ShippingDetailActivity.class);
                                                intent.putExtra("shipping_id", id);
                                                intent.putExtra("ship_id", model.getId());
                                                startActivity(intent);
                                            }
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    try {
                                        String id = jo.getString("id");
                                        Intent intent = new Intent(getApplicationContext(), ShippingDetailActivity
                                            .class);
                                        intent.putExtra("shipping_id", id);
                                        intent.putExtra("ship_id", model.getId());
                                        startActivity(intent);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }
                    });

                    // Always opens the editor with "where" "can" and an empty reason, whatever the
                    // review status.
                    holder.changeBoat.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            boolean hasPermission = PermissionUtils
                                .checkPermissionsGroup(MyAllShipActivity.this, permission);
                            if (!hasPermission) {
                                PermissionUtils.requestPermissions(MyAllShipActivity.this, permission,
                                    PERMISSION_REQUEST_CODE);
                            } else {
                                Intent intent = new Intent(MyAllShipActivity.this, AddboatActivity.class);
                                intent.putExtra("where", "can");
                                intent.putExtra("ship_id", model.getId());
                                intent.putExtra("name", model.getName());
                                intent.putExtra("type_name", model.getType_name());
                                intent.putExtra("type_id", model.getType_id());
                                intent.putExtra("sailing_area", model.getSailing_area());
                                intent.putExtra("deadweight", model.getDeadweight());
                                intent.putExtra("length", model.getLength());
                                intent.putExtra("width", model.getWidth());
                                intent.putExtra("draught", model.getDraught());
                                intent.putExtra("inspect_type", model.getInspect_type());
                                intent.putExtra("complete_time", model.getComplete_time());
                                intent.putExtra("reason", "");
                                intent.putExtra("storage", model.getStorage());
                                intent.putExtra("MMSI", model.getMmsi());
                                intent.putExtra("IV1", model.getCertificate_file_url());
                                intent.putExtra("IV2", model.getInspect_file_url());
                                intent.putExtra("IV3", model.getOwner_file_url());
                                intent.putExtra("IV_ID1", model.getCertificate_file_id());
                                intent.putExtra("IV_ID2", model.getInspect_file_id());
                                intent.putExtra("IV_ID3", model.getOwner_file_id());
                                startActivity(intent);
                            }
                        }
                    });

                    // Records the row and arms refresh before leaving, so that the reload in
                    // onResume on return scrolls back to this row.
                    holder.txBK.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            refresh = true;
                            selectedPos = position;
                            Intent intent = new Intent(getApplicationContext(), MyGoodBoartActivity.class);
                            intent.putExtra("ship_id", model.getId());
                            intent.putExtra("shipping_ids", "222");
                            intent.putExtra("has_monitor", model.getHas_monitor());
                            intent.putExtra("has_cover", model.getHas_cover());
                            intent.putExtra("has_crane", model.getHas_crane());
                            intent.putExtra("review", model.getReview());
                            try{
                                // Falls back to the shipping record's cargo_ton when the model has
                                // no deadweight. If that key is missing, both this extra and
                                // ship_name are skipped, but the activity still starts.
                                intent.putExtra("dead_weight",model.getDeadweight() == null ? jo.getString("cargo_ton"):model.getDeadweight());
                                intent.putExtra("ship_name",model.getName());
                            }catch (JSONException e){
                                e.printStackTrace();
                            }
                            startActivity(intent);
                        }
                    });

                    holder.txtDelete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            try {
                                // Any exception while building or showing the dialog ends in a
                                // failure toast instead of a crash.
                                BaseDialog baseDialog = BaseDialogManager.getInstance(context);
                                baseDialog.setMessage("\u60a8\u786e\u8ba4\u8981\u5220\u9664\u8be5\u8239\u8236\u5417?");
                                baseDialog.setPositiveButton("\u786e\u8ba4", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        try {
                                            // Reads the model at the position captured when this
                                            // row was last drawn. notifyDataSetChanged redraws
                                            // every row, so the positions held by listeners are
                                            // refreshed after each removal.
                                            selectedShipping = boatModels.get(position);
                                            Object shipping = selectedShipping.getShipping();
                                            if (null != shipping && shipping instanceof JSONObject) {
                                                JSONObject jo = (JSONObject) shipping;
                                                selectedShipping = boatModels.get(position);
                                                ArrayList<String> parms = new ArrayList<>();
                                                parms.add("ship_id:" + model.getId());
                                                parms.add("access_token:" + getAccessToken());
                                                // The delete request is sent, and then the row is
                                                // removed at once, without waiting for
                                                // deleteShippingInfoHandler.
                                                ThreadPoolUtils.execute(new HttpPostThread(deleteShippingInfoHandler,
                                                        APIAdress.ShipClass,
                                                        APIAdress.DeleteShipClass, parms));
                                                boatModels.remove(boatModels.get(position));
                                                notifyDataSetChanged();
                                            }
                                        } finally {
                                            // The dialog is dismissed even when the removal
                                            // throws.
                                            dialog.dismiss();
                                        }

                                    }
                                });
                                baseDialog.setNegativeButton("\u53d6\u6d88", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });
                                baseDialog.show();
                            } catch (Exception e) {
                                Toast.makeText(context, "\u5220\u9664\u8be5\u8239\u8236\u5931\u8d25!", Toast.LENGTH_SHORT).show();
                            }

                        }
                    });

                    // holder is assigned in two branches, so it is not effectively final, and this
                    // copy lets the listener capture it.
                    final Holder finalHolder = holder;
                    holder.txtChange.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(MyAllShipActivity.this, ChangeSalesmanActivity.class);
                            intent.putExtra("ship_id", model.getId());
                            // Sends the contact text shown at the moment of the tap, which is the
                            // value set from getContact_person for this row.
                            intent.putExtra("old", finalHolder.txYWY.getText().toString());
                            startActivity(intent);
                        }
                    });

                    // Final visibility per mode. In "pan" mode, rows of that review status with
                    // the one shipping status are hidden, and the others show with their action
                    // buttons hidden. Rows with any other review status show ll and changeBoat.
                    if (where.equals("boat")) {
                        v.setVisibility(View.VISIBLE);
                    } else if (where.equals("pan")) {
                        if (model.getReview_status_name().equals("\u8ba4\u8bc1\u901a\u8fc7")) {
                            if (jo.getString("shipping_status_name").equals("\u672a\u62a5\u7a7a")) {
                                v.setVisibility(View.GONE);
                            } else {
                                v.setVisibility(View.VISIBLE);
                                holder.txtChange.setVisibility(View.GONE);
                                holder.txtDelete.setVisibility(View.GONE);
                                holder.txBK.setVisibility(View.GONE);
                                holder.changeBoat.setVisibility(View.GONE);
                            }
                        } else {
                            v.setVisibility(View.VISIBLE);
                            holder.ll.setVisibility(View.VISIBLE);
                            holder.changeBoat.setVisibility(View.VISIBLE);
                        }
                    }
                }
            } catch (Exception e) {
                // Any failure, JSON or otherwise, leaves the row partly filled but still returns
                // it, so the list keeps drawing.
                e.printStackTrace();
            }
            return v;
        }

        /**
         * Caches the row's child views, so findViewById runs only when a view is first inflated.
         */
        private class Holder {
            TextView txtShipName, txtShipWeight, changeBoat, txtShipType, txtShipLenght, txtShipWidth, txtShipWater,
                    txYWY, txtChange, txBK, txtDelete,
                    txtShipStatus, txtShipRZStatus;
            LinearLayout ll, allLinearlayout;
        }
    }

    /**
     * Each tab sets myType, turns its own text white, turns the other four to the three color, and
     * reloads. myType reaches the server only in "pan" mode, where the tabs are visible.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvAll:
                myType = "0";
                tvAll.setTextColor(getResources().getColor(R.color.white));
                tvFBZ.setTextColor(getResources().getColor(R.color.three));
                tvYSZ.setTextColor(getResources().getColor(R.color.three));
                tvYWC.setTextColor(getResources().getColor(R.color.three));
                tvYGQ.setTextColor(getResources().getColor(R.color.three));
                request();
                break;
            case R.id.tvFBZ:
                myType = "1";
                tvAll.setTextColor(getResources().getColor(R.color.three));
                tvFBZ.setTextColor(getResources().getColor(R.color.white));
                tvYSZ.setTextColor(getResources().getColor(R.color.three));
                tvYWC.setTextColor(getResources().getColor(R.color.three));
                tvYGQ.setTextColor(getResources().getColor(R.color.three));
                request();
                break;
            case R.id.tvYSZ:
                myType = "2";
                tvAll.setTextColor(getResources().getColor(R.color.three));
                tvFBZ.setTextColor(getResources().getColor(R.color.three));
                tvYSZ.setTextColor(getResources().getColor(R.color.white));
                tvYWC.setTextColor(getResources().getColor(R.color.three));
                tvYGQ.setTextColor(getResources().getColor(R.color.three));
                request();
                break;
            case R.id.tvYWC:
                myType = "3";
                tvAll.setTextColor(getResources().getColor(R.color.three));
                tvFBZ.setTextColor(getResources().getColor(R.color.three));
                tvYSZ.setTextColor(getResources().getColor(R.color.three));
                tvYWC.setTextColor(getResources().getColor(R.color.white));
                tvYGQ.setTextColor(getResources().getColor(R.color.three));
                request();
                break;
            case R.id.tvYGQ:
                myType = "4";
                tvAll.setTextColor(getResources().getColor(R.color.three));
                tvFBZ.setTextColor(getResources().getColor(R.color.three));
                tvYSZ.setTextColor(getResources().getColor(R.color.three));
                tvYWC.setTextColor(getResources().getColor(R.color.three));
                tvYGQ.setTextColor(getResources().getColor(R.color.white));
                request();
                break;
        }
    }

    /**
     * Builds the same parameters as onCreate, onResume and a pull-down, but does not reset
     * selectedPos. A tab switch can therefore scroll to a row chosen under another filter when
     * refresh is set.
     */
    private void request() {
        loadProcess.setVisibility(View.VISIBLE);
        List<String> parms = new ArrayList<>();
        parms.add("access_token:" + getAccessToken());
        parms.add("max:1000");
        parms.add("page:1");
        if (where.equals("boat")) {

        } else if (where.equals("pan")) {
            parms.add("cargo_id:");
            parms.add("type:" + myType);
        }
        // the first entry holds the access token and is left out of the log
        Log.e("\u6211\u7684\u8239\u76d8parms===", String.valueOf(parms.subList(1, parms.size())));
        ThreadPoolUtils.execute(new HttpPostThread(getBoratHandler, APIAdress.ShipClass, APIAdress.GetShipingList,
            parms));
    }

}
