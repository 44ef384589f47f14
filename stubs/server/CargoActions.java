// Stand-in server (test code): Cargo (货盘: cargo owners publish, edit and delete cargo offers; the cargo market
// ship owners search), the picker lists of the cargo form, and the read-only news and banners.
package server;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Table "cargo" (see Market). News ("news", "news_type") and banners ("banner" {type, imageurl, color}) are seeded
 * from data.json: no screen of the app writes them. A banner image given as a relative name is drawn as a solid
 * PNG of its colour in the upload folder at the first request, so the URL the app loads is real.
 */
public final class CargoActions {
    private CargoActions() {}

    static final String[] TEXT_FIELDS = {"weight", "weight_num", "dock_day", "demurrage", "loss", "contain_price",
            "a_cargo_price", "b_hand_type", "e_hand_type", "remark", "b_port_address", "e_port_address", "ship_type",
            "ship_cover", "cover_port", "ship_len", "ship_wid", "ship_draught", "is_insure", "viewable"};

    static void register(Server s) {
        s.on("Cargo/add_yy_cargo", r -> save(r, null));
        s.on("Cargo/edit_yy_cargo", r -> {
            Map<String, Object> c = mine(r);
            if (c == null) return Json.fail("货盘不存在");
            if (Market.cargoState(r.db, c) != 1) return Json.fail("货盘已成交或已过期,不能修改");
            return save(r, c);
        });
        s.on("Cargo/delete_cargo", r -> {
            Map<String, Object> c = mine(r);
            if (c == null) return Json.fail("货盘不存在");
            if (Market.cargoState(r.db, c) == 2) return Json.fail("货盘运输中,不能删除");
            c.put("is_delete", "1");
            return Json.ok("删除成功", null);
        });
        s.on("Cargo/mycargo", r -> {
            Integer uid = r.uid();
            if (uid == null) return Json.fail("登录已失效,请重新登录");
            int type = r.pi("type", 0);
            List<Object> rows = new ArrayList<>();
            for (Map<String, Object> c : byTime(r.db.find("cargo", x -> String.valueOf(uid).equals(x.get("uid")) && !Market.deleted(x))))
                if (type == 0 || Market.cargoState(r.db, c) == type) rows.add(view(r.server, c, uid));
            return Market.listReply(Market.page(r, rows));
        });
        s.on("Cargo/get_yy_recommended_cargo_list", CargoActions::market);
        s.on("Cargo/history_cargo_list", r -> {
            List<Object> rows = new ArrayList<>();
            for (Map<String, Object> c : byTime(r.db.find("cargo", x -> !Market.deleted(x)))) {
                int state = Market.cargoState(r.db, c);
                if (state == 1) continue;
                Map<String, Object> v = view(r.server, c, null);
                v.put("statusname", Market.historyName(state));
                rows.add(v);
            }
            return Market.listReply(Market.page(r, rows));
        });
        s.on("Cargo/get_yy_cargo", r -> {
            Map<String, Object> c = r.db.get("cargo", r.p("cargo_id"));
            if (Market.deleted(c)) {   // the offer screens pass a quote id here: its cargo
                Map<String, Object> q = r.db.get("quote", r.p("cargo_id"));
                c = q == null ? null : r.db.get("cargo", q.get("cargo_id"));
            }
            if (Market.deleted(c)) return Json.fail("该货盘不存在或已删除");
            Map<String, Object> v = view(r.server, c, r.uid());
            v.put("cargo_type", v.get("cargo_type_name"));
            v.put("b_port", Market.label(r.server, c.get("b_port_id")));
            v.put("e_port", Market.label(r.server, c.get("e_port_id")));
            return Json.ok(Json.map("info", v));
        });
        s.on("Cargo/get_cargo_with_user", r -> {
            Map<String, Object> c = r.db.get("cargo", r.p("cargo_id"));
            return Market.deleted(c) ? Json.fail("该货盘不存在或已删除") : Json.ok(Json.map("cargo", view(r.server, c, r.uid())));
        });
        // picker lists: result is a plain array of texts
        s.on("Cargo/hand_type", r -> Json.result(r.server.data().get("hand_types")));
        s.on("Cargo/contain_cargo", r -> Json.result(r.server.data().get("price_includes")));

        // ---- banners, news ----
        s.on("Cargo/banner_list", r -> {
            List<Object> data = new ArrayList<>();
            for (Map<String, Object> b : r.db.where("banner", "type", r.p("type").isEmpty() ? "1" : r.p("type")))
                data.add(Json.map("id", b.get("id"), "imageurl", bannerUrl(r, b), "title", Store.s(b.get("title"))));
            return Json.ok(Json.map("data", data));
        });
        s.on("Cargo/newtype", r -> {
            List<Object> data = new ArrayList<>();
            for (Map<String, Object> t : r.db.all("news_type"))
                if (r.p("yehuo").isEmpty() || r.p("yehuo").equals(t.get("yehuo")))
                    data.add(Json.map("name", Store.s(t.get("name")), "yehuo", Store.s(t.get("yehuo"))));
            return Json.ok(Json.map("data", data));
        });
        s.on("Cargo/newlist", r -> {
            String typename = r.p("typename").trim();
            // type 0: every news item of the category typename (all when empty); type 1 home / 2 committee: that page's items
            List<Map<String, Object>> rows = r.db.find("news", n -> r.p("type").equals("0")
                    ? typename.isEmpty() || typename.equals(Store.s(n.get("typename"))) : r.p("type").equals(Store.s(n.get("type"))));
            rows.sort(Comparator.comparingLong((Map<String, Object> n) -> Market.num(n.get("sort")))
                    .thenComparingLong(n -> Market.num(n.get("create_time"))).reversed());
            List<Object> data = new ArrayList<>();
            for (Map<String, Object> n : rows) {
                Map<String, Object> v = new LinkedHashMap<>();
                for (String k : new String[]{"id", "name", "content", "type", "uid", "create_time", "introduction", "date",
                        "sort", "new", "imageurl", "is_yehuo", "typename"}) v.put(k, Store.s(n.get(k)));
                if (Store.s(n.get("date")).isEmpty()) v.put("date", Store.date(n.get("create_time"), "yyyy-MM-dd"));
                data.add(v);
            }
            return Json.ok(Json.map("data", data));
        });
    }

    /** Create (c == null) or edit a cargo from the form's parameters. */
    static Object save(Server.Req r, Map<String, Object> c) {
        Integer uid = r.uid();
        Map<String, Object> user = r.user();
        if (uid == null || user == null) return Json.fail("登录已失效,请重新登录");
        if (c == null && !Market.isType(user, "2")) return Json.fail("只有货主可以发布货盘");
        Map<String, Object> type = DataActions.cargoType(r.server, r.p("cargo_type"));
        if (type == null) return Json.fail("请选择货物类型");
        if (Market.dbl(r.p("weight")) <= 0) return Json.fail("请输入正确的货物重量");
        String b = Market.lastId(r.p("b_port_id")), e = Market.lastId(r.p("e_port_id"));
        if (DataActions.port(r.server, b) == null) return Json.fail("请选择起运地");
        if (DataActions.port(r.server, e) == null) return Json.fail("请选择目的地");
        if (b.equals(e)) return Json.fail("\"起运地\"和\"目的地\"不能相同!");
        String pay = code(r.p("pay_type"), "线下结算", "平台结算"), bond = code(r.p("bond"), "无需支付", "双方支付");
        String cons = code(r.p("cons_type"), "指定询价", "公开询价");
        if (pay == null || bond == null || cons == null) return Json.fail("请选择结算方式、保证金和询价方式");
        if (((Map<?, ?>) r.server.data().get("freight_forms")).get(r.p("freight")) == null) return Json.fail("请选择运费组成方式");
        long valid = Market.num(r.p("valid_time")), open = r.p("open_time").isEmpty() ? valid : Market.num(r.p("open_time"));
        if (valid <= Market.now()) return Json.fail("询价截止时间应晚于当前时间");
        if (open <= 0 || open > valid) return Json.fail("开标时间不能晚于询价截止时间");
        long bt = Market.num(r.p("b_time")), et = Market.num(r.p("e_time"));
        if (bt > 0 && et > 0 && et < bt) return Json.fail("装货结束日期不能早于开始日期");
        boolean created = c == null;
        if (created) {
            String id = r.db.nextId("cargo");
            c = r.db.insert("cargo", Json.map("id", id, "uid", String.valueOf(uid), "no",
                    "HP" + Store.date(Store.now(), "yyyyMMdd") + String.format("%04d", Integer.parseInt(id)),
                    "is_delete", "0", "source", r.p("source"), "c_time", Store.now()));
        }
        for (String k : TEXT_FIELDS) if (r.params.containsKey(k)) c.put(k, r.p(k).trim());
        if (Store.s(c.get("weight_num")).isEmpty()) c.put("weight_num", "0");
        c.put("cargo_type", type.get("id"));
        c.put("b_port_id", b);
        c.put("e_port_id", e);
        c.put("parent_b_port_id", Market.region(r.server, b));
        c.put("parent_e_port_id", Market.region(r.server, e));
        c.put("pay_type", pay);
        c.put("bond", bond);
        c.put("cons_type", cons);
        c.put("freight", r.p("freight"));
        c.put("valid_time", String.valueOf(valid));
        c.put("open_time", String.valueOf(open));
        c.put("b_time", bt > 0 ? String.valueOf(bt) : "");
        c.put("e_time", et > 0 ? String.valueOf(et) : "");
        c.put("demurrage_unit", r.p("demurrage_unit").trim().isEmpty() ? "元/天" : r.p("demurrage_unit").trim());
        c.put("u_time", Store.now());
        Map<String, Object> ref = Json.map("id", c.get("id"), "no", c.get("no"));
        return Json.ok(created ? "发布成功" : "修改成功", Json.map("id", c.get("id"), "user", ref));
    }

    /** "0"/"1" from a code or its text, null when neither. */
    private static String code(String v, String zero, String one) {
        v = v.trim();
        return v.equals("0") || v.equals(zero) ? "0" : v.equals("1") || v.equals(one) ? "1" : null;
    }

    /** The market search: open cargos the caller may see, filtered as the client asks. */
    static Object market(Server.Req r) {
        Integer uid = r.uid();
        String pay = r.p("pay_type").isEmpty() ? "" : code(r.p("pay_type"), "线下结算", "平台结算");
        String bond = r.p("bond").isEmpty() ? "" : code(r.p("bond"), "无需支付", "双方支付");
        long days = Market.num(r.p("valid_day"));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> c : byTime(r.db.find("cargo", x -> !Market.deleted(x)))) {
            if (Market.cargoState(r.db, c) != 1 || ("0".equals(c.get("cons_type")) && !invited(r.db, c, uid))) continue;
            int around = Market.portMatch(r.server, r.p("b_port"), List.of(Store.s(c.get("b_port_id"))));
            if (around < 0 || Market.portMatch(r.server, r.p("e_port"), List.of(Store.s(c.get("e_port_id")))) != 0) continue;
            if (!Market.inRange(r.p("weight"), c.get("weight"))) continue;
            if ((pay != null && !pay.isEmpty() && !pay.equals(c.get("pay_type"))) || (bond != null && !bond.isEmpty() && !bond.equals(c.get("bond"))))
                continue;
            if (days > 0 && Market.num(c.get("valid_time")) > Market.now() + days * 86400) continue;
            Map<String, Object> v = view(r.server, c, uid);
            v.put("around", String.valueOf(around));
            rows.add(v);
        }
        rows.sort(Comparator.comparing(v -> Store.s(v.get("around"))));
        return Market.listReply(Market.page(r, rows));
    }

    /** Whether the user may see and quote a designated cargo: its poster or an invited user. */
    static boolean invited(Store db, Map<String, Object> c, Object uid) {
        if (uid == null) return false;
        if (Store.s(uid).equals(c.get("uid"))) return true;
        Map<String, Object> u = db.get("user", uid);
        for (Map<String, Object> i : db.where("invitation", "cargo_id", c.get("id")))
            if (Store.s(uid).equals(i.get("invitee_uid")) || (u != null && Store.s(u.get("mobile")).equals(i.get("mobile")))) return true;
        return false;
    }

    static List<Map<String, Object>> byTime(List<Map<String, Object>> rows) {
        rows.sort(Comparator.comparingLong((Map<String, Object> x) -> Market.num(x.get("u_time"))).reversed());
        return rows;
    }

    private static Map<String, Object> mine(Server.Req r) {
        Integer uid = r.uid();
        Map<String, Object> c = r.db.get("cargo", r.p("cargo_id"));
        return uid == null || Market.deleted(c) || !String.valueOf(uid).equals(c.get("uid")) ? null : c;
    }

    /** A cargo as the app reads it (GoodModel / UserInfoModel keys) with poster info and counters. */
    public static Map<String, Object> view(Server s, Map<String, Object> c, Object viewer) {
        Map<String, Object> v = new LinkedHashMap<>(c);
        Map<String, Object> type = DataActions.cargoType(s, Store.s(c.get("cargo_type")));
        Map<String, Object> bp = Market.port(s, c.get("b_port_id")), ep = Market.port(s, c.get("e_port_id"));
        Map<?, ?> forms = (Map<?, ?>) s.data().get("freight_forms");
        int state = Market.cargoState(s.db, c);
        v.putAll(Market.poster(s.db, c.get("uid")));
        v.put("user_mobile", v.get("mobile"));
        v.put("cargo_type_id", Store.s(c.get("cargo_type")));
        v.put("cargo_type_name", type == null ? "" : type.get("name"));
        v.put("cargo_type", type == null ? "" : type.get("name"));
        v.put("b_port", bp.get("name"));
        v.put("b_port_name", bp.get("name"));
        v.put("parent_b_port_name", bp.get("parent_name"));
        v.put("parent_b", bp.get("parent_name"));
        v.put("e_port", ep.get("name"));
        v.put("e_port_name", ep.get("name"));
        v.put("parent_e_port_name", ep.get("parent_name"));
        v.put("parent_e", ep.get("parent_name"));
        v.put("freight_id", Store.s(c.get("freight")));
        v.put("freight_name", Store.s(forms.get(Store.s(c.get("freight")))));
        v.put("freight_show", v.get("freight_name"));
        v.put("pay_type_name", "1".equals(c.get("pay_type")) ? "平台结算" : "线下结算");
        v.put("show", "1");
        v.put("around", "0");
        v.put("statusname", Market.STATE_NAMES[state]);
        v.put("status_name", Market.STATE_NAMES[state]);
        Map<String, Object> deal = Market.dealOf(s.db, c.get("id"));
        if (deal != null) v.put("deal", Json.map("id", deal.get("id"), "deal_status", Store.s(deal.get("deal_status"))));
        v.put("is_deal", state == 2 || state == 3 ? "1" : "0");
        v.put("deal_status", v.get("is_deal"));
        v.put("valid_data", Market.left(Market.num(c.get("valid_time"))));
        v.put("show_time", v.get("valid_data"));
        int quotes = s.db.find("quote", q -> Store.s(c.get("id")).equals(q.get("cargo_id")) && !"4".equals(q.get("status"))).size();
        v.put("negotia", String.valueOf(quotes));
        v.put("req_count", String.valueOf(quotes));
        v.put("count", String.valueOf(quotes));
        v.put("deliver_count", String.valueOf(s.db.find("cargo", x -> Store.s(c.get("uid")).equals(x.get("uid")) && !Market.deleted(x)).size()));
        v.put("a_cargo_owner_name", Store.s(v.get("username")));
        v.put("a_cargo_owner_mobile", Store.s(v.get("mobile")));
        v.put("open", Market.num(c.get("open_time")) <= Market.now() ? "1" : "0");
        v.put("name", v.get("cargo_type_name"));
        return v;
    }

    /** The banner's image URL; a relative name becomes a generated solid PNG under uploads/. */
    private static String bannerUrl(Server.Req r, Map<String, Object> b) throws Exception {
        String img = Store.s(b.get("imageurl"));
        if (img.startsWith("http")) return img;
        Path f = r.server.uploadDir.resolve(img);
        if (!Files.isRegularFile(f)) {
            BufferedImage bi = new BufferedImage(64, 32, BufferedImage.TYPE_INT_RGB);
            Color color = Color.decode(Store.s(b.get("color")).isEmpty() ? "#2d7dd2" : Store.s(b.get("color")));
            for (int x = 0; x < 64; x++) for (int y = 0; y < 32; y++) bi.setRGB(x, y, color.getRGB());
            ImageIO.write(bi, "png", f.toFile());
        }
        return r.base() + "uploads/" + img;
    }
}
