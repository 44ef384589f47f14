/*
 * Shows one ship's latest reported position as a labelled marker on a Baidu map and links to its
 * monitor and track screens. Each onResume posts a position request by ship name; shiphand parses
 * the reply on the main thread, stores course, speed, coordinates and report time in fields, then
 * asks the geocoder for the address. The reverse-geocode listener builds locationName and calls
 * SetMapCenter, which reads those shared fields to draw the marker. setGeoCode runs in the same
 * onResume after the request is queued, but the reply is handled on the main looper only after
 * onResume returns, so geoCoder exists by then.
 */
package com.example.chemicaltransportation.controller.initui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.example.chemicaltransportation.API.APIAdress;
import com.example.chemicaltransportation.controller.R;
import com.example.chemicaltransportation.controller.newmonitor.MonitorListActivity;
import com.example.chemicaltransportation.model.ShipPositionModel;
import com.example.chemicaltransportation.net.ThreadPoolUtils;
import com.example.chemicaltransportation.thread.HttpPostThread;
import com.example.chemicaltransportation.utils.BaseActivity;
import com.example.chemicaltransportation.utils.BitmapHelper;
import com.example.chemicaltransportation.utils.IpAddress;
import com.example.chemicaltransportation.utils.JsonHelper;
import com.example.chemicaltransportation.utils.LocalData;
import com.example.chemicaltransportation.utils.ObjectToString;
import com.example.chemicaltransportation.utils.ScreenManager;
import com.example.chemicaltransportation.utils.StringHelper;
import com.example.chemicaltransportation.widget.BaiduMapMakerNewshow;
import com.mobile.develop.framework.dialog.BaseDialog;
import com.mobile.develop.framework.dialog.BaseDialogManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 船舶轨迹界面
 *
 */
public class BoatTrackActivity extends BaseActivity implements View.OnClickListener {
    private LinearLayout watchMonitor;// 监控界面
    private LinearLayout watchtrack;// 航线界面
    private MapView bmapView;// 百度地图界面
    private BaiduMap mBaiduMap;// 百度地图对象
    private String shipId;// 船舶id
    private String shipName;// 船舶名称
    private String mmsi;// 船舶mmsi
    private String speedKm;// 船舶速度
    private String locationName;// 定位城市名称
    private String uploadTime;// 数据上报时间
    private double longitude = 0.0d;// 经度
    private double latitude = 0.0d;// 纬度
    /**
     * Course in degrees from the last reply; passed as an int rotation to the marker icon and as a
     * double extra to the track screen.
     */
    private double boatCourses = 0.0d;
    /**
     * Course text with the degree suffix, shown in the marker.
     */
    private String theboatguijixiang;
    /**
     * Replaced on every SetMapCenter call and only used there to render the marker bitmap.
     */
    private View bitmapView;// 标绘下的信息框布局
    private GeoCoder geoCoder;// 地图反地理编码
    private Button zoomInBtn, zoomOutBtn;
    /**
     * Speed in knots as text with the knot suffix; speedKm holds the same speed converted to km/h.
     */
    private String boatSpeed;// 船舰速度

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 自定义地图样式
        MapView.setCustomMapStylePath(Environment.getExternalStorageDirectory().toString() + "/custom_config");
        MapView.setMapCustomEnable(true);

        setContentView(R.layout.activity_boattrack);
        ScreenManager.getScreenManager().pop();
        initView();
        showZoomView();
    }

    @Override
    protected void onResume() {
        // Extras are read only when either value is empty, so a ship returned through
        // onActivityResult, which runs before onResume, is not overwritten by the launch intent.
        if (StringHelper.IsEmpty(shipId) || StringHelper.IsEmpty(shipName)) {
            Intent intent = getIntent();
            shipId = intent.getStringExtra("shipId");
            shipName = intent.getStringExtra("shipName");
        }
        // A request is sent on every resume, so the marker refreshes whenever the user comes back
        // to this screen.
        getBoatInfo(shipName);
        bmapView.onResume();
        // Recreated here because onStop destroys the geocoder.
        setGeoCode();
        super.onResume();

    }

    private void initView() {
        // 注册控件的点击事件
        watchMonitor = (LinearLayout) findViewById(R.id.watchMonitor);
        // 229 of 255 leaves the panel background about 90% opaque.
        watchMonitor.getBackground().setAlpha(229);
        watchMonitor.setOnClickListener(this);
        watchtrack = (LinearLayout) findViewById(R.id.watchtrack);
        watchtrack.getBackground().setAlpha(229);
        watchtrack.setOnClickListener(this);
        bmapView = (MapView) findViewById(R.id.bmapView);
        mBaiduMap = bmapView.getMap();
        // 不显示地图缩放控件
        bmapView.showZoomControls(false);
    }

    // 获取船舶信息
    private void getBoatInfo(String shipName2) {
        // Each parameter is a "key:value" string; the ship is looked up by name, with mmsi and
        // ip_address sent as empty values.
        List<String> params = new ArrayList<String>();
        params.add("name:" + shipName2);
        params.add("mmsi:");
        params.add("access_token:" + this.getAccessToken());
        params.add("source:1");
        // The client's own position and accuracy are logged and sent along with the lookup.
        double clientLng = IpAddress.getLongitude();
        double clientLat = IpAddress.getLatitude();
        Log.e("定位xxxx", "lng:" + clientLng + "lat:" + clientLat);
        params.add("ip_address:");
        params.add("client_lng:" + clientLng);
        params.add("client_lat:" + clientLat);
        params.add("client_speed:0");
        params.add("client_accuracy:" + IpAddress.getAccuracy());
        // Runs off the main thread; the reply reaches shiphand, where what 200 carries the JSON
        // text and 600 means a network failure.
        ThreadPoolUtils.execute(new HttpPostThread(shiphand, nethand, APIAdress.ShipClass, APIAdress.GetShipPosition,
                params));
    }

    /**
     * Created on the main thread, so handleMessage runs there and may touch views and the map.
     */
    Handler shiphand = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 200) {
                String jsonvalue = String.valueOf(msg.obj);
                try {
                    JSONObject jsonobj = new JSONObject(jsonvalue);
                    JSONObject result = jsonobj.getJSONObject("result");
                    // Only a true status is parsed into the model; every field it fills stays
                    // unchanged otherwise.
                    if (result.getBoolean("status")) {

                        ShipPositionModel spm = JsonHelper.fromJsonToJava(result,
                                ShipPositionModel.class);
                        // 获取时间
                        if (spm.getPostime() > 0.0) {
                            long positionMillis = (long) (spm.getPostime()) * 1000;
                            Date positionDate = new Date(positionMillis);
                            // 设置日期格式
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                            uploadTime = sdf.format(positionDate);
                        }
                        // 船舰航向
                        boatCourses = spm.getCourse();
                        String courseText = ObjectToString.doubleToString(boatCourses);
                        theboatguijixiang = courseText + "度";
                        // 船舰速度
                        double boatSpeedd = spm.getSpeed();
                        String knotsText = ObjectToString.doubleToString(boatSpeedd);
                        boatSpeed = knotsText + "节";

                        latitude = spm.getLatitude();
                        longitude = spm.getLongitude();
                        // Knots to km/h at 1.852 km per nautical mile, rounded to a whole number
                        // but kept in a double, e.g. 10.3 knots gives 19.0756, rounded to 19, so
                        // speedKm becomes "19.0km/h".
                        double kmPerHour = (int) Math.rint(1.852 * boatSpeedd);
                        speedKm = String.valueOf(kmPerHour);
                        speedKm += "km/h";
                        mmsi = String.valueOf(spm.getMmsi());
                        LatLng ptCenter = new LatLng(latitude, longitude);
                        // The marker is drawn only in the geocoder callback, so a failed reverse
                        // lookup leaves the map without a marker for this reply.
                        geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(ptCenter));
                    } else {
                        // Compares against the literal text "null"; with no stored login id the
                        // user is offered the login screen, otherwise a location-failure toast is
                        // shown.
                        if (result.getString("msg").equals("null")) {
                            LocalData localData = new LocalData();
                            String token = localData.GetStringData(getApplicationContext(), "id");
                            if (token.equals("")) {
                                final BaseDialog dialog = BaseDialogManager.getInstance(BoatTrackActivity.this);
                                dialog.setMessage("请登录反馈异常");
                                dialog.setPositiveButton("确认", new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        Intent intent = new Intent(BoatTrackActivity.this, LoginActivity.class);
                                        intent.putExtra("need_login", true);
                                        startActivity(intent);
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
                                Toast.makeText(getApplicationContext(), "定位失败！", Toast.LENGTH_SHORT).show();
                            }

                        } else {
                            Toast.makeText(getApplicationContext(), result.getString("msg"), Toast.LENGTH_SHORT)
                                    .show();
                        }

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            } else if (msg.what == 600) {
                netError();
            }
        }
    };

    private void SetMapCenter(double lat, double lon, int v, int direction) {
        // Clearing first keeps exactly one marker on the map per redraw.
        mBaiduMap.clear();
        // 设置标绘的经纬度
        LatLng radarPos = new LatLng(lat, lon);
        // 设置地图的中心点与缩放级别
        // 参数一表示显示的中心位置；参数二表示缩放的级别
        MapStatusUpdate msu = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(radarPos).zoom(12)
                .build());
        // 为地图设置状态
        mBaiduMap.setMapStatus(msu);
        // 创建标绘下面的图片标绘布局
        LayoutInflater mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        bitmapView = new View(getApplicationContext());
        // 1 uses the plain marker layout, 2 a view filled with the current ship fields; any other
        // value renders an empty View.
        switch (v) {
            case 1:
                bitmapView = mInflater.inflate(R.layout.baidu_map_maker_show, null);
                break;
            case 2:
                BaiduMapMakerNewshow bmm = new BaiduMapMakerNewshow(getApplicationContext());
                bmm.SetValue(shipName, boatSpeed, theboatguijixiang, locationName, uploadTime, speedKm);
                // direction is the course truncated to an int, e.g. 87.9 degrees rotates the icon
                // by 87.
                bmm.SetIcon(R.drawable.ship_track_icon, direction);
                bitmapView = bmm;
                break;
            default:
                break;
        }
        // 将这些标绘下的图片数据变为bitmap对象
        BitmapDescriptor bp = BitmapDescriptorFactory.fromBitmap(BitmapHelper.getViewBitmap(bitmapView));
        // 设置标绘的经纬度与标绘的图片
        LatLng p = new LatLng(lat, lon);
        MarkerOptions options = new MarkerOptions().position(p).icon(bp);
        // Centred horizontally, with the point 80% down the image placed on the ship's coordinate.
        options.anchor(0.5f, 0.8f);
        // 将设置的信息加到地图界面
        mBaiduMap.addOverlay(options);
    }

    @Override
    public void onClick(View v) {
        // Both actions send the user to login when no "id" is stored locally.
        switch (v.getId()) {
            case R.id.watchMonitor:// 监控
                if (StringHelper.IsEmpty(new LocalData().GetStringData(getApplicationContext(), "id"))) {
                    Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                    intent.putExtra("need_login", true);
                    startActivity(intent);
                } else {
                    Intent mIntent = new Intent(getApplicationContext(), MonitorListActivity.class);
                    mIntent.putExtra("shipId", shipId);
                    mIntent.putExtra("shipName", shipName);
                    startActivity(mIntent);
                }
                break;
            case R.id.watchtrack:// 轨迹显示
                if (StringHelper.IsEmpty(new LocalData().GetStringData(getApplicationContext(), "id"))) {
                    Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                    intent.putExtra("need_login", true);
                    startActivity(intent);
                } else {
                    // Passes the current fields; before any successful reply these are 0.0
                    // coordinates and course and a null mmsi.
                    Intent mIntent = new Intent(getApplicationContext(), ShippingTracksActivity.class);
                    mIntent.putExtra("shipId", shipId);
                    mIntent.putExtra("mmsi", mmsi);
                    mIntent.putExtra("shipName", shipName);
                    mIntent.putExtra("boatCourses", boatCourses);
                    mIntent.putExtra("latitude", latitude);
                    mIntent.putExtra("longitude", longitude);
                    // onActivityResult ignores this request code and reacts only to result code 2.
                    startActivityForResult(mIntent, 0);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The new ship is only stored; the request for it is sent by the onResume that follows.
        if (resultCode == 2) {
            shipId = data.getStringExtra("shipId");
            shipName = data.getStringExtra("shipName");
        }
    }

    private void showZoomView() {
        zoomInBtn = (Button) findViewById(R.id.zoomin);
        zoomInBtn.setBackgroundResource(R.drawable.big_btn_map);
        zoomOutBtn = (Button) findViewById(R.id.zoomout);
        zoomOutBtn.setBackgroundResource(R.drawable.small_btn_map);
        zoomInBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Zooming in is allowed up to level 18, so the last step can reach 19; pressing at
                // the limit disables this button until zoom out re-enables it.
                if (mBaiduMap.getMapStatus().zoom <= 18) {
                    mBaiduMap.setMapStatus(MapStatusUpdateFactory.zoomIn());
                    zoomOutBtn.setEnabled(true);
                } else {
                    Toast.makeText(getApplicationContext(), "已经放至最大！", Toast.LENGTH_SHORT).show();
                    zoomInBtn.setEnabled(false);
                }

            }
        });
        zoomOutBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mirrors the zoom-in rule with a lower bound of 4; each button re-enables the
                // other after a successful step.
                if (mBaiduMap.getMapStatus().zoom > 4) {
                    mBaiduMap.setMapStatus(MapStatusUpdateFactory.zoomOut());
                    zoomInBtn.setEnabled(true);
                } else {
                    zoomOutBtn.setEnabled(false);
                    Toast.makeText(getApplicationContext(), "已经缩至最小！", Toast.LENGTH_SHORT).show();
                }

            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // MapView lifecycle calls are forwarded so the map pauses and is released with the
        // activity.
        bmapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        bmapView.onDestroy();
    }

    private void setGeoCode() {
        // onResume can run many times, so the previous instance is destroyed before a new one
        // replaces it.
        if (geoCoder != null) {
            geoCoder.destroy();
        }
        geoCoder = GeoCoder.newInstance();
        OnGetGeoCoderResultListener listener = new OnGetGeoCoderResultListener() {

            // 地址转换经纬度
            public void onGetGeoCodeResult(GeoCodeResult result) {
                // Forward geocoding is never requested here; this callback only satisfies the
                // listener interface.
                if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
                    return;
                }
            }

            // 反向地理编码
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
                if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
                    return;
                }
                // Joins province, city and district with spaces, e.g. "A B C", for the marker's
                // location line.
                locationName = result.getAddressDetail().province + " " + result.getAddressDetail().city + " "
                        + result.getAddressDetail().district;// 城市名称
                // 设置地图中心坐标并标绘船舶信息
                SetMapCenter(latitude, longitude, 2, (int) boatCourses);
            }
        };
        // 设置地图搜索监听
        geoCoder.setOnGetGeoCodeResultListener(listener);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Destroyed on every stop; onResume builds a fresh geocoder before the next reply can use
        // it.
        geoCoder.destroy();
    }
}
