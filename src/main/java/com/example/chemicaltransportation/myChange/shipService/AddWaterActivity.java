package com.example.chemicaltransportation.myChange.shipService;

import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.example.chemicaltransportation.API.APIAdress;
import com.example.chemicaltransportation.controller.R;
import com.example.chemicaltransportation.myChange.serveice.DemoIntentService;
import com.example.chemicaltransportation.myChange.serveice.DemoPushService;
import com.example.chemicaltransportation.utils.BaseActivity;
import com.example.chemicaltransportation.utils.LocalData;
import com.example.chemicaltransportation.widget.HeadTitle;
import com.igexin.sdk.PushManager;

/**
 * 船舶供水
 * Loads the ship water-supply (加水) service page for the stored user id into a WebView, as RecruitActivity and RepairActivity do
 * for theirs, and keeps link and back navigation inside it. Opened from the Services tab (llWater), a type-8 push and a type-8 message, with no extras.
 * The other service pages (CleanActivity, EntrustmentAgentActivity, VideoActivity) differ only in page() and title().
 */
public class AddWaterActivity extends BaseActivity {

    HeadTitle headTitle;
    WebView webview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_water);
        headTitle = (HeadTitle) findViewById(R.id.headTitle);
        headTitle.setText(title());
        webview = (WebView) findViewById(R.id.webview);
        String id = new LocalData().GetStringData(getApplicationContext(), "id");
        initWebView(webview);
        // For a stored id of 42 this requests ".../water_supply/uid/42/type/1/".
        webview.loadUrl(APIAdress.Base + "zyhl/index.php?s=Home/Publicapp/" + page() + "/uid/" + id + "/type/1/");
    }

    /** The service page under Publicapp. */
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

    private void initWebView(WebView webview) {
        //滚动条消失
        webview.setVerticalScrollBarEnabled(false);
        WebSettings setting = webview.getSettings();
        setting.setJavaScriptEnabled(true);
        setting.setLoadsImagesAutomatically(true);
        setting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        setting.setLoadWithOverviewMode(true);
        setting.setDomStorageEnabled(true);
        setting.setAllowFileAccess(true);
        setting.setJavaScriptCanOpenWindowsAutomatically(true);
        setting.setSupportZoom(true);
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Links open in this WebView, not in another app.
                view.loadUrl(url);
                return true;
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back walks the page history first; with none left the screen closes.
        if (keyCode == KeyEvent.KEYCODE_BACK && webview.canGoBack()) {
            webview.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
