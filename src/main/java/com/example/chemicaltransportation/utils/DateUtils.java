/*
 * Offers date helpers that work on yyyy-MM-dd strings. The comparisons format today's date in that
 * pattern and compare the two strings character by character. This orders them correctly only when
 * both sides use the same zero-padded layout.
 */
package com.example.chemicaltransportation.utils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具类
 *
 */
public class DateUtils {


    /**
     * 比较日期先后
     *
     * @param DATE （2015-09-09）格式
     * @return true：DATE日期在当前日期之前   false 在之后或者相等
     */
    public static boolean CompareDate(String DATE) {
        // A new formatter is built on each call. For example, with today 2015-09-10 and DATE
        // "2015-09-09", "2015-09-10".compareTo("2015-09-09") > 0, so the result is true.
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);

        //当前日期
        Date d = new Date();
        String ms = df.format(d);

        return ms.compareTo(DATE) > 0;
    }


    /**
     * 比较日期先后
     *
     * @param DATE （2015-09-09）格式
     * @return true：DATE日期在当前日期之后   false 在之前或者相等
     */
    public static boolean CompareDate1(String DATE) {
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);

        //当前日期
        Date d = new Date();
        String ms = df.format(d);

        // The comparison is strict, so a date equal to today gives false here and also false in
        // CompareDate.
        return ms.compareTo(DATE) < 0;
    }

    /**
     * @param fdate 例：2015-09-09
     * @param ldate 例：2015-09-15
     * @return fdate>ldate
     */
    public static boolean CompareDate(String fdate, String ldate) {
        // Plain string order is used here. "2015-9-9" against "2015-09-15" compares '9' with '0'
        // and reports the first as later, so both arguments need the padded layout.
        return fdate.compareTo(ldate) > 0;
    }

    /**
     * 输入2016-1-1返回2016年1月1日
     *
     * @param date
     * @return
     */
    public static String formatChineseDate(String date) {
        String resultDate = "";
        if (date != null) {
            // Parts are copied as written, with no padding or checking, so "2016-01-01" gives
            // 2016年01月01日. A null input, or one that does not split into exactly three parts,
            // gives "".
            String[] tempArray = date.split("-");
            if (tempArray != null && tempArray.length == 3) {
                resultDate = String.valueOf(tempArray[0]) + "年"
                        + String.valueOf(tempArray[1]) + "月"
                        + String.valueOf(tempArray[2]) + "日";
            }
        }

        return resultDate;
    }

    /**
     * 返回yyyy-MM-dd格式日期
     * @return
     */
    public static String getCurrentDate() {
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        return df.format(new Date());
    }
}
