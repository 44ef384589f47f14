/*
 * Marker view for a ship on a track map. The constructor inflates an info box and an icon into
 * this vertical, horizontally centred layout and caches their views. SetValue fills the six text
 * lines, and SetIcon sets the ship image and turns it by the course, so both should be called
 * before the view is drawn.
 */
package com.example.chemicaltransportation.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.chemicaltransportation.controller.R;

/**
 * 船舶轨迹地图上的标注视图：信息框（船名、航速、航向、位置、时间）下面是按航向旋转的船图标。
 * 页面把它画成 Bitmap 作为地图标注。
 */
public class BaiduMapMakerNewshow extends LinearLayout {
    private TextView nameText;
    private TextView speedText;
    private TextView speedKmText;
    private TextView courseText;
    private TextView locationText;
    private TextView timeText;
    private ImageView icon;

    public BaiduMapMakerNewshow(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        // Inflating with attachToRoot set to true adds the layout's children to this view, so the
        // findViewById calls below search inside this marker.
        LayoutInflater.from(context).inflate(R.layout.widget_baidu_map_maker_newshow, this, true);
        nameText = (TextView) findViewById(R.id.baiduMapMakerNewshowName);
        speedText = (TextView) findViewById(R.id.baiduMapMakerNewshowSpeed);
        speedKmText = (TextView) findViewById(R.id.baiduMapMakerNewshowSpeedKm);
        courseText = (TextView) findViewById(R.id.baiduMapMakerNewshowCourse);
        locationText = (TextView) findViewById(R.id.baiduMapMakerNewshowLocation);
        timeText = (TextView) findViewById(R.id.baiduMapMakerNewshowTime);
        icon = (ImageView) findViewById(R.id.baiduMapMakerNewshowIcon);
    }

    /** 填写信息框；为 null 的项显示为空 */
    public void SetValue(String shipName, String speed, String course, String location, String uploadTime,
                         String speedKm) {
        nameText.setText(shipName);
        speedText.setText(speed);
        speedKmText.setText(speedKm);
        courseText.setText(course);
        locationText.setText(location);
        timeText.setText(uploadTime);
    }

    /** 船图标，按航向（度，正北为 0，顺时针）旋转 */
    public void SetIcon(int resId, int direction) {
        icon.setImageResource(resId);
        // setRotation turns the image clockwise about the view's centre, so the course in degrees
        // maps straight onto it. For example, 90 points an image that faces up toward the right.
        icon.setRotation(direction);
    }
}
