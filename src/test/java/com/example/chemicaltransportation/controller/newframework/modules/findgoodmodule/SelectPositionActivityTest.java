/*
 * Runs the two-list port picker. Choosing a region loads its ports, and choosing a port finishes
 * the activity with its id, its region id and a "region-port" label as the result. When opened
 * with the other extras, the header's right-hand text instead returns an empty value.
 */
package com.example.chemicaltransportation.controller.newframework.modules.findgoodmodule;

import static com.example.chemicaltransportation.CargoMarket.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.example.chemicaltransportation.AppTestBase;
import com.example.chemicaltransportation.controller.R;

import org.junit.Test;
import org.robolectric.Robolectric;

/** A region, then one of its ports, is handed back to the caller; the market's filter can also be cleared. */
public class SelectPositionActivityTest extends AppTestBase {

    private static SelectPositionActivity open(String where, String www) {
        return Robolectric.buildActivity(SelectPositionActivity.class,
                new Intent().putExtra("where", where).putExtra("www", www)).setup().get();
    }

    @Test
    public void returnsPortOrClears() {
        SelectPositionActivity a = open("no", "0");
        ListView provinces = a.findViewById(R.id.provinceListView), ports = a.findViewById(R.id.cityListView);
        waitFor(() -> rows(provinces, R.id.txtName).contains("湖北") && ports.getCount() > 0); // the first region's ports come by themselves
        // Here the row index is clicked as is, with no header offset.
        provinces.performItemClick(null, rows(provinces, R.id.txtName).indexOf("湖北"), 0);
        waitFor(() -> rows(ports, R.id.txtName).contains("宜昌"));
        ports.performItemClick(null, rows(ports, R.id.txtName).indexOf("宜昌"), 0);
        // Picking a port ends the picker at once with RESULT_OK.
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        Intent r = shadowOf(a).getResultIntent();
        // 宜昌 comes back as port 502 in region 5, labelled region first, then port.
        assertEquals("502", r.getStringExtra("value"));
        assertEquals("5", r.getStringExtra("parent_id"));
        assertEquals("湖北-宜昌", r.getStringExtra("text"));

        // Opened with where "have", tapping the header's right text returns RESULT_OK with an
        // empty value.
        a = open("have", "ccc");
        click(a, R.id.headTitleRightText);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals("", shadowOf(a).getResultIntent().getStringExtra("value"));
    }
}
