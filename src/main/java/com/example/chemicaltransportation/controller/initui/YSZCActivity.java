/*
 * Shows a web page inside the activity. On create it reads the stored user id, loads a page URL
 * built from the API base plus that id, and then configures the web view's settings and client.
 * Each resume registers the push service and the intent service with the push SDK. The back key
 * walks back through the web view's history before it leaves the activity.
 */
package com.example.chemicaltransportation.controller.initui;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.chemicaltransportation.API.APIAdress;
import com.example.chemicaltransportation.controller.R;
import com.example.chemicaltransportation.myChange.serveice.DemoIntentService;
import com.example.chemicaltransportation.myChange.serveice.DemoPushService;
import com.example.chemicaltransportation.utils.BaseActivity;
import com.example.chemicaltransportation.utils.LocalData;
import com.example.chemicaltransportation.widget.HeadTitle;
import com.igexin.sdk.PushManager;

public class YSZCActivity extends BaseActivity {
    @BindView(R.id.headTitle)
    HeadTitle headTitle;
    @BindView(R.id.webview)
    WebView webview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_train);
        ButterKnife.bind(this);
       // The stored id is concatenated in as a path segment, so the page URL ends in
       // /uid/<id>/type/1/.
       String id = new LocalData().GetStringData(getApplicationContext(), "id");
        webview.loadUrl(APIAdress.Base + "zyhl/index.php?s=Home/Publicapp/crew_training/uid/" + id + "/type/1/");
        initWebView(webview);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume, not just once, so returning to the activity repeats the push
        // SDK initialization and the intent-service registration against the application context.
        PushManager.getInstance().initialize(this.getApplicationContext(), DemoPushService.class);
        PushManager.getInstance().registerPushIntentService(this.getApplicationContext(), DemoIntentService.class);

    }

    private void initWebView(WebView webview) {
        webview.setVerticalScrollBarEnabled(false);
        WebSettings webSettings = webview.getSettings();
        {
            /**
             * 启用js
             */
            webSettings.setJavaScriptEnabled(true);
            /**
             * 启用缓存
             */
            webSettings.setAppCacheEnabled(true);

            webSettings.supportMultipleWindows();
            /**
             * 自动加载图片
             */
            webSettings.setLoadsImagesAutomatically(true);


            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            webSettings.setUseWideViewPort(false);
            /**
             *  设置 HTML viewport meta 标签中指定的网页布局转换为可能的最窄布局。
             */
            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            webSettings.setLoadWithOverviewMode(true);
            /**
             * 启用localStorage
             */
            webSettings.setDomStorageEnabled(true);
            /**
             * 启用文件访问
             */
            webSettings.setAllowFileAccess(true);
            /**
             * 启用js打开新页面
             */
            webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

            /**
             * 启用可以缩放
             */
            webSettings.setSupportZoom(true);
            // Passing true also removes disk-cached files, not just the memory cache, so resources
            // are fetched again each time the activity is created.
            webview.clearCache(true);
            webview.clearHistory();
            WebViewClient webViewClient = new WebViewClient() {

                // 重写父类方法，让新打开的网页在当前的WebView中显示
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Loading the URL here and returning true keeps link navigation inside this
                    // WebView instead of handing it to another app.
                    view.loadUrl(url);
                    return true;
                }

                // 拦截广告请求，返回空响应
                @Override
                public WebResourceResponse shouldInterceptRequest(WebView view, String url) {

                    // A URL containing this host substring gets a response with no MIME type,
                    // encoding or body, so nothing is loaded for it. Returning null lets the
                    // WebView fetch every other request normally.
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
                    // Delegating to super keeps the default handling, which cancels the load on an
                    // SSL error.
                    super.onReceivedSslError(view, handler, error);
                }
            };
            webview.setWebViewClient(webViewClient);
        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes through the web view's history first. Only when there is no earlier page does
        // the key fall through to the default handling, which finishes the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && webview.canGoBack()) {
            webview.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
