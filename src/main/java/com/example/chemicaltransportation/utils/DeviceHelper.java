/*
 * Holds numeric channel codes and reports which one this build belongs to. getDevice returns a
 * fixed code rather than detecting anything at runtime.
 */
package com.example.chemicaltransportation.utils;

/**
 *
 * 获取当前设备所在渠道
 *
 */
public class DeviceHelper {

    // 当前设备所在渠道
    private static int CHANNAL_IOS = 0; // IOS
    private static int CHANNAL_360 = 1;
    private static int CHANNAL_QQ = 2;
    private static int CHANNAL_BAIDU = 3;
    private static int CHANNAL_ALI = 4;
    private static int CHANNAL_OPPO = 5;
    private static int CHANNAL_VIVO = 6;
    private static int CHANNAL_HUAWEI = 7;
    private static int CHANNAL_XIAOMI = 8;
    private static int CHANNAL_OTHER = 9;
    private static int CHANNAL_WX = 10;
    private static int CHANNAL_PC = 11;

    public static int getDevice() {
        // Always 5, the same answer on every device.
        return CHANNAL_OPPO;
    }

}
