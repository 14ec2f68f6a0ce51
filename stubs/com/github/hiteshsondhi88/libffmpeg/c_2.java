// Stand-in for the FFmpeg wrapper library: the callbacks of a command, on the main thread.
package com.github.hiteshsondhi88.libffmpeg;

/** b() before the run and c() after it, as for every task. */
public interface c_2 extends g_2 {

    /** One line of ffmpeg's output. */
    void a(String line);

    /** ffmpeg exited with 0. */
    void a();

    /** ffmpeg failed; all of its output. */
    void b(String output);
}
