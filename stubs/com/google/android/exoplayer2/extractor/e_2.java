// Stand-in for the ExoPlayer default extractors factory (extractor.e_2).
package com.google.android.exoplayer2.extractor;

public class e_2 implements j {
}
