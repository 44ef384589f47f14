/*
 * A Runnable, meant to run off the main thread, that performs one HTTP request and reports the
 * outcome to Handlers. run() calls request(), which subclasses override for GET and multipart
 * uploads. Every variant shares encodeParams and readReply, so a non-200 status, a timeout or any
 * other exception all end as what=600. The fields are set once in the constructor and read by
 * request().
 */
package com.example.chemicaltransportation.thread;

import android.os.Handler;
import android.os.Message;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

/**
 * 网络请求线程（POST）
 * 请求地址为 classUrl + "/" + method，参数为 "name:value" 形式的字符串（在第一个冒号处拆分），
 * 以 application/x-www-form-urlencoded UTF-8 提交。
 * 成功（HTTP 200）时把返回内容以 what=200、obj=String 发给 hand；任何失败都发 what=600，
 * 给了 nethand 时也发给 nethand。
 */
public class HttpPostThread implements Runnable {

    /**
     * In milliseconds: 15 s to connect and 30 s to wait between reads.
     */
    protected static final int CONNECT_TIMEOUT = 15000;
    protected static final int READ_TIMEOUT = 30000;

    protected Handler hand;
    protected Handler nethand;
    protected String url;
    protected List<String> params;

    public HttpPostThread(Handler hand, String classUrl, String method, List<String> params) {
        // Without nethand, failures reach only hand.
        this(hand, null, classUrl, method, params);
    }

    public HttpPostThread(Handler hand, Handler nethand, String classUrl, String method, List<String> params) {
        this.hand = hand;
        this.nethand = nethand;
        // For example, classUrl "Api" and method "login" give "Api/login"; neither part is checked
        // for an existing slash.
        this.url = classUrl + "/" + method;
        this.params = params;
    }

    @Override
    public void run() {
        String body = null;
        try {
            // request() either returns the body or throws, so a null body here means an exception
            // was caught.
            body = request();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (body != null) {
            send(hand, 200, body);
        } else {
            send(hand, 600, null);
            // The identity check keeps a caller that passes the same Handler twice from getting
            // two 600 messages.
            if (nethand != null && nethand != hand) {
                send(nethand, 600, null);
            }
        }
    }

    /**
     * 发送请求并返回内容，失败时抛出异常
     */
    protected String request() throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setConnectTimeout(CONNECT_TIMEOUT);
        conn.setReadTimeout(READ_TIMEOUT);
        conn.setRequestMethod("POST");
        conn.setDoOutput(true);
        conn.setUseCaches(false);
        conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
        byte[] data = encodeParams(params).getBytes("UTF-8");
        OutputStream out = conn.getOutputStream();
        out.write(data);
        out.flush();
        out.close();
        return readReply(conn);
    }

    private static void send(Handler handler, int what, Object obj) {
        // A null Handler is skipped, so a caller may pass null for hand.
        if (handler == null) {
            return;
        }
        // obtainMessage takes a pooled Message that already targets this Handler.
        Message msg = handler.obtainMessage();
        msg.what = what;
        msg.obj = obj;
        handler.sendMessage(msg);
    }

    /**
     * "name:value" 列表转为 name=value&... （URL 编码）
     */
    protected static String encodeParams(List<String> params) throws IOException {
        StringBuilder sb = new StringBuilder();
        if (params == null) {
            return "";
        }
        for (String param : params) {
            if (param == null) {
                continue;
            }
            // Splits at the first colon only. "time:10:30" gives name "time" and value "10:30",
            // encoded as time=10%3A30, while "flag" with no colon gives "flag=". Null entries are
            // skipped.
            int i = param.indexOf(':');
            String name = i < 0 ? param : param.substring(0, i);
            String value = i < 0 ? "" : param.substring(i + 1);
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(URLEncoder.encode(name, "UTF-8")).append('=').append(URLEncoder.encode(value, "UTF-8"));
        }
        return sb.toString();
    }

    /**
     * 读取返回内容，HTTP 状态码不是 200 时抛出异常
     */
    protected static String readReply(HttpURLConnection conn) throws IOException {
        try {
            // getResponseCode sends the request if it has not been sent yet and reads the status
            // line.
            int code = conn.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + code + " " + conn.getURL());
            }
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) != -1) {
                bos.write(buf, 0, n);
            }
            in.close();
            return new String(bos.toByteArray(), "UTF-8");
        } finally {
            // disconnect runs on success and also when the status check throws.
            conn.disconnect();
        }
    }
}
