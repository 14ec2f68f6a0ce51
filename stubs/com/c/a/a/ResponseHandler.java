// Stand-in for the async HTTP client library: the base of its response handlers.
package com.c.a.a;

import android.os.Handler;
import android.os.Looper;

/**
 * Receives the outcome of one request on a worker thread and hands it to the subclass on the main
 * thread.
 */
public abstract class ResponseHandler {

    final void post(final int status, final String body, final Throwable error) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                deliver(status, body, error);
            }
        });
    }

    /** Runs on the main thread; status is 0 when no response came, body is never null. */
    abstract void deliver(int status, String body, Throwable error);

    static boolean isSuccess(int status, Throwable error) {
        return error == null && status >= 200 && status < 300;
    }
}
