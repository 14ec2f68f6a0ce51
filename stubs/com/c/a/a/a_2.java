// Stand-in for the async HTTP client library: the client that sends requests off the main thread.
package com.c.a.a;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Sends each request on a worker thread with HttpURLConnection (which honours the JVM's
 * http.proxyHost/http.proxyPort) and hands the reply to the handler on the main thread.
 */
public class a_2 {

    private static final ExecutorService WORKERS = Executors.newCachedThreadPool(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "http-client");
            thread.setDaemon(true);
            return thread;
        }
    });

    private int timeout = 10000;

    /** Sets the connect and read timeout in milliseconds. */
    public void a(int ms) {
        timeout = ms;
    }

    /** GET, with the params (may be null) as the query string. */
    public void a(String url, p params, ResponseHandler handler) {
        send("GET", url, params, handler);
    }

    /** POST, form-urlencoded, or multipart/form-data when a File is among the params (may be null). */
    public void b(String url, p params, ResponseHandler handler) {
        send("POST", url, params != null ? params : new p(), handler);
    }

    private void send(final String method, final String url, final p params, final ResponseHandler handler) {
        WORKERS.execute(new Runnable() {
            @Override
            public void run() {
                int status = 0;
                String text = "";
                IOException error = null;
                try {
                    String target = url;
                    String query = params == null || method.equals("POST") ? "" : params.encoded();
                    if (!query.isEmpty()) {
                        target = url + (url.contains("?") ? "&" : "?") + query;
                    }
                    HttpURLConnection connection = (HttpURLConnection) new URL(target).openConnection();
                    connection.setConnectTimeout(timeout);
                    connection.setReadTimeout(timeout);
                    connection.setRequestMethod(method);
                    if (method.equals("POST")) {
                        params.write(connection);
                    }
                    status = connection.getResponseCode();
                    InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream();
                    if (in != null) {
                        text = new String(in.readAllBytes(), "UTF-8");
                    }
                    connection.disconnect();
                } catch (IOException e) {
                    error = e;
                }
                handler.post(status, text, error);
            }
        });
    }
}
