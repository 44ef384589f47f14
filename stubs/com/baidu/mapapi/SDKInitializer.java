// Stand-in for the Baidu map SDK's SDKInitializer (not served by any registry here; the real SDK is native):
// the map stand-ins need no engine, so this only keeps the application context.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    private static Context context;

    public static void initialize(Context ctx) {
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
    }

    public static Context getContext() {
        return context;
    }
}
