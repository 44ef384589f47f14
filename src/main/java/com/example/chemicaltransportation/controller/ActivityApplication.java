/*
 * Lazily created singleton that forwards activity registration to ScreenManager's stack, so
 * activities added here are the ones ScreenManager tracks.
 */
package com.example.chemicaltransportation.controller;

import android.app.Activity;

import com.example.chemicaltransportation.utils.ScreenManager;

/**
 * 界面登记（注册流程的界面在创建时登记、销毁时注销）。
 * 与 ScreenManager 是同一个界面栈，这里只是转交给它。
 */
public class ActivityApplication {

    private static ActivityApplication instance;

    /**
     * Synchronized so that two threads calling at once cannot each create their own instance.
     */
    public static synchronized ActivityApplication getInstance() {
        if (instance == null) {
            instance = new ActivityApplication();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        ScreenManager.getScreenManager().pushActivity(activity);
    }

    public void removeActivity(Activity activity) {
        ScreenManager.getScreenManager().removeActivity(activity);
    }
}
