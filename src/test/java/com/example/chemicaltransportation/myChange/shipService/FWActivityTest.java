/*
 * Each link is clicked and the intent it starts goes through page(), which checks the target
 * class. page() then builds that activity from the intent, reads the URL its WebView last loaded
 * through the Robolectric shadow, and fetches that URL over a real connection. The test passes
 * only if the served HTML carries the agreement or privacy heading. The StartActivity spans and
 * the LoginActivity views are each checked for both pages.
 */
package com.example.chemicaltransportation.myChange.shipService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.TextView;

import com.example.chemicaltransportation.AppTestBase;
import com.example.chemicaltransportation.controller.R;
import com.example.chemicaltransportation.controller.initui.LoginActivity;
import com.example.chemicaltransportation.controller.initui.StartActivity;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The agreement and privacy pages, from the consent overlay's links and the login screen's links. */
public class FWActivityTest extends AppTestBase {

    /** Opens the page the intent names and returns the text the server serves for it. */
    private static String page(Intent intent, Class<? extends Activity> expected) throws Exception {
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        // setup() runs the activity through create, start and resume, so its WebView has already
        // been given a URL when the shadow is read.
        Activity page = Robolectric.buildActivity(expected, intent).setup().get();
        String url = shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl();
        // The bytes are decoded as UTF-8 so the Chinese headings in the assertions compare equal
        // to the served text.
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void overlayAndLoginLinksOpenAgreementAndPrivacyPages() throws Exception {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        TextView tv = start.findViewById(R.id.tv);
        // The test relies on span order: the first span opens the agreement and the second the
        // privacy page.
        ClickableSpan[] links = ((Spanned) tv.getText()).getSpans(0, tv.getText().length(), ClickableSpan.class);
        links[0].onClick(tv);
        // Each click is followed by one nextStarted call, so every assertion reads the intent that
        // its own click produced.
        assertTrue(page(nextStarted(start), FWActivity.class).contains("<h3>用户服务协议</h3>"));
        links[1].onClick(tv);
        assertTrue(page(nextStarted(start), YSActivity.class).contains("<h3>隐私政策</h3>"));

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.tv_memberxy);
        assertTrue(page(nextStarted(login), FWActivity.class).contains("<h3>用户服务协议</h3>"));
        click(login, R.id.tv_ys);
        assertTrue(page(nextStarted(login), YSActivity.class).contains("<h3>隐私政策</h3>"));
    }
}
