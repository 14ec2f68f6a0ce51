// Stand-in for the ExoPlayer base player (a_2): stop is reachable through it.
package com.google.android.exoplayer2;

public abstract class a_2 implements y {
    /** Stops playback; with reset the position goes back to 0. */
    public abstract void c(boolean reset);
}
