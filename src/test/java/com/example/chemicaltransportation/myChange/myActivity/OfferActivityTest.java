/*
 * Checks quoting on a cargo. With an approved ship, the picker offers it and empty, point-only and
 * over-limit amounts are refused. 85.5 is then accepted, stored as 85.50 against that ship, and
 * the quote list is started. A ship added without certificates is never offered: the picker does
 * not open, submit asks for a ship, and no quote is stored.
 */
package com.example.chemicaltransportation.myChange.myActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import com.example.chemicaltransportation.AppTestBase;
import com.example.chemicaltransportation.Fleet;
import com.example.chemicaltransportation.controller.R;

import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Quoting on a cargo with one of my approved ships. */
public class OfferActivityTest extends AppTestBase {

    /** As GoodsDetailActivity's btnOffer opens it. */
    private static OfferActivity open(String cargo) {
        // Extras as the cargo detail screen passes them; only cargo_id ties the quote to a cargo.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), OfferActivity.class).putExtra("cargo_id", cargo)
                .putExtra("payType", "1").putExtra("txtGoodName", "甲醇").putExtra("tvIncloud", "含税");
        return Robolectric.buildActivity(OfferActivity.class, i).setup().get();
    }

    /**
     * Returns the toast current right after the tap, so it catches only replies from the local
     * checks; the success path waits separately.
     */
    private static String submit(OfferActivity a, String money) {
        type(a, R.id.etMoney, money);
        click(a, R.id.tvCommit);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void quoteWithMyShip() throws Exception {
        String cargo = Fleet.cargo("15900120021", "2100");
        loginAs("15900120022", "1");
        String ship = Fleet.ship("15900120022", "江苏2号", "413120022");
        OfferActivity a = open(cargo);
        // The ship list loads asynchronously, so the test waits before picking index 0.
        waitFor(() -> !a.options1Items.isEmpty());
        Fleet.pick(a, R.id.tvShip, 0);
        assertEquals("江苏2号", text(a, R.id.tvShip));
        assertEquals("请填写报价", submit(a, "."));   // a lone point, which the watcher keeps
        assertEquals("请填写报价", submit(a, ""));
        // 1200 is over the 1000 limit the toast names.
        assertEquals("报价最大限制为1000元", submit(a, "1200"));
        submit(a, "85.5");
        waitFor(a::isFinishing);
        assertEquals("报价成功", ShadowToast.getTextOfLatestToast());
        // After success the quote list screen is started.
        assertEquals(HadOfferActivity.class.getName(), nextStarted(a).getComponent().getClassName());
        Map<String, Object> q = db().last("quote", "cargo_id", cargo);
        assertEquals(ship, q.get("ship_id"));
        // The amount is stored with two decimals.
        assertEquals("85.50", q.get("money"));
    }

    @Test
    public void shipAwaitingReviewIsNotOffered() throws Exception {
        String cargo = Fleet.cargo("15900120023", "2200");
        post(loginAs("15900120024", "1"), "Ship/yy_add_ship_new", "name", "江苏3号", "mmsi", "413120024", "type_id", "1",
                "deadweight", "3000", "length", "98", "width", "16", "draught", "5");   // no certificates: waits for review
        OfferActivity a = open(cargo);
        drainRequests();   // the list of selectable ships came back empty
        click(a, R.id.tvShip);
        // With no ships to choose from, no picker is shown: nothing tagged submit exists under the
        // content view.
        assertNull(a.findViewById(android.R.id.content).findViewWithTag("submit"));
        assertEquals("请选择船舶", submit(a, "80"));
        // The refused submit stored no quote.
        assertNull(db().last("quote", "cargo_id", cargo));
    }
}
