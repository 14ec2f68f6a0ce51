// Stand-in for the async HTTP client library: the handler that reads a reply as a JSONObject.
package com.c.a.a;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/** A 2xx reply holding a JSON object goes to a(JSONObject); anything else to a(Throwable). */
public abstract class i extends ResponseHandler {

    public abstract void a(JSONObject response);

    public abstract void a(Throwable error);

    @Override
    final void deliver(int status, String body, Throwable error) {
        if (!isSuccess(status, error)) {
            a(error != null ? error : new IOException("HTTP " + status + ": " + body));
            return;
        }
        JSONObject response;
        try {
            response = new JSONObject(body);
        } catch (JSONException e) {
            a((Throwable) e);
            return;
        }
        a(response);
    }
}
