/*
 * Shows a server-hosted page in a WebView and re-registers the push service on each resume. The
 * page address is the shared base address plus a fixed path and the locally stored "id" value.
 * initWebView enables JavaScript, DOM storage and caching, clears cache and history, and installs
 * a client that keeps link navigation inside the view and blanks requests to one host. The back
 * key steps through the WebView's history before it leaves the activity.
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

public class RecruitActivity extends BaseActivity {

    HeadTitle headTitle;
    WebView webview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recruit);
        ButterKnife.bind(this);
        String id = new LocalData().GetStringData(getApplicationContext(), "id");
        // For example, a stored id of 42 gives Base +
        // "zyhl/index.php?s=Home/Publicapp/labour_services/uid/42/type/1/".
        webview.loadUrl(APIAdress.Base + "zyhl/index.php?s=Home/Publicapp/labour_services/uid/" + id + "/type/1/");
        initWebView(webview);
    }

    @Override
    protected void onResume() {
        super.onResume();
        //个推
        PushManager.getInstance().initialize(this.getApplicationContext(), DemoPushService.class);
        // Runs on every resume, not just once, so returning to this screen repeats the
        // registration.
        PushManager.getInstance().registerPushIntentService(this.getApplicationContext(), DemoIntentService.class);
    }

    private void initWebView(WebView webview) {
        //滚动条消失
        webview.setVerticalScrollBarEnabled(false);
        WebSettings setting = webview.getSettings();
        setting.setJavaScriptEnabled(true);
        setting.setAppCacheEnabled(true);
        setting.supportMultipleWindows();
        setting.setLoadsImagesAutomatically(true);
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
                // Every link is loaded back into this same WebView. Returning true tells the
                // WebView not to hand the URL elsewhere.
                view.loadUrl(url);
                return true;
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                // Any URL containing this host fragment gets an empty response with no MIME type,
                // encoding or data, so that resource is blanked. Returning null lets all other
                // requests load normally. This callback runs off the UI thread.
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
                // Defers to the default handling, which cancels the load on a certificate error.
                super.onReceivedSslError(view, handler, error);
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back first pops the WebView history. Only when there is nothing to go back to does the
        // activity get the key, which normally finishes it.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webview.canGoBack()) {

            webview.goBack();

            return true;

        }

        return super.onKeyDown(keyCode, event);
    }
}
