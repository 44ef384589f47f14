/*
 * Start-up task that fetches the business type list over HTTP and adds any ids missing from the
 * local BusinessTypeDatabase. onStartCommand queues an HttpGetThread on the shared pool with
 * identityHand as its reply target. The handler parses the reply on the main thread, inserts the
 * new entries and then stops the service whatever the outcome.
 */
package com.example.chemicaltransportation.Service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import com.example.chemicaltransportation.API.APIAdress;
import com.example.chemicaltransportation.database.BusinessTypeDatabase;
import com.example.chemicaltransportation.net.ThreadPoolUtils;
import com.example.chemicaltransportation.thread.HttpGetThread;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 启动时的初始化：从服务器取用户身份（业务类型）列表，补进本地 BusinessTypeDatabase，
 * 完成后自行停止。
 */
public class InitService extends Service {

    Handler identityHand = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only a 200 reply is parsed; any other code goes straight to stopSelf.
            if (msg.what == 200) {
                try {
                    JSONObject result = new JSONObject(String.valueOf(msg.obj)).getJSONObject("result");
                    if (result.getBoolean("status")) {
                        // "list" is a flat object of id -> name
                        JSONObject list = new JSONObject(result.getString("list"));
                        BusinessTypeDatabase businessTypeDatabase = new BusinessTypeDatabase(getApplicationContext());
                        Iterator<String> keys = list.keys();
                        while (keys.hasNext()) {
                            String id = keys.next();
                            // An id that already exists is left untouched, so a name changed on
                            // the server keeps its old local value; only new ids are added.
                            if (!businessTypeDatabase.Exist(id)) {
                                businessTypeDatabase.Insert(id, list.getString(id));
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Runs on every path, including parse failures, so the service stops after the first
            // reply whatever it contained.
            stopSelf();
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        List<String> params = new ArrayList<String>();
        params.add("client_id:appclient");
        params.add("client_secret:appsecret");
        ThreadPoolUtils.execute(new HttpGetThread(identityHand, null, APIAdress.DataClass, APIAdress.GetBusinessTypeListMethod, params));
        // START_NOT_STICKY means the system does not restart the service if the process is killed
        // before the reply arrives.
        return START_NOT_STICKY;
    }
}
