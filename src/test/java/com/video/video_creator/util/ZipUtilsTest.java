/*
 * Tests of ZipUtils.unzip on archives built in a JUnit temporary folder, which is deleted after
 * each test.
 */
package com.video.video_creator.util;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ZipUtilsTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void unzipRefusesAnEntryLeavingTheTarget() throws Exception {
        File zip = tmp.newFile("template.zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            out.putNextEntry(new ZipEntry("image1.jpg"));
            out.write(1);
            out.putNextEntry(new ZipEntry("../escape.txt"));
            out.write(2);
        }
        String target = tmp.getRoot() + "/template/";
        // unzip returns false for an entry whose path would climb out of the target, yet the entry
        // written before it is already unpacked, and nothing is written outside.
        assertFalse(ZipUtils.unzip(zip.getPath(), target));
        assertTrue(new File(target, "image1.jpg").isFile());
        assertFalse(new File(tmp.getRoot(), "escape.txt").exists());
    }

    @Test
    public void unzipMakesTheFoldersOfNestedEntries() throws Exception {
        File zip = tmp.newFile("nested.zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            out.putNextEntry(new ZipEntry("images/image1.jpg")); // no "images/" entry before it
            out.write(1);
        }
        String target = tmp.getRoot() + "/template/";
        // unzip creates the missing parent folder itself and returns true.
        assertTrue(ZipUtils.unzip(zip.getPath(), target));
        assertTrue(new File(target, "images/image1.jpg").isFile());
    }
}
