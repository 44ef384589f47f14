// Stand-in server (test code): Deal (运单: a cargo owner awards a quote, which makes the waybill; both sides then
// upload the signed contract, declare the bond, upload loading and unloading notes, declare freight payments and
// rate each other).
package server;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Table "deal" {deal_no, cargo_id, ship_id, quote_id, c_uid (cargo owner), s_uid (ship owner), money (元/吨, from the
 * quote), deal_status, c_time, u_time} plus the step fields, set once each: the s_ side is the ship owner's, the c_
 * side the cargo owner's, as the waybill screens read them:
 * s_/c_sign_time + s_/c_contract_file (comma URLs); s_/c_payment_bond + s_/c_payment_time (declared bond);
 * loading_time + loading_image (ship owner's loading note), c_loading_time + c_loading_image_url (cargo owner's);
 * unloading_time + unloading_image, c_unloading_time + c_unloading_image_url; payment_advance_money/time and
 * payment_settlement_money/time (declared by the cargo owner); confirm_comment_time/score/content (ship owner's
 * rating), req_comment_* (cargo owner's).
 * deal_status: 1 待装货 → 2 待卸货 (both loading notes) → 3 待结算 (both unloading notes) → 4 待评价 → 0 已完成 (both rated).
 * Payments are only declared: nothing is charged. The platform's steps are NOT taken by this server (they confirm
 * money): bond confirmation p_s_payment_time/p_s_payment_money and p_c_payment_time/p_c_payment_money, and the
 * settlement 3 → 4 (deal_status "4", optional settle_time). Tests set them on the Store.
 * Every step appends a "deal_log" row {deal_id, uid, event, c_time} (Deal/order_flow).
 */
public final class DealActions {
    private DealActions() {}

    static final Map<String, String> STATUS_NAMES = Map.of("0", "已完成", "1", "待装货", "2", "待卸货", "3", "待结算", "4", "待评价");

    static void register(Server s) {
        s.on("Deal/select_to_setup_deal", r -> {
            Integer uid = r.uid();
            if (uid == null) return Json.fail("登录已失效,请重新登录");
            Map<String, Object> c = r.db.get("cargo", r.p("cargo_id"));
            if (Market.deleted(c) || !String.valueOf(uid).equals(c.get("uid"))) return Json.fail("货盘不存在");
            if (Market.dealOf(r.db, c.get("id")) != null) return Json.fail("该货盘已生成运单");
            if (Market.num(c.get("open_time")) > Market.now()) return Json.fail("未到开标时间,暂不能选择中标");
            Map<String, Object> q = null;
            for (Map<String, Object> x : r.db.where("quote", "cargo_id", c.get("id"), "ship_id", r.p("ship_id")))
                if (!"4".equals(x.get("status")) && !Market.deleted(x)) q = x;
            if (q == null) return Json.fail("该船舶未对此货盘报价");
            String id = r.db.nextId("deal");
            Map<String, Object> d = r.db.insert("deal", Json.map("id", id,
                    "deal_no", "YD" + Store.date(Store.now(), "yyyyMMdd") + String.format("%04d", Integer.parseInt(id)),
                    "cargo_id", c.get("id"), "ship_id", q.get("ship_id"), "quote_id", q.get("id"), "c_uid", c.get("uid"),
                    "s_uid", q.get("uid"), "money", q.get("money"), "deal_status", "1", "c_time", Store.now(), "u_time", Store.now()));
            log(r.db, d, uid, "选中报价,生成运单");
            String what = "货盘" + c.get("no") + "（" + Store.s(CargoActions.view(r.server, c, null).get("cargo_type_name")) + "）";
            ContentActions.notify(r.db, q.get("uid"), "报价中标", "您对" + what + "的报价已中标,运单" + d.get("deal_no")
                    + "已生成,请及时上传合同。", "0", "2", c.get("id"), id);
            ContentActions.notify(r.db, uid, "运单已生成", "您已为" + what + "选定报价,运单" + d.get("deal_no") + "已生成。",
                    "0", "2", c.get("id"), id);
            for (Map<String, Object> x : r.db.where("quote", "cargo_id", c.get("id")))
                if (!Store.s(x.get("uid")).equals(q.get("uid")) && !"4".equals(x.get("status")) && !Market.deleted(x))
                    ContentActions.notify(r.db, x.get("uid"), "报价未中标", "您对" + what + "的报价未中标。", "0", "6", c.get("id"), "");
            return Json.ok("选中报价生成运单成功", Json.map("deal_id", id, "deal_no", d.get("deal_no")));
        });

        s.on("Deal/get_yy_deal_list", r -> {
            Integer uid = r.uid();
            if (uid == null) return Json.fail("登录已失效,请重新登录");
            String st = r.p("deal_status");
            List<Object> rows = new ArrayList<>();
            List<Map<String, Object>> all = r.db.find("deal", d -> role(d, uid) != null && (st.isEmpty() || st.equals("0")
                    || st.equals(d.get("deal_status"))));
            Collections.reverse(all);
            for (Map<String, Object> d : Market.page(r, all)) rows.add(row(r.server, d));
            return Json.ok(Json.map("list", rows.isEmpty() ? "" : rows));
        });

        s.on("Deal/get_yy_deal_details", r -> {
            Integer uid = r.uid();
            if (uid == null) return Json.fail("登录已失效,请重新登录");
            Map<String, Object> d = Market.dealOf(r.db, r.p("cargo_id"));
            if (d == null || role(d, uid) == null) return Json.fail("运单不存在");
            return Json.ok(Json.map("info", details(r.server, d)));
        });

        s.on("Deal/get_deal", r -> {
            Map<String, Object> d = r.db.get("deal", r.p("deal_id"));
            if (d == null || role(d, r.uid()) == null) return Json.fail("运单不存在");
            Map<String, Object> c = r.db.get("cargo", d.get("cargo_id")), ship = r.db.get("ship", d.get("ship_id"));
            Map<String, Object> sh = ShippingActions.latest(r.db, d.get("ship_id"));
            Map<String, Object> v = row(r.server, d);
            Map<String, Object> cu = Market.poster(r.db, d.get("c_uid")), su = Market.poster(r.db, d.get("s_uid"));
            v.put("shipping_id", sh == null ? "" : sh.get("id"));
            v.put("name", ship == null ? "" : Store.s(ship.get("name")));
            v.put("cargo_mobile", cu.get("mobile"));
            v.put("shipping_mobile", su.get("mobile"));
            cu.put("id", d.get("c_uid"));
            su.put("id", d.get("s_uid"));
            return Json.ok(Json.map("deal", v, "ship", ship == null ? Json.map() : ShipActions.view(r.server, ship, null),
                    "cargo", c == null ? Json.map() : CargoActions.view(r.server, c, null),
                    "shipping", sh == null ? Json.map() : new LinkedHashMap<>(sh), "cargo_user", cu, "shipping_user", su));
        });

        s.on("Deal/get_deal_process_list", r -> {
            Map<String, Object> d = r.db.get("deal", r.p("deal_id"));
            if (d == null) return Json.fail("运单不存在");
            String st = Store.s(d.get("deal_status"));
            boolean settled = st.equals("4") || st.equals("0");
            List<Object> steps = new ArrayList<>();
            steps.add(step(d.get("c_time"), "运单生成"));
            steps.add(step(both(d, "s_sign_time", "c_sign_time"), "双方上传合同"));
            if ("1".equals(bond(r.db, d))) steps.add(step(both(d, "p_s_payment_time", "p_c_payment_time"), "平台确认双方履约保证金"));
            steps.add(step(both(d, "loading_time", "c_loading_time"), "双方上传发货单,装货完成"));
            if (advanceDue(r.server, d)) steps.add(step(d.get("payment_advance_time"), "货主支付预付运费"));
            steps.add(step(both(d, "unloading_time", "c_unloading_time"), "双方上传收货单,卸货完成"));
            steps.add(step(settled ? first(d, "settle_time", "u_time") : "", "平台结算运费"));
            steps.add(step(st.equals("0") ? both(d, "req_comment_time", "confirm_comment_time") : "", "双方评价,运单完成"));
            return Json.result(steps);
        });

        s.on("Deal/order_flow", r -> {
            List<Object> data = new ArrayList<>();
            for (Map<String, Object> l : r.db.where("deal_log", "deal_id", r.p("deal_id")))
                data.add(Json.map("event", l.get("event"), "username", UserActions.person(r.db, l.get("uid")).get("username"),
                        "data", Store.date(l.get("c_time"), "yyyy-MM-dd HH:mm:ss")));
            return Json.ok(Json.map("data", data.isEmpty() ? "" : data));
        });

        s.on("Deal/sign_contract", r -> {
            Map<String, Object> d = mine(r);
            if (d == null) return Json.fail("运单不存在");
            String side = role(d, r.uid());
            if (!"1".equals(d.get("deal_status"))) return Json.fail("当前运单状态不能上传合同");
            if (set(d, side + "_sign_time")) return Json.fail("您已上传合同");
            List<String> urls = new ArrayList<>();
            for (String id : r.p("imageid").split(",")) {
                String url = media(r, id);
                if (url != null) urls.add(url);
            }
            if (urls.isEmpty()) return Json.fail("请上传合同照片");
            d.put(side + "_contract_file", String.join(",", urls));
            return step(r, d, side + "_sign_time", "上传合同", "合同上传成功");
        });

        s.on("Deal/payment_bond", r -> {
            Map<String, Object> d = mine(r);
            if (d == null) return Json.fail("运单不存在");
            String side = role(d, r.uid());
            if (!"1".equals(d.get("deal_status"))) return Json.fail("当前运单状态不能支付履约保证金");
            if (!"1".equals(bond(r.db, d))) return Json.fail("该运单无需支付履约保证金");
            if (!set(d, "s_sign_time") || !set(d, "c_sign_time")) return Json.fail("双方上传合同后才能支付履约保证金");
            if (set(d, side + "_payment_time")) return Json.fail("您已提交过履约保证金支付信息");
            double money = Market.dbl(r.p("bond"));
            if (money <= 0) return Json.fail("请输入正确的金额");
            d.put(side + "_payment_bond", amount(money));
            return step(r, d, side + "_payment_time", "声明已支付履约保证金" + amount(money) + "元,待平台确认",
                    "提交成功,等待平台确认");
        });

        s.on("Deal/loading_deal", r -> note(r, "loading", 1, "上传发货单"));
        s.on("Deal/unloading_deal", r -> note(r, "unloading", 2, "上传收货单"));

        s.on("Deal/payment_freight", r -> {
            Map<String, Object> d = mine(r);
            if (d == null) return Json.fail("运单不存在");
            if (!"c".equals(role(d, r.uid()))) return Json.fail("运费由货主支付");
            boolean advance = !r.p("type").equals("2");
            String key = advance ? "payment_advance" : "payment_settlement", name = advance ? "预付运费" : "结算运费";
            if (!Store.s(d.get("deal_status")).equals(advance ? "2" : "3")) return Json.fail("当前运单状态不能支付" + name);
            if (freight(r.server, d).contains(name + "0%")) return Json.fail("该运单无需支付" + name);
            if (set(d, key + "_time")) return Json.fail("您已提交过" + name + "支付信息");
            double money = Market.dbl(r.p("money"));
            if (money <= 0) return Json.fail("请输入正确的金额");
            d.put(key + "_money", amount(money));
            return step(r, d, key + "_time", "声明已支付" + name + amount(money) + "元", "提交成功");
        });

        s.on("Deal/evaluate", r -> {
            Map<String, Object> d = mine(r);
            if (d == null) return Json.fail("运单不存在");
            String side = role(d, r.uid()), key = side.equals("c") ? "req_comment" : "confirm_comment";
            if (set(d, key + "_time")) return Json.fail("您已评价过该运单");
            if (!"4".equals(d.get("deal_status"))) return Json.fail("运单结算后才能评价");
            int score = r.pi("score", 0);
            if (score < 1 || score > 5) return Json.fail("请选择评分");
            d.put(key + "_score", String.valueOf(score));
            d.put(key + "_content", r.p("evaluate").trim());
            Map<String, Object> other = r.db.get("user", d.get(side.equals("c") ? "s_uid" : "c_uid"));
            if (other != null) {
                long trust = Math.max(0, Math.min(100, Market.num(other.get("score")) + (score - 3) * 2L));
                other.put("score", String.valueOf(trust));
                other.put("score_time", Store.now());
                other.put("total_comment_sroce", String.valueOf(Market.num(other.get("total_comment_sroce")) + score));
                other.put("comment_count", String.valueOf(Market.num(other.get("comment_count")) + 1));
            }
            Object reply = step(r, d, key + "_time", "评价对方" + score + "星", "评价成功");
            if (set(d, "req_comment_time") && set(d, "confirm_comment_time")) d.put("deal_status", "0");
            return reply;
        });

        s.on("Deal/req_shipping_deal", r -> {
            Integer uid = r.uid();
            if (uid == null) return Json.fail("登录已失效,请重新登录");
            Map<String, Object> sh = r.db.get("shipping", r.p("shipping_id")), c = r.db.get("cargo", r.p("cargo_id"));
            if (Market.deleted(sh) || !String.valueOf(uid).equals(sh.get("uid"))) return Json.fail("船盘不存在");
            if (Market.shippingState(r.db, sh) != 1) return Json.fail("该船盘已结束报空");
            if (Market.deleted(c) || Market.cargoState(r.db, c) != 1) return Json.fail("该货盘不存在或已失效");
            if ("0".equals(c.get("cons_type")) && !CargoActions.invited(r.db, c, uid)) return Json.fail("该货盘为指定询价,您未被邀请");
            if (r.db.first("deal_req", "shipping_id", sh.get("id"), "cargo_id", c.get("id")) != null) return Json.fail("已申请配载,请等待货主联系");
            r.db.insert("deal_req", Json.map("uid", String.valueOf(uid), "shipping_id", sh.get("id"), "cargo_id", c.get("id"), "c_time", Store.now()));
            Map<String, Object> ship = r.db.get("ship", sh.get("ship_id"));
            ContentActions.notify(r.db, c.get("uid"), "配载申请", "船舶" + (ship == null ? "" : Store.s(ship.get("name"))) + "申请配载您的货盘"
                    + c.get("no") + ",联系电话" + Market.poster(r.db, uid).get("mobile") + "。", "0", "3", c.get("id"), "");
            return Json.ok("配载申请已发送", null);
        });
    }

    /** Deal/loading_deal, Deal/unloading_deal: the caller's note photo (media id) for the step of status `status`. */
    private static Object note(Server.Req r, String kind, int status, String event) {
        Map<String, Object> d = mine(r);
        if (d == null) return Json.fail("运单不存在");
        String side = role(d, r.uid()), own = side.equals("s") ? kind + "_time" : "c_" + kind + "_time";
        if (!String.valueOf(status).equals(d.get("deal_status"))) return Json.fail("当前运单状态不能" + event);
        if (status == 1) {
            if (!set(d, "s_sign_time") || !set(d, "c_sign_time")) return Json.fail("双方上传合同后才能上传发货单");
            if ("1".equals(bond(r.db, d)) && (!set(d, side + "_payment_time") || !set(d, side.equals("s") ? "p_c_payment_time" : "p_s_payment_time")))
                return Json.fail("履约保证金尚未支付或未经平台确认");
        } else if (advanceDue(r.server, d) && !set(d, "payment_advance_time")) return Json.fail("货主尚未支付预付运费");
        if (set(d, own)) return Json.fail("您已" + event);
        String url = media(r, r.p("imageid"));
        if (url == null) return Json.fail("请上传照片");
        d.put(side.equals("s") ? kind + "_image" : "c_" + kind + "_image_url", url);
        Object reply = step(r, d, own, event, event.substring(2) + "上传成功");
        if (set(d, kind + "_time") && set(d, "c_" + kind + "_time")) d.put("deal_status", String.valueOf(status + 1));
        return reply;
    }

    /** Marks a step done: the time field, the log row and a message to the other side. */
    private static Object step(Server.Req r, Map<String, Object> d, String timeField, String event, String msg) {
        Integer uid = r.uid();
        d.put(timeField, Store.now());
        d.put("u_time", Store.now());
        String who = "c".equals(role(d, uid)) ? "货主" : "船东";
        log(r.db, d, uid, who + event);
        ContentActions.notify(r.db, d.get("c".equals(role(d, uid)) ? "s_uid" : "c_uid"), "运单进度",
                "运单" + d.get("deal_no") + ":" + who + event + "。", "0", "2", d.get("cargo_id"), d.get("id"));
        return Json.ok(msg, null);
    }

    static void log(Store db, Map<String, Object> d, Object uid, String event) {
        db.insert("deal_log", Json.map("deal_id", d.get("id"), "uid", Store.s(uid), "event", event, "c_time", Store.now()));
    }

    /** "c" (cargo owner), "s" (ship owner) or null. */
    static String role(Map<String, Object> d, Object uid) {
        if (uid == null) return null;
        return Store.s(uid).equals(d.get("c_uid")) ? "c" : Store.s(uid).equals(d.get("s_uid")) ? "s" : null;
    }

    private static Map<String, Object> mine(Server.Req r) {
        Map<String, Object> d = r.db.get("deal", r.p("deal_id"));
        return d == null || role(d, r.uid()) == null ? null : d;
    }

    /** The URL of the caller's uploaded media id, or null. */
    private static String media(Server.Req r, String id) {
        Map<String, Object> m = r.db.get("media", id.trim());
        return m == null || !Store.s(r.uid()).equals(m.get("uid")) ? null : Store.s(m.get("url"));
    }

    private static boolean set(Map<String, Object> d, String key) {
        String v = Store.s(d.get(key));
        return !v.isEmpty() && !v.equals("0");
    }

    private static String both(Map<String, Object> d, String a, String b) {
        return set(d, a) && set(d, b) ? String.valueOf(Math.max(Market.num(d.get(a)), Market.num(d.get(b)))) : "";
    }

    private static String first(Map<String, Object> d, String... keys) {
        for (String k : keys) if (set(d, k)) return Store.s(d.get(k));
        return "";
    }

    private static Map<String, Object> step(Object time, String desc) {
        return Json.map("time", Store.s(time), "desc", desc);
    }

    private static String amount(double v) {
        return v == Math.rint(v) ? String.valueOf((long) v) : String.format("%.2f", v);
    }

    private static Map<String, Object> cargo(Store db, Map<String, Object> d) {
        Map<String, Object> c = db.get("cargo", d.get("cargo_id"));
        return c == null ? Json.map() : c;
    }

    private static String bond(Store db, Map<String, Object> d) {
        return Store.s(cargo(db, d).get("bond")).isEmpty() ? "0" : Store.s(cargo(db, d).get("bond"));
    }

    /** The freight form text (e.g. 预付运费30%结算运费70%). */
    private static String freight(Server s, Map<String, Object> d) {
        String f = Store.s(((Map<?, ?>) s.data().get("freight_forms")).get(Store.s(cargo(s.db, d).get("freight"))));
        return f.isEmpty() ? "运费面议" : f;
    }

    private static boolean advanceDue(Server s, Map<String, Object> d) {
        return !freight(s, d).contains("预付运费0%");
    }

    /** A waybill list row (WayBillModel keys): the deal's set step fields plus the cargo's terms. */
    static Map<String, Object> row(Server s, Map<String, Object> d) {
        Map<String, Object> v = new LinkedHashMap<>();
        for (Map.Entry<String, Object> e : d.entrySet()) if (!Store.s(e.getValue()).isEmpty()) v.put(e.getKey(), e.getValue());
        Map<String, Object> c = cargo(s.db, d);
        Map<String, Object> cv = c.isEmpty() ? Json.map() : CargoActions.view(s, c, null);
        String st = Store.s(d.get("deal_status")), pay = Store.s(c.get("pay_type")).isEmpty() ? "0" : Store.s(c.get("pay_type"));
        v.put("b_port", Market.label(s, c.get("b_port_id")));
        v.put("e_port", Market.label(s, c.get("e_port_id")));
        v.put("cargo_type_name", Store.s(cv.get("cargo_type_name")));
        v.put("weight", Store.s(c.get("weight")));
        v.put("weight_num", Store.s(c.get("weight_num")).isEmpty() ? "0" : c.get("weight_num"));
        v.put("b_time", Store.date(c.get("b_time"), "yyyy-MM-dd"));
        v.put("e_time", Store.date(c.get("e_time"), "yyyy-MM-dd"));
        v.put("freight", freight(s, d));
        v.put("money_show", Store.s(d.get("money")) + "元/吨");
        v.put("bond", bond(s.db, d));
        v.put("pay_type", pay);
        v.put("deal_status", st);
        v.put("status_name", STATUS_NAMES.getOrDefault(st, ""));
        v.put("is_payment", pay.equals("0") ? "线下结算" : st.equals("4") || st.equals("0") ? "平台已结算" : "平台未结算");
        return v;
    }

    /** The waybill detail (ShipOrderGoodActivity reads every key). */
    static Map<String, Object> details(Server s, Map<String, Object> d) {
        Map<String, Object> c = cargo(s.db, d), ship = s.db.get("ship", d.get("ship_id"));
        if (ship == null) ship = Json.map();
        Map<String, Object> cv = c.isEmpty() ? Json.map() : CargoActions.view(s, c, null);
        Map<String, Object> v = row(s, d);
        v.put("s_contract_file_new", files(d.get("s_contract_file")));
        v.put("c_contract_file_new", files(d.get("c_contract_file")));
        v.put("first_money", Store.s(d.get("money")) + "元/吨");
        v.put("b_time", Store.s(c.get("b_time")));
        v.put("e_time", Store.s(c.get("e_time")));
        for (String k : new String[]{"loss", "dock_day", "demurrage", "b_hand_type", "e_hand_type", "demurrage_unit", "contain_price"})
            v.put(k, Store.s(c.get(k)));
        v.put("freight_show", Store.s(cv.get("freight_show")));
        for (String k : new String[]{"req_comment_score", "confirm_comment_score"})
            v.put(k, set(d, k) ? (Object) Integer.valueOf(Store.s(d.get(k))) : null);
        for (String k : new String[]{"loading_image", "unloading_image"}) v.put(k, set(d, k) ? d.get(k) : null);
        for (String k : new String[]{"c_loading_image_url", "c_unloading_image_url"}) v.put(k, Store.s(d.get(k)));
        for (String k : new String[]{"storage", "name", "deadweight", "length", "width", "draught", "complete_time"})
            v.put(k, Store.s(ship.get(k)));
        v.put("ship_type_name", Store.s(ship.get("type_name")));
        v.put("c_mobile", Market.poster(s.db, d.get("c_uid")).get("mobile"));
        v.put("s_mobile", Market.poster(s.db, d.get("s_uid")).get("mobile"));
        return v;
    }

    private static Object files(Object urls) {
        List<Object> out = new ArrayList<>();
        for (String u : Store.s(urls).split(",")) if (!u.trim().isEmpty()) out.add(Json.map("image_url", u.trim()));
        return out.isEmpty() ? null : out;
    }
}
