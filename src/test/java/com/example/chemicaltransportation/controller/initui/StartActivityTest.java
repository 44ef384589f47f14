/*
 * Launches StartActivity in the states LocalData can hold and checks where it routes: the first
 * launch shows a consent overlay, and agreeing stores the consent, starts the app's services, logs
 * the device and opens the guide pages; later launches skip the overlay and go to the main frame
 * when a user id is stored, otherwise to login. The device log is read as rows in the server's
 * app_log table, counted before and after each launch.
 */
package com.example.chemicaltransportation.controller.initui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.example.chemicaltransportation.AppTestBase;
import com.example.chemicaltransportation.Service.InitService;
import com.example.chemicaltransportation.controller.R;
import com.example.chemicaltransportation.controller.newframework.NewFrameActivity;
import com.example.chemicaltransportation.myChange.myActivity.ViewPagerActivity;
import com.example.chemicaltransportation.utils.LocalData;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The consent overlay, the device log and the routing by what LocalData holds. */
public class StartActivityTest extends AppTestBase {
    private final Application app = RuntimeEnvironment.getApplication();

    private static int logs() {
        // Counts every app_log row, so the tests compare counts before and after a launch instead
        // of fixed numbers.
        return db().all("app_log").size();
    }

    /** Launches the app on a phone where the user allowed reading the phone state, as StartActivity needs to log it. */
    private StartActivity launch() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        return Robolectric.buildActivity(StartActivity.class).setup().get();
    }

    @Test
    public void consentStartsServicesLogsDeviceAndOpensGuide() {
        int logged = logs();
        StartActivity a = launch();
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll).getVisibility());

        click(a, R.id.tvYes);
        assertEquals(View.GONE, a.findViewById(R.id.ll).getVisibility());
        // Agreeing stores "AGREE" as "1"; the first launch also marks "first" so the guide is not
        // shown again.
        assertEquals("1", new LocalData().GetStringData(app, "AGREE"));
        waitFor(a::isFinishing);
        assertEquals(ViewPagerActivity.class.getName(), nextStarted(a).getComponent().getClassName());
        assertEquals("noFirst", new LocalData().GetStringData(app, "first"));
        List<String> services = new ArrayList<>();
        // Drains the queue of started services; the order of starting is not asserted, only that
        // InitService is among them.
        for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; ) {
            services.add(i.getComponent().getClassName());
        }
        assertTrue(services.contains(InitService.class.getName()));
        // The device log is written asynchronously, so only an increase is awaited.
        waitFor(() -> logs() > logged);
    }

    @Test
    public void laterLaunchesGoToMainFrameWhenLoggedInElseLogin() throws Exception {
        String id = loginAs("13608080801", "2");
        int logged = logs();
        StartActivity a = launch();
        assertEquals(View.GONE, a.findViewById(R.id.ll).getVisibility());
        waitFor(a::isFinishing);
        assertEquals(NewFrameActivity.class.getName(), nextStarted(a).getComponent().getClassName());
        waitFor(() -> logs() > logged);
        // The start log row carries the logged-in user's id.
        assertEquals(id, db().last("app_log", "kind", "start").get("uid"));

        // Removing only the stored id is enough to route the next launch to login.
        new LocalData().ClearData(app, "id");
        StartActivity b = launch();
        waitFor(b::isFinishing);
        assertEquals(LoginActivity.class.getName(), nextStarted(b).getComponent().getClassName());
    }
}
