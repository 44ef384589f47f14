/*
 * Translates a deal status code string into its Chinese display label.
 */
package com.example.chemicaltransportation.utils;

/**
 * 交易状态工具类
 *
 */
public final class DealStatus {

    public static String getStatusName(String stutusCode) {
        String statusName = null;
        // Switching on a String throws NullPointerException for a null code. Codes not listed,
        // such as "5", "6" or "7", leave statusName null, and that null is returned as is.
        switch (stutusCode) {
            case "0":
                statusName = "预约中";
                break;
            case "1":
                statusName = "待装货";
                break;
            case "8":
                statusName = "船东违约";
                break;
            case "9":
                statusName = "货主违约";
                break;
            case "3":
                statusName = "待卸货";
                break;
            case "4":
                statusName = "已完成";
                break;
            case "10":
                statusName = "未交易";
                break;
            case "11":
                statusName = "已过期";
                break;
            case "2":
                statusName = "已取消";
                break;
        }
        return statusName;
    }

}
