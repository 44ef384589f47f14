/*
 * Reports whether the device looks rooted. It returns true when the build tags contain "test-keys"
 * or when any path in a fixed list of su binaries and a Superuser package exists, and false
 * otherwise.
 */
package com.example.chemicaltransportation.utils;

import android.os.Build;

import java.io.File;

/**
 * 检测设备是否已 Root
 */
public class RootUtil {

    private static final String[] SU_PATHS = {"/system/bin/su", "/system/xbin/su", "/sbin/su",
            "/system/sbin/su", "/vendor/bin/su", "/su/bin/su", "/data/local/su", "/data/local/bin/su",
            "/data/local/xbin/su", "/system/app/Superuser.apk"};

    public static boolean isRoot() {
        String tags = Build.TAGS;
        if (tags != null && tags.contains("test-keys")) {
            return true;
        }
        for (String path : SU_PATHS) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }
}
