// Stand-in for the ExoPlayer media source (source.g_2).
package com.google.android.exoplayer2.source;

import android.net.Uri;

public interface g_2 {
    /** The media this source plays. */
    Uri getUri();
}
