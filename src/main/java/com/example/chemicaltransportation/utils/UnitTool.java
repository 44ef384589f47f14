/*
 * Helpers shared by screens. They convert between server times in Unix seconds and formatted text,
 * build the start and destination labels of a cargo record, size a ListView to fit all its rows,
 * and post an operation log without waiting for the reply.
 */
package com.example.chemicaltransportation.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.example.chemicaltransportation.API.APIAdress;
import com.example.chemicaltransportation.model.GoodModel;
import com.example.chemicaltransportation.net.ThreadPoolUtils;
import com.example.chemicaltransportation.thread.HttpPostThread;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 常用工具：时间转换（服务器时间为 Unix 秒）、货盘起止地、列表高度、日志上报
 */
public class UnitTool {

    /**
     * 秒级时间戳按 pattern 格式化；空值返回 ""，不是数字时原样返回
     */
    public static String formatTime(String timestamp, String pattern) {
        // Blank or "null" input gives "" before any parsing is tried.
        if (StringHelper.IsEmpty(timestamp)) {
            return "";
        }
        long seconds;
        try {
            seconds = Long.parseLong(timestamp.trim());
        } catch (NumberFormatException e) {
            return timestamp;
        }
        // Zero or negative seconds also give "", so an unset time shows as nothing.
        if (seconds <= 0) {
            return "";
        }
        // Seconds are multiplied by 1000 for Date, so "1" becomes 1000 ms. A new SimpleDateFormat
        // is made on each call and uses the default time zone.
        return new SimpleDateFormat(pattern).format(new Date(seconds * 1000));
    }

    /**
     * 秒级时间戳转 yyyy-MM-dd HH:mm:ss
     */
    public static String timedate(String timestamp) {
        return formatTime(timestamp, "yyyy-MM-dd HH:mm:ss");
    }

    /**
     * 按 pattern 解析日期文字，返回秒级时间戳字符串；解析失败返回 ""
     */
    public static String llTime(String dateText, String pattern) {
        if (StringHelper.IsEmpty(dateText)) {
            return "";
        }
        try {
            Date date = new SimpleDateFormat(pattern).parse(dateText.trim());
            // Milliseconds are divided down to whole seconds with the fraction dropped, so a
            // parsed 1500 ms yields "1".
            return String.valueOf(date.getTime() / 1000);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Same as llTime.
     */
    public static String getTime(String dateText, String pattern) {
        return llTime(dateText, pattern);
    }

    /**
     * 货盘起运地、目的地：“上级港口-港口”，没有港口名称时用 b_port / e_port
     */
    public static void setLine(GoodModel model, TextView begin, TextView end) {
        begin.setText(placeName(model.getParent_b_port_name(), model.getB_port_name(), model.getB_port()));
        end.setText(placeName(model.getParent_e_port_name(), model.getE_port_name(), model.getE_port()));
    }

    /**
     * Example: parent "A" and port "B" give "A-B". A parent equal to the port name, or empty,
     * gives just "B". With no port name the port code is used, or "" when that is empty too.
     */
    private static String placeName(String parentName, String portName, String port) {
        if (!StringHelper.IsEmpty(portName)) {
            if (!StringHelper.IsEmpty(parentName) && !parentName.equals(portName)) {
                return parentName + "-" + portName;
            }
            return portName;
        }
        return StringHelper.IsEmpty(port) ? "" : port;
    }

    /**
     * 按全部行的高度设置列表高度（列表嵌在另一个列表的行里时使用）
     */
    public static void setListViewHeight(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            return;
        }
        int totalHeight = 0;
        // Each row is measured without bounds, so it reports its natural height rather than one
        // limited by the list.
        int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        for (int i = 0; i < adapter.getCount(); i++) {
            // Every row is inflated fresh with no convert view, which costs one getView call per
            // item on each call.
            View item = adapter.getView(i, null, listView);
            item.measure(widthSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            totalHeight += item.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Dividers sit only between rows. Three 40px rows with a 1px divider and no padding give
        // 122px; an empty adapter gives just the padding.
        int height = totalHeight + listView.getDividerHeight() * Math.max(adapter.getCount() - 1, 0)
                + listView.getPaddingTop() + listView.getPaddingBottom();
        if (params == null) {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        } else {
            params.height = height;
        }
        listView.setLayoutParams(params);
    }

    /**
     * 上报一条操作日志（AppLog/add_app_log），结果不处理
     */
    public static void writeToLog(Context ctx, String accessToken, String objId, int event) {
        List<String> params = new ArrayList<String>();
        // The device field is sent empty, and the channel comes from DeviceHelper.
        params.add("device:");
        params.add("access_token:" + (accessToken == null ? "" : accessToken));
        params.add("channel:" + DeviceHelper.getDevice());
        params.add("event:" + event);
        params.add("error:0");
        params.add("obj:" + (objId == null ? "" : objId));
        // The main-looper Handler receives the reply but does nothing with it.
        ThreadPoolUtils.execute(new HttpPostThread(new Handler(Looper.getMainLooper()), APIAdress.LogClass, APIAdress.AddAppLog, params));
    }
}
