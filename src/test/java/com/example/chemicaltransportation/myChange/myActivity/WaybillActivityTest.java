/*
 * Exercises the waybill list for both sides of a deal: each row's number, state text and button
 * label, and where the button and the row lead. Deals.deal takes key/value pairs that preset the
 * deal's steps. The map it returns is treated as the stored row, so a put on it stands for a
 * change made elsewhere that the screen sees on its next request. Permissions are granted before a
 * tap whenever the test needs the next screen rather than the system permission request.
 */
package com.example.chemicaltransportation.myChange.myActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.example.chemicaltransportation.AppTestBase;
import com.example.chemicaltransportation.Deals;
import com.example.chemicaltransportation.controller.R;
import com.example.chemicaltransportation.controller.newframework.modules.findgoodmodule.ShippingDealStatusManagerActivity;

import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** My waybills, each with its state and the next action for my side. */
public class WaybillActivityTest extends AppTestBase {

    /**
     * Rows come from an asynchronous request, so the helper waits until the first row's button
     * exists before returning the resumed list.
     */
    private static WaybillActivity open() {
        WaybillActivity a = Robolectric.buildActivity(WaybillActivity.class).setup().get();
        waitFor(() -> a.findViewById(R.id.tvButton) != null);
        return a;
    }

    @Test
    public void cargoOwnerUploadsContractFirstAndOpensTheDetail() throws Exception {
        String ship = loginAs("13700000102", "1");
        Map<String, Object> d = Deals.deal(loginAs("13700000101", "2"), ship);
        // Granting the list's own permission array before the tap keeps the button from opening
        // the permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(new WaybillActivity().permission);
        WaybillActivity a = open();
        // The waybill number is the deal id behind a YD prefix, so a deal with id 12 shows as
        // YD12.
        assertEquals("YD" + d.get("id"), text(a, R.id.tvWaybillNumber));
        assertEquals("双方未上传合同", text(a, R.id.tvStatue));

        click(a, R.id.tvButton);
        Intent next = nextStarted(a);
        assertEquals(UpLoadManyPhotoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("sign", next.getStringExtra("type"));
        assertEquals(d.get("id"), next.getStringExtra("ID"));

        // A tap on the row itself, not its button, opens the deal status screen with the deal, the
        // cargo and the weight.
        click(a, R.id.rl);
        next = nextStarted(a);
        assertEquals(ShippingDealStatusManagerActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(d.get("id"), next.getStringExtra("deal_id"));
        assertEquals(d.get("cargo_id"), next.getStringExtra("cargo_id"));
        assertEquals("5", next.getStringExtra("weight_num"));
    }

    @Test
    public void shipOwnerWaitsForThePlatformThenNeedsPermissionToUploadTheLoadingNote() throws Exception {
        String now = server.Store.now();
        // Both sides have signed and paid, but the platform has confirmed neither payment yet. The
        // ship owner, logged in last, therefore sees the waiting label.
        Map<String, Object> d = Deals.deal(loginAs("13700000103", "2"), loginAs("13700000104", "1"),
                "s_sign_time", now, "c_sign_time", now, "s_payment_time", now, "c_payment_time", now);
        WaybillActivity a = open();
        assertEquals("对方已支付履约保证金", text(a, R.id.tvStatue));
        assertEquals("等待平台审核", text(a, R.id.tvButton));

        d.put("p_c_payment_time", now);   // the platform confirms the cargo owner's bond
        click(a, R.id.llLoading);          // the 待装货 tab asks again
        View tab = a.findViewById(R.id.lvLoading);
        waitFor(() -> tab.findViewById(R.id.tvButton) != null);
        TextView button = tab.findViewById(R.id.tvButton);
        assertEquals("上传发货单", button.getText().toString());
        button.performClick();
        // Without the permission, the tap starts only the system permission request. The null read
        // next shows that no second screen was started.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", nextStarted(a).getAction());
        assertNull(nextStarted(a));

        // The same button, tapped again after granting, now opens the loading-note upload with the
        // "send" type.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(a.permission);
        button.performClick();
        Intent next = nextStarted(a);
        assertEquals(SignContractActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("send", next.getStringExtra("type"));
    }

    @Test
    public void aTabEmptiedMeanwhileDropsItsRowsOnReturn() throws Exception {
        // A fresh deal is listed under the loading tab. Setting its status to 2 afterwards takes
        // it out of that tab on the server.
        Map<String, Object> d = Deals.deal(loginAs("13700000106", "2"), loginAs("13700000107", "1"));
        ActivityController<WaybillActivity> c = Robolectric.buildActivity(WaybillActivity.class).setup();
        click(c.get(), R.id.llLoading);
        View tab = c.get().findViewById(R.id.lvLoading);
        waitFor(() -> tab.findViewById(R.id.tvButton) != null);
        d.put("deal_status", "2");   // loaded meanwhile: no longer 待装货
        // Pause and resume make the screen ask again. The wait passes only once the stale row and
        // its button have been removed.
        c.pause().resume();
        waitFor(() -> tab.findViewById(R.id.tvButton) == null);
    }

    @Test
    public void noWaybills() throws Exception {
        // A user with no deals gets the empty-list toast once the request returns.
        loginAs("13700000105", "2");
        Robolectric.buildActivity(WaybillActivity.class).setup();
        waitFor(() -> "当前不存在运单!".equals(ShadowToast.getTextOfLatestToast()));
    }
}
