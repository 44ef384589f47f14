/*
 * Checks that MessageDetailsActivity loads a message's page and records that the user has read it.
 * A notification is created in the shared server store for a logged-in user, and the activity is
 * launched with that message's page URL and id. The test asserts that the WebView loaded exactly
 * that URL and that a message_read row for the user and message appears. A second launch with an
 * empty url extra shows that the page falls back to APIAdress.Base.
 */
package com.example.chemicaltransportation.controller.newframework.modules.messagepush;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.example.chemicaltransportation.API.APIAdress;
import com.example.chemicaltransportation.AppTestBase;
import com.example.chemicaltransportation.controller.R;

import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;

import server.ContentActions;

/** A message's page; opening it marks the message read. */
public class MessageDetailsActivityTest extends AppTestBase {

    /**
     * Reads the URL the activity asked its WebView to load through the Robolectric shadow, so the
     * test never depends on a page actually rendering.
     */
    private static String loaded(MessageDetailsActivity a) {
        return shadowOf((WebView) a.findViewById(R.id.webview)).getLastLoadedUrl();
    }

    @Test
    public void showsThePageAndMarksTheMessageRead() throws Exception {
        String uid = loginAs("13900007501", "1");
        server.Store db = server.Server.shared().db;
        Map<String, Object> m = ContentActions.notify(db, uid, "运单进度", "运单已装货。", "", "0", "", "");
        String url = server.Server.shared().base() + "zyhl/index.php/Home/Publicapp/message/id/" + m.get("id");
        MessageDetailsActivity a = Robolectric.buildActivity(MessageDetailsActivity.class,
                new Intent().putExtra("url", url).putExtra("id", (String) m.get("id"))).setup().get();
        assertEquals(url, loaded(a));
        // Polled rather than asserted once, because the read mark can land after setup returns and
        // is only visible in the store.
        waitFor(() -> db.first("message_read", "uid", uid, "message_id", m.get("id")) != null);

        // An empty url and no id at all still give a working screen, which loads the site's base
        // address.
        MessageDetailsActivity noUrl = Robolectric.buildActivity(MessageDetailsActivity.class,
                new Intent().putExtra("url", "")).setup().get();
        assertEquals(APIAdress.Base, loaded(noUrl));
    }
}
