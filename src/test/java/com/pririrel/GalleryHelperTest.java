/*
 * Checks GalleryHelper.getLatestFile: it gives null for an empty folder and for one that does not
 * exist, and otherwise the file with the greatest modification time.
 */
package com.pririrel;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class GalleryHelperTest {
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    @Test
    public void latestFileIsTheLastModifiedOrNull() throws Exception {
        assertNull(GalleryHelper.getLatestFile(dir.getRoot().getPath()));
        assertNull(GalleryHelper.getLatestFile(new File(dir.getRoot(), "missing").getPath()));
        // The newest time goes on the middle file, f1, so a result taken from creation or name
        // order would fail.
        long[] times = {1_000_000_000_000L, 1_600_000_000_000L, 1_300_000_000_000L};
        File newest = null;
        for (int i = 0; i < times.length; i++) {
            File f = dir.newFile("f" + i);
            f.setLastModified(times[i]);
            if (i == 1) newest = f;
        }
        assertEquals(newest, GalleryHelper.getLatestFile(dir.getRoot().getPath()));
    }
}
