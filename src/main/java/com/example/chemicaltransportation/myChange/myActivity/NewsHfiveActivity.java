/*
 * Shows a news article page from the server in a WebView, with a different title when a type extra
 * is present. onCreate reads the id and type intent extras and requests the article URL built from
 * APIAdress.Base and the id. It then configures the WebView and its client through initWebView.
 * Links stay inside the same WebView, and the back key walks its history before leaving the
 * screen. Each resume also initializes the push SDK.
 */
package com.example.chemicaltransportation.myChange.myActivity;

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
import com.example.chemicaltransportation.widget.HeadTitle;
import com.igexin.sdk.PushManager;

/**
 * 新闻资讯h5页面
 */
public class NewsHfiveActivity extends BaseActivity {

    HeadTitle headTitle;
    WebView webview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_hfive);
        ButterKnife.bind(this);
        String id = getIntent().getStringExtra("id");
        String type = getIntent().getStringExtra("type");
        // Any non-null type, even an empty string, switches the title; without the extra, the
        // layout's title stays.
        if(type != null ) {
            headTitle.setText("行为侦测");
        }
        // A missing id extra is concatenated as the text null.
        webview.loadUrl(APIAdress.Base + "zyhl/index.php/Home/Publicapp/newsinfo/id/" + id);
        initWebView(webview);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, registering both push services against the application context.
        PushManager.getInstance().initialize(this.getApplicationContext(), DemoPushService.class);
        PushManager.getInstance().registerPushIntentService(this.getApplicationContext(), DemoIntentService.class);
    }

    private void initWebView(WebView view) {
        view.setVerticalScrollBarEnabled(false);
        WebSettings webSettings = view.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.supportMultipleWindows();
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setUseWideViewPort(false);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadWithOverviewMode(true);
        // 开启 DOM storage API 功能
        webSettings.setDomStorageEnabled(true);
        // 允许访问文件
        webSettings.setAllowFileAccess(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setSupportZoom(true);

        // Drops the WebView's cached resources and back history before the client is attached.
        view.clearCache(true);
        view.clearHistory();
        view.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every link is loaded in this WebView, and returning true keeps any other app
                // from handling it.
                view.loadUrl(url);
                return true;
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                // Requests whose URL contains this text get an empty response with no MIME type,
                // encoding or body, so they are never fetched from the network.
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
                // The base WebViewClient cancels the load on an SSL error, so such pages are not
                // shown.
                super.onReceivedSslError(view, handler, error);

            }
        });
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first steps through the WebView's history; only when none is left does the default
        // handling close the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && webview.canGoBack()) {
            webview.goBack();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }


}
