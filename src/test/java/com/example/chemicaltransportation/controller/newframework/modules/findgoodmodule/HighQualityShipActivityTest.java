/*
 * Checks the quality-ship search when it is opened with a cargo's port name. Two offers at that
 * port are listed, and the equipment filter narrows them to one. Tapping that one opens the offer
 * screen with the ship's latest shipping id.
 */
package com.example.chemicaltransportation.controller.newframework.modules.findgoodmodule;

import static com.example.chemicaltransportation.CargoMarket.rows;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;

import com.example.chemicaltransportation.AppTestBase;
import com.example.chemicaltransportation.CargoMarket;
import com.example.chemicaltransportation.controller.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Quality ships searched by the cargo's port, narrowed by equipment, opened. */
public class HighQualityShipActivityTest extends AppTestBase {

    @Test
    public void searchesByPortAndEquipment() throws Exception {
        loginAs("13933000001", "2");
        // The two offers differ only in the last argument; the filter below keeps 33A and drops
        // 33B.
        CargoMarket.shipping("13933000002", "鄂化33A", "502", "2000", "1");
        CargoMarket.shipping("13933000003", "鄂化33B", "502", "2000", "0");
        HighQualityShipActivity a = Robolectric.buildActivity(HighQualityShipActivity.class,
                new Intent().putExtra("cargo_port_name", "湖北-宜昌")).setup().get();
        // From the extra 湖北-宜昌, the search box shows only the part after the dash.
        assertEquals("宜昌", text(a, R.id.searchHeadTitleEdit));
        ListView list = ((PullToRefreshListView) a.findViewById(R.id.goodListView)).getRefreshableView();
        waitFor(() -> rows(list, R.id.txtShipName).containsAll(java.util.List.of("鄂化33A", "鄂化33B")));

        click(a, R.id.deviceLinearlayout);
        // Opens the equipment panel, ticks the cover option and applies it.
        click(a, R.id.coverRelative);
        click(a, R.id.submit_btn);
        waitFor(() -> rows(list, R.id.txtShipName).contains("鄂化33A") && !rows(list, R.id.txtShipName).contains("鄂化33B"));

        // The +1 skips the list header.
        list.performItemClick(null, rows(list, R.id.txtShipName).indexOf("鄂化33A") + 1, 0);
        Intent open = nextStarted(a);
        assertEquals(SendPalletsActivity.class.getName(), open.getComponent().getClassName());
        String ship = String.valueOf(db().first("ship", "name", "鄂化33A").get("id"));
        // The expected id is that of the latest shipping row for the ship named 鄂化33A.
        assertEquals(db().last("shipping", "ship_id", ship).get("id"), open.getStringExtra("shipping_id"));
    }
}
