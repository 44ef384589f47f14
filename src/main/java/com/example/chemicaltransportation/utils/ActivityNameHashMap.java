/*
 * Maps simple Activity class names to their Chinese screen titles in a static map visible to this
 * package. The map stays empty until initHashMap() fills it.
 */
package com.example.chemicaltransportation.utils;

import java.util.HashMap;

/**
 * 界面类名与中文名称的对应表
 */
public class ActivityNameHashMap {

    static final HashMap<String, String> activityNames = new HashMap<String, String>();

    public static void initHashMap() {
        // Clearing first means repeated calls leave the same 15 entries. A class name not listed
        // here has no entry, so a get on it returns null.
        activityNames.clear();
        activityNames.put("StartActivity", "启动页");
        activityNames.put("ViewPagerActivity", "引导页");
        activityNames.put("LoginActivity", "登录");
        activityNames.put("RegistOneActivity", "注册");
        activityNames.put("RegistTwoActivity", "设置密码");
        activityNames.put("RegistThreeActivity", "选择身份");
        activityNames.put("NewFrameActivity", "首页");
        activityNames.put("SettingActivity", "设置");
        activityNames.put("AuthenticationActivity", "认证中心");
        activityNames.put("BoatTrackActivity", "船舶位置");
        activityNames.put("MyBoatActivity", "我的船舶");
        activityNames.put("GoodDetailActivity", "货盘详情");
        activityNames.put("ShippingDetailActivity", "船盘详情");
        activityNames.put("WaybillActivity", "运单");
        activityNames.put("TicklingActivity", "意见反馈");
    }
}
