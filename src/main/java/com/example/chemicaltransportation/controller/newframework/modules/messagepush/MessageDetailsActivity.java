package com.example.chemicaltransportation.controller.newframework.modules.messagepush;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.example.chemicaltransportation.API.APIAdress;
import com.example.chemicaltransportation.controller.R;
import com.example.chemicaltransportation.myChange.serveice.DemoIntentService;
import com.example.chemicaltransportation.myChange.serveice.DemoPushService;
import com.example.chemicaltransportation.net.ThreadPoolUtils;
import com.example.chemicaltransportation.thread.HttpPostThread;
import com.example.chemicaltransportation.utils.BaseActivity;
import com.example.chemicaltransportation.utils.LocalData;
import com.example.chemicaltransportation.utils.StringHelper;
import com.example.chemicaltransportation.widget.HeadTitle;
import com.igexin.sdk.PushManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息详情（网页）
 * Shows the page given by the "url" extra in a WebView. The "id" extra is the message the page
 * belongs to; when a user is logged in it is reported as read. Callers: MessageListActivity,
 * SafeFragment (banner, id may be null), SettingActivity (about us), LoginActivity.
 */
public class MessageDetailsActivity extends BaseActivity {

    private HeadTitle headTitle;
    private WebView webview;
    private ProgressBar loadProcess;
    private String url;
    private String id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_details);
        headTitle = (HeadTitle) findViewById(R.id.headTitle);
        webview = (WebView) findViewById(R.id.webview);
        loadProcess = (ProgressBar) findViewById(R.id.loadProcess);
        headTitle.setText("消息详情");

        url = getIntent().getStringExtra("url");
        id = getIntent().getStringExtra("id");
        // Callers always send a url; an empty one falls back to the server root, as
        // MessageListActivity does for an empty link.
        if (url == null || url.trim().equalsIgnoreCase("")) {
            url = APIAdress.Base;
        }
        initWebView(webview);
        webview.loadUrl(url);

        // 标记消息已读 (only for a logged-in user and a known message)
        String uid = new LocalData().GetStringData(getApplicationContext(), "id");
        if (!StringHelper.IsEmpty(uid) && !StringHelper.IsEmpty(id)) {
            List<String> params = new ArrayList<String>();
            params.add("access_token:" + getAccessToken());
            params.add("id:" + id);
            ThreadPoolUtils.execute(new HttpPostThread(readHandler, APIAdress.UserClass,
                    APIAdress.UpdateReadMsgStatus, params));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        PushManager.getInstance().initialize(this.getApplicationContext(), DemoPushService.class);
        PushManager.getInstance().registerPushIntentService(this.getApplicationContext(), DemoIntentService.class);
    }

    /**
     * The read mark needs no answer on screen; the reply is only consumed.
     */
    private Handler readHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    private void initWebView(WebView view) {
        view.setVerticalScrollBarEnabled(false);
        WebSettings webSettings = view.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setSupportZoom(true);
        view.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                loadProcess.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                loadProcess.setVisibility(View.GONE);
                // The page's own title replaces the generic one once it is known.
                String title = view.getTitle();
                if (title != null && !title.trim().equalsIgnoreCase("") && !url.contains(title)) {
                    headTitle.setText(title);
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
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
