// Stand-in for the FFmpeg wrapper library: thrown when a command is started while one runs.
package com.github.hiteshsondhi88.libffmpeg.a;

public class a_2 extends Exception {

    public a_2(String message) {
        super(message);
    }
}
