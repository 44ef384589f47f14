// Stand-in for the GuideView library's LightType (not served by any registry here): the shape of the hole the
// guide overlay leaves around each highlighted view.
package com.guideview;

public enum LightType {
    Rectangle,
    Oval,
    Circle
}
