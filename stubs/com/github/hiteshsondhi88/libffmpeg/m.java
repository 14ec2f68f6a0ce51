// Stand-in for the FFmpeg wrapper library: its process helper.
package com.github.hiteshsondhi88.libffmpeg;

public final class m {

    /** True when the process has ended, or none was started yet. */
    public static boolean b(Process process) {
        return process == null || !process.isAlive();
    }
}
