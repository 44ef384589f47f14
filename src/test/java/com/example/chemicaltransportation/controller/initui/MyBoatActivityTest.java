/*
 * Covers the boat list opened as a standalone screen and the pages it leads to: the boat page, the
 * monitor settings with the invite code and Wi-Fi password forms, and deleting the boat. Every
 * form is built from the intent its parent started, and the server row fetched once is read again
 * after each change to see what was written. A second test points the ship API at a closed local
 * port to check the error toast.
 */
package com.example.chemicaltransportation.controller.initui;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.example.chemicaltransportation.API.APIAdress;
import com.example.chemicaltransportation.AppTestBase;
import com.example.chemicaltransportation.Fleet;
import com.example.chemicaltransportation.controller.R;
import com.example.chemicaltransportation.widget.NumberPasswordEditTextR;

import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The legacy boat list (orphan: started as the host would) and its boat page; the boat's monitor settings:
 * invite code (a stale old code is refused) and Wi-Fi password; a failed reply.
 */
public class MyBoatActivityTest extends AppTestBase {

    /**
     * Fills both entry fields and clicks, then returns the latest toast; that is only the answer
     * for checks made before any request, so server replies are awaited separately.
     */
    private static String submit(Activity a, int button, String first, String confirm) {
        ((NumberPasswordEditTextR) a.findViewById(R.id.passwordContentFirst)).SetValue(first);
        ((NumberPasswordEditTextR) a.findViewById(R.id.confirmpasswordContent)).SetValue(confirm);
        click(a, button);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void boatsAndMonitorSettings() throws Exception {
        loginAs("15900120091", "1");
        String ship = Fleet.ship("15900120091", "江苏12号", "413120091");
        MyBoatActivity a = Robolectric.buildActivity(MyBoatActivity.class).setup().get();
        ListView list = (ListView) a.findViewById(R.id.boatListView);
        waitFor(() -> list.getAdapter() != null);
        // Position 0 is the single boat created above.
        list.performItemClick(null, 0, 0);
        BoatManageActivity b = Robolectric.buildActivity(BoatManageActivity.class, nextStarted(a)).setup().get();
        waitFor(() -> "413120091".contentEquals(((TextView) b.findViewById(R.id.boatMmsi)).getText()));

        click(b, R.id.monitorManage);
        MonitorManagerActivity m = Robolectric.buildActivity(MonitorManagerActivity.class, nextStarted(b)).setup().get();
        TextView code = (TextView) m.findViewById(R.id.monitorCode), wifi = (TextView) m.findViewById(R.id.WifiCode);
        // Both values count as loaded once each shows eight characters.
        waitFor(() -> code.length() == 8 && wifi.length() == 8);
        click(m, R.id.monitorLinearlayout);
        // Kept so the invite form can be opened a second time with the code it carried before the
        // change.
        Intent change = nextStarted(m);
        InviteCodeActivity c = Robolectric.buildActivity(InviteCodeActivity.class, change).setup().get();
        // Two different entries are refused on the screen itself, with no request.
        assertEquals("两次数字邀请码输入不一致！", submit(c, R.id.updateInvitecode, "20250101", "20250102"));
        submit(c, R.id.updateInvitecode, "20250101", "20250101");
        waitFor(c::isFinishing);
        assertEquals("修改邀请码成功!", ShadowToast.getTextOfLatestToast());
        // Later assertions read this same map after further submits and see the new values, so it
        // reflects the server's later writes.
        Map<String, Object> row = db().get("ship", ship);
        assertEquals("20250101", row.get("invite_code"));
        InviteCodeActivity stale = Robolectric.buildActivity(InviteCodeActivity.class, change).setup().get();   // old code
        submit(stale, R.id.updateInvitecode, "20250202", "20250202");
        // The form still carries the code that was replaced, so the server refuses it and the
        // stored code stays as it was.
        waitFor(() -> "该邀请码已存在!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("20250101", row.get("invite_code"));

        click(m, R.id.wifiLinearlayout);
        WifiActivity w = Robolectric.buildActivity(WifiActivity.class, nextStarted(m)).setup().get();
        // The update button only becomes enabled after the current password has loaded.
        waitFor(() -> w.findViewById(R.id.updateWifi).isEnabled());
        submit(w, R.id.updateWifi, "shipwifi88", "shipwifi88");
        waitFor(w::isFinishing);
        assertEquals("shipwifi88", row.get("wifi_password"));

        // Deleting is done from the boat page and needs the confirmation dialog; the row is marked
        // deleted rather than removed.
        click(b, R.id.deleteBoat);
        ShadowDialog.getLatestDialog().findViewById(R.id.base_dialog_positive).performClick();
        waitFor(b::isFinishing);
        assertEquals("1", row.get("is_delete"));
    }

    @Test
    public void failedReplyIsReported() throws Exception {
        loginAs("15900120092", "1");
        String ships = APIAdress.ShipClass;
        int port;
        try (java.net.ServerSocket s = new java.net.ServerSocket(0)) {
            // Port 0 makes the system pick a free port; the socket closes at the end of the try,
            // so a connection there is refused.
            port = s.getLocalPort();   // closed again: nothing answers there
        }
        APIAdress.ShipClass = "http://127.0.0.1:" + port + "/zyhl/index.php/Api2/Ship";
        try {
            Robolectric.buildActivity(MyBoatActivity.class).setup();
            waitFor(() -> ShadowToast.showedToast("网络繁忙,稍后再试!"));
        } finally {
            // APIAdress.ShipClass is static and shared by every test, so it is put back even when
            // the wait fails.
            APIAdress.ShipClass = ships;
        }
    }
}
