// Stand-in for the Aliyun push SDK's StringUtil (not served by any registry here): the one helper the app calls.
package com.alibaba.sdk.android.ams.common.util;

public class StringUtil {
    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }
}
