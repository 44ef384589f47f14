/*
 * Formats doubles for display with at most two decimal places.
 */
package com.example.chemicaltransportation.utils;

import java.text.DecimalFormat;

/**
 * 数值转显示文字
 */
public class ObjectToString {

    /**
     * 最多保留两位小数，去掉末尾的 0（例如 12.0 -> "12"，12.345 -> "12.35"）
     */
    public static String doubleToString(double d) {
        // The decimal separator and minus sign follow the default locale's format symbols.
        return new DecimalFormat("0.##").format(d);
    }
}
