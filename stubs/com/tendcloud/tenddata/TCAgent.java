// Stand-in for the TalkingData analytics agent TCAgent (a vendor jar, not served by any registry here): it only
// records what it is told. It never installs an uncaught-exception handler, so test failures stay visible.
package com.tendcloud.tenddata;

import android.content.Context;
import android.util.Log;

public class TCAgent {
    public static boolean LOG_ON = false;
    private static Context context;
    private static boolean reportUncaughtExceptions;

    public static void init(Context ctx) {
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        if (LOG_ON) {
            Log.d("TCAgent", "init " + context.getPackageName());
        }
    }

    public static void setReportUncaughtExceptions(boolean report) {
        reportUncaughtExceptions = report;
    }

    public static boolean isInitialized() {
        return context != null;
    }

    public static boolean isReportUncaughtExceptions() {
        return reportUncaughtExceptions;
    }
}
