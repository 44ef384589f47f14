/*
 * Checks the contact dialog on the account-change page: the positive button dials the service
 * number and closes, and the negative button closes without starting anything.
 */
package com.example.chemicaltransportation.controller.initui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;

import com.example.chemicaltransportation.AppTestBase;
import com.example.chemicaltransportation.controller.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** The account-change contact page offers to dial the service number. */
public class UpdateActivityTest extends AppTestBase {

    @Test
    public void callDialogDialsOrCloses() {
        UpdateActivity a = Robolectric.buildActivity(UpdateActivity.class).setup().get();

        click(a, R.id.userexit);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.base_dialog_positive).performClick();
        Intent dial = nextStarted(a);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The number comes from the screen itself; the dial intent only opens the dialer with it,
        // it does not place a call.
        assertEquals("tel:00012345678", dial.getDataString());
        assertFalse(dialog.isShowing());

        click(a, R.id.userexit);
        dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.base_dialog_negative).performClick();
        assertFalse(dialog.isShowing());
        // Nothing is started, so nextStarted returns null.
        assertNull(nextStarted(a));
    }
}
