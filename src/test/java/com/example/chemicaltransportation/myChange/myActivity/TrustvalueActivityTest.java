/*
 * Checks the trust value screen and its publish entry for ship owners. open() waits for the score,
 * its level name and the ship owner's publish label. An unverified login sees 60 with its level,
 * and tapping publish shows a dialog whose confirm starts authentication as ship owner. A verified
 * ship owner's tap goes straight to the ship list screen with where set to boat.
 */
package com.example.chemicaltransportation.myChange.myActivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.example.chemicaltransportation.AppTestBase;
import com.example.chemicaltransportation.Verified;
import com.example.chemicaltransportation.controller.R;
import com.example.chemicaltransportation.controller.newframework.modules.findgoodmodule.MyAllShipActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The trust value with its level; publishing passes the GATE only once verified, else it asks to verify. */
public class TrustvalueActivityTest extends AppTestBase {

    private static TrustvalueActivity open() {
        // The what extra is always the unverified label, even in the verified test, so the routing
        // checked below depends on the server's answer, not on this extra.
        TrustvalueActivity a = Robolectric.buildActivity(TrustvalueActivity.class, new Intent().putExtra("what", "未认证")).setup().get();
        waitFor(() -> text(a, R.id.tvScoreName).length() > 0 && text(a, R.id.tvSend).equals("船盘报空"));
        return a;
    }

    @Test
    public void unverifiedIsSentToVerify() throws Exception {
        loginAs("13900170001", "1");
        TrustvalueActivity a = open();
        // Score and level name are joined so that one assertion checks both.
        assertEquals("60 信用良好", text(a, R.id.tvScore) + " " + text(a, R.id.tvScoreName));
        click(a, R.id.llSend);
        // The dialog appears only after the server replies, so the test waits for it to show.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.base_dialog_positive).performClick();
        // This intent is taken from the application's queue of started activities, not from the
        // screen's.
        Intent auth = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AuthenticationActivity.class.getName(), auth.getComponent().getClassName());
        assertEquals("船东", auth.getStringExtra("SHIPorGOODS"));
    }

    @Test
    public void verifiedShipOwnerGoesToShips() throws Exception {
        Verified.user(loginAs("13900170002", "1"), "郑一", "郑氏航运有限公司");
        TrustvalueActivity a = open();
        click(a, R.id.llSend);
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent ships = nextStarted(a);
        assertEquals(MyAllShipActivity.class.getName(), ships.getComponent().getClassName());
        // The ship list is opened in its boat mode.
        assertEquals("boat", ships.getStringExtra("where"));
    }
}
