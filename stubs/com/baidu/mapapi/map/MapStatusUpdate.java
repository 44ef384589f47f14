// Stand-in for the Baidu map SDK's MapStatusUpdate (not served by any registry here): a change to apply to the
// map status, either a whole new status or a zoom step.
package com.baidu.mapapi.map;

public final class MapStatusUpdate {
    static final float MIN_ZOOM = 3f;
    static final float MAX_ZOOM = 21f;

    private final MapStatus status;
    private final float zoomBy;

    MapStatusUpdate(MapStatus status, float zoomBy) {
        this.status = status;
        this.zoomBy = zoomBy;
    }

    MapStatus applyTo(MapStatus current) {
        float zoom = current.zoom;
        if (status != null && !Float.isNaN(status.zoom)) {
            zoom = status.zoom;
        }
        zoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom + zoomBy));
        return new MapStatus(status != null && status.target != null ? status.target : current.target, zoom);
    }
}
