/*
 * Tests editing a seeded cargo offer. openFromMyCargo opens the 我的货源 list, taps 修改 on a row, and
 * launches ChangeGoodsActivity from the resulting intent. The first test checks the form is
 * pre-filled, saves new weight and demurrage, and confirms the server changed only those fields.
 * It then shows that once the offer's valid_time has passed, the same save is refused. The second
 * test opens both handover pickers in turn to check their option list does not grow.
 */
package com.example.chemicaltransportation.myChange.myActivity;

import static com.example.chemicaltransportation.CargoMarket.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;

import com.example.chemicaltransportation.AppTestBase;
import com.example.chemicaltransportation.CargoMarket;
import com.example.chemicaltransportation.controller.R;
import com.example.chemicaltransportation.controller.newframework.modules.findgoodmodule.AddGoodActivity;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.Arrays;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** 修改 of 我的货源 opens the offer's form filled in; saving changes it on the server. */
public class ChangeGoodsActivityTest extends AppTestBase {

    /**
     * Waits for the list request before clicking, then builds the edit screen from whatever intent
     * the 修改 button started.
     */
    private static ChangeGoodsActivity openFromMyCargo() {
        AddGoodActivity list = Robolectric.buildActivity(AddGoodActivity.class, new Intent().putExtra("type", "000")).setup().get();
        ListView lv = ((PullToRefreshListView) list.findViewById(R.id.lvMyGoods)).getRefreshableView();
        waitFor(() -> rows(lv, R.id.txtGoodName).size() > 0);
        lv.getAdapter().getView(1, null, lv).findViewById(R.id.txtChange).performClick();
        return Robolectric.buildActivity(ChangeGoodsActivity.class, nextStarted(list)).setup().get();
    }

    @Test
    public void editsAnOpenOfferOnly() throws Exception {
        String uid = loginAs("13930000001", "2");
        // The seeded offer is expected to show as 甲醇 from 湖北-武汉 with weight 2000.
        String id = CargoMarket.cargo(uid, "501", "301", "1");
        ChangeGoodsActivity a = openFromMyCargo();
        assertEquals("甲醇", text(a, R.id.tvGoodType));
        assertEquals("湖北-武汉", text(a, R.id.txtBeginPlace));
        assertEquals("2000", text(a, R.id.editGoodNumber));
        type(a, R.id.editGoodNumber, "2600");
        type(a, R.id.etDemurrage, "4500");
        click(a, R.id.nextButton);
        waitFor(() -> "修改货盘成功!".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(a.isFinishing());
        Map<String, Object> c = db().get("cargo", id);
        assertEquals("2600", c.get("weight"));
        assertEquals("4500", c.get("demurrage"));
        // Port and cargo type were not touched in the form, yet must survive the save unchanged.
        assertEquals("501", c.get("b_port_id"));
        assertEquals("111", c.get("cargo_type"));

        // an offer past its inquiry deadline is no longer editable: the server refuses
        a = openFromMyCargo();
        // The deadline is moved into the past only after the form is open, so the client still
        // submits and the server's refusal is what gets tested.
        synchronized (db()) {
            c.put("valid_time", CargoMarket.days(-1));
        }
        click(a, R.id.nextButton);
        waitFor(() -> "修改货盘失败!".equals(ShadowToast.getTextOfLatestToast()));
        // The refused save leaves the stored weight at the earlier 2600.
        assertEquals("2600", c.get("weight"));
    }

    @Test
    public void handoverPickerListsEachWayOnce() throws Exception {
        CargoMarket.cargo(loginAs("13930000002", "2"), "501", "301", "1");
        ChangeGoodsActivity a = openFromMyCargo();
        // Both handover fields open the same pvOptionsWay picker, each time under the same list.
        for (int id : new int[] {R.id.tvQYJJ, R.id.tvMDJJ}) {
            click(a, id);
            waitFor(a.pvOptionsWay::isShowing);
            a.pvOptionsWay.dismiss();
        }
        // After two openings the list holds each way once, not twice.
        assertEquals(Arrays.asList("船上交接", "岸上交接"), a.options1ItemsWay);
    }
}
