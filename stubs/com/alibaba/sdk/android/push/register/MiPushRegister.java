// Stand-in for the Aliyun push SDK's Xiaomi channel registration (not served by any registry here): there is
// no vendor channel here, so it only logs the call.
package com.alibaba.sdk.android.push.register;

import android.content.Context;
import android.util.Log;

public class MiPushRegister {
    public static void register(Context context, String appId, String appKey) {
        Log.d("MiPushRegister", "register appId=" + appId);
    }
}
