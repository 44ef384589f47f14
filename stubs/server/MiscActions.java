// Stand-in server (test code): AppLog, Request (feedback), Version, Media (uploads), the WebView pages
// (Home/Publicapp/...) and the static files (uploads, APK).
package server;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class MiscActions {
    private MiscActions() {}

    static void register(Server s) {
        s.on("AppLog/add_app_log", r -> log(r, "start"));
        s.on("AppLog/apply_for_tel", r -> log(r, "tel"));
        s.on("Request/add_request", r -> {
            if (r.uid() == null) return Json.fail("登录已失效,请重新登录");
            if (r.p("content").trim().isEmpty()) return Json.fail("反馈内容不能为空");
            r.db.insert("request", Json.map("uid", Store.s(r.uid()), "mobile", r.p("mobile"), "type", r.p("type"),
                    "content", r.p("content"), "c_time", Store.now()));
            return Json.ok("提交成功", null);
        });
        s.on("Version/get_latest_version", r -> {
            Map<?, ?> v = (Map<?, ?>) r.server.data().get("version");
            String url = Store.s(v.get("download_url"));
            return Json.ok(Json.map("version", v.get("version"), "content", v.get("content"),
                    "download_url", url.isEmpty() ? r.base() + "download/app.apk" : url));
        });
        s.on("Version/update_version_download_count", r -> {
            r.db.insert("version_download", Json.map("uid", Store.s(r.uid()), "c_time", Store.now()));
            return Json.ok(Json.map("count", r.db.all("version_download").size()));
        });

        // Media/upload answers at the top level: {"status":true,"id":...,"url":...}
        Server.Handler upload = r -> {
            Integer uid = r.uid();
            if (uid == null) return Json.map("status", false, "msg", "登录已失效,请重新登录");
            if (r.files.isEmpty()) return Json.map("status", false, "msg", "未收到文件");
            Server.Part f = r.files.get(0);
            String real = r.p("realName").isEmpty() ? Store.s(f.filename) : r.p("realName");
            String ext = real.contains(".") ? real.substring(real.lastIndexOf('.')).toLowerCase()
                    : r.route.endsWith("pdf") || f.type.contains("pdf") ? ".pdf" : ".jpg";
            if (!ext.matches("\\.[a-z0-9]{1,5}")) ext = ".bin";
            String id = r.db.nextId("media"), name = id + ext;
            Files.write(r.server.uploadDir.resolve(name), f.bytes);
            String url = r.base() + "uploads/" + name;
            r.db.insert("media", Json.map("id", id, "uid", String.valueOf(uid), "folder", r.p("folder"), "realName", real,
                    "name", name, "url", url, "size", String.valueOf(f.bytes.length), "c_time", Store.now()));
            return Json.map("status", true, "msg", "上传成功", "id", id, "url", url);
        };
        s.on("Media/upload", upload);
        s.on("Media/upload_pdf", upload);


        s.onPage("newsinfo", r -> {
            Map<String, Object> n = r.db.get("news", r.p("id"));
            if (n == null) return html("资讯", "<p>文章不存在或已删除</p>");
            String content = Store.s(n.get("content"));
            return html(Store.s(n.get("name")), "<p class=\"date\">" + esc(Store.s(n.get("date"))) + "</p>"
                    + (content.trim().startsWith("<") ? content : paragraphs(List.of(content.split("\n")))));
        });
        for (String name : List.of("state", "crew_training", "labour_services", "ship_repair"))
            s.onPage(name, r -> {
                Map<?, ?> page = (Map<?, ?>) ((Map<?, ?>) r.server.data().get("pages")).get(name);
                StringBuilder b = new StringBuilder(paragraphs(DataActions.list(page.get("paragraphs"))));
                if (!r.p("uid").isEmpty()) {
                    Map<String, Object> u = r.db.get("user", r.p("uid"));
                    String who = u == null ? "未登录" : UserActions.person(r.db, u.get("id")).get("username") + "（" + u.get("mobile") + "）";
                    b.append("<p class=\"user\">当前用户：").append(esc(who)).append("</p>");
                }
                return html(Store.s(page.get("title")), b.toString());
            });
    }

    private static Object log(Server.Req r, String kind) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("uid", Store.s(r.uid()));
        row.put("kind", kind);
        for (Map.Entry<String, String> p : r.params.entrySet()) if (!p.getKey().equals("access_token")) row.put(p.getKey(), p.getValue());
        row.put("c_time", Store.now());
        r.db.insert("app_log", row);
        return Json.ok("记录成功", null);
    }

    /** Files outside the API: uploads/<name>, monitor/<camera>.mp4 (ShipActions.stream), download/app.apk and the root page. */
    static Object staticFile(Server s, String path) throws Exception {
        if (path.startsWith("uploads/")) {
            String name = path.substring(8);
            Path f = s.uploadDir.resolve(name);
            if (name.matches("[\\w.-]+") && !name.contains("..") && Files.isRegularFile(f))
                return new Server.Raw(type(name), Files.readAllBytes(f));
        } else if (path.startsWith("monitor/")) {
            Server.Raw stream = ShipActions.stream(s, path.substring(8));
            if (stream != null) return stream;
        } else if (path.equals("download/app.apk")) {
            // an empty zip archive: the app downloads it, and its package check then refuses to install it
            byte[] zip = new byte[22];
            zip[0] = 'P'; zip[1] = 'K'; zip[2] = 5; zip[3] = 6;
            return new Server.Raw("application/vnd.android.package-archive", zip);
        } else if (path.isEmpty() || path.equals("index.html")) {
            return html("服务", "<p>服务运行中</p>");
        }
        return html("页面不存在", "<p>页面不存在</p>");
    }

    static String type(String name) {
        String n = name.toLowerCase();
        return n.endsWith(".jpg") || n.endsWith(".jpeg") ? "image/jpeg" : n.endsWith(".png") ? "image/png"
                : n.endsWith(".pdf") ? "application/pdf" : "application/octet-stream";
    }

    static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width,initial-scale=1\">"
                + "<title>" + esc(title) + "</title></head><body><h3>" + esc(title) + "</h3>" + body + "</body></html>";
    }

    static String paragraphs(List<?> lines) {
        StringBuilder b = new StringBuilder();
        for (Object l : lines) if (!Store.s(l).trim().isEmpty()) b.append("<p>").append(esc(Store.s(l).trim())).append("</p>");
        return b.toString();
    }

    static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
