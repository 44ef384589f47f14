// Stand-in for the Aliyun push SDK's PushServiceFactory (not served by any registry here): init starts a fresh
// in-memory push channel (CloudPushServiceImpl); getCloudPushService never returns null.
package com.alibaba.sdk.android.push.noonesdk;

import android.content.Context;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.impl.CloudPushServiceImpl;

public class PushServiceFactory {
    private static CloudPushServiceImpl service = new CloudPushServiceImpl();

    public static void init(Context context) {
        service = new CloudPushServiceImpl();
    }

    public static CloudPushService getCloudPushService() {
        return service;
    }
}
