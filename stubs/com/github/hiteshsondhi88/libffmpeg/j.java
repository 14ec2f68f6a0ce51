// Stand-in for the FFmpeg wrapper library: its log.
package com.github.hiteshsondhi88.libffmpeg;

import android.util.Log;

public final class j {

    private static final String TAG = "FFmpeg";

    /** Debug message. */
    public static void a(Object message) {
        Log.d(TAG, String.valueOf(message));
    }

    /** Info message. */
    public static void b(Object message) {
        Log.i(TAG, String.valueOf(message));
    }
}
