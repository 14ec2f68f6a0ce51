// Stand-in for the network monitor (com.e.a.b_2): keeps listeners and tells them of connectivity changes.
package com.e.a;

import android.content.Context;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class b_2 {
    private static final b_2 INSTANCE = new b_2();

    /** The application context (set by a(Context)). */
    public WeakReference<Context> a = new WeakReference<>(null);
    /** Listeners. */
    public final List<WeakReference<c_2>> b = new ArrayList<>();
    /** The connectivity receiver, once registered. */
    public d_2 c;
    /** Whether the receiver is registered. */
    public boolean d;
    /** Last known state. */
    public boolean e;
    /** Whether a state has been received since the first listener came. */
    public boolean f;

    private b_2() {
    }

    public static b_2 a() {
        return INSTANCE;
    }

    /** Gives the monitor the application's context; the Application calls this once per start. */
    public static void a(Context context) {
        INSTANCE.a = new WeakReference<>(context.getApplicationContext());
        // a new application (process) starts with no listeners and no receiver registered
        INSTANCE.b.clear();
        INSTANCE.c = null;
        INSTANCE.d = false;
        INSTANCE.f = false;
    }

    /** A state from the receiver: listeners hear of it when it is the first one or differs. */
    void a(boolean connected) {
        if (f && connected == e) return;
        f = true;
        e = connected;
        b(connected);
    }

    /** Tells every live listener the state, dropping those that are gone. */
    public void b(boolean connected) {
        for (Iterator<WeakReference<c_2>> it = b.iterator(); it.hasNext(); ) {
            c_2 listener = it.next().get();
            if (listener == null) it.remove();
            else listener.a(connected);
        }
    }
}
