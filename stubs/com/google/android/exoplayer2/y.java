// Stand-in for the ExoPlayer player interface (y) and its event listener (y.a_2).
package com.google.android.exoplayer2;

public interface y {
    /** Player events; every callback defaults to doing nothing. */
    interface a_2 {
        /** Tracks changed. */
        default void a() {
        }

        /** Loading changed. */
        default void b() {
        }

        /** Repeat mode changed. */
        default void c() {
        }

        /** Shuffle mode changed. */
        default void d() {
        }

        /** Position discontinuity (e.g. a repeat back to the start). */
        default void e() {
        }

        /** Playback parameters changed. */
        default void f() {
        }

        /** Seek processed. */
        default void g() {
        }

        /** Timeline changed. */
        default void a(ag timeline) {
        }

        /** Player error. */
        default void a(i error) {
        }

        /** Player state changed: 1 idle, 2 buffering, 3 ready, 4 ended. */
        default void a(boolean playWhenReady, int playbackState) {
        }
    }
}
