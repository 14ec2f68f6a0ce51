// Stand-in for the ExoPlayer adaptive track selection (trackselection.a_2) and its factory (a_3).
package com.google.android.exoplayer2.trackselection;

import com.google.android.exoplayer2.f.d_2;

public final class a_2 {
    private a_2() {
    }

    public static final class a_3 {
        public a_3(d_2 bandwidthMeter) {
        }
    }
}
