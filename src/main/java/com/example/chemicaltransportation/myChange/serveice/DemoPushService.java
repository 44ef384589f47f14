/*
 * A started service that does no work of its own. START_STICKY asks the system to restart it after
 * it is killed, and onBind returns null so nothing can bind to it.
 */
package com.example.chemicaltransportation.myChange.serveice;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * 推送 SDK 运行所在的服务（PushManager.initialize 传入此类），本身不做处理；
 * 推送消息由 DemoIntentService 处理。
 */
public class DemoPushService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
