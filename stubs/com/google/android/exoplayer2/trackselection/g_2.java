// Stand-in for the ExoPlayer track selector (trackselection.g_2).
package com.google.android.exoplayer2.trackselection;

public abstract class g_2 {
}
