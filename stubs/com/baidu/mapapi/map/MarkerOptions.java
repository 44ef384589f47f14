// Stand-in for the Baidu map SDK's MarkerOptions (not served by any registry here): an image pinned to a
// coordinate; the anchor point of the image (default bottom centre) sits on the coordinate.
package com.baidu.mapapi.map;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;

import com.baidu.mapapi.model.LatLng;

public final class MarkerOptions extends OverlayOptions {
    private LatLng position;
    private BitmapDescriptor icon;
    private float anchorX = 0.5f;
    private float anchorY = 1.0f;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public MarkerOptions anchor(float anchorX, float anchorY) {
        this.anchorX = anchorX;
        this.anchorY = anchorY;
        return this;
    }

    public LatLng getPosition() {
        return position;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    public float getAnchorX() {
        return anchorX;
    }

    public float getAnchorY() {
        return anchorY;
    }

    /**
     * The SDK renders markers natively; here the bitmap is painted so its anchor sits on the
     * projected point: a 40×60 icon at the default anchor starts 20 px left of it and 60 px above
     * it.
     */
    @Override
    void draw(Canvas canvas, MapView view) {
        if (position == null) {
            return;
        }
        PointF p = view.toScreen(position);
        Bitmap bm = icon == null ? null : icon.getBitmap();
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        if (bm != null && !bm.isRecycled()) {
            canvas.drawBitmap(bm, p.x - anchorX * bm.getWidth(), p.y - anchorY * bm.getHeight(), paint);
        } else {
            paint.setColor(0xFFE53935);
            canvas.drawCircle(p.x, p.y, 8f, paint);
        }
    }
}
