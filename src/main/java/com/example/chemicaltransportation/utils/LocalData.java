/*
 * Reads and writes string values in one private SharedPreferences file. Every call looks the file
 * up by name, and each write commits synchronously before returning.
 */
package com.example.chemicaltransportation.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 本地数据存储（SharedPreferences）
 * 没有保存过的 key 读出来是 ""
 */
public class LocalData {

    private static final String FILE_NAME = "chemicaltransportation_data";

    private SharedPreferences getPreferences(Context ctx) {
        return ctx.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public String GetStringData(Context ctx, String key) {
        return getPreferences(ctx).getString(key, "");
    }

    public void SaveData(Context ctx, String key, String value) {
        // commit writes the value before returning; its success flag is ignored.
        getPreferences(ctx).edit().putString(key, value).commit();
    }

    /**
     * 删除一个 key；key 为空时清空全部本地数据
     */
    public void ClearData(Context ctx, String key) {
        SharedPreferences.Editor editor = getPreferences(ctx).edit();
        // A null or empty key removes every stored value, including the "id" that BaseActivity
        // reads for its token.
        if (key == null || key.length() == 0) {
            editor.clear();
        } else {
            editor.remove(key);
        }
        editor.commit();
    }
}
