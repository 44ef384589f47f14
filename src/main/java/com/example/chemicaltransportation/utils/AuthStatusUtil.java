package com.example.chemicaltransportation.utils;

/**
 * 认证状态工具类
 */
public final class AuthStatusUtil {

    /**
     * Codes other than 0-3 return null. A null code throws NullPointerException from the string
     * switch.
     */
    public static String getStatus(String reviewCode) {
        String statusName = null;
        switch (reviewCode) {
            case "0":
                statusName = "未认证";
                break;
            case "1":
                statusName = "审核中";
                break;
            case "2":
                statusName = "已认证";
                break;
            case "3":
                statusName = "认证失败";
                break;
        }
        return statusName;
    }
}
