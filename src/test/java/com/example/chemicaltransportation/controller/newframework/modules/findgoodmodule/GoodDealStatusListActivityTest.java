/*
 * Opens the waybill progress screen on a deal seeded between a cargo owner and a ship owner, with
 * both signing times set, and checks which step rows are shown and which are dated. It then
 * reopens the screen as an account outside the deal and expects the load to fail with a toast.
 */
package com.example.chemicaltransportation.controller.newframework.modules.findgoodmodule;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.example.chemicaltransportation.AppTestBase;
import com.example.chemicaltransportation.Deals;
import com.example.chemicaltransportation.controller.R;

import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** A waybill's steps, done and to come; only its two parties may see it. */
public class GoodDealStatusListActivityTest extends AppTestBase {

    private static GoodDealStatusListActivity open(Object dealId) {
        // The id is turned into a string because the deal map's values are typed as Object.
        Intent i = new Intent().putExtra("deal_id", String.valueOf(dealId));
        return Robolectric.buildActivity(GoodDealStatusListActivity.class, i).setup().get();
    }

    @Test
    public void listsTheStepsToTheParties() throws Exception {
        Map<String, Object> d = Deals.deal(loginAs("13700000801", "2"), loginAs("13700000802", "1"),
                "s_sign_time", server.Store.now(), "c_sign_time", server.Store.now());
        ListView list = open(d.get("id")).findViewById(R.id.dealStatusListView);
        waitFor(() -> list.getAdapter() != null);
        // Eight steps are listed, and the second one reads that both parties uploaded contracts.
        assertEquals(8, list.getAdapter().getCount());
        TextView signed = list.getAdapter().getView(1, null, list).findViewById(R.id.txtStatus);
        assertEquals("双方上传合同", signed.getText().toString());
        TextView bond = list.getAdapter().getView(2, null, list).findViewById(R.id.txtDate);
        assertEquals("", bond.getText().toString());   // the platform has not confirmed the bonds

        // A third account, party to neither side, gets only the failure toast.
        loginAs("13700000803", "2");
        open(d.get("id"));
        waitFor(() -> "运单信息获取失败!".equals(ShadowToast.getTextOfLatestToast()));
    }
}
