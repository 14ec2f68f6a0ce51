// Stand-in for the ExoPlayer default track selector.
package com.google.android.exoplayer2.trackselection;

import com.google.android.exoplayer2.f.d_2;

public class DefaultTrackSelector extends g_2 {
    public DefaultTrackSelector(d_2 bandwidthMeter) {
    }

    public DefaultTrackSelector(a_2.a_3 trackSelectionFactory) {
    }
}
