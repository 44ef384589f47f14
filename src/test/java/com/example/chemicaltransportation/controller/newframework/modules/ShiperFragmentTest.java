/*
 * Checks the cargo list of the rl_zh tab for a ship-side user with role "1", and that a role "2"
 * user gets no such tab. Two offers of 877 t and 4877 t are seeded; the 0-1000 filter must drop
 * the larger, and tapping the smaller opens its detail with its cargo id and type "all".
 */
package com.example.chemicaltransportation.controller.newframework.modules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.example.chemicaltransportation.AppTestBase;
import com.example.chemicaltransportation.Fleet;
import com.example.chemicaltransportation.controller.R;
import com.example.chemicaltransportation.controller.newframework.NewFrameActivity;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The 找货 tab lists the open cargo offers, filters them by weight and opens one; cargo owners have no such tab. */
public class ShiperFragmentTest extends AppTestBase {

    @Test
    public void browseFilterAndOpen() throws Exception {
        // Fleet.cargo returns the new cargo's id, which the opened detail must carry.
        String small = Fleet.cargo("15900120001", "877");
        Fleet.cargo("15900120001", "4877");
        loginAs("15900120002", "1");
        NewFrameActivity a = mainTab(R.id.rl_zh);
        ListView list = ((PullToRefreshListView) a.findViewById(R.id.cargoListView)).getRefreshableView();
        // Waiting for the larger offer shows the list has loaded before the smaller one is
        // checked.
        waitFor(() -> Fleet.row(list, R.id.txtGoodPrice, "4877吨") != null);
        assertNotNull(Fleet.row(list, R.id.txtGoodPrice, "877吨"));

        click(a, R.id.rl_top_right);
        a.findViewById(R.id.choiceGroup).findViewWithTag("0-1000").performClick();
        click(a, R.id.tvSure);
        // The 0-1000 range excludes 4877 t, so the filter is applied once that row disappears.
        waitFor(() -> Fleet.row(list, R.id.txtGoodPrice, "4877吨") == null);
        Fleet.row(list, R.id.txtGoodPrice, "877吨").findViewById(R.id.allLinearlayout).performClick();
        Intent open = nextStarted(a);
        assertEquals(small, open.getStringExtra("cargo_id"));
        assertEquals("all", open.getStringExtra("type"));
    }

    @Test
    public void cargoOwnerHasNoMarketTab() throws Exception {
        loginAs("15900120003", "2");
        NewFrameActivity a = Robolectric.buildActivity(NewFrameActivity.class).setup().get();
        waitFor(() -> a.findViewById(R.id.rl_zc).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, a.findViewById(R.id.rl_zh).getVisibility());
    }
}
