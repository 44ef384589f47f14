/*
 * Exercises the ship-matching screen for one of my cargos. Ship offers seeded at several ports
 * appear in a list that can be re-sorted and opened, and the cargo can be deleted unless a deal
 * exists for it. open builds the screen for a cargo id, delete taps delete, confirms the dialog
 * and waits for the resulting toast, and at finds a ship's row index. All seeding goes through the
 * test server before the screen is opened.
 */
package com.example.chemicaltransportation.controller.newframework.modules.findgoodmodule;

import static com.example.chemicaltransportation.CargoMarket.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;

import com.example.chemicaltransportation.AppTestBase;
import com.example.chemicaltransportation.CargoMarket;
import com.example.chemicaltransportation.Verified;
import com.example.chemicaltransportation.controller.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** 找船 of 我的货源 shows the ship offers at the cargo's loading port; the cargo can be deleted unless shipped. */
public class GoodDetailActivityTest extends AppTestBase {

    private static GoodDetailActivity open(String cargo) {
        return Robolectric.buildActivity(GoodDetailActivity.class,
                new Intent().putExtra("cargo_id", cargo).putExtra("goods", "甲醇")).setup().get();
    }

    private static void delete(GoodDetailActivity a, String toast) {
        // The confirmation dialog must be the latest one shown; its positive button sends the
        // delete.
        click(a, R.id.deleteLinearlayout);
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(R.id.customDialogPositive).performClick();
        waitFor(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void matchingShipsAndDelete() throws Exception {
        String uid = loginAs("13932000001", "2");
        // Both cargos load at port 502; only the second gets a deal below.
        String cargo = CargoMarket.cargo(uid, "502", "201", "1"), shipped = CargoMarket.cargo(uid, "502", "202", "1");
        // An offer at the cargo's own loading port, which the list must show.
        CargoMarket.shipping("13932000002", "鄂化32", "502", "2500", "0");
        // This ship's offer sits at another port and is used only to make a deal on the second
        // cargo.
        String ship = CargoMarket.shipping("13932000003", "鄂化32B", "401", "2500", "0");
        post(user("13932000003", "1"), "QuotePrice/increase_quote_price",
                "cargo_id", shipped, "ship_id", ship, "money", "90");
        post(uid, "Deal/select_to_setup_deal", "cargo_id", shipped, "ship_id", ship);

        GoodDetailActivity a = open(cargo);
        ListView list = ((PullToRefreshListView) a.findViewById(R.id.shipListView)).getRefreshableView();
        waitFor(() -> rows(list, R.id.txtShipName).contains("鄂化32"));
        // The +1 skips the list header, so the click lands on the 鄂化32 row.
        int row = rows(list, R.id.txtShipName).indexOf("鄂化32") + 1;
        list.performItemClick(null, row, 0);
        Intent offer = nextStarted(a);
        assertEquals(SendPalletsActivity.class.getName(), offer.getComponent().getClassName());
        // The offer screen is handed the cargo being matched.
        assertEquals(cargo, offer.getStringExtra("cargo_id"));

        // Deleting an open cargo flags it in the database, closes this screen and starts
        // AddGoodActivity.
        delete(a, "删除货盘成功!");
        assertEquals("1", db().get("cargo", cargo).get("is_delete"));
        assertTrue(a.isFinishing());
        assertEquals(AddGoodActivity.class.getName(), nextStarted(a).getComponent().getClassName());

        GoodDetailActivity b = open(shipped);
        // A cargo with a deal cannot be deleted, so its flag stays "0".
        delete(b, "删除货盘失败!");
        assertEquals("0", db().get("cargo", shipped).get("is_delete"));
    }

    private static int at(ListView list, String ship) {
        // indexOf gives -1 while the ship is absent, which the waits below treat as not yet
        // loaded.
        return rows(list, R.id.txtShipName).indexOf(ship);
    }

    @Test
    public void sortsByVerifiedOwner() throws Exception {
        // The cargo loads at 502. Ship 32C offers at 502 and 32D at 501, and only 32D's owner is
        // verified.
        String cargo = CargoMarket.cargo(loginAs("13932000004", "2"), "502", "201", "1");
        CargoMarket.shipping("13932000005", "鄂化32C", "502", "2500", "0");
        CargoMarket.shipping("13932000006", "鄂化32D", "501", "2500", "0");
        Verified.user(user("13932000006", "1"), "李四", null);
        GoodDetailActivity a = open(cargo);
        ListView list = ((PullToRefreshListView) a.findViewById(R.id.shipListView)).getRefreshableView();
        waitFor(() -> at(list, "鄂化32C") >= 0 && at(list, "鄂化32C") < at(list, "鄂化32D"));   // exact port first
        click(a, R.id.brainSortLinearlayout);
        // The sort menu is a popup window, reached through the application's shadow.
        ListView orders = shadowOf(a.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.listView);
        orders.performItemClick(null, 2, 2);   // 认证船东优先
        list.performItemClick(null, 1, 0);   // a ship tapped while the list reloads opens nothing
        assertNull(nextStarted(a));
        // Once the list reloads, the verified owner's ship must come before the exact-port match.
        waitFor(() -> at(list, "鄂化32D") >= 0 && at(list, "鄂化32D") < at(list, "鄂化32C"));
    }
}
