// Stand-in for the ExoPlayer extractor media source (source.e_2): it only names its media.
package com.google.android.exoplayer2.source;

import android.net.Uri;

import com.google.android.exoplayer2.extractor.j;
import com.google.android.exoplayer2.f.n;
import com.google.android.exoplayer2.f.p;

public class e_2 implements g_2 {
    private final Uri uri;

    public e_2(Uri uri, n dataSourceFactory, j extractorsFactory) {
        this.uri = uri;
    }

    public e_2(Uri uri, p dataSourceFactory, j extractorsFactory) {
        this.uri = uri;
    }

    @Override
    public Uri getUri() {
        return uri;
    }
}
