/*
 * Validates strings. One check treats null, blank text and the word "null" as empty. Others match
 * an 11-digit mobile number starting with 1 and an identity number of 15 or 18 characters. Input
 * is trimmed before matching, and null never matches.
 */
package com.example.chemicaltransportation.utils;

import java.util.regex.Pattern;

/**
 * 字符串校验
 */
public class StringHelper {

    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    /**
     * Example: 17 digits followed by "x" or "X" matches; 16 digits does not.
     */
    private static final Pattern IDENTITY = Pattern.compile("^(\\d{15}|\\d{17}[\\dXx])$");

    /**
     * null、空白或 "null" 都算空
     */
    public static boolean IsEmpty(String s) {
        return s == null || s.trim().length() == 0 || "null".equals(s.trim());
    }

    /**
     * 手机号（11 位，1 开头）
     */
    public static boolean isMobile(String s) {
        return s != null && MOBILE.matcher(s.trim()).matches();
    }

    /**
     * Same as isMobile.
     */
    public static boolean isMobileNO(String s) {
        return isMobile(s);
    }

    /**
     * 身份证号（15 位或 18 位，最后一位可为 X）
     */
    public static boolean isIdentity(String s) {
        return s != null && IDENTITY.matcher(s.trim()).matches();
    }
}
