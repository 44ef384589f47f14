/*
 * Converts dp to pixels using the display density.
 */
package com.example.chemicaltransportation.utils;

import android.content.Context;

/**
 * 尺寸换算
 */
public class DensityUtil {

    /**
     * dp 转 px
     */
    public static int dip2px(Context ctx, float dpValue) {
        float scale = ctx.getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds positive values to the nearest pixel: 15 dp at density 1.5 is 22.5,
        // which gives 23.
        return (int) (dpValue * scale + 0.5f);
    }
}
