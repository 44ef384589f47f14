/*
 * Covers the delivery note photo for a deal whose sign and payment times are set for both sides,
 * including p_s_payment_time and p_c_payment_time, and whose c_loading_time is set. Submitting
 * without a photo is refused. With a picked photo, the send note is stored, the screen finishes
 * and deal_status becomes 2. The collect note is then refused because the advance freight is
 * unpaid, and that screen stays open.
 */
package com.example.chemicaltransportation.myChange.myActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;

import com.example.chemicaltransportation.AppTestBase;
import com.example.chemicaltransportation.Deals;
import com.example.chemicaltransportation.controller.R;

import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** The loading / unloading note photo; both sides' loading notes start the voyage. */
public class SignContractActivityTest extends AppTestBase {

    /**
     * Opens the screen for the deal and note type, taps the photo, lets Deals.pick supply a
     * picture and submits, leaving callers to wait on the outcome.
     */
    private static SignContractActivity open(Map<String, Object> d, String type) throws Exception {
        Intent i = new Intent().putExtra("type", type).putExtra("ID", (String) d.get("id"));
        SignContractActivity a = Robolectric.buildActivity(SignContractActivity.class, i).setup().get();
        click(a, R.id.ivPhoto);
        Deals.pick(a);
        click(a, R.id.submit);
        return a;
    }

    @Test
    public void shipOwnerUploadsTheLoadingNoteButNotTheUnloadingNoteBeforeTheAdvanceFreight() throws Exception {
        String now = server.Store.now();
        Map<String, Object> d = Deals.deal(loginAs("13700000301", "2"), loginAs("13700000302", "1"), "s_sign_time", now, "c_sign_time", now,
                "s_payment_time", now, "c_payment_time", now, "p_s_payment_time", now, "p_c_payment_time", now,
                "c_loading_time", now);
        Intent i = new Intent().putExtra("type", "send").putExtra("ID", (String) d.get("id"));
        // Opened without the photo step, to hit the missing-photo check.
        SignContractActivity a = Robolectric.buildActivity(SignContractActivity.class, i).setup().get();
        click(a, R.id.submit);
        assertEquals("请选择发货单照片", ShadowToast.getTextOfLatestToast());

        SignContractActivity send = open(d, "send");
        waitFor(send::isFinishing);
        assertEquals("发货单上传成功", ShadowToast.getTextOfLatestToast());
        // The stored loading_image must be non-empty after the upload.
        assertFalse(server.Store.s(d.get("loading_image")).isEmpty());
        // With both loading notes in, the deal moves to status 2.
        assertEquals("2", d.get("deal_status"));

        SignContractActivity collect = open(d, "collect");
        waitFor(() -> "货主尚未支付预付运费".equals(ShadowToast.getTextOfLatestToast()));
        // The refusal keeps the screen open.
        assertFalse(collect.isFinishing());
    }
}
