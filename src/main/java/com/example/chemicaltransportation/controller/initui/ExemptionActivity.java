/*
 * Shows a server page in a WebView; its URL is APIAdress.Base followed by a fixed path. onCreate
 * starts loading the page and then configures the WebView. The installed client keeps link clicks
 * inside the same view and returns empty responses for one host. onKeyDown turns the back key into
 * in-page history navigation while history exists.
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
import com.example.chemicaltransportation.utils.BaseActivity;
import com.example.chemicaltransportation.widget.HeadTitle;

public class ExemptionActivity extends BaseActivity {
    @BindView(R.id.headTitle)
    HeadTitle headTitle;
    @BindView(R.id.webview)
    WebView webview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exemption);
        ButterKnife.bind(this);
        // The load is issued before initWebView runs, so the settings and the client are applied
        // to a load that has already started.
        webview.loadUrl(APIAdress.Base + "zyhl/index.php/Home/Publicapp/state");
        initWebView(webview);
    }

    private void initWebView(WebView webView) {
        //***取消滚动条
        webView.setVerticalScrollBarEnabled(false);
        // 开启JavaScript支持
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        // 开启应用缓存
        settings.setAppCacheEnabled(true);
        settings.supportMultipleWindows();
        // 自动加载图片
        settings.setLoadsImagesAutomatically(true);

        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        // With the wide viewport off, the page is laid out to the view's own width rather than to
        // the page's viewport meta tag.
        settings.setUseWideViewPort(false);

        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        settings.setLoadWithOverviewMode(true);

        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(true); // 设置可以访问文件
        settings.setJavaScriptCanOpenWindowsAutomatically(true);

        // 支持缩放
        webView.getSettings().setSupportZoom(true);

        // Passing true also removes the disk cache files, not only the in-memory cache.
        webView.clearCache(true);
        webView.clearHistory();

        webView.setWebViewClient(new WebViewClient() {
            @Override
            // 在点击请求的是链接是才会调用
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);// 在当前的webview中跳转到新的url
                // Returning true after loading the URL itself stops the default handling, so links
                // open in this view rather than elsewhere.
                return true;
            }

            // 拦截网页中的网络请求
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view,
                                                              String url) {
                // For matching URLs, the page gets an empty response with a null MIME type,
                // encoding and stream, so no content arrives. Returning null lets every other
                // request load normally.
                if (url.contains("adpro.cn")) {
                    return new WebResourceResponse(null, null, null);
                }
                return null;
            }

            // 网页开始加载
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            // 当页面加载完成
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            // 当安全网络出现问题时，交由默认处理取消 web 请求
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
            }});


    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 重写此方法表示点击网页里面的返回键时，执行网页回退的操作
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webview.canGoBack()) {
            webview.goBack(); // goBack()表示返回webView的上一页面
            return true;
        }
        // When the page has no history to go back to, the key falls through to the activity's
        // normal handling.
        return super.onKeyDown(keyCode, event);
    }
}
