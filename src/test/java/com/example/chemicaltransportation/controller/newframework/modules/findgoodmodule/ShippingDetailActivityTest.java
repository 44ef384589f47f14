/*
 * Follows the detail screen of my ship offer, whose list shows cargo matching the offer. A 2700 t
 * cargo of another account is seeded first, then my approved ship and its offer. The test opens a
 * cargo row in two ways: by its content for the cargo detail, and by the list item for a stowage
 * request, which is sent and checked in the server store. It then refreshes the offer, opens the
 * full market, opens the edit form and deletes the offer.
 */
package com.example.chemicaltransportation.controller.newframework.modules.findgoodmodule;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;

import com.example.chemicaltransportation.AppTestBase;
import com.example.chemicaltransportation.Fleet;
import com.example.chemicaltransportation.controller.R;
import com.example.chemicaltransportation.controller.newframework.modules.change.GoodsDetailActivity;
import com.example.chemicaltransportation.model.GoodModel;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.Store;

/** My ship offer with the cargo matching it: open, ask to load, refresh, edit, delete. */
public class ShippingDetailActivityTest extends AppTestBase {

    @Test
    public void shipOfferWithMatchingCargo() throws Exception {
        // The cargo is seeded under its own account, before logging in as the ship owner.
        String cargo = Fleet.cargo("15900120081", "2700");
        loginAs("15900120082", "1");
        String ship = Fleet.ship("15900120082", "江苏11号", "413120082");
        String shipping = Fleet.shipping("15900120082", ship);
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ShippingDetailActivity.class).putExtra("shipping_id", shipping);
        ShippingDetailActivity a = Robolectric.buildActivity(ShippingDetailActivity.class, i).setup().get();
        ListView list = ((PullToRefreshListView) a.findViewById(R.id.goodListView)).getRefreshableView();
        waitFor(() -> Fleet.row(list, R.id.txtGoodPrice, "2700吨") != null);   // Nanjing cargo: same region as Zhenjiang

        // Clicking the row's content opens the cargo detail rather than running the list item
        // action.
        Fleet.row(list, R.id.txtGoodPrice, "2700吨").findViewById(R.id.allLinearlayout).performClick();
        Intent detail = nextStarted(a);
        assertEquals(GoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(cargo, detail.getStringExtra("cargo_id"));
        // Adapter positions count the header views, so the scan starts after them and stops at the
        // seeded cargo, which the wait above ensures is present.
        int at = list.getHeaderViewsCount();
        while (!cargo.equals(((GoodModel) list.getAdapter().getItem(at)).getId())) at++;
        // The list item click asks to load the cargo and opens NeedStowageActivity with its id.
        list.performItemClick(null, at, at);
        Intent stow = nextStarted(a);
        assertEquals(cargo, stow.getStringExtra("cargo_id"));
        NeedStowageActivity n = Robolectric.buildActivity(NeedStowageActivity.class, stow).setup().get();
        click(n, R.id.stowageButton);
        waitFor(() -> "配载申请已发送!".equals(ShadowToast.getTextOfLatestToast()));
        // The server's own store, read directly to check the request row.
        Store db = server.Server.shared().db;
        // The request ties this offer to the seeded cargo.
        assertEquals(cargo, db.last("deal_req", "shipping_id", shipping).get("cargo_id"));

        click(a, R.id.txtRefresh);
        // A refresh moves the offer up and reports it in a toast.
        waitFor(() -> "刷新成功,船盘已排到前面".equals(ShadowToast.getTextOfLatestToast()));
        click(a, R.id.showAllGoods);
        assertEquals(HighQualityGoodActivity.class.getName(), nextStarted(a).getComponent().getClassName());
        click(a, R.id.txtChange);
        Intent edit = nextStarted(a);
        // The edit form receives this offer's id under shipping_ids.
        assertEquals(shipping, edit.getStringExtra("shipping_ids"));

        click(a, R.id.txtDelete);
        // Deleting needs the confirm dialog; the screen then finishes and the offer is flagged
        // is_delete "1".
        ShadowDialog.getLatestDialog().findViewById(R.id.customDialogPositive).performClick();
        waitFor(a::isFinishing);
        assertEquals("删除成功!", ShadowToast.getTextOfLatestToast());
        assertEquals("1", db.get("shipping", shipping).get("is_delete"));
    }
}
