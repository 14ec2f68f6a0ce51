// Stand-in for the async HTTP client library: the handler that parses a JSON reply into a model.
package com.c.a.a;

/**
 * The raw text is parsed first, with the failed flag set for a non-2xx reply or a network error,
 * then the parsed value goes to the success or the failure callback. All on the main thread.
 */
public abstract class f_2<T> extends ResponseHandler {

    /** Parses the reply text; failed is true when the request did not succeed. */
    public abstract T a(String raw, boolean failed);

    /** Called with the parsed value of a 2xx reply. */
    public abstract void a(T success);

    /** Called with the reply text (empty when none came) and its parsed value. */
    public abstract void a(String raw, T failed);

    @Override
    final void deliver(int status, String body, Throwable error) {
        boolean failed = !isSuccess(status, error);
        T parsed = a(body, failed);
        if (failed) {
            a(body, parsed);
        } else {
            a(parsed);
        }
    }
}
