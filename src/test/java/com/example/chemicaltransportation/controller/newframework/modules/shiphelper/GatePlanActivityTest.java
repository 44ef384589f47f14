/*
 * Tests lock passage plans. GatePlanActivity lists locks in a grid, and opening one shows its
 * daily plans. Tapping its search box opens ShipGatePlanActivity, where a ship name is validated,
 * searched and saved as a lock_search row. On resume, the main screen shows that name as a recent
 * record that reopens the search. A ship the server does not know yields the no-data panel, and a
 * lock it does not know shows no plans.
 */
package com.example.chemicaltransportation.controller.newframework.modules.shiphelper;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.chemicaltransportation.AppTestBase;
import com.example.chemicaltransportation.controller.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Lock passage plans by lock and by ship; the user's recent ship searches. */
public class GatePlanActivityTest extends AppTestBase {

    @Test
    public void lockPlansAndShipSearch() throws Exception {
        String uid = loginAs("13900006500", "1");
        ActivityController<GatePlanActivity> c = Robolectric.buildActivity(GatePlanActivity.class).setup();
        GatePlanActivity a = c.get();
        GridView grid = a.findViewById(R.id.myPortGridView);
        waitFor(() -> grid.getAdapter() != null);
        // The server offers three locks; item 0 opens GateDetailActivity with two days of plans.
        assertEquals(3, grid.getAdapter().getCount());
        shadowOf(grid).performItemClick(0);
        Activity detail = Robolectric.buildActivity(GateDetailActivity.class, nextStarted(a)).setup().get();
        ListView days = detail.findViewById(R.id.infoListView);
        waitFor(() -> days.getAdapter() != null);
        assertEquals("三峡船闸过闸计划", text(detail, R.id.txtGateTitle));
        assertEquals(2, days.getAdapter().getCount());

        // The search box only opens the ship search screen; the name is typed there.
        a.findViewById(R.id.editSearch).performClick();
        ShipGatePlanActivity search = Robolectric.buildActivity(ShipGatePlanActivity.class, nextStarted(a)).setup().get();
        click(search, R.id.txtSearch);
        // An empty name is rejected on the device, so the toast is checked without waiting.
        assertEquals("请输入船名!", ShadowToast.getTextOfLatestToast());
        type(search, R.id.editSearch, "长化运18");
        click(search, R.id.txtSearch);
        ListView plans = search.findViewById(R.id.infoListView);
        waitFor(() -> plans.getVisibility() == View.VISIBLE && plans.getAdapter() != null);
        assertEquals(2, plans.getAdapter().getCount());
        // A successful search is saved as a lock_search row for this user and ship name.
        waitFor(() -> db().first("lock_search", "uid", uid, "s_name", "长化运18") != null);

        // Resuming reloads the recent searches, which puts the latest name into the first record
        // slot.
        c.pause().resume();
        TextView record = a.findViewById(R.id.txtRecord1);
        waitFor(() -> "长化运18".equals(record.getText().toString()));
        click(a, R.id.txtRecord1);
        assertEquals("长化运18", nextStarted(a).getStringExtra("shipName"));

        // The still-open search screen is reused, so the no-data panel must replace its earlier
        // results.
        type(search, R.id.editSearch, "无此船");
        click(search, R.id.txtSearch);
        waitFor(() -> search.findViewById(R.id.hasNoDataLinearlayout).getVisibility() == View.VISIBLE);
    }

    @Test
    public void unknownLockShowsNoPlans() {
        // A lock name with no plans on the server.
        Intent i = new Intent().putExtra("gateName", "无此闸");
        Activity a = Robolectric.buildActivity(GateDetailActivity.class, i).setup().get();
        waitFor(() -> a.findViewById(R.id.hasNoDataRelative).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, a.findViewById(R.id.showDataRelative).getVisibility());
    }
}
