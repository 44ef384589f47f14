/*
 * Each test passes check() a screen class, the page segment of the server path and the expected
 * HTML title. check() logs in, builds the screen, and asserts the exact URL its WebView loaded. It
 * then fetches that URL and requires status 200, the page title and the logged-in user's number.
 */
package com.example.chemicaltransportation.myChange.shipService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import com.example.chemicaltransportation.API.APIAdress;
import com.example.chemicaltransportation.AppTestBase;
import com.example.chemicaltransportation.controller.R;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Each service screen loads its server page for the logged-in user, and the server serves it. */
public class ServicePagesTest extends AppTestBase {

    @Test public void j66Recruit() throws Exception { check(RecruitActivity.class, "labour_services", "船员劳务"); }
    @Test public void j67Repair() throws Exception { check(RepairActivity.class, "ship_repair", "船舶维修"); }
    @Test public void j68Train() throws Exception { check(TrainActivity.class, "crew_training", "船员培训"); }
    @Test public void j69Water() throws Exception { check(AddWaterActivity.class, "water_supply", "船舶供水"); }
    @Test public void j70Clean() throws Exception { check(CleanActivity.class, "tank_cleaning", "船舶洗舱"); }
    @Test public void j71Agency() throws Exception { check(EntrustmentAgentActivity.class, "port_agency", "委托代理"); }
    @Test public void j72Video() throws Exception { check(VideoActivity.class, "ship_video", "视频监控"); }

    private static void check(Class<? extends Activity> screen, String page, String title) throws Exception {
        String id = loginAs("13900006600", "1");
        Activity a = Robolectric.buildActivity(screen).setup().get();
        String url = shadowOf((WebView) a.findViewById(R.id.webview)).getLastLoadedUrl();
        // For example, RepairActivity with uid 42 must load Base +
        // "zyhl/index.php?s=Home/Publicapp/ship_repair/uid/42/type/1/".
        assertEquals(APIAdress.Base + "zyhl/index.php?s=Home/Publicapp/" + page + "/uid/" + id + "/type/1/", url);
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        // getResponseCode makes the request, so a missing page fails here before any body is read.
        assertEquals(200, c.getResponseCode());
        try (InputStream in = c.getInputStream()) {
            String html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            assertTrue(html, html.contains("<title>" + title + "</title>"));
            // The phone number on the page shows that the server resolved the uid in the URL to
            // the account that logged in.
            assertTrue(html, html.contains("当前用户：") && html.contains("13900006600"));
        }
    }
}
