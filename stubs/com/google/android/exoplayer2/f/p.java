// Stand-in for the ExoPlayer HTTP data source factory (f.p); the stand-in player reads no data.
package com.google.android.exoplayer2.f;

public class p {
    public p(String userAgent) {
    }
}
