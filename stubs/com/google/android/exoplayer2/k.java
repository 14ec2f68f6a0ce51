// Stand-in for the ExoPlayer player factory (k).
package com.google.android.exoplayer2;

import android.content.Context;

import com.google.android.exoplayer2.trackselection.g_2;

public final class k {
    private k() {
    }

    public static af a(Context context, g_2 trackSelector) {
        return new af();
    }
}
