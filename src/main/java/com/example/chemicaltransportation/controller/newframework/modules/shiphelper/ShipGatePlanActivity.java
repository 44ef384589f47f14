/*
 * Looks up lock-passage plans for one ship name and lists them. A search starts from the
 * keyboard's search key, from the search text button, or at once in onCreate when a ship name
 * arrives with the intent. search() checks and trims the name, hides the keyboard, shows the
 * progress bar and posts the name on the thread pool. The reply comes back through
 * getLockInfoHandler on the main thread, which flattens the plan rows into the shared data list
 * and switches between the list and the no-data panel. For a user with a stored id, search() also
 * posts the name as a search record, and addRecordHandler ignores that reply.
 */
package com.example.chemicaltransportation.controller.newframework.modules.shiphelper;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.example.chemicaltransportation.API.APIAdress;
import com.example.chemicaltransportation.Adapter.RowAdapter;
import com.example.chemicaltransportation.controller.R;
import com.example.chemicaltransportation.model.GateModel;
import com.example.chemicaltransportation.myChange.serveice.DemoIntentService;
import com.example.chemicaltransportation.myChange.serveice.DemoPushService;
import com.example.chemicaltransportation.net.ThreadPoolUtils;
import com.example.chemicaltransportation.thread.HttpPostThread;
import com.example.chemicaltransportation.utils.BaseActivity;
import com.example.chemicaltransportation.utils.JsonHelper;
import com.example.chemicaltransportation.utils.LocalData;
import com.example.chemicaltransportation.utils.StringHelper;
import com.example.chemicaltransportation.widget.HeadTitle;
import com.igexin.sdk.PushManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 船舶过闸查询
 * Searches the lock-passage plans by ship name. Opened from GatePlanActivity's search box (no
 * extras) or from one of its three recent searches (extra "shipName", searched at once). Each
 * search of a logged-in user is stored with Assistant/add_record (uid, s_name), which is what
 * GatePlanActivity lists as recent searches (Assistant/get_record_list, s_name).
 */
public class ShipGatePlanActivity extends BaseActivity implements View.OnClickListener {

    private HeadTitle headTitle;
    private EditText editSearch;
    private ImageView deleteImage;
    private TextView txtSearch;
    private ListView infoListView;
    private LinearLayout hasNoDataLinearlayout;
    private ProgressBar loadProcess;
    /**
     * Replaced with a new list on each reply whose body parses, then handed to a new
     * ShipGateAdapter, so rows from different searches never mix.
     */
    private List<GateModel> data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ship_gate_plan);
        headTitle = (HeadTitle) findViewById(R.id.headTitle);
        editSearch = (EditText) findViewById(R.id.editSearch);
        deleteImage = (ImageView) findViewById(R.id.deleteImage);
        txtSearch = (TextView) findViewById(R.id.txtSearch);
        infoListView = (ListView) findViewById(R.id.infoListView);
        hasNoDataLinearlayout = (LinearLayout) findViewById(R.id.hasNoDataLinearlayout);
        loadProcess = (ProgressBar) findViewById(R.id.loadProcess);
        headTitle.setText("船舶过闸查询");
        deleteImage.setOnClickListener(this);
        txtSearch.setOnClickListener(this);
        // Only the keyboard's search action starts a search and consumes the event; any other
        // action returns false so the default editor handling goes on.
        editSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    return true;
                }
                return false;
            }
        });

        // A non-empty extra is put in the box with the cursor at its end and searched at once;
        // with no extra the screen waits for input.
        String shipName = getIntent().getStringExtra("shipName");
        if (!StringHelper.IsEmpty(shipName)) {
            editSearch.setText(shipName);
            editSearch.setSelection(shipName.length());
            search();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registers the push service and the push intent service with the application context each
        // time the screen comes to the front.
        PushManager.getInstance().initialize(this.getApplicationContext(), DemoPushService.class);
        PushManager.getInstance().registerPushIntentService(this.getApplicationContext(), DemoIntentService.class);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.deleteImage:
                // Clears only the search box; the list from the last search stays on screen.
                editSearch.setText("");
                break;
            case R.id.txtSearch:
                search();
                break;
            default:
                break;
        }
    }

    private void search() {
        // The name is trimmed, so a box holding only spaces counts as empty: the toast shows and
        // neither the search nor the record request is sent.
        String name = editSearch.getText().toString().trim();
        if (name.equalsIgnoreCase("")) {
            Toast.makeText(getApplicationContext(), "请输入船名!", Toast.LENGTH_SHORT).show();
            return;
        }
        // The keyboard is hidden before the request so it does not cover the results; a null
        // service just skips this step.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(editSearch.getWindowToken(), 0);
        }
        // Shown here and hidden by getLockInfoHandler on every path: success, parse failure or
        // network failure.
        loadProcess.setVisibility(View.VISIBLE);
        List<String> params = new ArrayList<String>();
        // Parameters are passed as "key:value" strings, so a search for ABC sends "name:ABC".
        params.add("name:" + name);
        ThreadPoolUtils.execute(new HttpPostThread(getLockInfoHandler, APIAdress.AssistantClass,
                APIAdress.GetLockInfoByShipName, params));

        // 记录搜索 (the recent-search slots of GatePlanActivity are per user)
        String uid = new LocalData().GetStringData(getApplicationContext(), "id");
        // The record is posted alongside the search and does not wait for it, so a name is
        // recorded even when the search finds nothing or fails.
        if (!StringHelper.IsEmpty(uid)) {
            List<String> recordParams = new ArrayList<String>();
            recordParams.add("uid:" + uid);
            recordParams.add("s_name:" + name);
            ThreadPoolUtils.execute(new HttpPostThread(addRecordHandler, APIAdress.AssistantClass,
                    APIAdress.AddSearchRecord, recordParams));
        }
    }

    /**
     * Storing the record needs no answer on screen.
     */
    private Handler addRecordHandler = new Handler() {
        // Any reply, including a failed one, goes to the default handling and changes nothing on
        // screen.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    /**
     * result.list holds the plan rows of the ship (title, gate, direct, s_time, ships): an array,
     * or an object of arrays grouped like Assistant/get_info_by_lock_name.
     */
    private Handler getLockInfoHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // A what of 200 is taken as a server reply; any other value hides the progress bar and
            // shows the busy toast, leaving the last list on screen.
            if (msg.what == 200) {
                String jsonString = String.valueOf(msg.obj);
                try {
                    // If the body or its result object fails to parse, the exception is caught
                    // before data is rebuilt, so the views keep the previous search's state.
                    JSONObject result = new JSONObject(jsonString).getJSONObject("result");
                    data = new ArrayList<GateModel>();
                    // A false status leaves data empty, which shows the no-data panel.
                    if (result.getBoolean("status")) {
                        // opt gives null when list is missing; null matches neither branch, so the
                        // no-data panel shows here too.
                        Object list = result.opt("list");
                        if (list instanceof JSONArray) {
                            List<GateModel> items = JsonHelper.fromJsonToJava((JSONArray) list, GateModel.class);
                            if (items != null) {
                                data.addAll(items);
                            }
                        } else if (list instanceof JSONObject) {
                            // Grouped form: the arrays under each key are appended one after
                            // another, in the order names() returns the keys, and values that are
                            // not arrays are skipped. For example {"A":[r1,r2],"B":[r3]} gives
                            // three rows.
                            JSONObject groups = (JSONObject) list;
                            JSONArray names = groups.names();
                            // names() is null for an empty object, and the loop condition checks
                            // for that before reading its length.
                            for (int i = 0; names != null && i < names.length(); i++) {
                                Object group = groups.get(names.getString(i));
                                if (group instanceof JSONArray) {
                                    List<GateModel> items = JsonHelper.fromJsonToJava((JSONArray) group, GateModel.class);
                                    if (items != null) {
                                        data.addAll(items);
                                    }
                                }
                            }
                        }
                    }
                    // A new adapter is set for every reply rather than the old one being updated.
                    if (data.size() > 0) {
                        infoListView.setAdapter(new ShipGateAdapter(getApplicationContext(), data));
                        infoListView.setVisibility(View.VISIBLE);
                        hasNoDataLinearlayout.setVisibility(View.GONE);
                    } else {
                        infoListView.setVisibility(View.GONE);
                        hasNoDataLinearlayout.setVisibility(View.VISIBLE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Runs after success and after any caught exception, so the progress bar does
                    // not stay up once a 200 reply arrives.
                    loadProcess.setVisibility(View.GONE);
                }
            } else {
                loadProcess.setVisibility(View.GONE);
                Toast.makeText(getApplicationContext(), "网络繁忙,请稍后再试!", Toast.LENGTH_LONG).show();
            }
        }
    };

    /**
     * One plan row: lock plan title, gate, direction, time and the ships of that passage.
     */
    public final class ShipGateAdapter extends RowAdapter<GateModel> {

        public ShipGateAdapter(Context context, List<GateModel> items) {
            super(context, items, R.layout.item_ship_gate_plan);
        }

        @Override
        protected void bind(View row, GateModel model) {
            // Null fields are shown as empty text, so setText is never passed null.
            text(row, R.id.txtGateTitle).setText(model.getTitle() == null ? "" : model.getTitle());
            text(row, R.id.txtGateNumber).setText(model.getGate() == null ? "" : model.getGate());
            text(row, R.id.txtTrans).setText(model.getDirect() == null ? "" : model.getDirect());
            text(row, R.id.txtDate).setText(model.getS_time() == null ? "" : model.getS_time());
            // ships may carry HTML markup; Html.fromHtml turns it into plain text, and trim drops
            // whitespace such as newlines left at either end.
            String ships = model.getShips() == null ? "" : model.getShips();
            text(row, R.id.txtShip).setText(Html.fromHtml(ships).toString().trim());
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View row = super.getView(position, convertView, parent);
            // The background is set on every call because rows are reused. Even positions get
            // #f8fcff and odd ones #f1f4f9, so position 0 gets the lighter stripe and position 1
            // the darker one.
            row.findViewById(R.id.allLinearlayout).setBackgroundColor(Color.parseColor(position % 2 == 0 ? "#f8fcff" : "#f1f4f9"));
            return row;
        }
    }
}
