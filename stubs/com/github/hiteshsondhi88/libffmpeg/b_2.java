// Stand-in for the FFmpeg wrapper library: the CPU families it has binaries for.
package com.github.hiteshsondhi88.libffmpeg;

public enum b_2 {
    x86, ARMv7, NONE
}
