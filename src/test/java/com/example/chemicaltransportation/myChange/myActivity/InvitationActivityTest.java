/*
 * Checks the invitation screen for a cargo created by the logged-in cargo owner. A mobile one
 * digit short is refused by format. A registered user of role 2 is refused as not a ship owner,
 * and a role 1 user is invited. Afterwards the list holds only that number, the phone field is
 * cleared, and the store has an invitation owned by the inviter but none for the refused mobile.
 */
package com.example.chemicaltransportation.myChange.myActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.widget.ListView;

import com.example.chemicaltransportation.AppTestBase;
import com.example.chemicaltransportation.CargoMarket;
import com.example.chemicaltransportation.controller.R;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** The owner of a designated-inquiry offer invites ship owners by mobile to quote. */
public class InvitationActivityTest extends AppTestBase {

    /**
     * Types the mobile, submits and waits for exactly the expected toast, so each step passes only
     * on its own reply.
     */
    private static void invite(InvitationActivity a, String mobile, String toast) {
        type(a, R.id.etPhone, mobile);
        click(a, R.id.tvCommit);
        waitFor(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void invitesShipOwnersOnly() throws Exception {
        String uid = loginAs("13931000001", "2");
        String cargo = CargoMarket.cargo(uid, "502", "301", "0");
        user("13931000002", "1");
        user("13931000003", "2");
        InvitationActivity a = Robolectric.buildActivity(InvitationActivity.class, new Intent().putExtra("cargo_id", cargo)).setup().get();

        // Ten digits, one fewer than a valid mobile here.
        invite(a, "1393100000", "\"手机号码\"格式不正确!");
        invite(a, "13931000003", "该用户不是船东");
        invite(a, "13931000002", "邀请成功");
        ListView list = a.findViewById(R.id.lvInvitation);
        waitFor(() -> CargoMarket.rows(list, R.id.tvNumber).equals(List.of("13931000002")));
        assertEquals("", text(a, R.id.etPhone));
        assertEquals(uid, db().last("invitation", "cargo_id", cargo).get("uid"));
        // The refused role 2 user left no invitation row.
        assertNull(db().first("invitation", "cargo_id", cargo, "mobile", "13931000003"));
    }
}
