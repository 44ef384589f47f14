// Stand-in for the Getui push SDK's PushManager (not served by any registry here): a plain local push client.
// initialize() starts the app's push host service; registerPushIntentService() keeps the app's GTIntentService
// and hands it a client id made once per install (kept in SharedPreferences) with action 10002.
// deliverTransmit() is how a push arrives: it starts that service with action 10001 and a GTTransmitMessage.
package com.igexin.sdk;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import com.igexin.sdk.message.GTTransmitMessage;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class PushManager {
    private static final String TAG = "PushManager";
    private static final String PREFS = "gt_push_stand_in";
    private static final PushManager INSTANCE = new PushManager();

    private Class<? extends Service> serviceClass;
    private Class<? extends GTIntentService> intentServiceClass;
    /** The application the client id was delivered in; a new application (process) registers again. */
    private Context registeredApp;
    private String clientId;

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public <T extends Service> void initialize(Context context, Class<T> userServiceClass) {
        serviceClass = userServiceClass;
        if (userServiceClass != null) {
            context.startService(new Intent(context, userServiceClass));
        }
    }

    public <T extends GTIntentService> void registerPushIntentService(Context context, Class<T> userIntentServiceClass) {
        intentServiceClass = userIntentServiceClass;
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (app == registeredApp || userIntentServiceClass == null) {
            return;
        }
        SharedPreferences sp = app.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = sp.getString("clientid", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            sp.edit().putString("clientid", id).apply();
        }
        clientId = id;
        registeredApp = app;
        Intent intent = new Intent(app, userIntentServiceClass);
        intent.putExtra("action", GTIntentService.ACTION_CLIENT_ID);
        intent.putExtra("clientid", id);
        app.startService(intent);
    }

    public String getClientid(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        return app == registeredApp ? clientId : null;
    }

    /**
     * Delivers a pass-through push with the given JSON payload to the registered GTIntentService, as the push
     * service does. Returns the Intent that was started (a test can hand it to the service itself), or null when
     * no intent service has been registered.
     */
    public static Intent deliverTransmit(Context context, String payloadJson) {
        Class<? extends GTIntentService> cls = INSTANCE.intentServiceClass;
        if (cls == null) {
            Log.w(TAG, "deliverTransmit: no GTIntentService registered");
            return null;
        }
        GTTransmitMessage msg = new GTTransmitMessage(UUID.randomUUID().toString(),
                payloadJson.getBytes(StandardCharsets.UTF_8));
        Intent intent = new Intent(context, cls);
        intent.putExtra("action", GTIntentService.ACTION_MESSAGE_DATA);
        intent.putExtra("transmit", msg);
        context.startService(intent);
        return intent;
    }
}
