/*
 * Checks that the verification entry, opened for a ship-owner role, shows the matching title. Each
 * of its two entries starts UserAuthActivity with a type extra of create or join, passing the role
 * on.
 */
package com.example.chemicaltransportation.myChange.myActivity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.example.chemicaltransportation.AppTestBase;
import com.example.chemicaltransportation.controller.R;
import com.example.chemicaltransportation.controller.initui.UserAuthActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The verification entry offers creating an enterprise (for the role) or joining one. */
public class AuthenticationActivityTest extends AppTestBase {

    @Test
    public void createOrJoin() throws Exception {
        loginAs("13900150001", "1");
        // The SHIPorGOODS value both titles the screen and is passed on to the next screen.
        AuthenticationActivity a = Robolectric.buildActivity(AuthenticationActivity.class,
                new Intent().putExtra("SHIPorGOODS", "船东").putExtra("identity", "")).setup().get();
        assertEquals("船东认证", text(a, R.id.headTitleTitle));
        click(a, R.id.llEnterpriseAuth);
        Intent create = nextStarted(a);
        assertEquals(UserAuthActivity.class.getName(), create.getComponent().getClassName());
        // The type extra is what tells UserAuthActivity to create an enterprise; the join entry
        // below sends "join" instead.
        assertEquals("creat", create.getStringExtra("type"));
        assertEquals("船东", create.getStringExtra("SHIPorGOODS"));
        click(a, R.id.llJoinEnterpris);
        assertEquals("join", nextStarted(a).getStringExtra("type"));
    }
}
