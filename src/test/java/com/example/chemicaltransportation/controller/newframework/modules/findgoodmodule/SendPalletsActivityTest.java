/*
 * Opens a ship offer seeded at port 501 and checks the fields shown once it loads. It then checks
 * two actions. The phone button, after a confirm dialog, starts a dial intent to the owner's
 * number and leaves a tel log row for the offer on the server. The position button opens the
 * ship-tracking screen by ship name.
 */
package com.example.chemicaltransportation.controller.newframework.modules.findgoodmodule;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.example.chemicaltransportation.AppTestBase;
import com.example.chemicaltransportation.CargoMarket;
import com.example.chemicaltransportation.controller.R;
import com.example.chemicaltransportation.controller.initui.BoatTrackActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** A ship offer opened from the market shows the ship and its period; the owner can be called and the ship found. */
public class SendPalletsActivityTest extends AppTestBase {

    @Test
    public void showsOfferCallsOwnerAndShowsPosition() throws Exception {
        loginAs("13926000001", "2");
        String ship = CargoMarket.shipping("13926000002", "鄂化26", "501", "2200", "1");
        // The offer screen takes the shipping row's id, not the ship's.
        String shippingId = String.valueOf(db().last("shipping", "ship_id", ship).get("id"));
        SendPalletsActivity a = Robolectric.buildActivity(SendPalletsActivity.class,
                new Intent().putExtra("shipping_id", shippingId).putExtra("weight", "2200")).setup().get();
        TextView name = a.findViewById(R.id.txtShipName);
        // The fields fill in after the offer loads, so the name is waited for before the rest are
        // read.
        waitFor(() -> name.getText().toString().equals("鄂化26"));
        assertEquals("湖北-武汉", text(a, R.id.txtPlace));
        assertEquals("2200吨", text(a, R.id.txtWeight));
        assertEquals("1000吨  ±0%", text(a, R.id.txtGoodsWeight));
        assertEquals("甲醇", text(a, R.id.txtGoods));

        click(a, R.id.phoneButton);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.base_dialog_positive).performClick();
        // ACTION_DIAL only opens the dialer with the number filled in; it places no call.
        Intent dial = nextStarted(a);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13926000002", dial.getDataString());
        // The call is logged on the server with kind tel and the shipping id as its object. The
        // row may land later than the intent, so it is waited for.
        waitFor(() -> db().last("app_log", "kind", "tel", "obj", shippingId) != null);

        click(a, R.id.shippositionButton);
        Intent track = nextStarted(a);
        assertEquals(BoatTrackActivity.class.getName(), track.getComponent().getClassName());
        assertEquals("鄂化26", track.getStringExtra("shipName"));
    }
}
