// Stand-in for the ExoPlayer local data source factory (f.n); the stand-in player reads no data.
package com.google.android.exoplayer2.f;

import android.content.Context;

public class n {
    public n(Context context, String userAgent) {
    }
}
