// Stand-in for the Baidu map SDK's Overlay (not served by any registry here): one item on the map, made from
// the OverlayOptions it was added with.
package com.baidu.mapapi.map;

public class Overlay {
    private final OverlayOptions options;

    Overlay(OverlayOptions options) {
        this.options = options;
    }

    public OverlayOptions getOptions() {
        return options;
    }
}
