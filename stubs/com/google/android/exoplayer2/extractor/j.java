// Stand-in for the ExoPlayer extractors factory (extractor.j).
package com.google.android.exoplayer2.extractor;

public interface j {
}
