/*
 * Depending on the String extra type, either forwards to a native screen or fills one two-line
 * list from a server reply. onCreate checks for the three forwarding types before inflating
 * anything. It then defaults a missing type, sets a SimpleAdapter over rows and queues one
 * HttpPostThread. The reply reaches stationHandler or noticeHandler, which rebuild rows and call
 * showRows. Row clicks read the extra keys each handler stored in the row map, and type, fixed
 * after onCreate, chooses both the request and the click target.
 */
package com.example.chemicaltransportation.myChange.shipService;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.example.chemicaltransportation.API.APIAdress;
import com.example.chemicaltransportation.controller.R;
import com.example.chemicaltransportation.controller.newframework.modules.shiphelper.FlowWaterActivity;
import com.example.chemicaltransportation.controller.newframework.modules.shiphelper.FlowWaterFlowActivity;
import com.example.chemicaltransportation.controller.newframework.modules.shiphelper.GatePlanActivity;
import com.example.chemicaltransportation.controller.newframework.modules.shiphelper.NoticeDetailActivity;
import com.example.chemicaltransportation.model.StationModel;
import com.example.chemicaltransportation.myChange.serveice.DemoIntentService;
import com.example.chemicaltransportation.myChange.serveice.DemoPushService;
import com.example.chemicaltransportation.net.ThreadPoolUtils;
import com.example.chemicaltransportation.thread.HttpPostThread;
import com.example.chemicaltransportation.utils.BaseActivity;
import com.example.chemicaltransportation.utils.JsonHelper;
import com.example.chemicaltransportation.utils.ReplyHandler;
import com.example.chemicaltransportation.widget.HeadTitle;
import com.igexin.sdk.PushManager;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 船舶加油 / 航道信息
 * Opened with the String extra "type", which is also the title:
 * - "船舶加油" (Services tab, Home tab) or no extra (type-7 push and message): the refuelling
 *   station list (Refuel/get_station_list_with_price); a row opens OilSecondActivity with the
 *   station's name, address, image_url, operator, mobile and id.
 * - "长江水位", "长江流量", "过闸信息": the native screens FlowWaterActivity, FlowWaterFlowActivity and
 *   GatePlanActivity already do these, so this screen starts them and closes.
 * - "航道通告", "安全预警", "环保接收": the notice / warning / weather list (Assistant/get_notice_list,
 *   Assistant/get_warning_list, Assistant/get_weather_list); a row opens NoticeDetailActivity with its
 *   "id" and, for 环保接收, the "action" Assistant/get_weather_info.
 * - any other type shows the empty text.
 */
public class OilActivity extends BaseActivity {

    private HeadTitle headTitle;
    private ListView listView;
    private TextView tvEmpty;
    private ProgressBar progressBar;

    /**
     * Set once in onCreate and compared again by the click listener, so the defaulting below also
     * decides which screen a row opens.
     */
    private String type;
    /** One row per station or notice: "title" and "info" for the two text lines, the rest for clicks. */
    private List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
    private SimpleAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        type = getIntent().getStringExtra("type");

        Class<?> target = null;
        // The constant's equals is called, so a null type falls through to the list branch.
        if ("长江水位".equals(type)) {
            target = FlowWaterActivity.class;
        } else if ("长江流量".equals(type)) {
            target = FlowWaterFlowActivity.class;
        } else if ("过闸信息".equals(type)) {
            target = GatePlanActivity.class;
        }
        // Returning before setContentView means the forwarded cases never inflate this layout.
        // finish() removes this screen, so Back from the target does not land on it.
        if (target != null) {
            startActivity(new Intent(OilActivity.this, target));
            finish();
            return;
        }

        setContentView(R.layout.activity_oil);
        headTitle = (HeadTitle) findViewById(R.id.headTitle);
        listView = (ListView) findViewById(R.id.listView);
        tvEmpty = (TextView) findViewById(R.id.tvEmpty);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);

        // The push and message entries send no type: they mean refuelling.
        if (type == null || type.trim().equals("")) {
            type = "船舶加油";
        }
        headTitle.setText(type);

        // Each row map's "title" goes to text1 and "info" to text2. The adapter ignores the other
        // keys, which are kept for the clicks.
        adapter = new SimpleAdapter(this, rows, android.R.layout.simple_list_item_2,
                new String[]{"title", "info"}, new int[]{android.R.id.text1, android.R.id.text2});
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes rows directly, since no header view is added to the list here.
                Map<String, String> row = rows.get(position);
                // Station rows carry all six keys, each filled with optString, so these extras are
                // never missing for a parsed station.
                if ("船舶加油".equals(type)) {
                    Intent intent = new Intent(OilActivity.this, OilSecondActivity.class);
                    intent.putExtra("name", row.get("name"));
                    intent.putExtra("address", row.get("address"));
                    intent.putExtra("image_url", row.get("image_url"));
                    intent.putExtra("operator", row.get("operator"));
                    intent.putExtra("mobile", row.get("mobile"));
                    intent.putExtra("id", row.get("id"));
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(OilActivity.this, NoticeDetailActivity.class);
                    intent.putExtra("id", row.get("id"));
                    if ("环保接收".equals(type)) {
                        intent.putExtra("action", APIAdress.GetWeatherInfo);
                    }
                    startActivity(intent);
                }
            }
        });

        // Only the refuelling list sends the access token; the three Assistant lists are requested
        // with null params. Each branch shows the spinner before queuing.
        if ("船舶加油".equals(type)) {
            progressBar.setVisibility(View.VISIBLE);
            List<String> params = new ArrayList<String>();
            params.add("access_token:" + getAccessToken());
            // stationHandler is a field initialised when the activity is constructed, so it
            // already exists when onCreate queues this request.
            ThreadPoolUtils.execute(new HttpPostThread(stationHandler, APIAdress.RefuelClass,
                    APIAdress.GetStationList, params));
        } else if ("航道通告".equals(type)) {
            progressBar.setVisibility(View.VISIBLE);
            ThreadPoolUtils.execute(new HttpPostThread(noticeHandler, APIAdress.AssistantClass,
                    APIAdress.GetNoticeList, null));
        } else if ("安全预警".equals(type)) {
            progressBar.setVisibility(View.VISIBLE);
            ThreadPoolUtils.execute(new HttpPostThread(noticeHandler, APIAdress.AssistantClass,
                    APIAdress.GetWaringList, null));
        } else if ("环保接收".equals(type)) {
            progressBar.setVisibility(View.VISIBLE);
            ThreadPoolUtils.execute(new HttpPostThread(noticeHandler, APIAdress.AssistantClass,
                    APIAdress.GetWeatherList, null));
        } else {
            // No request is made for an unknown type, so the spinner stays hidden and the list
            // stays empty.
            tvEmpty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onResume() {
        // Runs on every resume, so the push SDK is initialised again and its intent service
        // registered each time the screen comes to the front.
        super.onResume();
        //个推
        PushManager.getInstance().initialize(this.getApplicationContext(), DemoPushService.class);
        PushManager.getInstance().registerPushIntentService(this.getApplicationContext(), DemoIntentService.class);
    }

    /**
     * Station list: {"result":{"status":true,"list":[{"station":{id,name,address,image_url,operator,
     * mobile},"price":[{"name","price"},…],"subsidy_price":..},…]}}. A false status toasts its msg.
     */
    private Handler stationHandler = new ReplyHandler(this, R.id.progressBar) {
        @Override
        protected void onReply(JSONObject body) throws Exception {
            // A missing result or status makes these getters throw, which leaves onReply before
            // rows or the empty text change.
            JSONObject result = body.getJSONObject("result");
            if (result.getBoolean("status")) {
                // rows is cleared only on a true status. A false reply keeps the earlier rows and
                // toasts its msg, and getString throws if msg is absent.
                rows.clear();
                // opt avoids throwing when list is absent or not an array. In either case rows
                // stays empty and showRows reveals the empty text.
                if (result.opt("list") instanceof JSONArray) {
                    List<StationModel> list = JsonHelper.fromJsonToJava(result.getJSONArray("list"), StationModel.class);
                    for (StationModel model : list) {
                        // Entries whose station is missing or not a JSON object are skipped rather
                        // than shown as blank rows.
                        if (!(model.getStation() instanceof JSONObject)) {
                            continue;
                        }
                        JSONObject station = (JSONObject) model.getStation();
                        Map<String, String> row = new HashMap<String, String>();
                        // optString yields "" for a missing key, so every kept row has all six
                        // keys even when the server omits some.
                        row.put("id", station.optString("id"));
                        row.put("name", station.optString("name"));
                        row.put("address", station.optString("address"));
                        row.put("image_url", station.optString("image_url"));
                        row.put("operator", station.optString("operator"));
                        row.put("mobile", station.optString("mobile"));
                        String info = station.optString("address");
                        if (model.getPrice() instanceof JSONArray) {
                            // [{"name":"0#柴油","price":"7.05"},…]
                            JSONArray prices = (JSONArray) model.getPrice();
                            // For address A and prices [{n1,p1},{n2,p2}], info becomes "A\n价格：n1
                            // p1元  n2 p2元". The two spaces appear only between entries.
                            info += "\n价格：";
                            for (int i = 0; i < prices.length(); i++) {
                                JSONObject p = prices.getJSONObject(i);
                                info += (i > 0 ? "  " : "") + p.optString("name") + " " + p.optString("price") + "元";
                            }
                        } else if (model.getPrice() != null) {
                            // A price that is not an array is appended as its own toString text.
                            info += "\n价格：" + model.getPrice();
                        }
                        if (model.getSubsidy_price() != null) {
                            // The subsidy follows the price on the same line. When there is no
                            // price, it follows the address directly.
                            info += "  补贴：" + model.getSubsidy_price() + "元";
                        }
                        row.put("title", station.optString("name"));
                        row.put("info", info);
                        rows.add(row);
                    }
                }
            } else {
                Toast.makeText(getApplicationContext(), result.getString("msg"), Toast.LENGTH_SHORT).show();
            }
            showRows();
        }
    };

    /**
     * Notice / warning / weather list: {"result":{"status":true,"list":[{"id","title","date"},…]}}.
     */
    private Handler noticeHandler = new ReplyHandler(this, R.id.progressBar) {
        @Override
        protected void onReply(JSONObject body) throws Exception {
            // Status handling matches stationHandler: rows changes only on a true status, and a
            // false one toasts msg.
            JSONObject result = body.getJSONObject("result");
            if (result.getBoolean("status")) {
                rows.clear();
                if (result.opt("list") instanceof JSONArray) {
                    JSONArray list = result.getJSONArray("list");
                    for (int i = 0; i < list.length(); i++) {
                        JSONObject item = list.getJSONObject(i);
                        Map<String, String> row = new HashMap<String, String>();
                        row.put("id", item.optString("id"));
                        row.put("title", item.optString("title"));
                        // The second line shows the date, and id is kept for NoticeDetailActivity.
                        row.put("info", item.optString("date"));
                        rows.add(row);
                    }
                }
            } else {
                Toast.makeText(getApplicationContext(), result.getString("msg"), Toast.LENGTH_SHORT).show();
            }
            showRows();
        }
    };

    private void showRows() {
        adapter.notifyDataSetChanged();
        // Runs after every reply, so the empty text matches rows even when a false status left the
        // old rows in place.
        tvEmpty.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
