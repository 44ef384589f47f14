/*
 * Uploads text fields plus one file part as multipart/form-data, overriding request() so the
 * inherited run() still turns the reply into what=200 or what=600. The parent's params list is
 * null; the fields map and the image stream are kept here instead. The image stream is read to its
 * end and closed during the request.
 */
package com.example.chemicaltransportation.thread;

import android.os.Handler;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * 图片上传线程
 * multipart/form-data 提交：每个参数一个文本段，图片为一个名为 "file" 的 JPEG 段
 * （文件名取参数 realName；realName 为 .pdf 时该段按 PDF 提交）。
 * 返回方式与 HttpPostThread 相同（200 / 600）。
 */
public class HttpUploadThread extends HttpPostThread {

    /**
     * Multipart headers and parts are separated by CRLF line endings.
     */
    private static final String LINE_END = "\r\n";

    private Map<String, String> fields;
    private InputStream image;

    public HttpUploadThread(Handler hand, String classUrl, String method, Map<String, String> params, InputStream image) {
        super(hand, null, classUrl, method, null);
        this.fields = params;
        this.image = image;
    }

    @Override
    protected String request() throws IOException {
        // The boundary must not appear inside any part; the timestamp suffix makes it differ for
        // each request.
        String boundary = "----Boundary" + System.currentTimeMillis();
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setConnectTimeout(CONNECT_TIMEOUT);
        conn.setReadTimeout(READ_TIMEOUT);
        conn.setRequestMethod("POST");
        conn.setDoOutput(true);
        conn.setUseCaches(false);
        conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
        OutputStream out = conn.getOutputStream();
        String fileName = "image.jpg";
        if (fields != null) {
            for (Map.Entry<String, String> field : fields.entrySet()) {
                // A null value is sent as an empty text part rather than as the word null. Parts
                // are written in the map's own iteration order.
                String value = field.getValue() == null ? "" : field.getValue();
                write(out, "--" + boundary + LINE_END);
                write(out, "Content-Disposition: form-data; name=\"" + field.getKey() + "\"" + LINE_END);
                write(out, "Content-Type: text/plain; charset=UTF-8" + LINE_END + LINE_END);
                write(out, value + LINE_END);
            }
            // A non-empty realName field, which is also sent as its own text part above, replaces
            // the default file name image.jpg.
            if (fields.get("realName") != null && fields.get("realName").length() > 0) {
                fileName = fields.get("realName");
            }
        }
        write(out, "--" + boundary + LINE_END);
        write(out, "Content-Disposition: form-data; name=\"file\"; filename=\"" + fileName + "\"" + LINE_END);
        // 文件段一般是 JPEG 图片；文件名是 .pdf 时按 PDF 上传（UploadPDFActivity）
        String fileType = fileName.toLowerCase().endsWith(".pdf") ? "application/pdf" : "image/jpeg";
        write(out, "Content-Type: " + fileType + LINE_END + LINE_END);
        // With no stream, the file part is sent with an empty body.
        if (image != null) {
            byte[] buf = new byte[4096];
            int n;
            while ((n = image.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            image.close();
        }
        // The leading CRLF ends the file bytes, and the boundary followed by "--" closes the body.
        write(out, LINE_END + "--" + boundary + "--" + LINE_END);
        out.flush();
        out.close();
        return readReply(conn);
    }

    private static void write(OutputStream out, String text) throws IOException {
        out.write(text.getBytes("UTF-8"));
    }
}
