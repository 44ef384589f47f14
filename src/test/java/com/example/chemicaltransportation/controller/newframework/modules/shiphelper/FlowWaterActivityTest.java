/*
 * Drives the ship-helper water screens against the test server's bulletin data. openToday opens a
 * day list, taps a title in today's row, checks that the intent carries today's date, and launches
 * whatever activity that intent names. levelsFlowsAndCanal uses it for water levels, flows and the
 * canal, matching a fragment of each bulletin. The second test opens CanalActivity directly for a
 * date with no bulletin.
 */
package com.example.chemicaltransportation.controller.newframework.modules.shiphelper;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.example.chemicaltransportation.AppTestBase;
import com.example.chemicaltransportation.controller.R;

import java.time.LocalDate;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Yangtze water levels and flows by day, and one day's bulletin. */
public class FlowWaterActivityTest extends AppTestBase {

    /** Taps the title textId in the first (today's) row of the day list and returns the detail it opens. */
    private static Activity openToday(Class<? extends Activity> list, int textId) throws Exception {
        Activity a = Robolectric.buildActivity(list).setup().get();
        ListView lv = a.findViewById(R.id.infoListView);
        waitFor(() -> lv.getAdapter() != null);
        // Each day list holds three rows, and row 0 is today's.
        assertEquals(3, lv.getAdapter().getCount());
        lv.getAdapter().getView(0, null, lv).findViewById(textId).performClick();
        Intent detail = nextStarted(a);
        // LocalDate.toString gives the ISO yyyy-MM-dd form, which the list is expected to send as
        // the date extra.
        assertEquals(LocalDate.now().toString(), detail.getStringExtra("date"));
        // Launches the class named in the started intent, so the caller receives whichever detail
        // the list chose; for example, txtSecond in FlowWaterActivity's list gives CanalActivity.
        return Robolectric.buildActivity(Class.forName(detail.getComponent().getClassName()).asSubclass(Activity.class),
                detail).setup().get();
    }

    /**
     * Bulletin text arrives by a request after setup, so it is polled, and contains is used so
     * only a fragment needs to match.
     */
    private static void waitText(Activity a, String part) {
        TextView content = a.findViewById(R.id.txtContent);
        waitFor(() -> content.getText().toString().contains(part));
    }

    @Test
    public void levelsFlowsAndCanal() throws Exception {
        Activity level = openToday(FlowWaterActivity.class, R.id.txtFirst);
        // The mtype extra separates the water-level detail from the flow detail, which otherwise
        // open the same way.
        assertEquals("water", level.getIntent().getStringExtra("mtype"));
        waitText(level, "南京站水位5.62米");
        Activity flow = openToday(FlowWaterFlowActivity.class, R.id.txtFirst);
        assertEquals("flow", flow.getIntent().getStringExtra("mtype"));
        waitText(flow, "大通站流量28600立方米每秒");
        assertEquals("长江干线主要站点流量公告", text(flow, R.id.txtTitle));
        Activity canal = openToday(FlowWaterActivity.class, R.id.txtSecond);
        assertEquals(CanalActivity.class, canal.getClass());
        waitText(canal, "施桥船闸上游水位6.15米");
    }

    @Test
    public void dayWithoutBulletinShowsNoData() {
        // The extras are set by hand for a date the server has no bulletin for.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), CanalActivity.class)
                .putExtra("date", "2000-01-01").putExtra("type", "2").putExtra("title", "京杭运河苏北段水情通报");
        Activity a = Robolectric.buildActivity(CanalActivity.class, i).setup().get();
        waitFor(() -> a.findViewById(R.id.hasNoDataLinearlayout).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, a.findViewById(R.id.showDataLinearlayout).getVisibility());
    }
}
