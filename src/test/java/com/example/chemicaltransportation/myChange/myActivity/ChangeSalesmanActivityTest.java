/*
 * Drives the salesman change from setup to database: the first login becomes a member, the second
 * user is verified with an enterprise, and the member is inserted into that enterprise as
 * approved. A ship is registered to the second user's mobile, and the screen is opened with the
 * ship id and the old salesman's name. When the member picker holds two choices, choosing index 1
 * must finish the screen, show the success toast and move the ship's contact mobile to the
 * member's.
 */
package com.example.chemicaltransportation.myChange.myActivity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.example.chemicaltransportation.AppTestBase;
import com.example.chemicaltransportation.Fleet;
import com.example.chemicaltransportation.Verified;
import com.example.chemicaltransportation.controller.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.Json;

/** The enterprise admin hands a ship to another member as its salesman. */
public class ChangeSalesmanActivityTest extends AppTestBase {

    @Test
    public void changeSalesman() throws Exception {
        String member = loginAs("15900120061", "1");
        Verified.user(loginAs("15900120062", "1"), "王0062", "航运15900120062");
        db().insert("member", Json.map("uid", member, "enterprise_id", db().last("enterprise", "mobile", "15900120062").get("id"),
                "status", "已通过"));   // joined and approved by the admin
        String ship = Fleet.ship("15900120062", "江苏9号", "413120062");
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ChangeSalesmanActivity.class).putExtra("ship_id", ship)
                .putExtra("old", "王0062");   // as MyAllShipActivity's txtChange
        ChangeSalesmanActivity a = Robolectric.buildActivity(ChangeSalesmanActivity.class, i).setup().get();
        // Only the count of choices is awaited. Index 1 being the member is borne out by the last
        // assertion, which expects the member's mobile on the ship.
        waitFor(() -> a.options1Items.size() == 2);
        Fleet.pick(a, R.id.etNewNumber, 1);
        waitFor(a::isFinishing);
        assertEquals("更换业务员成功", ShadowToast.getTextOfLatestToast());
        assertEquals("15900120061", db().get("ship", ship).get("contact_mobile"));
    }
}
