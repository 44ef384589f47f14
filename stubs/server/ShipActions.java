// Stand-in server (test code): Ship (my ships, ship search and positions, crew credit records), ShipAuth (ship
// registration for review) and Monitor (per-ship monitor invite code and wifi password, cameras and their streams).
package server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Ships are stored in table "ship" (see Market). Positions have no writer in the app: they come from the
 * "ship_positions" section of data.json (an AIS feed stand-in, matched by MMSI or name; "minutes_ago" is counted
 * back from the request, track points are [lng, lat, course, minutes_ago]). Searches made through
 * get_ship_position are kept in "ship_search" {uid, ship_id, name, mmsi, c_time}; crew credit records in "credit".
 */
public final class ShipActions {
    private ShipActions() {}

    /** The photo groups the ship form uploads ({key}_id = comma media ids, {key}_url = their URLs). */
    static final String[] PHOTO_GROUPS = {"certificate_file", "inspect_file", "owner_file", "image", "operate_file",
            "adapt_file", "crew_file", "other_file"};
    static final String[] FIELDS = {"name", "mmsi", "type_id", "sailing_area", "deadweight", "length", "width",
            "draught", "inspect_type", "complete_time", "storage"};

    static void register(Server s) {
        s.on("Ship/get_ship_list_with_page", r -> {
            Integer uid = r.uid();
            if (uid == null) return Json.fail("登录已失效,请重新登录");
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> sh : myShips(r.db, uid)) list.add(view(r.server, sh, uid));
            return Json.ok(Json.map("totalCount", String.valueOf(list.size()), "list", Market.page(r, list)));
        });
        s.on("Ship/get_ship_list_with_shipping", r -> {
            Integer uid = r.uid();
            if (uid == null) return Json.fail("登录已失效,请重新登录");
            boolean pan = r.params.containsKey("type");
            int type = r.pi("type", 0);
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> ship : myShips(r.db, uid)) {
                Map<String, Object> v = view(r.server, ship, uid);
                Map<String, Object> sh = ShippingActions.latest(r.db, ship.get("id"));
                int state = sh == null ? 0 : Market.shippingState(r.db, sh);
                if (pan && type != 0 && state != type) continue;
                String name = state == 0 || (!pan && state != 1) ? "未报空" : state == 1 ? "报空中" : Market.STATE_NAMES[state];
                v.put("shipping", Json.map("id", sh == null ? "" : sh.get("id"), "shipping_status", String.valueOf(state),
                        "shipping_status_name", name, "cargo_ton", sh == null ? "" : Store.s(sh.get("cargo_ton"))));
                list.add(v);
            }
            return list.isEmpty() ? Json.fail("暂无船舶") : Json.ok(Json.map("list", Market.page(r, list)));
        });
        s.on("Ship/selectable_ship", r -> {
            Integer uid = r.uid();
            if (uid == null) return Json.fail("登录已失效,请重新登录");
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> sh : myShips(r.db, uid))
                if ("2".equals(sh.get("review")) && !"1".equals(sh.get("status"))) list.add(Json.map("id", sh.get("id"), "name", sh.get("name")));
            return list.isEmpty() ? Json.fail("您还没有认证通过的船舶") : Json.ok(Json.map("list", list));
        });
        Server.Handler one = r -> {
            Integer uid = r.uid();
            if (uid == null) return Json.fail("登录已失效,请重新登录");
            Map<String, Object> sh = own(r, uid);
            if (sh == null) return Json.fail("船舶不存在");
            Map<String, Object> v = view(r.server, sh, uid);
            return Json.ok(Json.map("ship", v, "info", v));
        };
        s.on("Ship/get_ship", one);
        s.on("Ship/getShipInfo", one);
        s.on("Ship/ship_delete", r -> {
            Integer uid = r.uid();
            if (uid == null) return Json.fail("登录已失效,请重新登录");
            Map<String, Object> sh = own(r, uid);
            if (sh == null) return Json.fail("船舶不存在");
            for (Map<String, Object> d : r.db.where("deal", "ship_id", sh.get("id")))
                if (!Market.deleted(d) && !"0".equals(Store.s(d.get("deal_status")))) return Json.fail("该船舶有进行中的运单,不能删除");
            sh.put("is_delete", "1");
            for (Map<String, Object> x : r.db.where("shipping", "ship_id", sh.get("id"))) x.put("is_delete", "1");
            return Json.ok("删除成功", null);
        });
        s.on("Ship/change_contact", r -> {
            Integer uid = r.uid();
            if (uid == null) return Json.fail("登录已失效,请重新登录");
            Map<String, Object> sh = own(r, uid);
            if (sh == null) return Json.fail("船舶不存在");
            Map<String, Object> ent = r.db.last("enterprise", "uid", String.valueOf(uid), "review", "2");
            if (ent == null) return Json.fail("只有企业管理员可以更换业务员");
            Map<String, Object> u = r.db.first("user", "mobile", r.p("mobile").trim());
            Map<?, ?> e2 = u == null ? null : UserActions.enterpriseOf(r.db, u.get("id"));
            if (e2 == null || !ent.get("id").equals(e2.get("id"))) return Json.fail("该手机号不是本企业成员");
            sh.put("contact_uid", u.get("id"));
            sh.put("contact_person", UserActions.person(r.db, u.get("id")).get("username"));
            sh.put("contact_mobile", u.get("mobile"));
            return Json.ok("更换业务员成功", null);
        });
        Server.Handler save = ShipActions::save;
        s.on("Ship/yy_add_ship_new", save);
        s.on("ShipAuth/submit_ship_authentication", save);
        s.on("ShipAuth/get_ship_authentication", r -> {
            Integer uid = r.uid();
            if (uid == null) return Json.fail("登录已失效,请重新登录");
            List<Map<String, Object>> ships = myShips(r.db, uid);
            if (ships.isEmpty()) return Json.fail("您还没有登记船舶");
            return Json.ok(Json.map("ship_authentication", view(r.server, ships.get(ships.size() - 1), uid)));
        });

        // ---- positions and search ----
        s.on("Ship/get_ship_position", r -> {
            Map<String, Object> ship = r.p("name").isEmpty() ? null : byName(r.db, r.p("name"));
            String mmsi = !r.p("mmsi").isEmpty() ? r.p("mmsi") : ship != null ? Store.s(ship.get("mmsi")) : "";
            Map<?, ?> pos = position(r.server, mmsi, r.p("name"));
            if (pos == null) return Json.fail(null);   // the position lookup found nothing: msg null, as the app expects
            Integer uid = r.uid();
            if (uid != null) r.db.insert("ship_search", Json.map("uid", String.valueOf(uid), "ship_id", ship == null ? "" : ship.get("id"),
                    "name", ship == null ? pos.get("name") : ship.get("name"), "mmsi", pos.get("mmsi"), "c_time", Store.now()));
            return Json.ok(Json.map("course", Store.s(pos.get("course")), "speed", Store.s(pos.get("speed")),
                    "postime", String.valueOf(Market.now() - 60 * Market.num(pos.get("minutes_ago"))),
                    "longitude", Store.s(pos.get("longitude")), "latitude", Store.s(pos.get("latitude")),
                    "mmsi", Store.s(pos.get("mmsi")), "name", Store.s(pos.get("name"))));
        });
        s.on("Ship/query_ship_track", r -> {
            Map<String, Object> ship = r.db.get("ship", r.p("ship_id"));
            String mmsi = !r.p("mmsi").isEmpty() ? r.p("mmsi") : ship != null ? Store.s(ship.get("mmsi")) : "";
            Map<?, ?> pos = position(r.server, mmsi, ship == null ? "" : Store.s(ship.get("name")));
            if (pos == null) return Json.fail("暂无该船舶的轨迹信息");
            long from = Market.num(r.p("start_time")), to = r.p("end_time").isEmpty() ? Long.MAX_VALUE : Market.num(r.p("end_time"));
            List<Object> points = new ArrayList<>();
            List<List<?>> track = new ArrayList<>(DataActions.list(pos.get("track")));
            track.add(List.of(pos.get("longitude"), pos.get("latitude"), pos.get("course"), Store.s(pos.get("minutes_ago"))));
            track.sort((a, b) -> Long.compare(Market.num(b.get(3)), Market.num(a.get(3))));  // oldest first
            for (List<?> p : track) {
                long t = Market.now() - 60 * Market.num(p.get(3));
                if (t >= from && t <= to) points.add(Json.map("longitude", Store.s(p.get(0)), "latitude", Store.s(p.get(1)),
                        "course", Store.s(p.get(2)), "postime", String.valueOf(t)));
            }
            return Json.ok(Json.map("list", points));
        });
        s.on("Ship/query_ship_by_name", r -> {
            String name = r.p("name").trim();
            List<Object> data = new ArrayList<>();
            if (name.isEmpty()) {
                Integer uid = r.uid();
                if (uid == null) return Json.fail("登录已失效,请重新登录");
                List<Map<String, Object>> rows = r.db.where("ship_search", "uid", String.valueOf(uid));
                Set<String> seen = new LinkedHashSet<>();
                for (int i = rows.size() - 1; i >= 0 && data.size() < r.pi("length", 100); i--) {
                    Map<String, Object> h = rows.get(i);
                    if (seen.add(Store.s(h.get("name"))))
                        data.add(Json.map("id", h.get("ship_id"), "name", h.get("name"), "mmsi", h.get("mmsi"),
                                "time_standard", Store.date(h.get("c_time"), "yyyy-MM-dd HH:mm")));
                }
            } else {
                Set<String> seen = new LinkedHashSet<>();
                String k = name.toLowerCase();
                for (Map<String, Object> sh : r.db.find("ship", x -> !Market.deleted(x)
                        && (Store.s(x.get("name")).toLowerCase().contains(k) || Store.s(x.get("mmsi")).startsWith(k))))
                    if (data.size() < 20 && seen.add(Store.s(sh.get("mmsi")))) data.add(Json.map("id", sh.get("id"), "name", sh.get("name"), "mmsi", sh.get("mmsi")));
                for (Map<?, ?> p : positions(r.server))
                    if (data.size() < 20 && (Store.s(p.get("name")).toLowerCase().contains(k) || Store.s(p.get("mmsi")).startsWith(k))
                            && seen.add(Store.s(p.get("mmsi"))))
                        data.add(Json.map("id", "", "name", p.get("name"), "mmsi", p.get("mmsi")));
            }
            return data.isEmpty() ? Json.ok(Json.map("status", false, "msg", "暂无记录", "data", data)) : Json.ok(Json.map("data", data));
        });
        s.on("Ship/clean_history", r -> {
            Integer uid = r.uid();
            if (uid == null) return Json.fail("登录已失效,请重新登录");
            r.db.deleteWhere("ship_search", x -> String.valueOf(uid).equals(x.get("uid")));
            return Json.ok(Json.map("list", "清除成功"));
        });
        s.on("Ship/relation_ship", r -> {
            Integer uid = r.uid();
            if (uid == null) return Json.fail("登录已失效,请重新登录");
            List<Object> ships = new ArrayList<>();
            Set<String> seen = new LinkedHashSet<>();
            for (Map<String, Object> d : r.db.where("deal", "c_uid", String.valueOf(uid))) {
                Map<String, Object> sh = r.db.get("ship", d.get("ship_id"));
                if (!Market.deleted(d) && sh != null && seen.add(Store.s(sh.get("id"))))
                    ships.add(Json.map("id", sh.get("id"), "name", sh.get("name"), "mmsi", sh.get("mmsi")));
            }
            return Json.ok(Json.map("msg", ships));
        });

        // ---- crew credit ----
        s.on("Ship/job", r -> {
            List<Object> jobs = new ArrayList<>();
            for (Object j : DataActions.list(r.server.data().get("crew_positions"))) jobs.add(Json.map("job", j));
            return Json.ok(Json.map("data", jobs));
        });
        s.on("Ship/post_credit", r -> {
            Integer uid = r.uid();
            if (uid == null) return Json.fail("登录已失效,请重新登录");
            if (UserActions.enterpriseOf(r.db, uid) == null) return Json.fail("请先完成企业认证或加入企业");
            for (String k : new String[]{"name", "competence", "info", "position"})
                if (r.p(k).trim().isEmpty()) return Json.fail("请完整填写征信信息");
            if (!r.p("sex").equals("男") && !r.p("sex").equals("女")) return Json.fail("请选择性别");
            if (!DataActions.list(r.server.data().get("crew_positions")).contains(r.p("position"))) return Json.fail("请选择职位");
            Map<String, Object> media = r.db.get("media", r.p("imageid"));
            if (media == null) return Json.fail("请上传征信扫描件");
            r.db.insert("credit", Json.map("uid", String.valueOf(uid), "name", r.p("name").trim(), "competence", r.p("competence").trim(),
                    "sex", r.p("sex"), "position", r.p("position"), "info", r.p("info").trim(), "imageid", media.get("id"),
                    "imageurl", media.get("url"), "c_time", Store.now()));
            return Json.ok("发布成功", null);
        });
        s.on("Ship/credit_list", r -> {
            String k = r.p("search").trim();
            List<Map<String, Object>> rows = r.db.find("credit", c -> k.isEmpty() || Store.s(c.get("name")).contains(k)
                    || Store.s(c.get("position")).contains(k) || Store.s(c.get("info")).contains(k) || Store.s(c.get("competence")).contains(k));
            List<Object> data = new ArrayList<>();
            for (int i = rows.size() - 1; i >= 0; i--) {
                Map<String, Object> c = rows.get(i), p = Market.poster(r.db, c.get("uid"));
                String who = Store.s(p.get("enterprise")).isEmpty() ? Store.s(p.get("username")) : Store.s(p.get("enterprise"));
                data.add(Json.map("id", c.get("id"), "name", c.get("name"), "position", c.get("position"), "info", c.get("info"),
                        "date", Store.date(c.get("c_time"), "yyyy-MM-dd"), "user", who, "imageurl", c.get("imageurl"),
                        "sex", c.get("sex"), "competence", c.get("competence")));
            }
            return data.isEmpty() ? Json.fail(k.isEmpty() ? "暂无征信记录" : "没有找到相关征信记录") : Json.ok(Json.map("data", data));
        });

        // ---- Monitor ----
        s.on("Monitor/get_invite_code", r -> monitor(r, "invite_code"));
        s.on("Monitor/get_wifi_password", r -> monitor(r, "wifi_password"));
        s.on("Monitor/change_invite_code", r -> {
            Integer uid = r.uid();
            if (uid == null) return Json.fail("登录已失效,请重新登录");
            Map<String, Object> sh = own(r, uid);
            if (sh == null) return Json.fail("船舶不存在");
            String code = r.p("new_code").trim();
            if (!code.matches("\\d{8}")) return Json.fail("邀请码应为8位数字");
            if (!r.p("old_code").trim().equals(Store.s(sh.get("invite_code")))) return Json.fail("原邀请码不正确");
            if (!r.db.where("ship", "invite_code", code).isEmpty()) return Json.fail("该邀请码已存在");
            sh.put("invite_code", code);
            r.db.deleteWhere("monitor_grant", g -> sh.get("id").equals(g.get("ship_id")));   // the old code's viewers lose access
            return Json.ok("修改邀请码成功", Json.map("data", code));
        });
        // viewing a ship's cameras: its owner, or whoever entered the ship's invite code (table "monitor_grant");
        // cameras: the "monitors" of the ship's MMSI entry in data.json ship_positions (read-only, id "<mmsi>_<n>");
        // start_play records the viewer in table "monitor_play" (its stream is served while so), stop_play removes it
        s.on("Monitor/check_monitor_rights", r -> {
            Integer uid = r.uid();
            if (uid == null) return Json.fail("登录已失效,请重新登录");
            return mayWatch(r, uid) ? Json.ok("可以查看监控", null) : Json.fail("请输入船东提供的数字邀请码");
        });
        s.on("Monitor/check_monitor_code", r -> {
            Integer uid = r.uid();
            Map<String, Object> sh = r.db.get("ship", r.p("ship_id"));
            if (uid == null) return Json.fail("登录已失效,请重新登录");
            if (Market.deleted(sh)) return Json.fail("船舶不存在");
            if (Store.s(sh.get("invite_code")).isEmpty() || !r.p("code").trim().equals(sh.get("invite_code"))) return Json.fail("邀请码不正确");
            r.db.insert("monitor_grant", Json.map("uid", String.valueOf(uid), "ship_id", sh.get("id"), "c_time", Store.now()));
            return Json.ok("验证成功", null);
        });
        s.on("Monitor/get_monitor_list", r -> {
            Integer uid = r.uid();
            if (uid == null || !mayWatch(r, uid)) return Json.fail("没有查看权限");
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> m : cameras(r)) list.add(Json.map("id", m.get("id"), "name", m.get("name"), "status_name", "在线"));
            return Json.ok(Json.map("list", list));
        });
        s.on("Monitor/start_play", r -> {
            Integer uid = r.uid();
            Map<String, Object> m = null;
            if (uid != null && mayWatch(r, uid)) for (Map<String, Object> c : cameras(r)) if (c.get("id").equals(r.p("monitor_id"))) m = c;
            if (m == null) return Json.fail("没有查看权限");
            r.db.insert("monitor_play", Json.map("uid", String.valueOf(uid), "monitor_id", m.get("id"), "c_time", Store.now()));
            return Json.ok(Json.map("url", r.base() + "monitor/" + m.get("id") + ".mp4"));
        });
        s.on("Monitor/stop_play", r -> {
            Integer uid = r.uid();
            if (uid == null) return Json.fail("登录已失效,请重新登录");
            r.db.deleteWhere("monitor_play", x -> String.valueOf(uid).equals(x.get("uid")) && r.p("monitor_id").equals(x.get("monitor_id")));
            return Json.ok("已停止播放", null);
        });
        s.on("Monitor/is_wifi_password_can_change", r -> {
            Integer uid = r.uid();
            if (uid == null) return Json.fail("登录已失效,请重新登录");
            Map<String, Object> sh = own(r, uid);
            if (sh == null) return Json.fail("船舶不存在");
            long last = Market.num(sh.get("wifi_time"));
            return last + 86400 > Market.now() ? Json.fail("WiFi密码24小时内只能修改一次") : Json.ok("可以修改WiFi密码", null);
        });
        s.on("Monitor/change_wifi_password", r -> {
            Integer uid = r.uid();
            if (uid == null) return Json.fail("登录已失效,请重新登录");
            Map<String, Object> sh = own(r, uid);
            if (sh == null) return Json.fail("船舶不存在");
            String pw = r.p("new_password").trim();
            if (!pw.matches("[A-Za-z0-9]{8,16}")) return Json.fail("WiFi密码应为8-16位字母或数字");
            if (!r.p("old_password").trim().equals(Store.s(sh.get("wifi_password")))) return Json.fail("原WiFi密码不正确");
            if (Market.num(sh.get("wifi_time")) + 86400 > Market.now()) return Json.fail("WiFi密码24小时内只能修改一次");
            sh.put("wifi_password", pw);
            sh.put("wifi_time", Store.now());
            return Json.ok("修改WiFi密码成功", Json.map("data", pw));
        });
    }

    /** Create (empty ship_id) or edit a ship; either way it is reviewed again. */
    static Object save(Server.Req r) {
        Integer uid = r.uid();
        if (uid == null) return Json.fail("登录已失效,请重新登录");
        Map<String, Object> sh = null;
        if (!r.p("ship_id").isEmpty()) {
            sh = own(r, uid);
            if (sh == null) return Json.fail("船舶不存在");
            if ("1".equals(sh.get("status"))) return Json.fail("船舶已禁用,需启用请联系管理员");
        }
        String name = r.p("name").trim(), mmsi = r.p("mmsi").trim();
        if (name.isEmpty()) return Json.fail("请输入船名");
        if (!mmsi.matches("\\d{9}")) return Json.fail("MMSI应为9位数字");
        Map<?, ?> types = (Map<?, ?>) r.server.data().get("ship_types");
        if (types.get(r.p("type_id")) == null) return Json.fail("请选择船舶类型");
        if (Market.dbl(r.p("deadweight")) <= 0) return Json.fail("请输入正确的载重吨");
        for (String k : new String[]{"length", "width", "draught", "storage"})
            if (!r.p(k).isEmpty() && Market.dbl(r.p(k)) < 0) return Json.fail("船舶尺寸格式不正确");
        Object self = sh == null ? null : sh.get("id");
        for (Map<String, Object> o : r.db.where("ship", "mmsi", mmsi))
            if (!Market.deleted(o) && !o.get("id").equals(self)) return Json.fail("该MMSI的船舶已登记");
        if (sh == null) {
            Map<String, Object> p = UserActions.person(r.db, uid);
            sh = r.db.insert("ship", Json.map("uid", String.valueOf(uid), "has_cover", "0", "has_crane", "0", "has_monitor", "0",
                    "status", "0", "is_delete", "0", "contact_uid", String.valueOf(uid), "contact_person", p.get("username"),
                    "contact_mobile", p.get("mobile"), "source", r.p("source"), "c_time", Store.now()));
        }
        for (String k : FIELDS) if (r.params.containsKey(k)) sh.put(k, r.p(k).trim());
        sh.put("type_name", types.get(r.p("type_id")));
        for (String g : PHOTO_GROUPS) {
            if (!r.params.containsKey(g + "_id")) continue;
            List<String> ids = new ArrayList<>(), urls = new ArrayList<>();
            for (String id : r.p(g + "_id").split(",")) {
                Map<String, Object> m = r.db.get("media", id.trim());
                if (m != null) { ids.add(Store.s(m.get("id"))); urls.add(Store.s(m.get("url"))); }
            }
            sh.put(g + "_id", String.join(",", ids));
            sh.put(g + "_url", String.join(",", urls));
        }
        // the stand-in plays the platform's reviewer: a ship whose required fields (the form's dimensions and its first
        // three certificate groups) are complete is approved at once, else it waits in review "1"
        boolean complete = true;
        for (String k : new String[]{"length", "width", "draught", "certificate_file_id", "inspect_file_id", "owner_file_id"})
            complete &= !Store.s(sh.get(k)).isEmpty();
        sh.put("review", complete ? "2" : "1");
        sh.put("reson", "");
        sh.put("u_time", Store.now());
        return Json.ok(complete ? "提交成功,审核已通过" : "提交成功,请等待审核", Json.map("id", sh.get("id"), "ship_id", sh.get("id")));
    }

    /** Get the ship's invite code / wifi password, making a random 8-digit one on first read. */
    private static Object monitor(Server.Req r, String key) {
        Integer uid = r.uid();
        if (uid == null) return Json.fail("登录已失效,请重新登录");
        Map<String, Object> sh = own(r, uid);
        if (sh == null) return Json.fail("船舶不存在");
        while (Store.s(sh.get(key)).isEmpty()) {
            String code = String.valueOf(Server.randomInt(10000000, 99999999));
            if (r.db.where("ship", key, code).isEmpty()) sh.put(key, code);
        }
        return Json.ok(Json.map("data", sh.get(key)));
    }

    private static boolean mayWatch(Server.Req r, Integer uid) {
        Map<String, Object> sh = r.db.get("ship", r.p("ship_id"));
        return !Market.deleted(sh) && (String.valueOf(uid).equals(sh.get("uid"))
                || r.db.first("monitor_grant", "uid", String.valueOf(uid), "ship_id", sh.get("id")) != null);
    }

    /** The cameras of the ship named by ship_id, from the seeded entry of its MMSI. */
    private static List<Map<String, Object>> cameras(Server.Req r) {
        Map<String, Object> sh = r.db.get("ship", r.p("ship_id"));
        Map<?, ?> pos = sh == null ? null : position(r.server, Store.s(sh.get("mmsi")), "");
        List<Map<String, Object>> list = new ArrayList<>();
        if (pos != null) for (Map<?, ?> c : DataActions.<Map<?, ?>>list(pos.get("monitors")))
            list.add(Json.map("id", pos.get("mmsi") + "_" + (list.size() + 1), "name", c.get("name")));
        return list;
    }

    /** A camera's stream while someone plays it: a tiny MP4 file (an ftyp header and an empty mdat). */
    static Server.Raw stream(Server s, String file) {
        if (!file.endsWith(".mp4") || s.db.first("monitor_play", "monitor_id", file.substring(0, file.length() - 4)) == null) return null;
        return new Server.Raw("video/mp4", new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0,
                'i', 's', 'o', 'm', 'm', 'p', '4', '1', 0, 0, 0, 8, 'm', 'd', 'a', 't'});
    }

    static List<Map<String, Object>> myShips(Store db, Object uid) {
        return db.find("ship", x -> Store.s(uid).equals(x.get("uid")) && !Market.deleted(x));
    }

    /** The caller's non-deleted ship named by ship_id, or null. */
    static Map<String, Object> own(Server.Req r, Integer uid) {
        Map<String, Object> sh = r.db.get("ship", r.p("ship_id"));
        return sh != null && !Market.deleted(sh) && String.valueOf(uid).equals(sh.get("uid")) ? sh : null;
    }

    static Map<String, Object> byName(Store db, String name) {
        for (Map<String, Object> sh : db.all("ship"))
            if (!Market.deleted(sh) && Store.s(sh.get("name")).equalsIgnoreCase(name.trim())) return sh;
        return null;
    }

    static List<Map<?, ?>> positions(Server s) { return DataActions.list(s.data().get("ship_positions")); }

    /** The seeded position by MMSI, else by name; null when none. */
    static Map<?, ?> position(Server s, String mmsi, String name) {
        for (Map<?, ?> p : positions(s)) if (!mmsi.isEmpty() && mmsi.equals(Store.s(p.get("mmsi")))) return p;
        for (Map<?, ?> p : positions(s)) if (!name.trim().isEmpty() && name.trim().equalsIgnoreCase(Store.s(p.get("name")))) return p;
        return null;
    }

    /** The ship as the app reads it (BoatModel / GoodBoartModel keys) for the viewer. */
    public static Map<String, Object> view(Server s, Map<String, Object> sh, Object viewer) {
        Map<String, Object> v = new LinkedHashMap<>(sh);
        v.remove("invite_code");
        v.remove("wifi_password");
        String review = Store.s(sh.get("review")).isEmpty() ? "0" : Store.s(sh.get("review"));
        String status = Store.s(sh.get("status")).isEmpty() ? "0" : Store.s(sh.get("status"));
        v.put("review", review);
        v.put("review_status_name", UserActions.reviewName(review));
        v.put("status", status);
        v.put("statusname", "1".equals(status) ? "已禁用" : UserActions.reviewName(review));
        for (String k : new String[]{"has_cover", "has_crane", "has_monitor"}) if (Store.s(sh.get(k)).isEmpty()) v.put(k, "0");
        v.put("is_admin", viewer != null && s.db.last("enterprise", "uid", Store.s(viewer), "review", "2") != null ? "1" : "0");
        v.put("ship_prop_show", "长" + Store.s(sh.get("length")) + "米 宽" + Store.s(sh.get("width")) + "米 吃水" + Store.s(sh.get("draught")) + "米");
        v.put("enterprise", Market.poster(s.db, sh.get("uid")).get("enterprise"));
        v.put("capacity", Store.s(sh.get("storage")));
        v.put("reason", Store.s(sh.get("reson")));
        v.put("c_time_name", Store.date(sh.get("c_time"), "yyyy-MM-dd"));
        v.put("can_op", Store.s(viewer).equals(sh.get("uid")));
        return v;
    }
}
