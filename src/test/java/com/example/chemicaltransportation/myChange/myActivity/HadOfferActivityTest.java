/*
 * Checks the quote list for a ship owner with two quotes, on an open cargo and on one whose
 * valid_time is then forced to 1. The rows are found by their shown tonnage and checked for their
 * state labels. Tapping the open row starts the detail screen with the quote id and type offer.
 * Cancelling it through the confirm dialog sets the quote's status to 4. Deleting the lost one
 * marks it is_delete 1 and finishes the screen.
 */
package com.example.chemicaltransportation.myChange.myActivity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.example.chemicaltransportation.AppTestBase;
import com.example.chemicaltransportation.Fleet;
import com.example.chemicaltransportation.controller.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.Store;

/** My quotes: open one, cancel one still quoting, delete one that lost. */
public class HadOfferActivityTest extends AppTestBase {

    @Test
    public void openCancelAndDelete() throws Exception {
        // The two cargos differ only in tonnage, which is how their rows are told apart below.
        String open = Fleet.cargo("15900120031", "2300"), lost = Fleet.cargo("15900120031", "2400");
        String uid = loginAs("15900120032", "1");
        String ship = Fleet.ship("15900120032", "江苏4号", "413120032");
        String q1 = Fleet.id(post(uid, "QuotePrice/increase_quote_price", "cargo_id", open, "ship_id", ship, "money", "70"));
        String q2 = Fleet.id(post(uid, "QuotePrice/increase_quote_price", "cargo_id", lost, "ship_id", ship, "money", "75"));
        Store db = server.Server.shared().db;
        // The store is shared with the server, so the write holds the store's monitor and cannot
        // interleave with other code that synchronizes on it.
        synchronized (db) {
            db.get("cargo", lost).put("valid_time", "1");   // its inquiry closed without choosing this ship
        }
        HadOfferActivity a = Robolectric.buildActivity(HadOfferActivity.class).setup().get();
        ListView list = ((PullToRefreshListView) a.findViewById(R.id.lvHadOffer)).getRefreshableView();
        // Waits for the lost quote's row before reading both rows.
        waitFor(() -> Fleet.row(list, R.id.txtGoodPrice, "2400吨") != null);
        View quoting = Fleet.row(list, R.id.txtGoodPrice, "2300吨"), lose = Fleet.row(list, R.id.txtGoodPrice, "2400吨");
        assertEquals("报价中", text(quoting, R.id.txtCancelState));
        assertEquals("删除报价", text(lose, R.id.txtCancel));

        quoting.findViewById(R.id.allLinearlayout).performClick();
        // The detail intent's cargo_id carries the quote id q1, not the cargo id.
        Intent detail = nextStarted(a);
        assertEquals(q1, detail.getStringExtra("cargo_id"));
        assertEquals("offer", detail.getStringExtra("type"));

        quoting.findViewById(R.id.txtCancel).performClick();
        // The cancel only takes effect after the dialog's positive button is tapped.
        ShadowDialog.getLatestDialog().findViewById(R.id.base_dialog_positive).performClick();
        waitFor(() -> "取消报价成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("4", db.get("quote", q1).get("status"));

        lose.findViewById(R.id.txtCancel).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.base_dialog_positive).performClick();
        // Deleting, unlike cancelling, finishes the screen, so the toast is read after it
        // finishes.
        waitFor(a::isFinishing);
        assertEquals("删除报价成功", ShadowToast.getTextOfLatestToast());
        assertEquals("1", db.get("quote", q2).get("is_delete"));
    }
}
