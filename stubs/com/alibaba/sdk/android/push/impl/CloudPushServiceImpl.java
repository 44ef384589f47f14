// Stand-in for the Aliyun push SDK's push channel (not served by any registry here): registration and
// bindings are kept in memory and every callback answers success. The getters let tests read what was bound.
package com.alibaba.sdk.android.push.impl;

import android.content.Context;
import android.util.Log;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;

import java.util.UUID;

public class CloudPushServiceImpl implements CloudPushService {
    private static final String TAG = "CloudPushService";
    private String deviceId;
    private String account;
    private int tagTarget;
    private String[] tags;
    private String alias;

    @Override
    public void register(Context context, CommonCallback callback) {
        if (deviceId == null) {
            // The device id is a random 32-character hex string made once per instance, so every
            // PushServiceFactory.init call gives a new id, whereas the real SDK's id comes from
            // its service.
            deviceId = UUID.randomUUID().toString().replace("-", "");
        }
        Log.d(TAG, "register, deviceId=" + deviceId);
        if (callback != null) {
            callback.onSuccess("success");
        }
    }

    @Override
    public void bindAccount(String account, CommonCallback callback) {
        this.account = account;
        Log.d(TAG, "bindAccount " + account);
        if (callback != null) {
            callback.onSuccess("success");
        }
    }

    @Override
    public void bindTag(int target, String[] tags, String alias, CommonCallback callback) {
        this.tagTarget = target;
        this.tags = tags == null ? null : tags.clone();
        this.alias = alias;
        Log.d(TAG, "bindTag target=" + target + " alias=" + alias);
        if (callback != null) {
            callback.onSuccess("success");
        }
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getAccount() {
        return account;
    }

    public int getTagTarget() {
        return tagTarget;
    }

    public String[] getTags() {
        return tags == null ? null : tags.clone();
    }

    public String getAlias() {
        return alias;
    }
}
