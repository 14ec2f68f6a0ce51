// Stand-in for the FFmpeg wrapper library: the callbacks of a task, on the main thread.
package com.github.hiteshsondhi88.libffmpeg;

public interface g_2 {

    /** The task is starting. */
    void b();

    /** The task is over, whatever its outcome. */
    void c();
}
