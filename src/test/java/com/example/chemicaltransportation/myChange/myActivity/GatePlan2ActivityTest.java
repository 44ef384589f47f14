/*
 * Opens the lockage screen with no extras and checks the address its web view last loaded.
 */
package com.example.chemicaltransportation.myChange.myActivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.example.chemicaltransportation.AppTestBase;
import com.example.chemicaltransportation.controller.R;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The lockage web page (a page outside the app's server). */
public class GatePlan2ActivityTest extends AppTestBase {

    @Test
    public void loadsLockagePage() {
        GatePlan2Activity a = Robolectric.buildActivity(GatePlan2Activity.class).setup().get();
        WebView web = a.findViewById(R.id.webview);
        // Robolectric's WebView shadow only records the requested address; the page is never
        // fetched.
        assertEquals("https://pages.portal.example/info/lockage/index", shadowOf(web).getLastLoadedUrl());
    }
}
