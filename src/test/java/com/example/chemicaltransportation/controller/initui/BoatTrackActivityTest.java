/*
 * Opens the ship tracking screen with an empty ship id and a ship name, then checks what the
 * server's position data puts on the map. One test follows a ship that has a position through the
 * map center, the recorded search, the track screen's extras and both zoom limits. The other
 * covers a ship with no position, first while logged in and then with the stored id cleared.
 */
package com.example.chemicaltransportation.controller.initui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.example.chemicaltransportation.AppTestBase;
import com.example.chemicaltransportation.controller.R;
import com.example.chemicaltransportation.utils.LocalData;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A ship's live position on the map, zoom limits, and the ways on to track and monitor. */
public class BoatTrackActivityTest extends AppTestBase {

    private static BoatTrackActivity open(String name) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), BoatTrackActivity.class);
        // Only the name differs between calls; shipId is always empty here.
        return Robolectric.buildActivity(BoatTrackActivity.class, i.putExtra("shipId", "").putExtra("shipName", name)).setup().get();
    }

    @Test
    public void showsPositionZoomsAndOpensTrack() throws Exception {
        String uid = loginAs("13900007701", "1");
        BoatTrackActivity a = open("长化运18");
        BaiduMap map = ((MapView) a.findViewById(R.id.bmapView)).getMap();
        // Waiting for the first overlay lets the position reply reach the main looper before the
        // map is checked.
        waitFor(() -> !map.getOverlays().isEmpty());
        assertEquals(32.0876, map.getMapStatus().target.latitude, 1e-6);
        assertNotNull(db().first("ship_search", "uid", uid, "mmsi", "413381001"));
        click(a, R.id.watchtrack);
        Intent track = nextStarted(a);
        assertEquals("413381001", track.getStringExtra("mmsi"));
        assertEquals(118.7412, track.getDoubleExtra("longitude", 0), 1e-6);

        // Eight zoom-in clicks go past the upper limit: the zoom stops at 19, a toast says so, and
        // the button is disabled.
        for (int i = 0; i < 8; i++) click(a, R.id.zoomin);
        assertEquals(19f, map.getMapStatus().zoom, 0f);
        assertEquals("已经放至最大！", ShadowToast.getTextOfLatestToast());
        assertFalse(a.findViewById(R.id.zoomin).isEnabled());
        // Sixteen clicks outward are enough to pass the lower limit, where the zoom stays at 4.
        for (int i = 0; i < 16; i++) click(a, R.id.zoomout);
        assertEquals(4f, map.getMapStatus().zoom, 0f);
        assertEquals("已经缩至最小！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void noPositionFailsOrAsksToLogIn() throws Exception {
        loginAs("13900007702", "1");
        open("无定位船");
        waitFor(() -> "定位失败！".equals(ShadowToast.getTextOfLatestToast()));

        // An empty stored id counts as logged out. The reopened screen shows a dialog whose
        // positive button starts an activity with need_login set.
        new LocalData().SaveData(RuntimeEnvironment.getApplication(), "id", "");
        BoatTrackActivity a = open("无定位船");
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(R.id.base_dialog_positive).performClick();
        assertTrue(nextStarted(a).getBooleanExtra("need_login", false));
        // Without a login, the monitor entry starts LoginActivity directly.
        click(a, R.id.watchMonitor);
        assertEquals(LoginActivity.class.getName(), nextStarted(a).getComponent().getClassName());
    }
}
