/*
 * Renders a detached View to a Bitmap and scales Bitmaps down so their longer side is at most
 * MAX_SIDE pixels.
 */
package com.example.chemicaltransportation.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

/**
 * 图片工具
 */
public class BitmapHelper {

    /**
     * 上传图片的最长边
     */
    private static final int MAX_SIDE = 1800;

    /**
     * 把一个（未加入界面的）View 画成图片
     */
    public static Bitmap getViewBitmap(View view) {
        // UNSPECIFIED lets the view take the size it asks for; layout must follow measure before
        // draw can place its children.
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // Each side is at least 1 pixel, since createBitmap rejects a zero width or height.
        int width = Math.max(view.getMeasuredWidth(), 1);
        int height = Math.max(view.getMeasuredHeight(), 1);
        view.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * 等比缩小到最长边不超过 1800 像素，本来就不超过时返回原图
     */
    public static Bitmap getZoomImage(Bitmap src) {
        int width = src.getWidth();
        int height = src.getHeight();
        int longSide = Math.max(width, height);
        if (longSide <= MAX_SIDE) {
            // The same object is returned here, not a copy.
            return src;
        }
        // For example, 3600x2400 gives scale 0.5 and a result of 1800x1200; the floor of 1 keeps a
        // very thin side from rounding to 0.
        float scale = (float) MAX_SIDE / longSide;
        return Bitmap.createScaledBitmap(src, Math.max(Math.round(width * scale), 1),
                Math.max(Math.round(height * scale), 1), true);
    }
}
