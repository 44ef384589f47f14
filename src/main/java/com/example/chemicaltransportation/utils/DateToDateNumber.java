/*
 * Gives the current Unix time in whole seconds, dropping the milliseconds by integer division.
 */
package com.example.chemicaltransportation.utils;

/**
 * 时间转换工具类
 */
public class DateToDateNumber {
    public static long getDateNumber(
    ) {
        //当前时间
        return System.currentTimeMillis() / 1000;
    }
}
