package com.example.chemicaltransportation;

import android.widget.ListView;
import android.widget.TextView;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import server.Json;
import server.Server;

/** Market rows for the cargo-owner tests, made through the server's own actions as the other phones would. */
public final class CargoMarket {
    private CargoMarket() {}

    public static server.Store db() {
        return Server.shared().db;
    }

    /** Unix seconds, d days from now. */
    public static String days(double d) {
        return String.valueOf(System.currentTimeMillis() / 1000 + (long) (d * 86400));
    }

    /** A user on the server only: "1" ship owner, "2" cargo owner. */
    public static String user(String mobile, String type) {
        Map<String, Object> u = db().first("user", "mobile", mobile);
        if (u == null) {
            u = db().insert("user", Json.map("mobile", mobile, "business_type", type, "score", "70", "status", "0"));
        }
        return String.valueOf(u.get("id"));
    }

    /** Real-name and enterprise verification approved (the platform's review): the GATE passes. */
    public static void verify(String uid) {
        db().insert("user_auth", Json.map("uid", uid, "name", "张三", "review", "2"));
        db().insert("enterprise", Json.map("uid", uid, "name", "企业" + uid, "review", "2"));
    }

    /** A ship approved by the platform, reported empty at port for 5 days by its owner; returns the ship id. */
    public static String shipping(String mobile, String name, String port, String deadweight, String cover) throws Exception {
        String uid = user(mobile, "1");
        String ship = String.valueOf(db().insert("ship", Json.map("uid", uid, "name", name, "type_id", "1", "type_name", "化学品船",
                "deadweight", deadweight, "has_cover", cover, "contact_mobile", mobile, "review", "2", "is_delete", "0")).get("id"));
        post(uid, "Shipping/add_yy_shipping", "ship_id", ship, "n_port", port, "n_time", days(0), "e_n_time", days(5),
                "cargo_ton", "1000", "before_cargo", "111");
        return ship;
    }

    /** 甲醇 2000 t published by its owner, open for quotes now (consType "1" public, "0" designated); returns its id. */
    public static String cargo(String uid, String from, String to, String consType) throws Exception {
        return String.valueOf(post(uid, "Cargo/add_yy_cargo", "cargo_type", "111", "weight", "2000", "b_port_id", from,
                "e_port_id", to, "pay_type", "0", "bond", "0", "cons_type", consType, "freight", "1", "loss", "0.3", "dock_day", "3", "demurrage", "5000",
                "open_time", days(-0.01), "valid_time", days(7), "b_time", days(0), "e_time", days(2)).get("id"));
    }

    /** A server action as that user (with a login token), e.g. "QuotePrice/increase_quote_price"; its result. */
    public static Map<?, ?> post(String uid, String action, String... kv) throws Exception {
        StringBuilder body = new StringBuilder("access_token=" + Server.shared().issueToken(uid).get("access_token"));
        for (int i = 0; i + 1 < kv.length; i += 2) {
            body.append('&').append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL(Server.shared().base() + "zyhl/index.php/Api2/" + action).openConnection();
        c.setDoOutput(true);
        try (OutputStream o = c.getOutputStream()) {
            o.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        Map<?, ?> r = (Map<?, ?>) ((Map<?, ?>) Json.parse(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8))).get("result");
        if (!Boolean.TRUE.equals(r.get("status"))) {
            throw new AssertionError(action + " " + r);
        }
        return r;
    }

    /** The texts list rows show in the view with that id (header and footer rows have none). */
    public static List<String> rows(ListView list, int textId) {
        List<String> out = new ArrayList<>();
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            TextView t = list.getAdapter().getView(i, null, list).findViewById(textId);
            if (t != null) {
                out.add(t.getText().toString());
            }
        }
        return out;
    }
}
