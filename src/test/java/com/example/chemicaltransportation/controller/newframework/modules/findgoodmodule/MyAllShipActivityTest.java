/*
 * Covers one activity in two modes chosen by the "where" extra. "boat" lists my ships with their
 * report and delete actions, and "pan" lists my ship offers under status tabs. open grants camera
 * and storage permissions to the application and builds the activity with that extra. list returns
 * the inner list view of its pull-to-refresh wrapper. Ships and offers are seeded through the
 * Fleet helpers and the test server before each screen opens.
 */
package com.example.chemicaltransportation.controller.newframework.modules.findgoodmodule;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.example.chemicaltransportation.AppTestBase;
import com.example.chemicaltransportation.Fleet;
import com.example.chemicaltransportation.controller.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** My ships (where=boat) and my ship offers by status (where=pan). */
public class MyAllShipActivityTest extends AppTestBase {

    private static MyAllShipActivity open(String where) {
        // Granted before the activity is built, so its setup runs with these permissions already
        // held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent i = new Intent(RuntimeEnvironment.getApplication(), MyAllShipActivity.class).putExtra("where", where);
        return Robolectric.buildActivity(MyAllShipActivity.class, i).setup().get();
    }

    private static ListView list(MyAllShipActivity a) {
        return ((PullToRefreshListView) a.findViewById(R.id.shipsListView)).getRefreshableView();
    }

    @Test
    public void myShips() throws Exception {
        String uid = loginAs("15900120041", "1");
        String ship = Fleet.ship("15900120041", "江苏5号", "413120041");
        // A ship added through the API and not approved, kept as pending for the delete check.
        String pending = Fleet.id(post(uid, "Ship/yy_add_ship_new", "name", "江苏6号", "mmsi", "413120042",
                "type_id", "1", "deadweight", "2000"));
        MyAllShipActivity a = open("boat");
        // Waits for the pending ship's row; the approved ship's row is then looked up without
        // waiting.
        waitFor(() -> Fleet.row(list(a), R.id.txtShipName, "江苏6号") != null);
        View approved = Fleet.row(list(a), R.id.txtShipName, "江苏5号");
        // An approved ship with no offer shows 未报空.
        assertEquals("未报空", text(approved, R.id.txtShipStatus));
        approved.findViewById(R.id.allLinearlayout).performClick();
        assertEquals("cannot", nextStarted(a).getStringExtra("where"));   // AddboatActivity, read only
        approved.findViewById(R.id.txtKong).performClick();
        Intent report = nextStarted(a);   // MyGoodBoartActivity, a new report
        assertEquals("222", report.getStringExtra("shipping_ids"));
        assertEquals(ship, report.getStringExtra("ship_id"));

        // Deleting the pending ship goes through a confirm dialog and ends with its row flagged
        // is_delete "1".
        Fleet.row(list(a), R.id.txtShipName, "江苏6号").findViewById(R.id.txtDelete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.base_dialog_positive).performClick();
        waitFor(() -> "删除船舶成功!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1", db().get("ship", pending).get("is_delete"));
    }

    @Test
    public void myShipOffersByStatus() throws Exception {
        loginAs("15900120043", "1");
        String ship = Fleet.ship("15900120043", "江苏7号", "413120043");
        // The ship's one offer is expected under the tvFBZ tab, marked 报空中.
        String shipping = Fleet.shipping("15900120043", ship);
        MyAllShipActivity a = open("pan");
        click(a, R.id.tvFBZ);
        waitFor(() -> Fleet.row(list(a), R.id.txtShipName, "江苏7号") != null);
        View row = Fleet.row(list(a), R.id.txtShipName, "江苏7号");
        assertEquals("报空中", text(row, R.id.txtShipStatus));
        row.findViewById(R.id.allLinearlayout).performClick();
        // Tapping the row opens the offer by its shipping id.
        assertEquals(shipping, nextStarted(a).getStringExtra("shipping_id"));

        drainRequests(); // the screen's first loads answer late on a busy machine and would show their rows again
        click(a, R.id.tvYSZ);
        // The ship's only offer is not in transit, so the tvYSZ tab shows the empty-state view.
        waitFor(() -> a.findViewById(R.id.noDataLinearlayout).getVisibility() == View.VISIBLE);
    }

    @Test
    public void rowRecycledFromAHiddenShipShowsTheNextShip() throws Exception {
        String uid = loginAs("15900120044", "1");
        Fleet.ship("15900120044", "江苏8号", "413120044");   // approved, not reported empty: no row in pan mode
        post(uid, "Ship/yy_add_ship_new", "name", "江苏9号", "mmsi", "413120045", "type_id", "1", "deadweight", "2000");
        MyAllShipActivity a = open("pan");
        waitFor(() -> Fleet.row(list(a), R.id.txtShipName, "江苏9号") != null);
        ListAdapter rows = list(a).getAdapter();
        // Position 1 is the approved ship, which has no visible row in pan mode. Its view is
        // passed as the convert view for position 2, the pending ship, the way a list does when it
        // recycles rows.
        View hidden = rows.getView(1, null, list(a)), pending = rows.getView(2, hidden, list(a));
        assertEquals("江苏9号", text(pending, R.id.txtShipName));
        // The recycled view must be made visible again, both the row and its inner ll container,
        // or the pending ship would stay hidden.
        assertEquals(View.VISIBLE, pending.getVisibility());
        assertEquals(View.VISIBLE, pending.findViewById(R.id.ll).getVisibility());
    }
}
