/*
 * Loads a local picture in three steps. It reads the image size first, then decodes with a
 * power-of-two sample size that keeps the long side at 1800 or more where the original is that
 * large. Finally it turns the bitmap upright according to its EXIF orientation.
 */
package com.example.chemicaltransportation.localalbum.common;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

/**
 * 本地图片读取
 */
public class ImageUtils {

    /**
     * 解码后至少保留的最长边（之后上传前再缩到 1800）
     */
    private static final int MIN_SIDE = 1800;

    /**
     * 读取本地图片：按需缩小采样，并按 EXIF 方向旋转为正向
     */
    public static Bitmap getRightImage(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int longSide = Math.max(options.outWidth, options.outHeight);
        int sampleSize = 1;
        // Doubles the sample size while halving once more still leaves at least 1800 px: 4000 px
        // gives 2 (2000 px) and 7300 px gives 4 (1825 px), while anything under 3600 px stays at
        // 1. An unreadable file gives no size, so the sample stays 1 and the decode below returns
        // null.
        while (longSide / (sampleSize * 2) >= MIN_SIDE) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return null;
        }
        int degree = readPictureDegree(path);
        if (degree == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    private static int readPictureDegree(String path) {
        try {
            ExifInterface exif = new ExifInterface(path);
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }
}
