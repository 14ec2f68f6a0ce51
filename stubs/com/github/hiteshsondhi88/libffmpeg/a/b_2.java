// Stand-in for the FFmpeg wrapper library: thrown when the device's CPU has no binary.
package com.github.hiteshsondhi88.libffmpeg.a;

public class b_2 extends Exception {

    public b_2(String message) {
        super(message);
    }
}
