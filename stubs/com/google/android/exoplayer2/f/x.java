// Stand-in for the ExoPlayer transfer listener (f.x).
package com.google.android.exoplayer2.f;

public interface x {
}
