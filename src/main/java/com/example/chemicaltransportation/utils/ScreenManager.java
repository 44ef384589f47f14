/*
 * Keeps one process-wide stack of activities so that a flow can close several screens at once.
 * pushActivity skips an activity that is already in the stack. removeActivity and pop drop entries
 * without finishing them, while popActivityByCount and popAllActivity finish each activity they
 * pop, newest first.
 */
package com.example.chemicaltransportation.utils;

import android.app.Activity;

import java.util.Stack;

/**
 * 界面栈管理：BaseActivity 创建时入栈、销毁时出栈，
 * 登录、注册、绑卡等流程结束后用它一次关闭多个界面。
 */
public class ScreenManager {

    private static ScreenManager instance;

    private final Stack<Activity> activityStack = new Stack<Activity>();

    /**
     * Creates the single instance on first use. The method is synchronized so that two threads
     * can't each create their own instance.
     */
    public static synchronized ScreenManager getScreenManager() {
        if (instance == null) {
            instance = new ScreenManager();
        }
        return instance;
    }

    public void pushActivity(Activity activity) {
        if (!activityStack.contains(activity)) {
            activityStack.push(activity);
        }
    }

    /**
     * 从栈中移除（不关闭界面）
     */
    public void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    /**
     * 栈顶界面出栈但不关闭：出栈的界面不再被 popAllActivity / popActivityByCount 关闭
     */
    public void pop() {
        if (!activityStack.isEmpty()) {
            activityStack.pop();
        }
    }

    /**
     * 关闭栈顶的 count 个界面
     */
    public void popActivityByCount(int count) {
        // The loop stops when the stack runs out, so a count larger than the stack closes
        // everything. A count of zero or less closes nothing.
        for (int i = 0; i < count && !activityStack.isEmpty(); i++) {
            activityStack.pop().finish();
        }
    }

    /**
     * 关闭栈中所有界面
     */
    public void popAllActivity() {
        while (!activityStack.isEmpty()) {
            activityStack.pop().finish();
        }
    }
}
