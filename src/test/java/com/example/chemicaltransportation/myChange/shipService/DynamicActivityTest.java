/*
 * Checks the ship dynamics screen against rows written straight into the server store. My ships
 * and the search history are listed, the history can be cleared, typing searches by name, and a
 * result opens the position screen. For a ship owner whose ship carries a cargo owner's deal, the
 * list is headed as carried ships instead. The search panel shows while there are matches, gives
 * way to a no-record view when there are none, and the ship list returns once the text is cleared.
 */
package com.example.chemicaltransportation.myChange.shipService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.example.chemicaltransportation.AppTestBase;
import com.example.chemicaltransportation.controller.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import server.Json;
import server.Store;

/** Ship dynamics — my ships, search history, search as you type. */
public class DynamicActivityTest extends AppTestBase {
    /**
     * This is the store of the shared server the app talks to, so the inserts made here are what
     * the screen loads.
     */
    private final Store db = server.Server.shared().db;

    /**
     * Returns the ship-name text of the first row of the given list. The row is built through the
     * adapter, so it needs no layout.
     */
    private static String row(DynamicActivity a, int list) {
        ListView l = a.findViewById(list);
        return ((TextView) l.getAdapter().getView(0, null, l).findViewById(R.id.txtShipName)).getText().toString();
    }

    @Test
    public void myShipsHistorySearchOpenPosition() throws Exception {
        String uid = loginAs("13900007601", "1");
        db.insert("ship", Json.map("uid", uid, "name", "动态测试船", "mmsi", "412007601"));
        db.insert("ship_search", Json.map("uid", uid, "name", "宁化12", "mmsi", "413381003", "c_time", Store.now()));
        DynamicActivity a = Robolectric.setupActivity(DynamicActivity.class);
        ListView mine = a.findViewById(R.id.lvBoat), history = a.findViewById(R.id.searchRecordListView);
        waitFor(() -> mine.getAdapter() != null && history.getAdapter() != null);
        assertEquals("动态测试船", row(a, R.id.lvBoat));
        assertEquals("宁化12", row(a, R.id.searchRecordListView));
        // The clear only counts as done if the user's history rows are gone from the store, not
        // merely from the list.
        click(a, R.id.tvDel);
        waitFor(() -> "清除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(db.where("ship_search", "uid", uid).isEmpty());

        type(a, R.id.editShipName, "苏液");
        ListView found = a.findViewById(R.id.searchListView);
        waitFor(() -> found.getAdapter() != null);
        // A search row adds the MMSI in brackets after the name, while opening the row passes only
        // the bare name.
        assertEquals("苏液货66 [MMSI: 413381002]", row(a, R.id.searchListView));
        found.performItemClick(null, 0, 0);
        assertEquals("苏液货66", nextStarted(a).getStringExtra("shipName"));
    }

    @Test
    public void carriedShipsUnknownNameEmptySearch() throws Exception {
        // The ship belongs to the role 1 user. The deal links the role 2 user to that ship, and
        // the role 2 user, logged in last, sees it under the carried-ships heading.
        String ship = (String) db.insert("ship", Json.map("uid", loginAs("13900007602", "1"), "name", "承运测试船", "mmsi", "412007602")).get("id");
        db.insert("deal", Json.map("c_uid", loginAs("13900007603", "2"), "ship_id", ship));
        DynamicActivity a = Robolectric.setupActivity(DynamicActivity.class);
        waitFor(() -> ((ListView) a.findViewById(R.id.lvBoat)).getAdapter() != null);
        assertEquals("我的承运船舶", text(a, R.id.tvBoat));
        assertEquals("承运测试船", row(a, R.id.lvBoat));

        EditText name = a.findViewById(R.id.editShipName);
        View results = a.findViewById(R.id.searchRelativelayout);
        name.setText("长化");
        waitFor(() -> results.getVisibility() == View.VISIBLE);
        name.setText("没有这条船");
        waitFor(() -> results.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, a.findViewById(R.id.noRecordLinearLayout).getVisibility());
        // Clearing the text brings the ship list back at once, which is checked without a wait.
        name.setText("");
        assertEquals(View.VISIBLE, a.findViewById(R.id.rlBoat).getVisibility());
    }
}
