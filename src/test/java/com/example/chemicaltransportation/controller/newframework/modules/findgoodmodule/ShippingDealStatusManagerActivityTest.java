/*
 * Checks the waybill manager screen, whose pager holds the windows of embedded activities for the
 * detail and the progress. A deal is seeded with the ship owner's sign time, three contract files
 * and one log entry. The test finds views inside the pages and checks the order number, status and
 * contact label. It then opens contract files by kind and ends the host, to see the embedded
 * activities end with it.
 */
package com.example.chemicaltransportation.controller.newframework.modules.findgoodmodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.chemicaltransportation.AppTestBase;
import com.example.chemicaltransportation.Deals;
import com.example.chemicaltransportation.controller.R;
import com.example.chemicaltransportation.controller.newframework.modules.change.PreviewPDFActivity;

import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** A waybill's detail (parties, terms, contracts) and its progress, each page an embedded activity. */
public class ShippingDealStatusManagerActivityTest extends AppTestBase {

    /** A view of one of the embedded activities (their windows are pages of the pager). */
    @SuppressWarnings("unchecked")
    private static <T extends View> T page(Activity a, int id) {
        // Each pager child is one embedded activity's window, searched in order. The first match
        // wins, and null means no page has the id.
        ViewGroup pager = a.findViewById(R.id.viewPager);
        for (int i = 0; i < pager.getChildCount(); i++) {
            View v = pager.getChildAt(i).findViewById(id);
            if (v != null) {
                // The cast is unchecked, so a caller expecting the wrong view type fails with a
                // ClassCastException where it uses the result.
                return (T) v;
            }
        }
        return null;
    }

    @Test
    public void showsTheDetailContractsAndProgress() throws Exception {
        String ship = loginAs("13700000602", "1");
        // Contract files are given as full URLs under the test server's uploads path.
        String url = server.Server.shared().base() + "uploads/";
        // Three files joined by commas, in this order: a .jpg, a .pdf and a .jpg.
        Map<String, Object> d = Deals.deal(loginAs("13700000601", "2"), ship, "c_sign_time", server.Store.now(),
                "c_contract_file", url + "c1.jpg," + url + "c2.pdf," + url + "c3.jpg");
        // A single log row, which becomes the progress page's only step.
        db().insert("deal_log", server.Json.map("deal_id", d.get("id"), "uid", ship,
                "event", "船东上传合同", "c_time", server.Store.now()));
        Intent i = new Intent().putExtra("deal_id", (String) d.get("id")).putExtra("cargo_id", (String) d.get("cargo_id"))
                .putExtra("weight_num", "5");
        // The controller is kept so the host can be driven through pause, stop and destroy at the
        // end.
        ActivityController<ShippingDealStatusManagerActivity> c = Robolectric.buildActivity(ShippingDealStatusManagerActivity.class, i).setup();
        Activity a = c.get();
        TextView no = page(a, R.id.txtOrderId);
        ListView steps = page(a, R.id.dealStatusListView);
        // The two pages load separately, so the wait covers both the order number and the step
        // list.
        waitFor(() -> no.length() > 0 && steps.getAdapter() != null);
        // The order number is YD followed by the deal id.
        assertEquals("YD" + d.get("id"), no.getText().toString());
        assertEquals("待装货", ((TextView) page(a, R.id.txtOrderStatu)).getText().toString());
        assertEquals("联系船东", ((TextView) page(a, R.id.ContactGoodUserButton)).getText().toString());
        assertEquals(1, steps.getAdapter().getCount());
        assertEquals("船东上传合同", ((TextView) steps.getAdapter().getView(0, null, steps).findViewById(R.id.tvWhat)).getText());

        AdapterView<?> contracts = page(a, R.id.ivHZHT);
        assertEquals(3, contracts.getAdapter().getCount());
        // Position 1 is c2.pdf, which opens the PDF preview with its URL.
        contracts.performItemClick(null, 1, 1);
        Intent pdf = nextStarted(a);
        assertEquals(PreviewPDFActivity.class.getName(), pdf.getComponent().getClassName());
        assertEquals(url + "c2.pdf", pdf.getStringExtra("url"));

        // Position 2, c3.jpg, opens the photo viewer, which is built here from the started intent.
        contracts.performItemClick(null, 2, 2);
        Activity photos = Robolectric.buildActivity(CheckPhotoActivity.class, nextStarted(a)).setup().get();
        assertEquals("1/2", text(photos, R.id.txtIndex));
        c.pause().stop().destroy(); // the embedded detail and progress pages end with the screen
        // Each view's context is the embedded activity that owns it, so both activities must be
        // destroyed along with the host.
        assertTrue(((Activity) no.getContext()).isDestroyed() && ((Activity) steps.getContext()).isDestroyed());
    }
}
