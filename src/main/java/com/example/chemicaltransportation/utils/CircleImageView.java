/*
 * An ImageView that paints its drawable, center-cropped, into an offscreen bitmap the size of the
 * content area, then draws that bitmap through a circular BitmapShader. onDraw replaces
 * ImageView's own drawing, so scaleType and the image matrix have no effect. bitmap, bitmapCanvas
 * and the paint's shader are kept between draws and are rebuilt together whenever the content size
 * changes.
 */
package com.example.chemicaltransportation.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆形头像：把图片按中心裁剪铺满后，只画出中间的圆。
 */
public class CircleImageView extends ImageView {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Bitmap bitmap;
    private Canvas bitmapCanvas;

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable drawable = getDrawable();
        int w = getWidth() - getPaddingLeft() - getPaddingRight();
        int h = getHeight() - getPaddingTop() - getPaddingBottom();
        // With no drawable, or with no room left after padding, nothing is drawn.
        if (drawable == null || w <= 0 || h <= 0) {
            return;
        }
        if (bitmap == null || bitmap.getWidth() != w || bitmap.getHeight() != h) {
            bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            bitmapCanvas = new Canvas(bitmap);
            // The shader samples the same bitmap that bitmapCanvas writes into, so later draws
            // only need to repaint that bitmap.
            paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        }
        // The bitmap is reused, so without this clear a transparent image would show the previous
        // picture through it.
        bitmapCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        // 按中心裁剪的方式把图片铺满（没有固有尺寸的图片直接拉伸）
        int dw = drawable.getIntrinsicWidth();
        int dh = drawable.getIntrinsicHeight();
        Rect old = new Rect(drawable.getBounds());
        if (dw > 0 && dh > 0) {
            // The larger ratio fills both sides: a 200x100 image in a 100x100 area gets scale 1,
            // size 200x100 and left -50, cutting 50 px off each side.
            float scale = Math.max((float) w / dw, (float) h / dh);
            int sw = Math.round(dw * scale);
            int sh = Math.round(dh * scale);
            int left = (w - sw) / 2;
            int top = (h - sh) / 2;
            drawable.setBounds(left, top, left + sw, top + sh);
        } else {
            drawable.setBounds(0, 0, w, h);
        }
        drawable.draw(bitmapCanvas);
        // Restoring the bounds leaves the drawable as ImageView had set them.
        drawable.setBounds(old);

        float radius = Math.min(w, h) / 2f;
        canvas.save();
        canvas.translate(getPaddingLeft(), getPaddingTop());
        // A non-square area shows the largest centred circle, with a radius of half the shorter
        // side.
        canvas.drawCircle(w / 2f, h / 2f, radius, paint);
        canvas.restore();
    }
}
