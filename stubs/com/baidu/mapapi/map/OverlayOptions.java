// Stand-in for the Baidu map SDK's OverlayOptions (not served by any registry here): the description of
// something drawn on the map; the map view draws it through its projection.
package com.baidu.mapapi.map;

import android.graphics.Canvas;

public abstract class OverlayOptions {
    abstract void draw(Canvas canvas, MapView view);
}
