// Stand-in server (test code): User, UserAuth (real-name authentication) and Enterprise (company
// authentication and membership).
package server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Tables: "user", "user_auth" {uid,name,id_no,review,...}, "enterprise" {uid (admin),name,mobile,review,...},
 * "member" {uid,enterprise_id,mobilephone,enterprisename,status 待审核|已通过|已驳回}, "message" {uid ("" = all),...}
 * and "message_read" {uid,message_id} (read marks, for has_unread). Review codes: 0 未认证, 1 待审核, 2 认证通过,
 * 3 认证失败. There is no back office here: the stand-in plays the platform's reviewer, approving a real-name
 * record (auto route) whose ID number's check digit is valid and an enterprise whose required fields are complete.
 * Other controllers may use view(), realName(), enterpriseOf() for poster/owner info.
 */
public final class UserActions {
    private UserActions() {}

    static final String[] REVIEW_NAMES = {"未认证", "待审核", "认证通过", "认证失败"};
    static final Set<String> EDITABLE = Set.of("nickname", "sex", "headimgurl", "image_url", "city", "province",
            "country", "unit_name", "unit_address", "unit_fax", "position", "language", "device_id");

    static void register(Server s) {
        // ---- User ----
        s.on("User/get_user_info", r -> {
            Map<String, Object> u = r.user();
            return u == null ? Json.fail("登录已失效,请重新登录") : Json.ok(Json.map("user", view(r.server, u)));
        });
        s.on("User/get_user_all_auth_status", r -> {
            Integer uid = r.uid();
            if (r.user() == null) return Json.fail("登录已失效,请重新登录");
            String u = userReview(r.db, uid), e = enterpriseReview(r.db, uid), sh = shipReview(r.db, uid);
            return Json.ok(Json.map("auth", Json.map("u_review", u, "u_review_name", reviewName(u),
                    "s_review", sh, "s_review_name", reviewName(sh), "e_review", e, "e_review_name", reviewName(e))));
        });
        s.on("User/creditvalue", r -> {
            Map<String, Object> u = r.user();
            if (u == null) return Json.fail("登录已失效,请重新登录");
            return Json.ok(creditLevel(r.server, Store.s(u.get("score"))),
                    Json.map("score", u.get("score"), "update_score_time", Store.date(u.get("score_time"), "yyyy-MM-dd")));
        });
        s.on("User/enterprise_personnel", r -> {
            if (r.user() == null) return Json.fail("登录已失效,请重新登录");
            Map<String, Object> e = enterpriseOf(r.db, r.uid());
            List<Object> list = new ArrayList<>();
            if (e != null) {
                list.add(person(r.db, e.get("uid")));
                for (Map<String, Object> m : r.db.where("member", "enterprise_id", e.get("id"), "status", "已通过"))
                    list.add(person(r.db, m.get("uid")));
            }
            return Json.ok(Json.map("list", list));
        });
        s.on("User/get_notify_info_with_user", r -> {
            Integer uid = r.uid();
            if (uid == null) return Json.fail("登录已失效,请重新登录");
            return Json.ok(Json.map("has_unread", !unreadMessages(r.db, uid).isEmpty()));
        });
        s.on("User/update_user_notify_info", r -> {
            Integer uid = r.uid();
            if (uid == null) return Json.fail("登录已失效,请重新登录");
            for (Map<String, Object> m : unreadMessages(r.db, uid))
                if (r.p("id").isEmpty() || r.p("id").equals(m.get("id")))
                    r.db.insert("message_read", Json.map("uid", String.valueOf(uid), "message_id", m.get("id")));
            return Json.ok(Json.map("has_unread", !unreadMessages(r.db, uid).isEmpty()));
        });
        Server.Handler edit = r -> {
            Map<String, Object> u = r.user();
            if (u == null) return Json.fail("登录已失效,请重新登录");
            Map<String, String> changes = new LinkedHashMap<>(r.params);
            String key = AuthActions.first(r, "key", "field");
            if (!key.isEmpty()) changes.put(key, r.p("value"));
            int n = 0;
            for (Map.Entry<String, String> c : changes.entrySet()) {
                if (!EDITABLE.contains(c.getKey())) continue;
                String v = c.getValue();
                if (c.getKey().endsWith("url") && v.matches("\\d+") && r.db.get("media", v) != null)
                    v = Store.s(r.db.get("media", v).get("url"));
                u.put(c.getKey(), v);
                if (c.getKey().equals("headimgurl") && !changes.containsKey("image_url")) u.put("image_url", v);
                n++;
            }
            return n == 0 ? Json.fail("没有可修改的信息") : Json.ok("修改成功", Json.map("user", view(r.server, u)));
        };
        s.on("User/update_user_info", edit);
        s.on("User/update_single_user_info", edit);

        // ---- UserAuth ----
        Server.Handler getAuth = r -> {
            Integer uid = r.uid();
            if (uid == null) return Json.fail("登录已失效,请重新登录");
            Map<String, Object> a = r.db.last("user_auth", "uid", String.valueOf(uid));
            Map<String, Object> out = a == null ? Json.map("review", "0") : new LinkedHashMap<>(a);
            out.put("review_name", reviewName(Store.s(out.get("review"))));
            return Json.ok(Json.map("users_authentication", out));
        };
        s.on("UserAuth/get_users_authentication_auto", getAuth);
        s.on("UserAuth/get_users_authentication", getAuth);
        s.on("UserAuth/submit_users_authentication", r -> submitAuth(r, false));
        s.on("UserAuth/submit_user_authentication_auto", r -> submitAuth(r, true));

        // ---- Enterprise ----
        s.on("Enterprise/get_enterprise_info", r -> {
            Integer uid = r.uid();
            if (uid == null) return Json.fail("登录已失效,请重新登录");
            Map<String, Object> e = ownEnterprise(r.db, uid);
            Map<String, Object> out = e == null ? Json.map("review", "0") : new LinkedHashMap<>(e);
            if (e != null) out.put("enterprise", e.get("name"));
            for (String photo : new String[]{"licence", "transport"}) {
                Map<String, Object> m = e == null ? null : r.db.get("media", e.get(photo + "_file_id"));
                if (m != null) out.put(photo + "_url", m.get("url"));
            }
            out.put("review_name", reviewName(Store.s(out.get("review"))));
            return Json.ok(Json.map("enterprise", out));
        });
        s.on("Enterprise/submit_enterprise_info", r -> {
            Map<String, Object> u = r.user();
            if (u == null) return Json.fail("登录已失效,请重新登录");
            String name = AuthActions.first(r, "name", "enterprise", "enterprisename", "company");
            if (name.isEmpty()) return Json.fail("请输入企业名称");
            Map<String, Object> own = ownEnterprise(r.db, r.uid());
            if (own != null && "2".equals(own.get("review"))) return Json.fail("企业已认证通过");
            for (Map<String, Object> e : r.db.where("enterprise", "name", name))
                if (e != own && !"3".equals(e.get("review"))) return Json.fail("该企业已被认证");
            Map<String, Object> row = own != null ? own : r.db.insert("enterprise", Json.map("uid", u.get("id")));
            for (Map.Entry<String, String> p : r.params.entrySet())
                if (!p.getKey().equals("access_token") && !p.getKey().equals("id")) row.put(p.getKey(), p.getValue());
            row.put("name", name);
            String mobile = AuthActions.first(r, "mobile", "mobilephone");
            row.put("mobile", mobile.isEmpty() ? u.get("mobile") : mobile);
            // The platform's reviewer (played here) approves a submission that has the name and both licence photos.
            boolean complete = true;
            for (String photo : new String[]{"licence_file_id", "transport_file_id"})
                complete &= r.db.get("media", r.p(photo)) != null;
            row.put("review", complete ? "2" : "1");
            row.put("review_content", complete ? "资料齐全,审核通过" : "");
            row.put("c_time", Store.now());
            return Json.ok(complete ? "企业认证通过" : "提交成功,请等待审核", Json.map("id", row.get("id"), "review", row.get("review")));
        });
        s.on("Enterprise/enterprise_auth_type", r -> {
            Integer uid = r.uid();
            if (uid == null) return Json.fail("登录已失效,请重新登录");
            Map<String, Object> own = ownEnterprise(r.db, uid);
            if (own != null && ("1".equals(own.get("review")) || "2".equals(own.get("review")))) {
                String st = "2".equals(own.get("review")) ? "已通过" : "待审核";
                return Json.ok(st, Json.map("data", Json.map("enterprise", own.get("name"), "mobile", own.get("mobile"))));
            }
            Map<String, Object> m = r.db.last("member", "uid", String.valueOf(uid));
            if (m == null) return Json.ok("未认证", Json.map("data", Json.map()));
            return Json.ok(Store.s(m.get("status")), Json.map("data",
                    Json.map("enterprise", m.get("enterprisename"), "mobile", m.get("mobilephone"))));
        });
        s.on("Enterprise/join_enterprise", r -> {
            Integer uid = r.uid();
            if (uid == null) return Json.fail("登录已失效,请重新登录");
            Map<String, Object> e = enterpriseByMobile(r.db, r.p("mobilephone"));
            if (e == null) return Json.fail("未找到该手机号所属的已认证企业");
            if (!Store.s(e.get("name")).equals(r.p("enterprisename").trim())) return Json.fail("企业名称与手机号不匹配");
            if (String.valueOf(uid).equals(e.get("uid"))) return Json.fail("您是该企业的管理员");
            Map<String, Object> m = r.db.last("member", "uid", String.valueOf(uid));
            if (m != null && "已通过".equals(m.get("status"))) return Json.fail("您已是企业成员");
            if (m != null && "待审核".equals(m.get("status"))) return Json.fail("您已提交申请,请等待管理员审核");
            r.db.insert("member", Json.map("uid", String.valueOf(uid), "enterprise_id", e.get("id"),
                    "mobilephone", r.p("mobilephone"), "enterprisename", e.get("name"), "status", "待审核", "c_time", Store.now()));
            return Json.ok("申请已提交,请等待管理员审核", null);
        });
        s.on("Enterprise/approval", r -> {
            List<Object> list = new ArrayList<>();
            Integer uid = r.uid();
            Map<String, Object> e = uid == null ? null : ownEnterprise(r.db, uid);
            if (e != null && "2".equals(e.get("review")))
                for (Map<String, Object> m : r.db.where("member", "enterprise_id", e.get("id"), "status", "待审核")) {
                    Map<String, Object> p = person(r.db, m.get("uid"));
                    list.add(Json.map("id", m.get("id"), "uid", m.get("uid"), "username", p.get("username"), "mobile", p.get("mobile")));
                }
            return Json.result(list);
        });
        s.on("Enterprise/adopt_enterprise", r -> decide(r, "已通过", "已通过该成员的申请"));
        s.on("Enterprise/reject_enterprise", r -> decide(r, "已驳回", "已驳回该成员的申请"));
    }

    private static Object decide(Server.Req r, String status, String msg) {
        Map<String, Object> m = r.db.get("member", AuthActions.first(r, "Id", "id"));
        if (m == null) return Json.fail("申请不存在");
        if (!"待审核".equals(m.get("status"))) return Json.fail("该申请已处理");
        m.put("status", status);
        m.put("u_time", Store.now());
        return Json.ok(msg, null);
    }

    private static Object submitAuth(Server.Req r, boolean auto) {
        Integer uid = r.uid();
        if (r.user() == null) return Json.fail("登录已失效,请重新登录");
        String name = AuthActions.first(r, "name", "realname", "username").trim();
        String idNo = AuthActions.first(r, "id_no", "id_card", "idcard").trim().toUpperCase();
        if ("2".equals(userReview(r.db, uid))) return Json.fail("您已通过实名认证");
        if (name.isEmpty()) return Json.fail("请输入真实姓名");
        if (!idNo.matches("\\d{17}[\\dX]")) return Json.fail("身份证号码格式不正确");
        if (auto && !idChecksumOk(idNo)) return Json.fail("身份证号码校验失败");
        Map<String, Object> row = new LinkedHashMap<>();
        for (Map.Entry<String, String> p : r.params.entrySet())
            if (!p.getKey().equals("access_token") && !p.getKey().equals("id")) row.put(p.getKey(), p.getValue());
        row.put("uid", String.valueOf(uid));
        row.put("name", name);
        row.put("id_no", idNo);
        row.put("review", auto ? "2" : "1");
        row.put("review_content", auto ? "自动核验通过" : "");
        row.put("c_time", Store.now());
        r.db.insert("user_auth", row);
        return Json.ok(auto ? "实名认证通过" : "提交成功,请等待审核", Json.map("review", row.get("review")));
    }

    /** GB 11643 check digit of an 18-character ID number. */
    static boolean idChecksumOk(String id) {
        int[] w = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) sum += (id.charAt(i) - '0') * w[i];
        return "10X98765432".charAt(sum % 11) == id.charAt(17);
    }

    // ---- shared helpers (used by other controllers too) ----

    public static String reviewName(String code) {
        try { return REVIEW_NAMES[Integer.parseInt(code)]; } catch (RuntimeException e) { return REVIEW_NAMES[0]; }
    }

    /** Real-name review code of the user ("0" when none submitted). */
    public static String userReview(Store db, Object uid) {
        Map<String, Object> a = db.last("user_auth", "uid", Store.s(uid));
        return a == null ? "0" : Store.s(a.get("review"));
    }

    /** The approved real name, or "". */
    public static String realName(Store db, Object uid) {
        Map<String, Object> a = db.last("user_auth", "uid", Store.s(uid), "review", "2");
        return a == null ? "" : Store.s(a.get("name"));
    }

    /** The enterprise the user set up (latest), any review state, or null. */
    public static Map<String, Object> ownEnterprise(Store db, Object uid) {
        return db.last("enterprise", "uid", Store.s(uid));
    }

    /** The approved enterprise the user administers or is an approved member of, or null. */
    public static Map<String, Object> enterpriseOf(Store db, Object uid) {
        Map<String, Object> own = db.last("enterprise", "uid", Store.s(uid), "review", "2");
        if (own != null) return own;
        Map<String, Object> m = db.last("member", "uid", Store.s(uid), "status", "已通过");
        return m == null ? null : db.get("enterprise", m.get("enterprise_id"));
    }

    /** The approved enterprise whose contact mobile, admin mobile or an approved member's mobile is this number. */
    static Map<String, Object> enterpriseByMobile(Store db, String mobile) {
        if (mobile.isEmpty()) return null;
        for (Map<String, Object> e : db.where("enterprise", "review", "2")) {
            Map<String, Object> admin = db.get("user", e.get("uid"));
            if (mobile.equals(e.get("mobile")) || (admin != null && mobile.equals(admin.get("mobile")))) return e;
        }
        Map<String, Object> u = db.first("user", "mobile", mobile);
        return u == null ? null : enterpriseOf(db, u.get("id"));
    }

    static String enterpriseReview(Store db, Object uid) {
        Map<String, Object> own = ownEnterprise(db, uid);
        if (own != null && !"0".equals(own.get("review"))) return Store.s(own.get("review"));
        return enterpriseOf(db, uid) != null ? "2" : "0";
    }

    /** "2" when one of the user's ships (table "ship") is approved, else the latest ship's review, else "0". */
    static String shipReview(Store db, Object uid) {
        List<Map<String, Object>> ships = db.find("ship", x -> Store.s(uid).equals(Store.s(x.get("uid"))) && !"1".equals(x.get("is_delete")));
        for (Map<String, Object> x : ships) if ("2".equals(Store.s(x.get("review")))) return "2";
        return ships.isEmpty() || Store.s(ships.get(ships.size() - 1).get("review")).isEmpty() ? "0"
                : Store.s(ships.get(ships.size() - 1).get("review"));
    }

    static Map<String, Object> person(Store db, Object uid) {
        Map<String, Object> u = db.get("user", uid);
        String name = realName(db, uid);
        if (name.isEmpty() && u != null) name = Store.s(u.get("nickname"));
        if (name.isEmpty() && u != null) name = Store.s(u.get("mobile"));
        return Json.map("uid", Store.s(uid), "username", name, "mobile", u == null ? "" : u.get("mobile"));
    }

    static String creditLevel(Server s, String score) {
        String name = "";
        Map<?, ?> credit = (Map<?, ?>) s.data().get("credit");
        double v;
        try { v = Double.parseDouble(score); } catch (NumberFormatException e) { v = 0; }
        if (credit != null)
            for (Object o : (List<?>) credit.get("levels"))
                if (v >= Double.parseDouble(Store.s(((Map<?, ?>) o).get("min")))) name = Store.s(((Map<?, ?>) o).get("name"));
        return name;
    }

    static List<Map<String, Object>> unreadMessages(Store db, Object uid) {
        String u = Store.s(uid);
        return db.find("message", m -> (Store.s(m.get("uid")).isEmpty() || u.equals(Store.s(m.get("uid"))))
                && db.first("message_read", "uid", u, "message_id", m.get("id")) == null);
    }

    /** The user as the app reads it (UserInfoModel / UserModel keys), with derived company/review fields. */
    public static Map<String, Object> view(Server s, Map<String, Object> u) {
        Object id = u.get("id");
        Store db = s.db;
        String type = Store.s(u.get("business_type"));
        Map<?, ?> types = (Map<?, ?>) s.data().get("business_types");
        Map<String, Object> ent = enterpriseOf(db, id);
        Map<String, Object> own = db.last("enterprise", "uid", Store.s(id), "review", "2");
        String review = userReview(db, id);
        Map<String, Object> auth = db.last("user_auth", "uid", Store.s(id), "review", "2");
        String sex = Store.s(u.get("sex"));
        if (auth != null) sex = (Store.s(auth.get("id_no")).charAt(16) - '0') % 2 == 1 ? "1" : "2";
        String head = Store.s(u.get("headimgurl")), image = Store.s(u.get("image_url"));
        Map<String, Object> v = Json.map("id", id, "mobile", u.get("mobile"), "username", realName(db, id),
                "nickname", u.get("nickname"), "bussiness_type", type, "business_type", type,
                "business_type_name", types == null ? "" : Store.s(types.get(type)),
                "company", ent == null ? "无" : ent.get("name"), "enterprise", ent == null ? "" : ent.get("name"),
                "is_admin", own != null ? "1" : "0", "review", review, "u_review", review,
                "review_status_name", reviewName(review), "score", u.get("score"),
                "total_comment_sroce", u.get("total_comment_sroce"), "comment_count", u.get("comment_count"),
                "sex", sex, "sex_name", sex.equals("2") ? "女" : "男",
                "headimgurl", head.isEmpty() ? "0" : head, "image_url", image.isEmpty() ? "0" : image,
                "device_id", u.get("device_id"), "source", u.get("source"), "status", u.get("status"),
                "last_login_time", u.get("last_login_time"), "c_time", u.get("c_time"));
        for (String k : EDITABLE) if (!v.containsKey(k) && u.get(k) != null) v.put(k, u.get(k));
        return v;
    }
}
