package com.example.chemicaltransportation;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import server.Json;
import server.Server;
import server.Store;

/** Market set-ups for the ship-owner tests: made through the server's own actions, or on its Store. */
public final class Fleet {
    private Fleet() {}

    /** Real name and enterprise approved on the Store, as the verification screens and the reviewer leave them. */
    public static void verify(String mobile) {
        Store db = Server.shared().db;
        Object uid = db.first("user", "mobile", mobile).get("id");
        db.insert("user_auth", Json.map("uid", uid, "name", "王" + mobile.substring(7), "review", "2", "c_time", Store.now()));
        db.insert("enterprise", Json.map("uid", uid, "name", "航运" + mobile, "mobile", mobile, "review", "2", "c_time", Store.now()));
    }

    /** An open public cargo offer Nanjing → Shanghai posted by the (cargo owner) user; its id. */
    public static String cargo(String mobile, String weight) throws Exception {
        long now = System.currentTimeMillis() / 1000;
        return call(mobile, "Cargo/add_yy_cargo", "cargo_type", "111", "weight", weight, "weight_num", "5", "b_port_id", "101",
                "e_port_id", "201", "pay_type", "1", "bond", "0", "cons_type", "1", "freight", "1",
                "valid_time", String.valueOf(now + 5 * 86400), "b_time", String.valueOf(now + 86400),
                "e_time", String.valueOf(now + 3 * 86400), "contain_price", "含税", "remark", "急走").get("id").toString();
    }

    /** A ship submitted with its certificates (approved by the stand-in's reviewer); its id. */
    public static String ship(String mobile, String name, String mmsi) throws Exception {
        Store db = Server.shared().db;
        String[] media = new String[3];
        for (int i = 0; i < 3; i++) media[i] = Store.s(db.insert("media", Json.map("url", "x.jpg")).get("id"));
        return call(mobile, "Ship/yy_add_ship_new", "name", name, "mmsi", mmsi, "type_id", "1", "deadweight", "3000",
                "length", "98", "width", "16", "draught", "5.6", "certificate_file_id", media[0],
                "inspect_file_id", media[1], "owner_file_id", media[2]).get("id").toString();
    }

    /** The row of the list whose view id shows the text, or null. */
    public static android.view.View row(android.widget.ListView list, int id, String text) {
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            android.view.View v = list.getAdapter().getView(i, null, list), t = v.findViewById(id);
            if (t instanceof android.widget.TextView && text.equals(((android.widget.TextView) t).getText().toString())) return v;
        }
        return null;
    }

    /** Picks a photo from the album for the view's picker (ActionSheetDialog, then PhotoHelper): a small image file. */
    public static void photo(android.app.Activity a, int viewId) throws Exception {
        a.findViewById(viewId).performClick();
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();   // ButterKnife's debounce clears
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(android.R.id.content).findViewWithTag("相册").performClick();
        java.io.File f = java.io.File.createTempFile("photo", ".png");
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(40, 30, java.awt.image.BufferedImage.TYPE_INT_RGB);
        javax.imageio.ImageIO.write(img, "png", f);
        org.robolectric.shadows.ShadowActivity sa = org.robolectric.Shadows.shadowOf(a);
        sa.receiveResult(sa.getNextStartedActivityForResult().intent, android.app.Activity.RESULT_OK,
                new android.content.Intent().putExtra("imageurl", f.getPath()));
    }

    /** Lets replies that change nothing on screen arrive. */
    public static void settle() throws InterruptedException {
        Thread.sleep(1000);
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Chooses row N of each wheel of the picker showing on the activity and confirms. */
    public static void pick(android.app.Activity a, int... rows) {
        android.view.View picker = a.findViewById(android.R.id.content);
        for (int i = 0; i < rows.length; i++) {
            android.widget.ListView wheel = (android.widget.ListView) picker.findViewWithTag("options" + (i + 1));
            wheel.performItemClick(null, rows[i], rows[i]);
        }
        picker.findViewWithTag("submit").performClick();
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Posts an action as the user and returns its "result" object. */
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
        Map<String, Object> reply = (Map<String, Object>) Json.parse(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
        return (Map<String, Object>) reply.get("result");
    }
}
