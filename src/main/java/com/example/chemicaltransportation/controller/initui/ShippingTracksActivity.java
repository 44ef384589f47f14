/*
 * Shows a ship's past positions on a map and replays them. queryTrack posts the chosen period, and
 * a wrapper handler passes only the newest reply on to trackHand. trackHand rebuilds trackModels
 * and trackPoints, draws the whole line and centres the map. drawTrack places the marker and the
 * info text for one index, and playRunnable calls it on the UI handler every playInterval ms while
 * playIndex advances. stopPlay is called before every new query and in onPause, and finish always
 * returns the ship to the opener.
 */
package com.example.chemicaltransportation.controller.initui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.example.chemicaltransportation.API.APIAdress;
import com.example.chemicaltransportation.controller.R;
import com.example.chemicaltransportation.model.ShipTrackModel;
import com.example.chemicaltransportation.net.ThreadPoolUtils;
import com.example.chemicaltransportation.thread.HttpPostThread;
import com.example.chemicaltransportation.utils.BaseActivity;
import com.example.chemicaltransportation.utils.BitmapHelper;
import com.example.chemicaltransportation.utils.JsonHelper;
import com.example.chemicaltransportation.utils.ObjectToString;
import com.example.chemicaltransportation.utils.ReplyHandler;
import com.example.chemicaltransportation.widget.HeadTitle;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 船舶轨迹回放
 * Opened for result from BoatTrackActivity with the extras shipId, mmsi, shipName (Strings) and
 * boatCourses, latitude, longitude (doubles, the last known position). Loads the ship's track for
 * the chosen period, draws it as a line and can replay it point by point. On closing it returns
 * result code 2 with shipId and shipName, the ship BoatTrackActivity shows next.
 */
public class ShippingTracksActivity extends BaseActivity implements View.OnClickListener {
    private HeadTitle headTitle;
    private MapView bmapView;
    private BaiduMap mBaiduMap;
    private TextView oneDay, threeDay, sevenDay;
    private TextView trackInfo;
    private Button playTrack;
    private ProgressBar loadProcess;

    /**
     * Taken from the intent and given back unchanged in finish().
     */
    private String shipId, mmsi, shipName;
    /**
     * Missing extras become 0.0; a latitude and longitude of both 0 count as no known position.
     */
    private double boatCourses, latitude, longitude;

    /**
     * The two lists run in parallel (trackPoints.get(i) is the position of trackModels.get(i)) and
     * are replaced together in trackHand; drawTrack indexes both.
     */
    private List<ShipTrackModel> trackModels = new ArrayList<ShipTrackModel>();
    private List<LatLng> trackPoints = new ArrayList<LatLng>();
    private BitmapDescriptor shipIcon;
    /**
     * Index of the point the replay shows next; playing is true while the replay runs.
     */
    private int playIndex = 0;
    private boolean playing = false;
    /**
     * Created with the activity on the main thread, so playRunnable and drawTrack run on the UI
     * thread.
     */
    private final Handler playHandler = new Handler();
    /**
     * Milliseconds between replay steps: 120 points take about 60 s.
     */
    private final long playInterval = 500;
    /**
     * Number of the latest track query; only its reply is shown.
     */
    private int trackRequest = 0;
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shipping_tracks);
        Intent intent = getIntent();
        shipId = intent.getStringExtra("shipId");
        mmsi = intent.getStringExtra("mmsi");
        shipName = intent.getStringExtra("shipName");
        boatCourses = intent.getDoubleExtra("boatCourses", 0.0d);
        latitude = intent.getDoubleExtra("latitude", 0.0d);
        longitude = intent.getDoubleExtra("longitude", 0.0d);

        headTitle = (HeadTitle) findViewById(R.id.headTitle);
        headTitle.setText(shipName + "的轨迹");
        bmapView = (MapView) findViewById(R.id.bmapView);
        mBaiduMap = bmapView.getMap();
        bmapView.showZoomControls(false);
        oneDay = (TextView) findViewById(R.id.oneDay);
        oneDay.setOnClickListener(this);
        threeDay = (TextView) findViewById(R.id.threeDay);
        threeDay.setOnClickListener(this);
        sevenDay = (TextView) findViewById(R.id.sevenDay);
        sevenDay.setOnClickListener(this);
        trackInfo = (TextView) findViewById(R.id.trackInfo);
        playTrack = (Button) findViewById(R.id.playTrack);
        playTrack.setOnClickListener(this);
        loadProcess = (ProgressBar) findViewById(R.id.loadProcess);

        // The marker picture is rendered once from the same layout BoatTrackActivity uses.
        shipIcon = BitmapDescriptorFactory.fromBitmap(BitmapHelper.getViewBitmap(
                getLayoutInflater().inflate(R.layout.baidu_map_maker_show, null)));

        // Until the track arrives, the last known position is shown.
        showCurrentPosition();
        // The one-day period is loaded and highlighted first.
        queryTrack(1, oneDay);
    }

    /**
     * The last known position from BoatTrackActivity, shown while there is no track; 0/0 means
     * none.
     */
    private void showCurrentPosition() {
        // Clearing removes any drawn track and marker before the single position marker is added.
        mBaiduMap.clear();
        trackInfo.setText("");
        if (latitude != 0.0d || longitude != 0.0d) {
            LatLng here = new LatLng(latitude, longitude);
            mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(here).zoom(12).build()));
            // The anchor puts the position at the icon's horizontal centre, 80% of the way down.
            mBaiduMap.addOverlay(new MarkerOptions().position(here).icon(shipIcon).anchor(0.5f, 0.8f));
            trackInfo.setText("当前航向：" + ObjectToString.doubleToString(boatCourses) + "度");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.oneDay:
                queryTrack(1, oneDay);
                break;
            case R.id.threeDay:
                queryTrack(3, threeDay);
                break;
            case R.id.sevenDay:
                queryTrack(7, sevenDay);
                break;
            case R.id.playTrack:
                // Empty before the first reply arrives and after a period with no points.
                if (trackPoints.size() == 0) {
                    Toast.makeText(getApplicationContext(), "暂无轨迹可回放!", Toast.LENGTH_SHORT).show();
                } else if (playing) {
                    stopPlay();
                } else {
                    // A finished replay starts again from the first point.
                    if (playIndex >= trackPoints.size()) {
                        // After a load, playIndex equals the point count, so the first press of 回放
                        // starts from point 0.
                        playIndex = 0;
                    }
                    playing = true;
                    playTrack.setText("暂停");
                    playHandler.post(playRunnable);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 查询最近days天的轨迹；start_time and end_time are Unix seconds.
     */
    private void queryTrack(int days, TextView selected) {
        // The replay stops first so it does not step through lists that the new reply will
        // replace.
        stopPlay();
        oneDay.setTextColor(0xFF666666);
        threeDay.setTextColor(0xFF666666);
        sevenDay.setTextColor(0xFF666666);
        selected.setTextColor(0xFF1E6FD9);
        loadProcess.setVisibility(View.VISIBLE);
        long endTime = System.currentTimeMillis() / 1000;
        // The long literals keep the product in long arithmetic; days 3 gives 3 × 24 × 3600 =
        // 259200 seconds before now.
        long startTime = endTime - days * 24L * 3600L;
        List<String> params = new ArrayList<String>();
        params.add("access_token:" + getAccessToken());
        params.add("ship_id:" + shipId);
        params.add("mmsi:" + mmsi);
        params.add("start_time:" + startTime);
        params.add("end_time:" + endTime);
        // Each query takes the next number, and its wrapper passes a reply on only if no later
        // query has started. Choosing 1 day and then 7 days quickly draws only the 7-day reply.
        final int request = ++trackRequest;
        Handler hand = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (request == trackRequest) {
                    // dispatchMessage hands the message to trackHand's handling directly, on this
                    // same thread.
                    trackHand.dispatchMessage(msg);
                }
            }
        };
        ThreadPoolUtils.execute(new HttpPostThread(hand, APIAdress.ShipClass, APIAdress.QueryShipTrack, params));
    }

    /**
     * {"result":{"status":true,"list":[{"longitude","latitude","course","postime"}...]}}, oldest
     * point first. An empty or missing list shows the ship's current position instead, with a toast.
     */
    Handler trackHand = new ReplyHandler(this, R.id.loadProcess) {
        @Override
        protected void onReply(JSONObject body) throws Exception {
            JSONObject result = body.getJSONObject("result");
            if (result.getBoolean("status")) {
                // Any value other than a JSONArray leaves trackModels empty, which leads to the
                // no-track branch below.
                Object list = result.get("list");
                trackModels = new ArrayList<ShipTrackModel>();
                if (list instanceof JSONArray) {
                    trackModels = JsonHelper.fromJsonToJava((JSONArray) list, ShipTrackModel.class);
                }
                trackPoints = new ArrayList<LatLng>();
                for (ShipTrackModel m : trackModels) {
                    trackPoints.add(new LatLng(m.getLatitude(), m.getLongitude()));
                }
                if (trackPoints.size() > 0) {
                    // Setting playIndex to the point count shows the full track with the marker on
                    // the last point, and marks the replay as finished.
                    playIndex = trackPoints.size();
                    drawTrack(trackPoints.size() - 1);
                    // centred on the middle of the track's bounds
                    double s = 90, n = -90, w = 180, e = -180;
                    for (LatLng p : trackPoints) {
                        s = Math.min(s, p.latitude);
                        n = Math.max(n, p.latitude);
                        w = Math.min(w, p.longitude);
                        e = Math.max(e, p.longitude);
                    }
                    LatLng middle = new LatLng((s + n) / 2, (w + e) / 2);
                    mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(middle).zoom(10).build()));
                } else {
                    showCurrentPosition();
                    Toast.makeText(getApplicationContext(), "该时间段内没有轨迹!", Toast.LENGTH_SHORT).show();
                }
            } else {
                // A false status leaves trackModels, trackPoints and the map as they were.
                Toast.makeText(getApplicationContext(), result.getString("msg"), Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * Redraws the whole track line and puts the ship marker on point index, with that point's
     * time and course below the map.
     */
    private void drawTrack(int index) {
        mBaiduMap.clear();
        // A line needs at least two points; a single point gets only the marker.
        if (trackPoints.size() >= 2) {
            mBaiduMap.addOverlay(new PolylineOptions().points(trackPoints).color(0xFF1E6FD9).width(6));
        }
        LatLng p = trackPoints.get(index);
        mBaiduMap.addOverlay(new MarkerOptions().position(p).icon(shipIcon).anchor(0.5f, 0.8f));
        ShipTrackModel m = trackModels.get(index);
        // The counter is one-based: index 0 of 50 points shows (1/50).
        trackInfo.setText("时间：" + formatTime(m.getPostime()) + "  航向：" + ObjectToString.doubleToString(m.getCourse()) + "度"
                + "  (" + (index + 1) + "/" + trackPoints.size() + ")");
    }

    /**
     * postime is Unix seconds; any other text is shown as it came.
     */
    private String formatTime(String postime) {
        if (postime == null) {
            return "";
        }
        try {
            // The seconds are multiplied by 1000 for Date's milliseconds; a non-numeric value
            // falls through to the catch.
            return sdf.format(new Date(Long.parseLong(postime) * 1000));
        } catch (NumberFormatException e) {
            return postime;
        }
    }

    private final Runnable playRunnable = new Runnable() {
        @Override
        public void run() {
            // Stops at once if stopPlay ran after this run was posted.
            if (!playing) {
                return;
            }
            if (playIndex < trackPoints.size()) {
                drawTrack(playIndex);
                // Recentres on the current point but keeps whatever zoom the user has set.
                mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder()
                        .target(trackPoints.get(playIndex)).zoom(mBaiduMap.getMapStatus().zoom).build()));
                playIndex++;
                playHandler.postDelayed(this, playInterval);
            } else {
                // Past the last point the button goes back to 回放; playIndex stays at the point
                // count, so the next press restarts from 0.
                stopPlay();
            }
        }
    };

    private void stopPlay() {
        playing = false;
        // Drops any pending step, so a new press of 回放 never runs two chains at once.
        playHandler.removeCallbacks(playRunnable);
        playTrack.setText("回放");
    }

    /**
     * Every way out (back key, title back) hands the ship back to BoatTrackActivity.
     */
    @Override
    public void finish() {
        Intent data = new Intent();
        data.putExtra("shipId", shipId);
        data.putExtra("shipName", shipName);
        // Result code 2 with the ship's id and name is sent on every exit, since finish() is the
        // only place the result is set.
        setResult(2, data);
        super.finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        bmapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stopping here keeps the replay from posting steps while the activity is hidden.
        // playIndex is kept, so the next press continues from that point.
        stopPlay();
        // The MapView is given the activity's resume, pause and destroy calls, which the map SDK
        // needs.
        bmapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        bmapView.onDestroy();
    }
}
