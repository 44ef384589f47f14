/*
 * The cargo owner reviews the quotes on his cargo and awards one. open reaches
 * MyGoodsDetailActivity either through the real 我的货源 list or from a given intent, then switches to
 * the quote tab. quotes waits for the seeded ship's row. award taps the first quote, confirms the
 * dialog and waits for a given toast. The tests cover a successful award and a refused second
 * award, the opening-time gate, another owner seeing none of the quotes, and the time check
 * returning on a stalled server.
 */
package com.example.chemicaltransportation.controller.newframework.modules.change;

import static com.example.chemicaltransportation.CargoMarket.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.example.chemicaltransportation.AppTestBase;
import com.example.chemicaltransportation.CargoMarket;
import com.example.chemicaltransportation.controller.R;
import com.example.chemicaltransportation.controller.newframework.modules.findgoodmodule.AddGoodActivity;
import com.example.chemicaltransportation.myChange.myActivity.WaybillActivity;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The cargo owner reviews the quotes on his cargo and awards one, which makes the waybill. */
public class MyGoodsDetailActivityTest extends AppTestBase {

    /** Opened from 我的货源 (with its extras), then the 报价列表 tab. */
    private static MyGoodsDetailActivity open(Intent intent) {
        // With no intent, the detail is opened the way a user opens it: from the AddGoodActivity
        // list of type "000", clicking position 1, the first data row after the header.
        if (intent == null) {
            AddGoodActivity l = Robolectric.buildActivity(AddGoodActivity.class, new Intent().putExtra("type", "000")).setup().get();
            ListView lv = ((PullToRefreshListView) l.findViewById(R.id.lvMyGoods)).getRefreshableView();
            waitFor(() -> rows(lv, R.id.txtGoodName).size() > 0);
            lv.getAdapter().getView(1, null, lv).findViewById(R.id.allLinearlayout).performClick();
            intent = nextStarted(l);
        }
        MyGoodsDetailActivity a = Robolectric.buildActivity(MyGoodsDetailActivity.class, intent).setup().get();
        // tvRight switches the detail to its 报价列表 tab.
        click(a, R.id.tvRight);
        return a;
    }

    private static ListView quotes(MyGoodsDetailActivity a) {
        ListView q = ((PullToRefreshListView) a.findViewById(R.id.lvMyGoods)).getRefreshableView();
        waitFor(() -> rows(q, R.id.txtShipName).contains("鄂化29"));
        return q;
    }

    private static void award(ListView q, String toast) {
        // Position 1 is the first quote, after the list's header row.
        q.getAdapter().getView(1, null, q).findViewById(R.id.txtChoice).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("您确认要选他中标吗?", ((TextView) d.findViewById(R.id.base_dialog_message)).getText().toString());
        d.findViewById(R.id.base_dialog_positive).performClick();
        // The outcome arrives as a toast after the server answers, so the expected text is polled.
        waitFor(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void ownerAwardsAQuote() throws Exception {
        String uid = loginAs("13929000001", "2");
        String cargo = CargoMarket.cargo(uid, "501", "202", "1");
        String ship = CargoMarket.shipping("13929000002", "鄂化29", "501", "3000", "0");
        post(user("13929000002", "1"), "QuotePrice/increase_quote_price", "cargo_id", cargo, "ship_id", ship, "money", "118");
        // Both screens are opened before the award, so the second still lists the quote when the
        // cargo already has a waybill.
        MyGoodsDetailActivity a = open(null), again = open(a.getIntent());
        ListView q = quotes(a);
        // The quoted 118 is shown with two decimals.
        assertEquals("118.00", rows(q, R.id.money).get(0));
        award(q, "选中报价生成运单成功!");
        assertEquals(WaybillActivity.class.getName(), nextStarted(a).getComponent().getClassName());
        // The deal row links the cargo to the awarded ship.
        assertEquals(ship, db().last("deal", "cargo_id", cargo).get("ship_id"));
        award(quotes(again), "该货盘已生成运单");   // a second award of the same cargo is refused
    }

    @Test
    public void quotesHiddenBeforeOpeningAndFromOthers() throws Exception {
        String uid = loginAs("13929000003", "2");
        // The opening time is one day ahead and the validity three days ahead, so quotes may not
        // be viewed yet.
        String cargo = String.valueOf(post(uid, "Cargo/add_yy_cargo", "cargo_type", "111", "weight", "800",
                "b_port_id", "502", "e_port_id", "201", "pay_type", "0", "bond", "0", "cons_type", "0", "freight", "1",
                "open_time", CargoMarket.days(1), "valid_time", CargoMarket.days(3)).get("id"));
        MyGoodsDetailActivity a = open(null);
        assertTrue(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.base_dialog_message)).getText().toString()
                .startsWith("未到开标时间,不可查看"));

        loginAs("13929000004", "2");   // another cargo owner gets no quotes of it
        // A copy of the intent with "open" set one day back gets past the opening-time gate.
        MyGoodsDetailActivity other = open(new Intent(a.getIntent()).putExtra("open", CargoMarket.days(-1)));
        // The end-of-data toast shows the empty quote list has finished loading.
        waitFor(() -> "数据已全部加载完成!".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(rows(((PullToRefreshListView) other.findViewById(R.id.lvMyGoods)).getRefreshableView(), R.id.txtShipName).isEmpty());
        // No deal exists, since nobody awarded a quote.
        assertNull(db().last("deal", "cargo_id", cargo));
    }

    @Test
    public void openingTimeCheckGivesUpOnAStalledServer() throws Exception {
        // With the server stalled, judgeDateTime must still return true for a far-future opening
        // time.
        assertTrue(withStalledServer(() -> MyGoodsDetailActivity.judgeDateTime("2999-01-01 00:00:00")));
    }
}
