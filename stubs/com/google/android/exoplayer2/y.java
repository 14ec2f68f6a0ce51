// Stand-in for the ExoPlayer player interface (y) and its event listener (y.a_2).
package com.google.android.exoplayer2;

public interface y {
    /** Player events. */
    interface a_2 {
        /** Tracks changed. */
        void a();

        /** Loading changed. */
        void b();

        /** Repeat mode changed. */
        void c();

        /** Shuffle mode changed. */
        void d();

        /** Position discontinuity (e.g. a repeat back to the start). */
        void e();

        /** Playback parameters changed. */
        void f();

        /** Seek processed. */
        void g();

        /** Timeline changed. */
        void a(ag timeline);

        /** Player error. */
        void a(i error);

        /** Player state changed: 1 idle, 2 buffering, 3 ready, 4 ended. */
        void a(boolean playWhenReady, int playbackState);
    }
}
