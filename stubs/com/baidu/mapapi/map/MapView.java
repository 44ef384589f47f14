// Stand-in for the Baidu map SDK's MapView (not served by any registry here; the real one renders natively):
// a plain view that paints a flat background and draws the map's overlays as shapes, projected (Web Mercator)
// around the map status target at the map status zoom.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.baidu.mapapi.model.LatLng;

public class MapView extends FrameLayout {
    private static String customMapStylePath;
    private static boolean mapCustomEnable;

    private final BaiduMap map = new BaiduMap(this);
    private boolean zoomControlsShown = true;
    private boolean resumed;

    public MapView(Context context) {
        super(context);
        setWillNotDraw(false);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
    }

    public static void setCustomMapStylePath(String path) {
        customMapStylePath = path;
    }

    public static void setMapCustomEnable(boolean enable) {
        mapCustomEnable = enable;
    }

    public BaiduMap getMap() {
        return map;
    }

    public void showZoomControls(boolean show) {
        zoomControlsShown = show;
    }

    public boolean isZoomControlsShown() {
        return zoomControlsShown;
    }

    public void onResume() {
        resumed = true;
        invalidate();
    }

    public void onPause() {
        resumed = false;
    }

    public void onDestroy() {
        resumed = false;
        map.clear();
    }

    /** Screen position of a coordinate in this view, for the current map status. */
    PointF toScreen(LatLng p) {
        MapStatus s = map.getMapStatus();
        double world = 256.0 * Math.pow(2, s.zoom);
        float x = (float) (getWidth() / 2.0 + (worldX(p.longitude) - worldX(s.target.longitude)) * world);
        float y = (float) (getHeight() / 2.0 + (worldY(p.latitude) - worldY(s.target.latitude)) * world);
        return new PointF(x, y);
    }

    private static double worldX(double lng) {
        return (lng + 180.0) / 360.0;
    }

    private static double worldY(double lat) {
        double sin = Math.sin(Math.toRadians(Math.max(-85.0, Math.min(85.0, lat))));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(0xFFEAF1F7);
        for (Overlay o : map.getOverlays()) {
            if (!(o.getOptions() instanceof MarkerOptions)) {
                o.getOptions().draw(canvas, this);
            }
        }
        for (Overlay o : map.getOverlays()) {
            if (o.getOptions() instanceof MarkerOptions) {
                o.getOptions().draw(canvas, this);
            }
        }
    }
}
