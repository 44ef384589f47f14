package com.example.chemicaltransportation.myChange.shipService;

import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.example.chemicaltransportation.API.APIAdress;
import com.example.chemicaltransportation.controller.R;
import com.example.chemicaltransportation.utils.BaseActivity;
import com.example.chemicaltransportation.widget.HeadTitle;

/**
 * 用户服务协议
 * Shows the user service agreement (用户服务协议) page served under the server root (Publicapp/service_agreement, as ExemptionActivity
 * shows Publicapp/state). Opened with no extras from the StartActivity consent overlay (《用户服务协议》),
 * SettingActivity (rl_xieyi) and LoginActivity, so it is reachable before login and needs no user id.
 */
public class FWActivity extends BaseActivity {

    HeadTitle headTitle;
    WebView webview;
    /** The layout (its title); YSActivity and the service pages (AddWaterActivity) set their own. */
    protected int layout = R.layout.activity_fw;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layout);
        headTitle = (HeadTitle) findViewById(R.id.headTitle);
        webview = (WebView) findViewById(R.id.webview);
        initWebView(webview);
        webview.loadUrl(url());
    }

    protected String url() {
        return APIAdress.Base + "zyhl/index.php/Home/Publicapp/" + page();
    }

    /** The page under Publicapp; YSActivity shows the privacy policy in its place. */
    protected String page() {
        return "service_agreement";
    }

    /**
     * Links open in this WebView, not in another app.
     */
    protected void initWebView(WebView webview) {
        webview.setVerticalScrollBarEnabled(false);
        WebSettings settings = webview.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setLoadWithOverviewMode(true);
        settings.setDomStorageEnabled(true);
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && webview.canGoBack()) {
            webview.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
