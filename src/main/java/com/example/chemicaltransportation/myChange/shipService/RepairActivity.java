/*
 * Shows a server-hosted ship repair page in a WebView and re-registers the push service on each
 * resume. The URL joins the shared base address, a fixed path and the locally stored "id".
 * initWebView sets JavaScript, caching, DOM storage and single-column layout, clears cache and
 * history, and installs a client that keeps navigation inside the view and blanks one host's
 * requests. The back key walks the WebView history before closing the screen.
 */
package com.example.chemicaltransportation.myChange.shipService;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.ButterKnife;

import com.example.chemicaltransportation.API.APIAdress;
import com.example.chemicaltransportation.controller.R;
import com.example.chemicaltransportation.myChange.serveice.DemoIntentService;
import com.example.chemicaltransportation.myChange.serveice.DemoPushService;
import com.example.chemicaltransportation.utils.BaseActivity;
import com.example.chemicaltransportation.utils.LocalData;
import com.example.chemicaltransportation.widget.HeadTitle;
import com.igexin.sdk.PushManager;

public class RepairActivity extends BaseActivity {

    HeadTitle headTitle;
    WebView webview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_repair);
        ButterKnife.bind(this);
        String id = new LocalData().GetStringData(getApplicationContext(), "id");
        // For example, a stored id of 7 gives Base +
        // "zyhl/index.php?s=Home/Publicapp/ship_repair/uid/7/type/1/".
        webview.loadUrl(APIAdress.Base + "zyhl/index.php?s=Home/Publicapp/ship_repair/uid/" + id + "/type/1/");
        initWebView(webview);
    }

    @Override
    protected void onResume() {
        super.onResume();
        //个推
        PushManager.getInstance().initialize(this.getApplicationContext(), DemoPushService.class);
        // Called on each resume, so coming back to this screen registers again.
        PushManager.getInstance().registerPushIntentService(this.getApplicationContext(), DemoIntentService.class);
    }
    private void initWebView(WebView webview) {
        //滚动条消失
        webview.setVerticalScrollBarEnabled(false);
        WebSettings setting = webview.getSettings();
        setting.setJavaScriptEnabled(true);
        setting.setLoadsImagesAutomatically(true);
        setting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // With the wide viewport off, the page lays out at the WebView's own width rather than a
        // desktop-width viewport.
        setting.setUseWideViewPort(false);
        setting.setAppCacheEnabled(true);
        setting.supportMultipleWindows();
        setting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        setting.setLoadWithOverviewMode(true);
        setting.setDomStorageEnabled(true);
        setting.setAllowFileAccess(true);
        setting.setJavaScriptCanOpenWindowsAutomatically(true);
        setting.setSupportZoom(true);
//清除内存缓存
        webview.clearCache(true);
//清除历史记录
        webview.clearHistory();

        webview.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Each link opens in this same WebView. Returning true stops the WebView from
                // handing the URL on.
                view.loadUrl(url);
                return true;
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                // A URL containing this host fragment gets an empty response with null MIME type,
                // encoding and data, which blanks it. A null return loads everything else as
                // usual. This runs on a background thread.
                if (url.contains("adpro.cn")) {
                    return new WebResourceResponse(null, null, null);
                }
                return null;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Keeps the default behaviour, which cancels the load when the certificate check
                // fails.
                super.onReceivedSslError(view, handler, error);
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back goes to the previous page while the WebView has history. Otherwise the activity
        // handles the key as usual.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webview.canGoBack()) {

            webview.goBack();

            return true;

        }

        return super.onKeyDown(keyCode, event);
    }
}
