// Stand-in for the ExoPlayer bandwidth meter (f.d_2) that the screens implement.
package com.google.android.exoplayer2.f;

import android.os.Handler;

public interface d_2 {
    /** Bitrate estimate. */
    long a();

    void a(Handler handler, a_2 listener);

    void a(a_2 listener);

    x b();

    /** Bandwidth events. */
    interface a_2 {
    }
}
