// Stand-in for the async HTTP client library: the request parameters.
package com.c.a.a;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

/** Named values in the order they are put; a File value makes a POST multipart/form-data. */
public class p {

    /**
     * This stub keeps text and file values in one map that remembers insertion order, so the query
     * string and the multipart parts follow the order of the puts. The library keeps text and file
     * parameters in separate concurrent hash maps, which do not keep that order.
     */
    private final Map<String, Object> values = new LinkedHashMap<>();

    public void a(String key, String value) {
        values.put(key, value);
    }

    public void a(String key, int value) {
        values.put(key, String.valueOf(value));
    }

    public void a(String key, File file) throws FileNotFoundException {
        if (file == null || !file.isFile()) {
            throw new FileNotFoundException(String.valueOf(file));
        }
        values.put(key, file);
    }

    /** The text values as key=value pairs joined by '&', URL-encoded. */
    String encoded() throws IOException {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, Object> entry : values.entrySet()) {
            if (entry.getValue() instanceof File) {
                continue;
            }
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode((String) entry.getValue(), "UTF-8"));
        }
        return sb.toString();
    }

    /** Writes the values as the body of a POST. */
    void write(HttpURLConnection connection) throws IOException {
        connection.setDoOutput(true);
        if (!hasFile()) {
            byte[] body = encoded().getBytes("UTF-8");
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            connection.setFixedLengthStreamingMode(body.length);
            OutputStream out = connection.getOutputStream();
            out.write(body);
            out.close();
            return;
        }
        String boundary = "----boundary" + System.nanoTime();
        connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
        OutputStream out = connection.getOutputStream();
        for (Map.Entry<String, Object> entry : values.entrySet()) {
            StringBuilder head = new StringBuilder("--").append(boundary).append("\r\n")
                    .append("Content-Disposition: form-data; name=\"").append(entry.getKey()).append('"');
            if (entry.getValue() instanceof File) {
                File file = (File) entry.getValue();
                String type = URLConnection.guessContentTypeFromName(file.getName());
                head.append("; filename=\"").append(file.getName()).append("\"\r\n")
                        .append("Content-Type: ").append(type != null ? type : "application/octet-stream");
                out.write(head.append("\r\n\r\n").toString().getBytes("UTF-8"));
                Files.copy(file.toPath(), out);
            } else {
                out.write(head.append("\r\n\r\n").append(entry.getValue()).toString().getBytes("UTF-8"));
            }
            out.write("\r\n".getBytes("UTF-8"));
        }
        out.write(("--" + boundary + "--\r\n").getBytes("UTF-8"));
        out.close();
    }

    private boolean hasFile() {
        for (Object value : values.values()) {
            if (value instanceof File) {
                return true;
            }
        }
        return false;
    }
}
