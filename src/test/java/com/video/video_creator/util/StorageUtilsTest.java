/*
 * Unit tests of the name helpers in StorageUtils. isVideoFile decides by file name alone, and a
 * name whose type it doesn't recognise counts as video.
 */
package com.video.video_creator.util;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class StorageUtilsTest {

    @Test
    public void videoFilesAreKnownByName() {
        assertTrue(StorageUtils.isVideoFile("/saved/20240101101010AM.mp4"));
        assertTrue(StorageUtils.isVideoFile("/saved/clip.mkv")); // type unknown: counts as video
        assertFalse(StorageUtils.isVideoFile("/saved/cover.jpg"));
        assertFalse(StorageUtils.isVideoFile("/saved/notes.txt"));
    }

    @Test
    public void stripExtensionCutsTheLastOneOnly() {
        // Only ".zip" is cut; the earlier dot in "rain.v2" stays.
        assertEquals("rain.v2", StorageUtils.stripExtension("rain.v2.zip"));
        // A name whose only dot is the leading one comes back unchanged, as does a name with no
        // dot.
        assertEquals(".hidden", StorageUtils.stripExtension(".hidden"));
        assertEquals("rain", StorageUtils.stripExtension("rain"));
    }
}
