/*
 * Collects network and location facts for the device into static state. getIp reads the address
 * from the Wi-Fi manager when Wi-Fi is on, and otherwise scans network interfaces. startToPosition
 * starts a Baidu location client whose listener overwrites the static latitude, longitude, radius
 * and speed fields at the UPDATE_TIME interval. The getters read those fields, and stopToPosition
 * ends the updates.
 */
package com.example.chemicaltransportation.utils;

import android.content.Context;
import android.location.Criteria;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.util.Log;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

/**
 * 获取IP地址类
 */

public class IpAddress {

    /**
     * Only one client is tracked at a time; stopToPosition stops it and clears this field.
     */
    private static LocationClient locationClient;

    //更新时间
    private static final int UPDATE_TIME = 5000;
    //纬度
    public static double latitude;
    //经度
    public static double lontitude;
    //精确度
    public static double radius;

    /**
     * Only changed by GPS fixes. After network fixes it keeps the last GPS speed, which is 0 until
     * one arrives.
     */
    public static float speed;


    public static String getIp(Context context) {
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        String ip;
        if (wifiManager.isWifiEnabled()) {
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            int ipAddress = wifiInfo.getIpAddress();
            ip = intToIp(ipAddress);
        } else {
            ip = "";
            try {
                // Takes the first IPv4 address that is neither loopback nor link-local, leaving
                // both loops through the label. If none is found, or a SocketException occurs, the
                // result stays "".
                outer:
                for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {
                    NetworkInterface intf = en.nextElement();
                    for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                        InetAddress inetAddress = enumIpAddr.nextElement();
                        if (!inetAddress.isLoopbackAddress() && !inetAddress.isLinkLocalAddress() && inetAddress instanceof Inet4Address) {
                            ip = inetAddress.getHostAddress().toString();
                            break outer;
                        }
                    }
                }
            } catch (SocketException ex) {
                Log.e("IpAddress", ex.toString());
            }
        }
        return ip;
    }

    private static String intToIp(int i) {

        // The int holds the lowest byte as the first part, so 0x0100A8C0 gives 192.168.0.1.
        return (i & 0xFF) + "." +
                ((i >> 8) & 0xFF) + "." +
                ((i >> 16) & 0xFF) + "." +
                (i >> 24 & 0xFF);
    }

    /**
     *
     * 获取现在纬度
     * @return 纬度
     */
    public static double getLatitude(){
        // Non-positive values read as 0, so a latitude south of the equator is reported the same
        // as having no fix yet; the two getters below follow the same rule.
        return latitude > 0 ? latitude : 0;
    }

    /**
     *
     * 获取现在经度
     * @return 经度
     */
    public static double getLongitude(){
        return lontitude > 0 ? lontitude : 0;
    }

    /**
     *
     * 获取现在精度
     * @return 精度
     */
    public static double getAccuracy(){
        return radius > 0 ? radius : 0;
    }


    /**
     *
     * 获取条件对象
     * @return Criteria对象
     */
    private static Criteria getCriteria()
    {
        // Describes a coarse, low-power request that needs no speed, bearing or altitude and
        // allows no paid providers.
        Criteria criteria = new Criteria();
        // 设置定位精确度 Criteria.ACCURACY_COARSE比较粗略，Criteria.ACCURACY_FINE则比较精细
        criteria.setAccuracy(Criteria.ACCURACY_COARSE);
        // 设置是否要求速度
        criteria.setSpeedRequired(false);
        // 设置是否允许运营商收费
        criteria.setCostAllowed(false);
        // 设置是否需要方位信息
        criteria.setBearingRequired(false);
        // 设置是否需要海拔信息
        criteria.setAltitudeRequired(false);
        // 设置对电源的需求
        criteria.setPowerRequirement(Criteria.POWER_LOW);
        return criteria;
    }



    /**
     *
     * 开始百度定位
     *
     * @param context
     */
    public static void startToPosition(Context context) {
        // Each call builds a new client and overwrites locationClient. After that, stopToPosition
        // can no longer reach an earlier client that is still running.
        locationClient = new LocationClient(context);
        LocationClientOption option;
        option = new LocationClientOption();
        // 设置坐标类型
        option.setCoorType("bd09ll");
        // 网络优先
        option.setPriority(2);
        option.setProdName("LocationDemo");
        // 设置发起定位请求的间隔时间
        option.setScanSpan(UPDATE_TIME);
        locationClient.setLocOption(option);

        Log.d("显示经纬度", "开始定位");
        locationClient.registerLocationListener(new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                Log.d("显示经纬度", "接收到定位");
                // A null result leaves the previous values in place.
                if (location == null) {
                    return;
                }
                latitude = location.getLatitude();
                lontitude = location.getLongitude();
                radius = location.getRadius();
                if (location.getLocType() == BDLocation.TypeGpsLocation) {
                    speed = location.getSpeed();
                }
            }
        });
        locationClient.start();
    }

    /**
     *
     * 停止百度定位
     *
     */
    public static void stopToPosition() {
        //停止定位
        if (locationClient != null && locationClient.isStarted()) {
            // The field is only cleared when the client is running; a client that was created but
            // not started stays referenced.
            locationClient.stop();
            locationClient = null;
        }
    }

}
