// Stand-in for the FFmpeg wrapper library: the FFmpeg front object, one per process.
package com.github.hiteshsondhi88.libffmpeg;

import android.content.Context;

/** Holds the context, the running command task, the load task and the command timeout. */
public class d_2 {

    private static d_2 instance;

    public final Context a;
    /** The command task last started; its process is running until m.b says otherwise. */
    public e_2 b;
    public h_2 c;
    /** Command timeout in milliseconds. */
    public long d = Long.MAX_VALUE;

    private d_2(Context context) {
        a = context;
    }

    public static synchronized d_2 a(Context context) {
        if (instance == null) {
            instance = new d_2(context);
        }
        return instance;
    }

    /** Stops the running command, if any; true when one was stopped. */
    public boolean a() {
        e_2 task = b;
        if (task == null || m.b(task.a)) {
            return false;
        }
        task.cancel(true);
        task.a.destroy();
        return true;
    }
}
