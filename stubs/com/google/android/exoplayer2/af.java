// Stand-in for the ExoPlayer simple player (af): decodes nothing; it keeps a playback clock over
// the media's length (read from an MP4 header when known) and reports states to its listeners.
package com.google.android.exoplayer2;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.google.android.exoplayer2.source.g_2;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Plays nothing and only keeps a clock, where ExoPlayer decodes and renders audio and video.
 * Preparing checks that the source file exists, and any http or https source counts as existing.
 * The player then goes through buffering to ready. While it is ready and set to play, time runs on
 * from the saved position. An end callback is posted for the remaining length, and there it either
 * loops back to 0 or goes to ended. When the length is unknown, playback never ends by itself.
 */
public class af extends a_2 {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<y.a_2> listeners = new CopyOnWriteArrayList<>();
    private final Runnable endTask = new Runnable() {
        @Override
        public void run() {
            reachEnd();
        }
    };
    private int state = 1;
    private boolean playWhenReady;
    private int repeatMode;
    /** Media length in ms, or -1 when unknown (then playback never ends by itself). */
    private long durationMs = -1;
    private long positionMs;
    private long clockStart;

    af() {
    }

    /** Adds a listener. */
    public void a(y.a_2 listener) {
        listeners.add(listener);
    }

    /** Prepares the source: ready when its file exists (http(s) counts as existing), else an error. */
    public void a(g_2 source) {
        handler.removeCallbacks(endTask);
        final Uri uri = source.getUri();
        String scheme = uri.getScheme();
        boolean remote = "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
        // A content URI gives no file here, so it is reported as not found, although ExoPlayer's
        // default data sources can read content URIs.
        File file = scheme == null ? new File(uri.toString()) : "file".equalsIgnoreCase(scheme) ? new File(uri.getPath()) : null;
        positionMs = 0;
        durationMs = file != null && file.isFile() ? mp4DurationMs(file) : -1;
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (y.a_2 l : listeners) l.a(new ag());
            }
        });
        if (remote || (file != null && file.exists())) {
            setState(2);
            setState(3);
        } else {
            setState(1);
            handler.post(new Runnable() {
                @Override
                public void run() {
                    for (y.a_2 l : listeners) l.a(new i("Source not found: " + uri));
                }
            });
        }
    }

    /** Sets playWhenReady. */
    public void a(boolean play) {
        if (play == playWhenReady) return;
        positionMs = currentPositionMs();
        clockStart = SystemClock.uptimeMillis();
        playWhenReady = play;
        notifyState();
        scheduleEnd();
    }

    /** Sets the repeat mode (0 off, 1 one, 2 all). */
    public void a(int mode) {
        repeatMode = mode;
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (y.a_2 l : listeners) l.c();
            }
        });
    }

    /** Seeks to a position of the (single) window. */
    public void a(int windowIndex, long position) {
        positionMs = Math.max(0, position);
        clockStart = SystemClock.uptimeMillis();
        if (state == 4) setState(3);
        else scheduleEnd();
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (y.a_2 l : listeners) l.g();
            }
        });
    }

    /** Stops; with reset the position goes back to 0. */
    @Override
    public void c(boolean reset) {
        positionMs = reset ? 0 : currentPositionMs();
        setState(1);
    }

    /** Releases the player: no further callbacks. */
    public void A() {
        handler.removeCallbacks(endTask);
        listeners.clear();
        state = 1;
    }

    private long currentPositionMs() {
        long pos = positionMs;
        if (state == 3 && playWhenReady) pos += SystemClock.uptimeMillis() - clockStart;
        return durationMs >= 0 ? Math.min(pos, durationMs) : pos;
    }

    private void setState(int newState) {
        positionMs = currentPositionMs();
        clockStart = SystemClock.uptimeMillis();
        state = newState;
        notifyState();
        scheduleEnd();
    }

    private void notifyState() {
        final boolean play = playWhenReady;
        final int s = state;
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (y.a_2 l : listeners) l.a(play, s);
            }
        });
    }

    private void scheduleEnd() {
        handler.removeCallbacks(endTask);
        if (state == 3 && playWhenReady && durationMs >= 0) {
            handler.postDelayed(endTask, Math.max(0, durationMs - positionMs));
        }
    }

    private void reachEnd() {
        if (repeatMode != 0) {
            positionMs = 0;
            clockStart = SystemClock.uptimeMillis();
            scheduleEnd();
            for (y.a_2 l : listeners) l.e();
        } else {
            positionMs = durationMs;
            setState(4);
        }
    }

    /** Reads the movie length from the MP4 'moov/mvhd' box; -1 when the file is not an MP4. */
    static long mp4DurationMs(File file) {
        try (RandomAccessFile in = new RandomAccessFile(file, "r")) {
            long pos = 0;
            long end = in.length();
            while (pos + 8 <= end) {
                in.seek(pos);
                long size = in.readInt() & 0xffffffffL;
                int type = in.readInt();
                int header = 8;
                if (size == 1) {
                    size = in.readLong();
                    header = 16;
                } else if (size == 0) {
                    size = end - pos;
                }
                if (size < header) break;
                if (type == 0x6d6f6f76) { // moov: look inside
                    end = pos + size;
                    pos += header;
                } else if (type == 0x6d766864) { // mvhd
                    int version = in.readUnsignedByte();
                    in.skipBytes(3 + (version == 1 ? 16 : 8));
                    long timescale = in.readInt() & 0xffffffffL;
                    long duration = version == 1 ? in.readLong() : in.readInt() & 0xffffffffL;
                    return timescale > 0 ? duration * 1000 / timescale : -1;
                } else {
                    pos += size;
                }
            }
        } catch (IOException e) {
            // not readable: length unknown
        }
        return -1;
    }
}
