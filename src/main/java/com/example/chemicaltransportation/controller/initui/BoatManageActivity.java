/*
 * Ship management screen. It reads the ship id from the launching intent, and on every resume it
 * posts two requests that share one parameter list: one for the ship's details and one for its
 * routes. Each reply comes back to its own Handler on the main thread, which parses the result
 * object and either fills the header text views or rebuilds the route rows. Monitor management
 * opens with the same ship id. Delete asks for confirmation before posting the deletion, and its
 * handler closes the screen on success.
 */
package com.example.chemicaltransportation.controller.initui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.chemicaltransportation.API.APIAdress;
import com.example.chemicaltransportation.controller.R;
import com.example.chemicaltransportation.model.BoatModel;
import com.example.chemicaltransportation.model.LineModel;
import com.example.chemicaltransportation.net.ThreadPoolUtils;
import com.example.chemicaltransportation.thread.HttpPostThread;
import com.example.chemicaltransportation.utils.AuthStatusUtil;
import com.example.chemicaltransportation.utils.BaseActivity;
import com.example.chemicaltransportation.utils.JsonHelper;
import com.mobile.develop.framework.dialog.BaseDialog;
import com.mobile.develop.framework.dialog.BaseDialogManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 船舶管理
 * Opened from MyBoatActivity with the extra "shipId". Shows the ship, its routes, leads to the
 * monitor settings (MonitorManagerActivity, extra "ship_id") and can delete the ship.
 * MyBoatActivity reloads its list on resume, so a deleted ship disappears there.
 */
public class BoatManageActivity extends BaseActivity implements View.OnClickListener {
    private TextView boatName, boatMmsi, boatType, boatWeight, boatSize, boatReview;
    private RelativeLayout monitorManage;
    private LinearLayout routeContainer;
    private TextView noRoute;
    private Button deleteBoat;
    private ProgressBar loadProcessBar;
    /**
     * Set once in onCreate and reused by every request and by the intent that opens the monitor
     * screen.
     */
    private String shipId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_boat_manage);
        boatName = (TextView) findViewById(R.id.boatName);
        boatMmsi = (TextView) findViewById(R.id.boatMmsi);
        boatType = (TextView) findViewById(R.id.boatType);
        boatWeight = (TextView) findViewById(R.id.boatWeight);
        boatSize = (TextView) findViewById(R.id.boatSize);
        boatReview = (TextView) findViewById(R.id.boatReview);
        monitorManage = (RelativeLayout) findViewById(R.id.monitorManage);
        monitorManage.setOnClickListener(this);
        routeContainer = (LinearLayout) findViewById(R.id.routeContainer);
        noRoute = (TextView) findViewById(R.id.noRoute);
        deleteBoat = (Button) findViewById(R.id.deleteBoat);
        deleteBoat.setOnClickListener(this);
        loadProcessBar = (ProgressBar) findViewById(R.id.loadProcessBar);
        shipId = getIntent().getStringExtra("shipId");
    }

    /**
     * Ship and routes are reloaded on every resume, like MyBoatActivity does with its list.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Shown here and hidden only by shipInfoHand, so the bar follows the ship request alone;
        // the route request never touches it.
        loadProcessBar.setVisibility(View.VISIBLE);
        // Both requests receive this same list object, so every entry added here is sent with both
        // of them.
        List<String> params = new ArrayList<String>();
        params.add("access_token:" + getAccessToken());
        params.add("ship_id:" + shipId);
        ThreadPoolUtils.execute(new HttpPostThread(shipInfoHand
                , APIAdress.ShipClass, APIAdress.GetShipInfoMethod, params));
        ThreadPoolUtils.execute(new HttpPostThread(routeHand
                , APIAdress.RouteClass, APIAdress.GetShipRouteList, params));
    }

    /**
     * 船舶信息 {"result":{"status":true,"ship":{BoatModel}}}
     */
    Handler shipInfoHand = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Hidden before the reply code is checked, so it goes away on any reply, failures
            // included.
            loadProcessBar.setVisibility(View.GONE);
            // A 200 reply carries a body to parse, 600 goes to netError, and any other code only
            // hides the progress bar.
            if (msg.what == 200) {
                String result = String.valueOf(msg.obj);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    JSONObject jsonData = jsonObject.getJSONObject("result");
                    if (jsonData.getBoolean("status")) {
                        BoatModel boatModel = JsonHelper.fromJsonToJava(jsonData.getJSONObject("ship"), BoatModel.class);
                        boatName.setText(boatModel.getName());
                        boatMmsi.setText(boatModel.getMmsi());
                        boatType.setText(boatModel.getType_name());
                        // Units are appended as-is: a deadweight of 5000 shows "5000吨", and a
                        // length of 90 with a width of 15 shows "90米 × 15米".
                        boatWeight.setText(boatModel.getDeadweight() + "吨");
                        boatSize.setText(boatModel.getLength() + "米 × " + boatModel.getWidth() + "米");
                        boatReview.setText(AuthStatusUtil.getStatus(boatModel.getReview()));
                    } else {
                        // The refusal message is read from the top-level object here, whereas
                        // deleteHand reads it from the result object.
                        Toast.makeText(getApplicationContext(), jsonObject.getString("msg"), Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    // Malformed JSON or a missing key is only logged, and the text views keep
                    // whatever they showed before.
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (msg.what == 600) {
                netError();
            }
        }
    };

    /**
     * 航线 {"result":{"status":true,"list":[LineModel...]}}; one text row per route.
     */
    Handler routeHand = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only 200 is handled; any other code leaves the previous route rows and the
            // empty-state text as they were.
            if (msg.what == 200) {
                String result = String.valueOf(msg.obj);
                try {
                    JSONObject jsonData = new JSONObject(result).getJSONObject("result");
                    // Cleared first so that each resume replaces the rows instead of appending
                    // another copy; this also runs when the status is false.
                    routeContainer.removeAllViews();
                    // A false status, or a "list" value that is not a JSONArray, makes list fail
                    // the check below and ends in the noRoute branch.
                    Object list = jsonData.getBoolean("status") ? jsonData.get("list") : null;
                    if (list instanceof JSONArray && ((JSONArray) list).length() > 0) {
                        List<LineModel> lineModels = JsonHelper.fromJsonToJava((JSONArray) list, LineModel.class);
                        for (LineModel line : lineModels) {
                            TextView row = (TextView) getLayoutInflater().inflate(R.layout.item_boat_route, routeContainer, false);
                            // Each row joins the route's from and to location names; from 南京 to 上海
                            // gives "南京  →  上海".
                            row.setText(line.getFrom_loc_name() + "  →  " + line.getTo_loc_name());
                            routeContainer.addView(row);
                        }
                        // The empty-state text is hidden only when at least one route row was
                        // added.
                        noRoute.setVisibility(View.GONE);
                    } else {
                        noRoute.setVisibility(View.VISIBLE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.monitorManage://监控管理
                // Built on the application context, but started from the activity itself, so the
                // new screen opens in this task.
                Intent intent = new Intent(getApplicationContext(), MonitorManagerActivity.class);
                intent.putExtra("ship_id", shipId);
                startActivity(intent);
                break;
            case R.id.deleteBoat://删除船舶
                final BaseDialog dialog = BaseDialogManager.getInstance(BoatManageActivity.this);
                dialog.setMessage("确定删除该船舶吗？");
                // The delete request is sent only from the positive button; cancel just closes the
                // dialog.
                dialog.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        List<String> params = new ArrayList<String>();
                        params.add("ship_id:" + shipId);
                        params.add("access_token:" + getAccessToken());
                        ThreadPoolUtils.execute(new HttpPostThread(deleteHand, APIAdress.ShipClass, APIAdress.DeleteShipClass, params));
                    }
                });
                dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
                break;
            default:
                break;
        }
    }

    /**
     * Success closes the screen; a refusal shows the server's message.
     */
    Handler deleteHand = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only 200 is parsed; 600 calls netError and any other code does nothing.
            if (msg.what == 200) {
                String result = String.valueOf(msg.obj);
                try {
                    JSONObject jsonData = new JSONObject(result).getJSONObject("result");
                    if (jsonData.getBoolean("status")) {
                        Toast.makeText(getApplicationContext(), "删除成功!", Toast.LENGTH_SHORT).show();
                        // Closing this screen is the only change the activity makes after a
                        // delete; it clears no local data.
                        finish();
                    } else {
                        // A refusal leaves the screen open and shows the message taken from the
                        // result object.
                        Toast.makeText(getApplicationContext(), jsonData.getString("msg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (msg.what == 600) {
                netError();
            }
        }
    };
}
