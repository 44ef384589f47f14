package com.example.chemicaltransportation.controller.newframework.modules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.example.chemicaltransportation.AppTestBase;
import com.example.chemicaltransportation.Fleet;
import com.example.chemicaltransportation.controller.R;
import com.example.chemicaltransportation.controller.newframework.NewFrameActivity;
import com.example.chemicaltransportation.controller.newframework.modules.change.GoodsDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** J34: the 找货 tab lists the open cargo offers, filters them by weight and opens one. */
public class ShiperFragmentTest extends AppTestBase {

    static View row(ListView list, String weight) {
        return Fleet.row(list, R.id.txtGoodPrice, weight);
    }

    @Test
    public void browseFilterAndOpen() throws Exception {
        loginAs("15900120001", "2");
        String small = Fleet.cargo("15900120001", "877");
        Fleet.cargo("15900120001", "4877");
        loginAs("15900120002", "1");
        NewFrameActivity a = Robolectric.buildActivity(NewFrameActivity.class).setup().get();
        click(a, R.id.rl_zh);
        ListView list = ((com.handmark.pulltorefresh.library.PullToRefreshListView) a.findViewById(R.id.cargoListView)).getRefreshableView();
        waitFor(() -> list.getAdapter() != null && row(list, "4877吨") != null);
        assertNotNull(row(list, "877吨"));

        click(a, R.id.rl_top_right);
        a.findViewById(R.id.choiceGroup).findViewWithTag("0-1000").performClick();
        click(a, R.id.tvSure);
        waitFor(() -> row(list, "4877吨") == null);
        View mine = row(list, "877吨");
        mine.findViewById(R.id.allLinearlayout).performClick();
        Intent open = nextStarted(a);
        assertEquals(GoodsDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(small, open.getStringExtra("cargo_id"));
        assertEquals("all", open.getStringExtra("type"));
    }

    @Test
    public void cargoOwnerHasNoMarketTab() throws Exception {
        loginAs("15900120003", "2");
        NewFrameActivity a = Robolectric.buildActivity(NewFrameActivity.class).setup().get();
        waitFor(() -> a.findViewById(R.id.rl_zc).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, a.findViewById(R.id.rl_zh).getVisibility());
        assertNull(a.findViewById(R.id.cargoListView));
    }
}
