// Stand-in for the FFmpeg wrapper library: the ARM CPU probe (native in the library).
package com.github.hiteshsondhi88.libffmpeg;

public class ArmArchHelper {

    /** Names the CPU the JVM runs on. */
    public String cpuArchFromJNI() {
        return System.getProperty("os.arch", "");
    }

    /** True when a named CPU can run the binary; the host's own ffmpeg is built for its CPU. */
    public static boolean a(String cpuArch) {
        return cpuArch != null && !cpuArch.isEmpty();
    }
}
