/*
 * Controls who may watch a ship's cameras and plays one stream at a time. onCreate wires the views
 * and calls checkRights. A viewer who is allowed goes straight to getMonitorList, while anyone
 * else gets the code panel, and submitCode leads to the same list request once a code is accepted.
 * Every request carries the access token and ship id from shipParams, runs on the thread pool, and
 * is answered by a ReplyHandler given the progress bar's id. The list reply refills monitorModels,
 * the list the adapter shows. Tapping a row calls startPlay, and stopPlaying runs from the stop
 * button, before each new play and in onPause, with playingMonitor tracking the current camera
 * between these calls.
 */
package com.example.chemicaltransportation.controller.newmonitor;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.example.chemicaltransportation.API.APIAdress;
import com.example.chemicaltransportation.Adapter.RowAdapter;
import com.example.chemicaltransportation.controller.R;
import com.example.chemicaltransportation.net.ThreadPoolUtils;
import com.example.chemicaltransportation.thread.HttpPostThread;
import com.example.chemicaltransportation.utils.BaseActivity;
import com.example.chemicaltransportation.utils.JsonHelper;
import com.example.chemicaltransportation.utils.ReplyHandler;
import com.example.chemicaltransportation.widget.HeadTitle;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 船舶视频监控列表
 * Opened from BoatTrackActivity (logged in only) with the extras "shipId" and "shipName".
 * Someone who is neither the owner nor already admitted has to type the ship's 8-digit invite code
 * (set in MonitorManagerActivity/InviteCodeActivity) first. Tapping a camera asks the server to
 * start its stream and plays it here; leaving the screen or stopping tells the server to stop.
 */
public class MonitorListActivity extends BaseActivity implements View.OnClickListener {
    private HeadTitle headTitle;
    private LinearLayout codeLinearlayout;
    private TextView codeTipText;
    private EditText monitorCodeEdit;
    private Button checkCode;
    private ListView monitorListView;
    private TextView noMonitor;
    private LinearLayout playLinearlayout;
    private TextView playingName;
    private Button stopPlay;
    private VideoView videoView;
    private ProgressBar loadProcess;

    private String shipId, shipName;
    /**
     * The adapter keeps this same list, so the handlers clear and refill it and call
     * notifyDataSetChanged instead of building a new adapter.
     */
    private List<MonitorModel> monitorModels = new ArrayList<MonitorModel>();
    private MonitorListViewAdapter adapter;
    /**
     * The camera whose stream is playing, or null.
     */
    private MonitorModel playingMonitor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_monitor_list);
        Intent intent = getIntent();
        shipId = intent.getStringExtra("shipId");
        shipName = intent.getStringExtra("shipName");

        headTitle = (HeadTitle) findViewById(R.id.headTitle);
        headTitle.setText(shipName + "的监控");
        codeLinearlayout = (LinearLayout) findViewById(R.id.codeLinearlayout);
        codeTipText = (TextView) findViewById(R.id.codeTipText);
        monitorCodeEdit = (EditText) findViewById(R.id.monitorCodeEdit);
        checkCode = (Button) findViewById(R.id.checkCode);
        checkCode.setOnClickListener(this);
        monitorListView = (ListView) findViewById(R.id.monitorListView);
        noMonitor = (TextView) findViewById(R.id.noMonitor);
        playLinearlayout = (LinearLayout) findViewById(R.id.playLinearlayout);
        playingName = (TextView) findViewById(R.id.playingName);
        stopPlay = (Button) findViewById(R.id.stopPlay);
        stopPlay.setOnClickListener(this);
        videoView = (VideoView) findViewById(R.id.videoView);
        loadProcess = (ProgressBar) findViewById(R.id.loadProcess);

        adapter = new MonitorListViewAdapter(this, monitorModels);
        monitorListView.setAdapter(adapter);
        // position indexes monitorModels directly, which works because the adapter shows that very
        // list.
        monitorListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                startPlay(monitorModels.get(position));
            }
        });
        checkRights();
    }

    /**
     * Builds a fresh list on each call, so callers can add code or monitor_id without changing the
     * parameters of other requests.
     */
    private List<String> shipParams() {
        List<String> params = new ArrayList<String>();
        params.add("access_token:" + getAccessToken());
        params.add("ship_id:" + shipId);
        return params;
    }

    /**
     * 查看权限：status true lists the cameras, false asks for the invite code.
     */
    private void checkRights() {
        loadProcess.setVisibility(View.VISIBLE);
        ThreadPoolUtils.execute(new HttpPostThread(rightsHand, APIAdress.MonitorClass, APIAdress.CheckMonitorRights, shipParams()));
    }

    Handler rightsHand = new ReplyHandler(this, R.id.loadProcess) {
        @Override
        protected void onReply(JSONObject body) throws Exception {
            JSONObject result = body.getJSONObject("result");
            // Not allowed: the server's msg becomes the tip and the code panel is shown. No list
            // is requested until a code is accepted.
            if (result.getBoolean("status")) {
                codeLinearlayout.setVisibility(View.GONE);
                getMonitorList();
            } else {
                codeTipText.setText(result.getString("msg"));
                codeLinearlayout.setVisibility(View.VISIBLE);
            }
        }
    };

    /**
     * 校验邀请码（8位数字）
     */
    private void submitCode() {
        String code = monitorCodeEdit.getText().toString().trim();
        // The trimmed code must be exactly eight digits: "12345678" is sent, while "1234567" or
        // "1234567a" only shows the toast and sends nothing.
        if (!code.matches("\\d{8}")) {
            Toast.makeText(getApplicationContext(), "\"数字邀请码\"应为8位！", Toast.LENGTH_LONG).show();
            return;
        }
        List<String> params = shipParams();
        params.add("code:" + code);
        loadProcess.setVisibility(View.VISIBLE);
        ThreadPoolUtils.execute(new HttpPostThread(codeHand, APIAdress.MonitorClass, APIAdress.CheckMonitorCodeMethod, params));
    }

    Handler codeHand = new ReplyHandler(this, R.id.loadProcess) {
        @Override
        protected void onReply(JSONObject body) throws Exception {
            JSONObject result = body.getJSONObject("result");
            // An accepted code hides the panel and loads the list, the same path an allowed viewer
            // takes in rightsHand.
            if (result.getBoolean("status")) {
                codeLinearlayout.setVisibility(View.GONE);
                getMonitorList();
            } else {
                // A refused code keeps the panel open so another code can be typed.
                Toast.makeText(getApplicationContext(), result.getString("msg"), Toast.LENGTH_SHORT).show();
            }
        }
    };

    private void getMonitorList() {
        loadProcess.setVisibility(View.VISIBLE);
        ThreadPoolUtils.execute(new HttpPostThread(listHand, APIAdress.MonitorClass, APIAdress.GetMonitorListMethod, shipParams()));
    }

    /**
     * {"result":{"status":true,"list":[{"id","name","status_name"}...]}}
     */
    Handler listHand = new ReplyHandler(this, R.id.loadProcess) {
        @Override
        protected void onReply(JSONObject body) throws Exception {
            JSONObject result = body.getJSONObject("result");
            // Cleared before the status check, so a failed reply leaves an empty list and shows
            // noMonitor rather than the cameras from an earlier reply.
            monitorModels.clear();
            if (result.getBoolean("status")) {
                Object list = result.get("list");
                // A list value that is not an array is ignored and leaves the list empty.
                if (list instanceof JSONArray) {
                    monitorModels.addAll(JsonHelper.fromJsonToJava((JSONArray) list, MonitorModel.class));
                }
            } else {
                Toast.makeText(getApplicationContext(), result.getString("msg"), Toast.LENGTH_SHORT).show();
            }
            // The adapter is told after the refill, and noMonitor shows whenever the list ends up
            // with no cameras.
            adapter.notifyDataSetChanged();
            noMonitor.setVisibility(monitorModels.size() > 0 ? View.GONE : View.VISIBLE);
        }
    };

    /**
     * 开始播放：stops the stream that is playing, then asks for the stream address of monitor.
     */
    private void startPlay(MonitorModel monitor) {
        // The old stream is stopped first, while playingMonitor still holds its id, so its stop
        // request goes out before the field is replaced.
        stopPlaying();
        List<String> params = shipParams();
        params.add("monitor_id:" + monitor.getId());
        // Set before the request so the reply handler knows which camera's name to show.
        playingMonitor = monitor;
        loadProcess.setVisibility(View.VISIBLE);
        ThreadPoolUtils.execute(new HttpPostThread(playHand, APIAdress.MonitorClass, APIAdress.StartPlay, params));
    }

    /**
     * {"result":{"status":true,"url":"<stream address>"}}
     */
    Handler playHand = new ReplyHandler(this, R.id.loadProcess) {
        @Override
        protected void onReply(JSONObject body) throws Exception {
            JSONObject result = body.getJSONObject("result");
            // A stream is started only while playingMonitor is set; stopPlaying, for example from
            // onPause, may clear it while this request is pending.
            if (result.getBoolean("status") && playingMonitor != null) {
                playingName.setText(playingMonitor.getName());
                playLinearlayout.setVisibility(View.VISIBLE);
                videoView.setVideoURI(Uri.parse(result.getString("url")));
                videoView.start();
            } else {
                // Cleared on refusal so a later stopPlaying finds nothing to stop and sends no
                // request for a stream that never started.
                playingMonitor = null;
                Toast.makeText(getApplicationContext(), result.getString("msg"), Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        protected void onNetError() {
            // Cleared for the same reason on a network failure, before the default error handling
            // runs.
            playingMonitor = null;
            super.onNetError();
        }
    };

    /**
     * 停止播放：the reply needs no handling, so only a network failure is reported.
     */
    private void stopPlaying() {
        // Returns early when nothing is playing, so calls from the stop button, from startPlay and
        // from onPause, in any order, send at most one stop per stream.
        if (playingMonitor == null) {
            return;
        }
        // Playback stops and the player hides at once, without waiting for the server.
        videoView.stopPlayback();
        playLinearlayout.setVisibility(View.GONE);
        List<String> params = shipParams();
        params.add("monitor_id:" + playingMonitor.getId());
        // The id is already in params, so the field can be cleared before the request is sent; a
        // second call right after this one returns early.
        playingMonitor = null;
        ThreadPoolUtils.execute(new HttpPostThread(stopHand, APIAdress.MonitorClass, APIAdress.StopPlay, params));
    }

    Handler stopHand = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.checkCode:
                submitCode();
                break;
            case R.id.stopPlay:
                stopPlaying();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen also stops the stream on the server. Coming back shows the list, and
        // a new tap is needed to play again.
        stopPlaying();
    }

    /**
     * One camera of the ship, filled by JsonHelper.
     */
    public static class MonitorModel {
        private String id;
        private String name;
        private String status_name;

        public String getId() {
            return id;
        }

        /**
         * A null name or status reads as empty, so bind can pass both straight to setText.
         */
        public String getName() {
            return name == null ? "" : name;
        }

        public String getStatus_name() {
            return status_name == null ? "" : status_name;
        }
    }

    private static class MonitorListViewAdapter extends RowAdapter<MonitorModel> {

        MonitorListViewAdapter(Context context, List<MonitorModel> data) {
            super(context, data, R.layout.item_monitor_list);
        }

        @Override
        protected void bind(View row, MonitorModel m) {
            text(row, R.id.monitorName).setText(m.getName());
            text(row, R.id.monitorStatus).setText(m.getStatus_name());
        }
    }
}
