package com.example.chemicaltransportation;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import javax.imageio.ImageIO;

import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import server.Json;
import server.Server;
import server.Store;

/** Ship-owner test set-ups, made through the server's own actions or on its Store, and a finger for the pickers. */
public final class Fleet {
    private Fleet() {}

    /** Real name and enterprise approved, as the verification screens and the reviewer leave them. */
    public static void verify(String mobile) {
        Store db = Server.shared().db;
        Object uid = db.first("user", "mobile", mobile).get("id");
        db.insert("user_auth", Json.map("uid", uid, "name", "王" + mobile.substring(7), "review", "2"));
        db.insert("enterprise", Json.map("uid", uid, "name", "航运" + mobile, "mobile", mobile, "review", "2"));
    }

    /** An open public cargo offer Nanjing → Shanghai posted by the cargo owner; its id. */
    public static String cargo(String mobile, String weight) throws Exception {
        long now = System.currentTimeMillis() / 1000;
        return id(call(mobile, "Cargo/add_yy_cargo", "cargo_type", "111", "weight", weight, "b_port_id", "101",
                "e_port_id", "201", "pay_type", "1", "bond", "0", "cons_type", "1", "freight", "1",
                "valid_time", "" + (now + 5 * 86400), "b_time", "" + (now + 86400), "e_time", "" + (now + 3 * 86400)));
    }

    /** A ship submitted with its certificates (so approved by the stand-in's reviewer); its id. */
    public static String ship(String mobile, String name, String mmsi) throws Exception {
        String[] m = new String[3];
        for (int i = 0; i < 3; i++) m[i] = Store.s(Server.shared().db.insert("media", Json.map("url", "x.jpg")).get("id"));
        return id(call(mobile, "Ship/yy_add_ship_new", "name", name, "mmsi", mmsi, "type_id", "1", "deadweight", "3000",
                "length", "98", "width", "16", "draught", "5.6", "certificate_file_id", m[0], "inspect_file_id", m[1],
                "owner_file_id", m[2]));
    }

    /** The ship reported empty at Zhenjiang for a week; the shipping id. */
    public static String shipping(String mobile, String ship) throws Exception {
        long now = System.currentTimeMillis() / 1000;
        return id(call(mobile, "Shipping/add_yy_shipping", "ship_id", ship, "cargo_ton", "2500", "n_port", "102",
                "n_time", "" + now, "e_n_time", "" + (now + 7 * 86400)));
    }

    public static String id(Map<String, Object> result) {
        return Store.s(result.get("id"));
    }

    /** Posts an action as the user; its "result" object. */
    @SuppressWarnings("unchecked")
    public static Map<String, Object> call(String mobile, String action, String... kv) throws Exception {
        Server s = Server.shared();
        StringBuilder body = new StringBuilder("access_token=" + s.issueToken(s.db.first("user", "mobile", mobile).get("id")).get("access_token"));
        for (int i = 0; i < kv.length; i += 2) body.append('&').append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
        HttpURLConnection c = (HttpURLConnection) new URL(s.base() + "zyhl/index.php/Api2/" + action).openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        return (Map<String, Object>) ((Map<String, Object>) Json.parse(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8))).get("result");
    }

    /** The row of the list whose view id shows the text, or null. */
    public static View row(ListView list, int id, String text) {
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            View v = list.getAdapter().getView(i, null, list), t = v.findViewById(id);
            if (t instanceof TextView && text.contentEquals(((TextView) t).getText())) return v;
        }
        return null;
    }

    /** Lets replies that change nothing on screen arrive. */
    public static void settle() throws InterruptedException {
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Chooses row N of each wheel of the picker showing on the activity and confirms. */
    public static void pick(Activity a, int... rows) {
        View picker = a.findViewById(android.R.id.content);
        for (int i = 0; i < rows.length; i++) ((ListView) picker.findViewWithTag("options" + (i + 1))).performItemClick(null, rows[i], rows[i]);
        picker.findViewWithTag("submit").performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks a small image from the album through the view's photo sheet (ActionSheetDialog, then PhotoHelper). */
    public static void photo(Activity a, int viewId) throws Exception {
        a.findViewById(viewId).performClick();
        shadowOf(Looper.getMainLooper()).idle();   // ButterKnife's click debounce clears
        ShadowDialog.getLatestDialog().findViewById(android.R.id.content).findViewWithTag("相册").performClick();
        File f = File.createTempFile("photo", ".png");
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", f);
        ShadowActivity sa = shadowOf(a);
        sa.receiveResult(sa.getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().putExtra("imageurl", f.getPath()));
    }
}
