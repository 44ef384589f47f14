// Stand-in server (test code): Shipping (船盘: a ship owner reports an approved ship empty at up to three ports
// for a period) and the ship market the cargo owners search (also answered as Cargo/...).
package server;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Table "shipping" (see Market). A shipping is on the market while it is 发布中 (Market.shippingState 1). */
public final class ShippingActions {
    private ShippingActions() {}

    static void register(Server s) {
        s.on("Shipping/add_yy_shipping", ShippingActions::save);
        s.on("Shipping/get_yy_shipping", r -> {
            Map<String, Object> sh = r.db.get("shipping", r.p("shipping_id"));
            if (Market.deleted(sh)) return Json.fail("该船盘不存在");
            return Json.ok(Json.map("info", info(r, sh)));
        });
        s.on("Shipping/get_shipping_with_user", r -> {
            Map<String, Object> sh = r.db.get("shipping", r.p("shipping_id"));
            if (Market.deleted(sh)) return Json.fail("该船盘不存在");
            Map<String, Object> ship = r.db.get("ship", sh.get("ship_id"));
            return Json.ok(Json.map("info", Json.map("shipping", row(r.server, sh),
                    "ship", ship == null ? Json.map() : ShipActions.view(r.server, ship, r.uid()))));
        });
        s.on("Shipping/delete_shipping", r -> {
            Map<String, Object> sh = mine(r);
            if (sh == null) return Json.fail("船盘不存在");
            sh.put("is_delete", "1");
            return Json.ok("删除成功", null);
        });
        s.on("Shipping/refresh_shipping", r -> {
            Map<String, Object> sh = mine(r);
            if (sh == null) return Json.fail("船盘不存在");
            if (Market.shippingState(r.db, sh) != 1) return Json.fail("船盘已结束,不能刷新");
            sh.put("u_time", Store.now());
            return Json.ok("刷新成功,船盘已排到前面", null);
        });
        Server.Handler market = ShippingActions::market;
        s.on("Shipping/get_yy_recommended_shipping_list", market);
        s.on("Cargo/get_yy_recommended_shipping_list", market);
        s.on("Shipping/history_shipping_list", r -> {
            List<Object> rows = new ArrayList<>();
            for (Map<String, Object> sh : byTime(r.db.find("shipping", x -> !Market.deleted(x)))) {
                int state = Market.shippingState(r.db, sh);
                if (state == 1) continue;
                Map<String, Object> v = row(r.server, sh);
                v.put("statusname", Market.historyName(state));
                rows.add(v);
            }
            return Market.listReply(Market.page(r, rows));
        });
    }

    /** Create (empty shipping_id) or edit an empty-ship report. */
    static Object save(Server.Req r) {
        Integer uid = r.uid();
        if (uid == null) return Json.fail("登录已失效,请重新登录");
        Map<String, Object> sh = null;
        if (!r.p("shipping_id").isEmpty()) {
            sh = mine(r);
            if (sh == null) return Json.fail("船盘不存在");
            if (Market.shippingState(r.db, sh) != 1) return Json.fail("船盘已结束,不能修改");
        }
        Map<String, Object> ship = r.db.get("ship", sh != null ? sh.get("ship_id") : r.p("ship_id"));
        if (Market.deleted(ship) || !String.valueOf(uid).equals(ship.get("uid"))) return Json.fail("船舶不存在");
        if (!"2".equals(ship.get("review"))) return Json.fail("船舶认证通过后才能报空");
        if ("1".equals(ship.get("status"))) return Json.fail("船舶已禁用,需启用请联系管理员");
        double ton = Market.dbl(r.p("cargo_ton"));
        if (ton <= 0 || ton > Market.dbl(ship.get("deadweight"))) return Json.fail("意向货量不得超过船舶载重");
        List<String> ports = Market.ids(r.p("n_port"));
        if (ports.isEmpty() || ports.size() > 3) return Json.fail("请选择1-3个空载地");
        for (String p : ports) if (DataActions.port(r.server, p) == null) return Json.fail("空载地不存在");
        List<String> cargos = Market.ids(r.p("before_cargo"));
        if (cargos.size() > 3) return Json.fail("最多选择三种货物");
        for (String c : cargos) if (DataActions.cargoType(r.server, c) == null) return Json.fail("货物种类不存在");
        long from = Market.num(r.p("n_time")), to = Market.num(r.p("e_n_time"));
        if (from <= 0 || to < from) return Json.fail("空船期不正确");
        if (to + 86400 <= Market.now()) return Json.fail("空船期已过");
        if (sh == null) {
            for (Map<String, Object> o : r.db.where("shipping", "ship_id", ship.get("id")))
                if (!Market.deleted(o) && Market.shippingState(r.db, o) == 1) return Json.fail("该船舶已在报空中");
            sh = r.db.insert("shipping", Json.map("uid", String.valueOf(uid), "ship_id", ship.get("id"), "is_delete", "0",
                    "source", r.p("source"), "c_time", Store.now()));
        }
        String f = r.p("f_port").isEmpty() ? r.p("n_port") : r.p("f_port");
        sh.put("n_port", String.join(",", ports));
        sh.put("f_port", String.join(",", Market.ids(f)));
        sh.put("n_time", String.valueOf(from));
        sh.put("e_n_time", String.valueOf(to));
        sh.put("cargo_ton", r.p("cargo_ton").trim());
        sh.put("cargo_ton_num", r.p("cargo_ton_num").trim().isEmpty() ? "0" : r.p("cargo_ton_num").trim());
        sh.put("before_cargo", String.join(",", cargos));
        sh.put("remark", r.p("remark").trim());
        sh.put("u_time", Store.now());
        return Json.ok("报空成功", Json.map("id", sh.get("id")));
    }

    /** The market search: published shippings filtered by port, weight, ship type and equipment. */
    static Object market(Server.Req r) {
        String port = r.p("n_port");
        if (port.isEmpty() && !r.p("cargo_id").isEmpty()) {
            Map<String, Object> c = r.db.get("cargo", r.p("cargo_id"));
            if (c != null) port = Store.s(c.get("b_port_id"));
        }
        String word = r.p("query_word").trim();
        if (!word.isEmpty()) DataActions.recordSearch(r.db, r.uid(), "s", word);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> sh : byTime(r.db.find("shipping", x -> !Market.deleted(x)))) {
            Map<String, Object> ship = r.db.get("ship", sh.get("ship_id"));
            if (Market.deleted(ship) || "1".equals(ship.get("status")) || Market.shippingState(r.db, sh) != 1) continue;
            int around = Market.portMatch(r.server, port, Market.ids(sh.get("n_port")));
            if (around < 0 || !Market.inRange(r.p("weight"), ship.get("deadweight"))) continue;
            if (!r.p("ship_type").isEmpty() && !r.p("ship_type").equals(ship.get("type_name"))) continue;
            boolean equip = true;
            for (String k : new String[]{"has_cover", "has_crane", "has_monitor"})
                if (r.p(k).equals("1") && !"1".equals(ship.get(k))) equip = false;
            if (!equip) continue;
            Map<String, Object> v = row(r.server, sh);
            if (!word.isEmpty() && !(Store.s(v.get("n_port")) + v.get("name") + sh.get("remark")).contains(word)) continue;
            v.put("around", String.valueOf(around));
            rows.add(v);
        }
        if (r.p("order").equals("review"))   // owners with an approved real name first, then as before
            rows.sort(Comparator.comparing(v -> "2".equals(v.get("review")) ? 0 : 1));
        else if (!r.p("order").equals("u_time"))   // default: exact ports before nearby ones
            rows.sort(Comparator.comparing(v -> Store.s(v.get("around"))));
        return Market.listReply(Market.page(r, rows));
    }

    /** Newest refresh first. */
    static List<Map<String, Object>> byTime(List<Map<String, Object>> rows) {
        rows.sort(Comparator.comparingLong((Map<String, Object> x) -> Market.num(x.get("u_time"))).reversed());
        return rows;
    }

    /** The latest non-deleted shipping of a ship, or null. */
    static Map<String, Object> latest(Store db, Object shipId) {
        Map<String, Object> out = null;
        for (Map<String, Object> x : db.where("shipping", "ship_id", shipId)) if (!Market.deleted(x)) out = x;
        return out;
    }

    private static Map<String, Object> mine(Server.Req r) {
        Integer uid = r.uid();
        Map<String, Object> sh = r.db.get("shipping", r.p("shipping_id"));
        return uid == null || Market.deleted(sh) || !String.valueOf(uid).equals(sh.get("uid")) ? null : sh;
    }

    /** A market row (ShippingModel / RecommandShipModel keys). */
    static Map<String, Object> row(Server s, Map<String, Object> sh) {
        Map<String, Object> v = new LinkedHashMap<>(sh);
        Map<String, Object> ship = s.db.get("ship", sh.get("ship_id"));
        Map<String, Object> shipView = ship == null ? Json.map() : ShipActions.view(s, ship, null);
        List<String> ports = Market.ids(sh.get("n_port"));
        List<String> labels = new ArrayList<>();
        for (String p : ports) labels.add(Market.label(s, p));
        String first = ports.isEmpty() ? "" : ports.get(0);
        Map<String, Object> fp = Market.port(s, first);
        int state = Market.shippingState(s.db, sh);
        long from = Market.num(sh.get("n_time")), to = Market.num(sh.get("e_n_time"));
        v.putAll(Market.poster(s.db, sh.get("uid")));
        v.put("enterprice", v.get("enterprise"));
        v.put("review", UserActions.userReview(s.db, sh.get("uid")));
        v.put("name", shipView.get("name"));
        v.put("deadweight", shipView.get("deadweight"));
        v.put("type_id", shipView.get("type_id"));
        v.put("type_name", shipView.get("type_name"));
        v.put("ship", shipView);
        v.put("n_port", String.join(",", labels));
        v.put("n_port_id", String.join(",", ports));
        v.put("f_port_id", String.join(",", Market.ids(sh.get("f_port"))));
        v.put("n_port_name", fp.get("name"));
        v.put("parent_n_port", "0".equals(fp.get("parent_id")) ? "" : fp.get("parent_id"));
        v.put("parent_n_port_name", fp.get("parent_name"));
        v.put("day_num", String.valueOf(Math.max(1, (to - from) / 86400 + 1)));
        v.put("valid_time", String.valueOf(to + 86400));
        v.put("valid_data", Market.left(to + 86400));
        v.put("show_time", v.get("valid_data"));
        v.put("shipping_status", String.valueOf(state));
        v.put("shipping_status_name", state == 1 ? "报空中" : Market.STATE_NAMES[state]);
        v.put("statusname", Market.STATE_NAMES[state]);
        v.put("deal_status", state == 2 || state == 3 ? "1" : "0");
        v.put("is_deal", v.get("deal_status"));
        v.put("around", "0");
        v.put("req_count", String.valueOf(quotes(s.db, sh)));
        return v;
    }

    /** Quotes made with the shipping's ship since it was reported. */
    static int quotes(Store db, Map<String, Object> sh) {
        long since = Market.num(sh.get("c_time"));
        return db.find("quote", q -> Store.s(sh.get("ship_id")).equals(q.get("ship_id")) && Market.num(q.get("c_time")) >= since).size();
    }

    /** The detail (get_yy_shipping): every key present, ship as an object. */
    static Map<String, Object> info(Server.Req r, Map<String, Object> sh) {
        Map<String, Object> v = row(r.server, sh);
        Map<String, Object> ship = r.db.get("ship", sh.get("ship_id"));
        Map<String, Object> shipView = ship == null ? Json.map() : ShipActions.view(r.server, ship, r.uid());
        shipView.put("complete_time", Store.date(shipView.get("complete_time"), "yyyy-MM-dd"));
        List<String> names = new ArrayList<>();
        for (String c : Market.ids(sh.get("before_cargo"))) {
            Map<String, Object> t = DataActions.cargoType(r.server, c);
            if (t != null) names.add(Store.s(t.get("name")));
        }
        String contact = ship == null ? "" : Store.s(ship.get("contact_mobile"));
        v.put("ship_id", Store.s(sh.get("ship_id")));
        v.put("before_cargo", String.join(",", names));
        v.put("before_cargo_id", String.join(",", Market.ids(sh.get("before_cargo"))));
        v.put("storage", ship == null ? "" : Store.s(ship.get("storage")));
        v.put("vacant", String.valueOf(r.db.where("shipping", "ship_id", sh.get("ship_id")).size()));
        v.put("negotia", String.valueOf(quotes(r.db, sh)));
        if (!contact.isEmpty()) v.put("mobile", contact);
        v.put("ship", shipView);
        for (String k : new String[]{"remark", "cargo_ton", "cargo_ton_num", "n_time", "e_n_time"}) v.put(k, Store.s(v.get(k)));
        return v;
    }
}
