/*
 * Covers the screen where a party declares an amount it paid. An empty amount is refused, while a
 * valid amount is stored on the deal and the screen finishes to await platform confirmation. A
 * ship owner who submits advance freight is refused and the screen stays open. The first case
 * reaches the screen through the waybill list's button, so it runs on the intent the list builds.
 */
package com.example.chemicaltransportation.myChange.myActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.example.chemicaltransportation.AppTestBase;
import com.example.chemicaltransportation.Deals;
import com.example.chemicaltransportation.controller.R;

import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** A side declares the bond or freight it paid outside the app; nothing is charged. */
public class UpLoadMoneyActivityTest extends AppTestBase {

    /**
     * Types the amount, presses submit and returns the newest toast. That toast is the immediate
     * validation message when the field is empty. When a request was sent, the caller waits for
     * the answer itself.
     */
    private static String submit(UpLoadMoneyActivity a, String money) {
        type(a, R.id.etMoney, money);
        click(a, R.id.submit);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void cargoOwnerDeclaresTheBondAfterThePlatformConfirmedTheShipOwners() throws Exception {
        String now = server.Store.now();
        String ship = loginAs("13700000402", "1");
        // Both contracts are signed, and the ship owner's bond of 5000 is paid and confirmed
        // through the p_s_ keys. This is the state in which the list offers the bond screen and
        // the hint names 5000 yuan.
        Map<String, Object> d = Deals.deal(loginAs("13700000401", "2"), ship, "s_sign_time", now, "c_sign_time", now,
                "s_payment_bond", "5000", "s_payment_time", now, "p_s_payment_money", "5000", "p_s_payment_time", now);
        // The list's own permission array is granted first, so its button opens the next screen
        // instead of a permission request, the case WaybillActivityTest checks.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(new WaybillActivity().permission);
        WaybillActivity list = Robolectric.buildActivity(WaybillActivity.class).setup().get();
        waitFor(() -> list.findViewById(R.id.tvButton) != null);
        click(list, R.id.tvButton);
        UpLoadMoneyActivity a = Robolectric.buildActivity(UpLoadMoneyActivity.class, nextStarted(list)).setup().get();
        assertEquals("平台已确认对方支付履约保证金5000元", text(a, R.id.tvTS));

        assertEquals("请输入已支付金额", submit(a, ""));
        submit(a, "5000");
        waitFor(a::isFinishing);
        assertEquals("提交成功,等待平台确认", ShadowToast.getTextOfLatestToast());
        // d is the deal row the screen's request changed, so the typed 5000 lands unchanged in
        // c_payment_bond.
        assertEquals("5000", d.get("c_payment_bond"));
        assertFalse(server.Store.s(d.get("c_payment_time")).isEmpty());
    }

    @Test
    public void onlyTheCargoOwnerPaysFreight() throws Exception {
        // Arguments are evaluated left to right, so the role 1 user logs in last and is the one
        // who submits the freight that the server refuses.
        Map<String, Object> d = Deals.deal(loginAs("13700000403", "2"), loginAs("13700000404", "1"), "deal_status", "2");
        Intent i = new Intent().putExtra("ID", (String) d.get("id")).putExtra("type", "advance");
        UpLoadMoneyActivity a = Robolectric.buildActivity(UpLoadMoneyActivity.class, i).setup().get();
        assertEquals("预付运费:", text(a, R.id.tv));
        submit(a, "25500");
        waitFor(() -> "运费由货主支付".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(a.isFinishing());
    }
}
