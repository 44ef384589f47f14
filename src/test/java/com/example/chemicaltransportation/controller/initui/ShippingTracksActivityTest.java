/*
 * Opens the track replay screen for a ship given by MMSI and position in the intent, then checks
 * what is drawn on the Baidu map and how replay steps forward on the main looper. The second test
 * covers a default period with no points, a wider period that has one, and an MMSI the server does
 * not know.
 */
package com.example.chemicaltransportation.controller.initui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.PolylineOptions;
import com.example.chemicaltransportation.AppTestBase;
import com.example.chemicaltransportation.controller.R;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Replay a ship's track. */
public class ShippingTracksActivityTest extends AppTestBase {

    private static ShippingTracksActivity open(String mmsi, double lat, double lng) {
        // The shipId extra is empty; the track is found by MMSI alone.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ShippingTracksActivity.class).putExtra("shipId", "")
                .putExtra("mmsi", mmsi).putExtra("shipName", "船").putExtra("latitude", lat).putExtra("longitude", lng);
        return Robolectric.buildActivity(ShippingTracksActivity.class, i).setup().get();
    }

    private static String info(ShippingTracksActivity a) {
        return text(a, R.id.trackInfo);
    }

    @Test
    public void drawsAndReplaysTheTrack() throws Exception {
        loginAs("13900007801", "1");
        ShippingTracksActivity a = open("413381001", 32.0876, 118.7412);
        BaiduMap map = ((MapView) a.findViewById(R.id.bmapView)).getMap();
        // Two overlays once the track has loaded: the polyline comes first, and the empty case
        // below has only one.
        waitFor(() -> map.getOverlays().size() == 2);
        PolylineOptions line = (PolylineOptions) map.getOverlays().get(0).getOptions();
        assertEquals(4, line.getPoints().size());
        assertEquals(31.9311, line.getPoints().get(0).latitude, 1e-6);
        click(a, R.id.playTrack);
        // Replay starts at the first of the four points and shows its position as a count.
        assertTrue(info(a).endsWith("(1/4)"));
        // Idling the main looper for 500 ms moves replay on by exactly one point.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(info(a).endsWith("(2/4)"));
        a.finish();
        // Closing the screen returns result code 2 to the caller.
        assertEquals(2, shadowOf(a).getResultCode());
    }

    @Test
    public void emptyPeriodAndUnknownShip() throws Exception {
        loginAs("13900007801", "1");
        ShippingTracksActivity a = open("413381004", 30.6932, 111.2865);
        waitFor(() -> "该时间段内没有轨迹!".equals(ShadowToast.getTextOfLatestToast()));
        // With no points only one overlay is drawn, and replay is refused.
        assertEquals(1, ((MapView) a.findViewById(R.id.bmapView)).getMap().getOverlays().size());
        click(a, R.id.playTrack);
        assertEquals("暂无轨迹可回放!", ShadowToast.getTextOfLatestToast());
        click(a, R.id.sevenDay);
        // The seven-day button asks again for a longer period, which holds a single point.
        waitFor(() -> info(a).endsWith("(1/1)"));

        open("412000000", 0, 0);
        waitFor(() -> "暂无该船舶的轨迹信息".equals(ShadowToast.getTextOfLatestToast()));
    }
}
