package com.example.chemicaltransportation.controller.initui;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.example.chemicaltransportation.AppTestBase;
import com.example.chemicaltransportation.Fleet;
import com.example.chemicaltransportation.controller.R;
import com.example.chemicaltransportation.widget.NumberPasswordEditTextR;

import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** J45: a ship's monitor settings: change the invite code (a stale old code is refused) and the Wi-Fi password. */
public class MonitorManagerActivityTest extends AppTestBase {

    static String submit(android.app.Activity a, int button, String first, String confirm) {
        ((NumberPasswordEditTextR) a.findViewById(R.id.passwordContentFirst)).SetValue(first);
        ((NumberPasswordEditTextR) a.findViewById(R.id.confirmpasswordContent)).SetValue(confirm);
        click(a, button);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void inviteCodeAndWifi() throws Exception {
        loginAs("15900120101", "1");
        String ship = Fleet.ship("15900120101", "江苏13号", "413120101");
        Map<String, Object> row = server.Server.shared().db.get("ship", ship);
        Intent i = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), MonitorManagerActivity.class).putExtra("ship_id", ship);
        MonitorManagerActivity m = Robolectric.buildActivity(MonitorManagerActivity.class, i).setup().get();
        TextView code = (TextView) m.findViewById(R.id.monitorCode), wifi = (TextView) m.findViewById(R.id.WifiCode);
        waitFor(() -> code.length() == 8 && wifi.length() == 8);
        String old = code.getText().toString();

        click(m, R.id.monitorLinearlayout);
        Intent change = nextStarted(m);
        assertEquals(old, change.getStringExtra("monitor_pw"));
        InviteCodeActivity c = Robolectric.buildActivity(InviteCodeActivity.class, change).setup().get();
        assertEquals("两次数字邀请码输入不一致！", submit(c, R.id.updateInvitecode, "20250101", "20250102"));
        submit(c, R.id.updateInvitecode, "20250101", "20250101");
        waitFor(c::isFinishing);
        assertEquals("修改邀请码成功!", ShadowToast.getTextOfLatestToast());
        assertEquals("20250101", row.get("invite_code"));

        InviteCodeActivity stale = Robolectric.buildActivity(InviteCodeActivity.class, change).setup().get();   // still the old code
        submit(stale, R.id.updateInvitecode, "20250202", "20250202");
        waitFor(() -> "该邀请码已存在!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("20250101", row.get("invite_code"));

        click(m, R.id.wifiLinearlayout);
        WifiActivity w = Robolectric.buildActivity(WifiActivity.class, nextStarted(m)).setup().get();
        waitFor(() -> w.findViewById(R.id.updateWifi).isEnabled());
        submit(w, R.id.updateWifi, "shipwifi88", "shipwifi88");
        waitFor(w::isFinishing);
        assertEquals("修改WIFI密码成功!", ShadowToast.getTextOfLatestToast());
        assertEquals("shipwifi88", row.get("wifi_password"));
    }
}
