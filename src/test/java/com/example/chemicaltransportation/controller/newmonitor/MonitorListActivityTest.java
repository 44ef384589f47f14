/*
 * Tests a ship's camera list. open inserts a ship for an owner, optionally logs in a different
 * viewer, and launches MonitorListActivity with the ship's id and name. The owner sees the cameras
 * at once and can play and stop one, which adds and then clears a monitor_play row. A viewer must
 * first enter the ship's eight-digit invite code; a correct code stores a monitor_grant row and
 * reveals the list. The ship row is kept in a field so @After can mark it deleted after every
 * test.
 */
package com.example.chemicaltransportation.controller.newmonitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.VideoView;

import com.example.chemicaltransportation.AppTestBase;
import com.example.chemicaltransportation.controller.R;

import java.net.URL;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.Json;
import server.Store;

/** The ship's video monitor list — owner, invite code, playing a camera. */
public class MonitorListActivityTest extends AppTestBase {
    private final Store db = server.Server.shared().db;
    /**
     * Set by open and read by dropShip and the grant check.
     */
    private Map<String, Object> ship;

    /** The owner's ship, with the MMSI of a seeded ship that has cameras; then the list screen. */
    private MonitorListActivity open(String owner, String viewer) throws Exception {
        // loginAs runs inside the map so the ship belongs to the owner, and invite_code is the
        // code the viewer test later enters.
        ship = db.insert("ship", Json.map("uid", loginAs(owner, "1"), "name", "长化运18", "mmsi", "413381001", "invite_code", "20247901"));
        // Given a viewer, a second login follows, so the screen opens as someone other than the
        // owner.
        if (viewer != null) loginAs(viewer, "2");
        Intent i = new Intent(RuntimeEnvironment.getApplication(), MonitorListActivity.class);
        return Robolectric.buildActivity(MonitorListActivity.class, i.putExtra("shipId", (String) ship.get("id")).putExtra("shipName", "长化运18")).setup().get();
    }

    @After
    public void dropShip() {
        // Marks the ship deleted while holding db's lock, as other tests do when editing stored
        // rows, so later tests do not list it.
        synchronized (db) { ship.put("is_delete", "1"); }
    }

    @Test
    public void ownerPlaysACamera() throws Exception {
        MonitorListActivity a = open("13900007901", null);
        ListView list = a.findViewById(R.id.monitorListView);
        // The ship's MMSI has two cameras, and row 0 is named 驾驶台.
        waitFor(() -> list.getAdapter().getCount() == 2);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("驾驶台", text(row, R.id.monitorName));
        list.performItemClick(row, 0, 0);
        View player = a.findViewById(R.id.playLinearlayout);
        waitFor(() -> player.getVisibility() == View.VISIBLE);
        String url = shadowOf((VideoView) a.findViewById(R.id.videoView)).getVideoURIString();
        // Opens a real connection to the stream URL, so the test server must actually serve it as
        // video/mp4.
        assertEquals("video/mp4", new URL(url).openConnection().getContentType());
        click(a, R.id.stopPlay);
        assertEquals(View.GONE, player.getVisibility());
        // The play record's monitor_id is the MMSI with _1 appended, and stopping playback removes
        // it.
        waitFor(() -> db.first("monitor_play", "monitor_id", "413381001_1") == null);
    }

    @Test
    public void viewerNeedsTheRightInviteCode() throws Exception {
        MonitorListActivity a = open("13900007902", "13900007903");
        View codeBox = a.findViewById(R.id.codeLinearlayout);
        // The viewer is not the owner, so the invite code box appears instead of the cameras.
        waitFor(() -> codeBox.getVisibility() == View.VISIBLE);
        EditText code = a.findViewById(R.id.monitorCodeEdit);
        code.setText("2024");
        click(a, R.id.checkCode);
        // A four-digit code fails the length check on the device; the eight-digit wrong code below
        // is rejected by the server, so that toast is polled.
        assertEquals("\"数字邀请码\"应为8位！", ShadowToast.getTextOfLatestToast());
        code.setText("11112222");
        click(a, R.id.checkCode);
        waitFor(() -> "邀请码不正确".equals(ShadowToast.getTextOfLatestToast()));
        code.setText("20247901");
        click(a, R.id.checkCode);
        waitFor(() -> ((ListView) a.findViewById(R.id.monitorListView)).getAdapter().getCount() == 2);
        assertEquals(View.GONE, codeBox.getVisibility());
        assertNotNull(db.first("monitor_grant", "ship_id", ship.get("id")));
    }
}
