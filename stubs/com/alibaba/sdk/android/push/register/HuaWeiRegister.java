// Stand-in for the Aliyun push SDK's Huawei channel registration (not served by any registry here): there is
// no vendor channel here, so it only logs the call.
package com.alibaba.sdk.android.push.register;

import android.content.Context;
import android.util.Log;

public class HuaWeiRegister {
    public static void register(Context context) {
        Log.d("HuaWeiRegister", "register");
    }
}
