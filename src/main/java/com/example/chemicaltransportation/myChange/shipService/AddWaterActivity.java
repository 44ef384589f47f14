package com.example.chemicaltransportation.myChange.shipService;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.example.chemicaltransportation.API.APIAdress;
import com.example.chemicaltransportation.controller.R;
import com.example.chemicaltransportation.myChange.serveice.DemoIntentService;
import com.example.chemicaltransportation.myChange.serveice.DemoPushService;
import com.example.chemicaltransportation.utils.LocalData;
import com.igexin.sdk.PushManager;

/**
 * 船舶供水
 * Loads the ship water-supply (加水) service page for the stored user id into a WebView, as RecruitActivity and RepairActivity do
 * for theirs, and keeps link and back navigation inside it as FWActivity does. Opened from the Services tab (llWater), a type-8 push and a type-8 message, with no extras.
 * The other service pages (CleanActivity, EntrustmentAgentActivity, VideoActivity) differ only in page() and title().
 */
public class AddWaterActivity extends FWActivity {
    {
        layout = R.layout.activity_add_water;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        headTitle.setText(title());
    }

    @Override
    protected String url() {
        String id = new LocalData().GetStringData(getApplicationContext(), "id");
        // For a stored id of 42 this requests ".../water_supply/uid/42/type/1/".
        return APIAdress.Base + "zyhl/index.php?s=Home/Publicapp/" + page() + "/uid/" + id + "/type/1/";
    }

    @Override
    protected String page() {
        return "water_supply";
    }

    protected String title() {
        return "船舶供水";
    }

    @Override
    protected void onResume() {
        super.onResume();
        //个推
        PushManager.getInstance().initialize(this.getApplicationContext(), DemoPushService.class);
        PushManager.getInstance().registerPushIntentService(this.getApplicationContext(), DemoIntentService.class);
    }

    @Override
    protected void initWebView(WebView webview) {
        super.initWebView(webview);
        WebSettings setting = webview.getSettings();
        setting.setAllowFileAccess(true);
        setting.setJavaScriptCanOpenWindowsAutomatically(true);
        setting.setSupportZoom(true);
    }
}
