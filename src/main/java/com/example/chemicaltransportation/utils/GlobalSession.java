/*
 * Application subclass that runs the app's start-up work once per process in onCreate. That work
 * covers the map SDK, the screen lookup and activity-name table, cloud and vendor push
 * registration, TCAgent analytics with uncaught-exception reporting, and a VM policy. It keeps
 * itself in a static field so getInstance can reach it from anywhere. It also serves the cache
 * directory and a quarter of the screen width.
 */
package com.example.chemicaltransportation.utils;

import android.app.Application;
import android.content.Context;
import android.os.Environment;
import android.os.StrictMode;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.alibaba.sdk.android.push.register.HuaWeiRegister;
import com.alibaba.sdk.android.push.register.MiPushRegister;
import com.baidu.mapapi.SDKInitializer;
import com.tendcloud.tenddata.TCAgent;

import java.io.File;

/**
 * 全局变量池
 */
public class GlobalSession extends Application {

    /**
     * 全局变量池
     */
    private static GlobalSession appContext;
    private Display display;


    public static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before anything else so getInstance works for code run during the rest of onCreate;
        // before onCreate it returns null.
        appContext = this;

        SDKInitializer.initialize(this);


        // Must run before getQuarterWidth is used, since that method reads the display fetched
        // here.
        init();

       //推送-初始化云推送通道
        initCloudChannel(this);
       //推送-小米推送的初始化
        MiPushRegister.register(this, "YOUR_MIPUSH_APP_ID", "YOUR_MIPUSH_APP_KEY");
        HuaWeiRegister.register(this);

        TCAgent.LOG_ON=true;
        TCAgent.init(this);
        // 上报未捕获异常
        TCAgent.setReportUncaughtExceptions(true);
        Log.e("wqqqqqas", "ok");



        //解决android.os.FileUriExposedException
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        // Installs a VM policy built from a fresh builder as the process's policy.
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();

    }

    /**
     * 获取全局变量池
     *
     * @return
     */
    public static GlobalSession getInstance() {
        return appContext;
    }

    /**
     * 初始化云推送通道
     * @param applicationContext
     */
    private void initCloudChannel(Context applicationContext) {
        // Any exception thrown while setting up the push service is swallowed, so start-up
        // continues without it. Registration results arrive later through the callback and are
        // only logged.
        try {
            PushServiceFactory.init(applicationContext);
            CloudPushService pushService = PushServiceFactory.getCloudPushService();
            pushService.register(applicationContext, new CommonCallback() {
                @Override
                public void onSuccess(String response) {
                    Log.d("Application", "init cloudchannel success");
                }

                @Override
                public void onFailed(String errorCode, String errorMessage) {
                    Log.d("Application", "init cloudchannel failed -- errorcode:" + errorCode + " -- errorMessage:" + errorMessage);
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * 初始化
     */
    private void init() {
        //获取屏幕对象
        if (display == null) {
            WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
            display = wm.getDefaultDisplay();
        }
        ActivityNameHashMap.initHashMap();
    }

    /**
     *
     * 获取cache保存路径
     *
     * @return
     */
    public String getCachePath() {
        File cache;
        // Uses the external cache when external storage is mounted and the internal cache
        // otherwise, creating the directory if it is absent.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            cache = getExternalCacheDir();
        } else {
            cache = getCacheDir();
        }
        if (!cache.exists()) {
            cache.mkdirs();
        }
        return cache.getAbsolutePath();
    }


    /**
     * 获取屏幕宽度的四分之一
     *
     * @return
     */
    public int getQuarterWidth() {
        // Uses integer division, so a 1080-pixel-wide display gives 270.
        return display.getWidth() / 4;
    }

}
