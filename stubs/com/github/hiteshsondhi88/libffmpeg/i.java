// Stand-in for the FFmpeg wrapper library: where the ffmpeg binary lives.
package com.github.hiteshsondhi88.libffmpeg;

import android.content.Context;

public final class i {

    /** The host's ffmpeg (Debian package ffmpeg) stands in for the binary the library unpacks. */
    public static String a(Context context) {
        return "/usr/bin/ffmpeg";
    }
}
