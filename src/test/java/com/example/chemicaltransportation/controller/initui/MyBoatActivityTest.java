package com.example.chemicaltransportation.controller.initui;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.example.chemicaltransportation.API.APIAdress;
import com.example.chemicaltransportation.AppTestBase;
import com.example.chemicaltransportation.Fleet;
import com.example.chemicaltransportation.controller.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J44: the legacy boat list (orphan: started as the host would) and its boat page; a failed reply. */
public class MyBoatActivityTest extends AppTestBase {

    @Test
    public void listManageAndDelete() throws Exception {
        loginAs("15900120091", "1");
        String ship = Fleet.ship("15900120091", "江苏12号", "413120091");
        MyBoatActivity a = Robolectric.buildActivity(MyBoatActivity.class).setup().get();
        ListView list = (ListView) a.findViewById(R.id.boatListView);
        waitFor(() -> list.getAdapter() != null);
        assertEquals("1", ((TextView) a.findViewById(R.id.totalBoat)).getText().toString());
        list.performItemClick(null, 0, 0);
        Intent manage = nextStarted(a);
        assertEquals(ship, manage.getStringExtra("shipId"));

        BoatManageActivity b = Robolectric.buildActivity(BoatManageActivity.class, manage).setup().get();
        waitFor(() -> "413120091".contentEquals(((TextView) b.findViewById(R.id.boatMmsi)).getText()));
        click(b, R.id.deleteBoat);
        ShadowDialog.getLatestDialog().findViewById(R.id.base_dialog_positive).performClick();
        waitFor(b::isFinishing);
        assertEquals("删除成功!", ShadowToast.getTextOfLatestToast());
        assertEquals("1", server.Server.shared().db.get("ship", ship).get("is_delete"));
    }

    @Test
    public void failedReplyIsReported() throws Exception {
        loginAs("15900120092", "1");
        String ships = APIAdress.ShipClass;
        APIAdress.ShipClass = "http://127.0.0.1:9/zyhl/index.php/Api2/Ship";   // nothing listens there
        try {
            Robolectric.buildActivity(MyBoatActivity.class).setup();
            waitFor(() -> ShadowToast.showedToast("网络繁忙,稍后再试!"));
        } finally {
            APIAdress.ShipClass = ships;
        }
    }
}
