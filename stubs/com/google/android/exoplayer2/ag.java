// Stand-in for the ExoPlayer timeline (ag): handed to listeners when a source is prepared.
package com.google.android.exoplayer2;

public class ag {
}
