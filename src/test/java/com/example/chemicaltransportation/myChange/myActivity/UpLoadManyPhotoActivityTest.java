/*
 * Drives the contract-photo upload screen end to end against the test server. A submit with no
 * photo is refused with a toast. One picked photo fills the grid and opens the preview in its
 * "many" mode, and the next submit finishes the screen and writes a sign time and an uploads path
 * into the deal row. Reopening the same deal and submitting again keeps the screen open with the
 * already-uploaded toast.
 */
package com.example.chemicaltransportation.myChange.myActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.GridView;

import com.example.chemicaltransportation.AppTestBase;
import com.example.chemicaltransportation.Deals;
import com.example.chemicaltransportation.controller.R;
import com.example.chemicaltransportation.controller.newframework.modules.change.PreviewImgActivity;

import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** The signed contract's photos go to the server; a second upload is refused. */
public class UpLoadManyPhotoActivityTest extends AppTestBase {

    /**
     * The "sign" type and the deal id are the same two extras the waybill list sends when it
     * starts this screen. setup() takes the activity through create, start and resume before it is
     * returned.
     */
    private static UpLoadManyPhotoActivity open(Map<String, Object> d) {
        Intent i = new Intent().putExtra("type", "sign").putExtra("ID", (String) d.get("id"));
        return Robolectric.buildActivity(UpLoadManyPhotoActivity.class, i).setup().get();
    }

    @Test
    public void uploadsTheContractPhotos() throws Exception {
        // The ship owner logs in first and the cargo owner logs in last, inside the Deals.deal
        // arguments, so the screen acts for the cargo owner.
        String ship = loginAs("13700000202", "1");
        Map<String, Object> d = Deals.deal(loginAs("13700000201", "2"), ship);
        UpLoadManyPhotoActivity a = open(d);
        click(a, R.id.submit);
        assertEquals("请添加合同照片", ShadowToast.getTextOfLatestToast());

        // One add tap followed by one pick is expected to give exactly one grid item, which the
        // next check counts.
        click(a, R.id.btnAdd);
        Deals.pick(a);
        GridView grid = a.findViewById(R.id.gridView);
        assertEquals(1, grid.getAdapter().getCount());
        grid.performItemClick(null, 0, 0);
        Intent preview = nextStarted(a);
        assertEquals(PreviewImgActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals("many", preview.getStringExtra("where"));

        click(a, R.id.submit);
        waitFor(a::isFinishing);
        assertEquals("合同上传成功", ShadowToast.getTextOfLatestToast());
        // server.Store.s turns the stored value into a string, so an unset sign time reads as
        // empty and fails here.
        assertFalse(server.Store.s(d.get("c_sign_time")).isEmpty());
        assertTrue(server.Store.s(d.get("c_contract_file")).contains("/uploads/"));

        // A fresh screen on the same deal: the photo is picked and sent as before, but the
        // server's answer keeps the screen open this time.
        a = open(d);
        click(a, R.id.btnAdd);
        Deals.pick(a);
        click(a, R.id.submit);
        waitFor(() -> "您已上传合同".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(a.isFinishing());
    }
}
