// Stand-in server (test code): ContentCatalog, the message catalogues the messages tab lists (table "catalog",
// seeded from data.json), each with its newest item and whether the user has unread messages in it.
package server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class MessageActions {
    private MessageActions() {}

    static void register(Server s) {
        // identify = the catalog key of Content/get_list_by_catalog (content rows + the user's "message" rows)
        s.on("ContentCatalog/get_catalog_list_with_app_list", r -> {
            String uid = r.p("uid");
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> c : r.db.where("catalog", "is_delete", "0")) {
                String key = Store.s(c.get("identify"));
                List<Map<String, Object>> items = new ArrayList<>(r.db.where("content", "identity", key));
                if (!uid.isEmpty()) items.addAll(r.db.where("message", "identity", key, "uid", uid));
                Map<String, Object> newest = null;
                boolean unread = false;
                for (Map<String, Object> m : items) {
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
    }
}
