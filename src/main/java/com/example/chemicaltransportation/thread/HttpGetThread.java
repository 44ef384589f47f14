/*
 * Sends the same "name:value" parameters as HttpPostThread, but as a GET query string. It reuses
 * that class's encoding, timeouts and reply reading, and the inherited run() sends the same
 * 200/600 messages.
 */
package com.example.chemicaltransportation.thread;

import android.os.Handler;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

/**
 * 网络请求线程（GET）
 * 与 HttpPostThread 相同，只是参数放在查询字符串里。
 */
public class HttpGetThread extends HttpPostThread {

    public HttpGetThread(Handler hand, Handler nethand, String classUrl, String method, List<String> params) {
        super(hand, nethand, classUrl, method, params);
    }

    @Override
    protected String request() throws IOException {
        String query = encodeParams(params);
        // An empty query leaves the URL bare; for example, params ["uid:5"] on "Api/get" give
        // "Api/get?uid=5".
        String getUrl = query.length() > 0 ? url + "?" + query : url;
        HttpURLConnection conn = (HttpURLConnection) new URL(getUrl).openConnection();
        conn.setConnectTimeout(CONNECT_TIMEOUT);
        conn.setReadTimeout(READ_TIMEOUT);
        conn.setRequestMethod("GET");
        conn.setUseCaches(false);
        return readReply(conn);
    }
}
