// Stand-in for the ExoPlayer playback error (i).
package com.google.android.exoplayer2;

public class i extends Exception {
    public i(String message) {
        super(message);
    }
}
