/*
 * Holds one process-wide static slot for passing an object between callers; each setData replaces
 * the previous value.
 */
package com.example.chemicaltransportation.utils;

/**
 * 临时存放多类型任意数据对象
 */
public class DataHolder {
    private static Object data = null;

    public static Object getData() {
        return data;
    }

    public static void setData(Object dt) {
        data = dt;
    }

    public static Object clearData() {
        // Always returns null, the value of the assignment.
        return data = null;
    }
}
