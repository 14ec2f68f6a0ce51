/*
 * Tests formatTime on whole seconds: up to 3598 it gives mm:ss, and from 3599 on it gives
 * hh:mm:ss; for example, 3725 s is 1 h 2 min 5 s.
 */
package com.video.video_creator.fragment;

import org.junit.Test;

import static com.video.video_creator.fragment.AudioCutBottomFragment.formatTime;
import static org.junit.Assert.assertEquals;

public class AudioCutBottomFragmentTest {
    @Test
    public void formatTimeGivesMinutesThenHours() {
        assertEquals("00:00", formatTime(0));
        assertEquals("01:35", formatTime(95));
        assertEquals("59:58", formatTime(3598));
        assertEquals("00:59:59", formatTime(3599));
        assertEquals("01:02:05", formatTime(3725));
    }
}
