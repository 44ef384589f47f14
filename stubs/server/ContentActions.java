// Stand-in server (test code): Content (content items and the user's messages by catalog key), ContentCatalog (the
// catalogues the messages tab lists), the messages the server writes when something happens to a user, and the
// service / agreement WebView pages (Home/Publicapp/...).
package server;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Tables: "content" {identity, title, content, link, type, image_url, c_time} (seeded from data.json, read-only) and
 * "message" {uid, identity, title, content, link, type, cargo_id, deal_id, image_url, c_time} (one row per user,
 * written by notify(); UserActions' has_unread counts those without a "message_read" mark). A link "0" makes the app
 * open a native screen chosen by type (2 waybill, 4 cargo, 6 my quotes ...); an empty link is served as the item's
 * own page (Publicapp/content/id/N, or Publicapp/message/id/N). The catalogues are table "catalog" {class_name,
 * identify (the catalog key), image_url, is_delete, u_time} (seeded from data.json, read-only).
 */
public final class ContentActions {
    private ContentActions() {}

    /** Catalog key of the messages the server writes to a user. */
    static final String INBOX = "user_message";

    /** Pages whose text comes from data.json "pages" (the core serves state, crew_training, labour_services, ship_repair). */
    static final List<String> PAGES = List.of("service_agreement", "privacy_policy", "port_agency", "water_supply",
            "tank_cleaning", "ship_video");

    static void register(Server s) {
        s.on("Content/get_list_by_catalog", r -> {
            String key = r.p("identity");
            String uid = r.p("uid").isEmpty() ? Store.s(r.uid()) : r.p("uid");
            List<Map<String, Object>> rows = items(r.db, key, uid);
            rows.sort(Comparator.comparingLong((Map<String, Object> m) -> Market.num(m.get("c_time")))
                    .thenComparingLong(m -> Market.num(m.get("id"))).reversed());
            List<Object> page = new ArrayList<>();
            for (Map<String, Object> m : Market.page(r, rows)) {
                boolean msg = m.containsKey("uid");
                if (msg && r.db.first("message_read", "uid", uid, "message_id", m.get("id")) == null)
                    r.db.insert("message_read", Json.map("uid", uid, "message_id", m.get("id")));
                String link = Store.s(m.get("link"));
                if (link.isEmpty()) link = r.base() + "zyhl/index.php/Home/Publicapp/" + (msg ? "message" : "content") + "/id/" + m.get("id");
                page.add(Json.map("id", m.get("id"), "title", Store.s(m.get("title")), "content", Store.s(m.get("content")),
                        "link", link, "type", Store.s(m.get("type")).isEmpty() ? "0" : m.get("type"),
                        "cargo_id", Store.s(m.get("cargo_id")), "deal_id", Store.s(m.get("deal_id")),
                        "image_url", Store.s(m.get("image_url")), "c_time", Store.s(m.get("c_time"))));
            }
            // The insurance banner (SafeFragment, no uid key) reads result as the array itself; the lists read result.list
            if (key.equals("insurance_assistant") && !r.params.containsKey("uid")) return Json.result(page);
            return Json.ok(Json.map("list", page.isEmpty() ? "" : page));
        });

        // each catalogue with its newest item and whether the user has unread messages in it
        s.on("ContentCatalog/get_catalog_list_with_app_list", r -> {
            String uid = r.p("uid");
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> c : r.db.where("catalog", "is_delete", "0")) {
                String key = Store.s(c.get("identify"));
                Map<String, Object> newest = null;
                boolean unread = false;
                for (Map<String, Object> m : items(r.db, key, uid)) {
                    if (newest == null || Market.num(m.get("c_time")) >= Market.num(newest.get("c_time"))) newest = m;
                    if (m.containsKey("uid") && r.db.first("message_read", "uid", uid, "message_id", m.get("id")) == null) unread = true;
                }
                list.add(Json.map("class_id", c.get("id"), "class_name", c.get("class_name"), "identify", key,
                        "image_url", Store.s(c.get("image_url")), "is_delete", "0", "u_time", Store.s(c.get("u_time")),
                        "ct_title", newest == null ? "暂无消息" : Store.s(newest.get("title")),
                        "ct_time", newest == null ? "" : Store.s(newest.get("c_time")), "has_unread", unread ? "1" : "0"));
            }
            return Json.ok(Json.map("list", list));
        });

        s.onPage("content", r -> itemPage(r.db.get("content", r.p("id"))));
        s.onPage("message", r -> itemPage(r.db.get("message", r.p("id"))));
        for (String name : PAGES)
            s.onPage(name, r -> {
                Map<?, ?> page = (Map<?, ?>) ((Map<?, ?>) r.server.data().get("pages")).get(name);
                StringBuilder b = new StringBuilder(MiscActions.paragraphs(DataActions.list(page.get("paragraphs"))));
                Map<String, Object> u = r.p("uid").isEmpty() ? null : r.db.get("user", r.p("uid"));
                if (name.equals("ship_video") && u != null) {
                    List<String> ships = new ArrayList<>();
                    for (Map<String, Object> x : ShipActions.myShips(r.db, u.get("id")))
                        if ("1".equals(x.get("has_monitor"))) ships.add(Store.s(x.get("name")));
                    b.append("<p>").append(ships.isEmpty() ? "您名下暂无安装监控的船舶" : "已安装监控的船舶：" + MiscActions.esc(String.join("、", ships)))
                            .append("</p>");
                }
                if (u != null) b.append("<p class=\"user\">当前用户：").append(MiscActions.esc(UserActions.person(r.db, u.get("id")).get("username")
                        + "（" + u.get("mobile") + "）")).append("</p>");
                return MiscActions.html(Store.s(page.get("title")), b.toString());
            });
    }

    /** The content items of a catalog key and the user's messages under it (none without a uid). */
    private static List<Map<String, Object>> items(Store db, String key, String uid) {
        List<Map<String, Object>> rows = new ArrayList<>(db.where("content", "identity", key));
        if (!uid.isEmpty()) rows.addAll(db.where("message", "identity", key, "uid", uid));
        return rows;
    }

    private static String itemPage(Map<String, Object> m) {
        if (m == null) return MiscActions.html("消息详情", "<p>内容不存在或已删除</p>");
        String content = Store.s(m.get("content"));
        return MiscActions.html(Store.s(m.get("title")), "<p class=\"date\">" + Store.date(m.get("c_time"), "yyyy-MM-dd HH:mm") + "</p>"
                + (content.trim().startsWith("<") ? content : MiscActions.paragraphs(List.of(content.split("\n")))));
    }

    /**
     * Writes a message to a user's inbox (has_unread turns true until it is listed or read). type/link as in the app's
     * message routing: link "0" + type "2" opens the waybill of dealId, "4" the cargo, "6" my quotes; link "" opens the
     * message's own page.
     */
    public static Map<String, Object> notify(Store db, Object uid, String title, String content, String link, String type,
                                             Object cargoId, Object dealId) {
        return db.insert("message", Json.map("uid", Store.s(uid), "identity", INBOX, "title", title, "content", content,
                "link", link, "type", type, "cargo_id", Store.s(cargoId), "deal_id", Store.s(dealId), "image_url", "",
                "c_time", Store.now()));
    }
}
