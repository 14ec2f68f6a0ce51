/*
 * Extracts a zip archive into a folder and refuses any entry that would land outside it. Entry
 * names are appended to location as text, then checked by canonical path against a base folder, so
 * entries that climb out with '..' stop the extraction. Returns false, after printing the stack
 * trace, on any I/O failure, such an entry included; files extracted before it stay on disk.
 */
package com.video.video_creator.util;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public final class ZipUtils {

    public static boolean unzip(String zipFile, String location) {
        try (ZipInputStream zin = new ZipInputStream(new BufferedInputStream(
                new FileInputStream(zipFile)))) {
            File f = new File(location);
            if (!f.isDirectory()) {
                f.mkdirs();
            }
            // The base is location itself when it is empty or ends with a separator, otherwise its
            // parent: "/d/out/" gives /d/out, while "/d/out" gives /d, since names then join as
            // "/d/outa.txt".
            File baseDir = (location.isEmpty() || location.endsWith("/") || location.endsWith(File.separator))
                    ? new File(location).getAbsoluteFile()
                    : new File(location).getAbsoluteFile().getParentFile();
            String basePath = baseDir.getCanonicalPath();
            byte[] buffer = new byte[1024];
            ZipEntry ze;
            while ((ze = zin.getNextEntry()) != null) {
                // No separator is added, so "/d/out/" plus "img/a.png" gives "/d/out/img/a.png".
                String path = location + ze.getName();
                // An entry "../x" under "/d/out/" resolves to /d/x, outside /d/out, and aborts the
                // whole extraction.
                if (!isInside(basePath, new File(path))) {
                    zin.close();
                    throw new IOException("Entry outside target directory: " + ze.getName());
                }
                if (ze.isDirectory()) {
                    File unzipFile = new File(path);
                    unzipFile.mkdirs();
                } else {
                    // An archive need not list a directory entry before the files in it.
                    new File(path).getAbsoluteFile().getParentFile().mkdirs();
                    try (FileOutputStream fout = new FileOutputStream(path)) {
                        int count;
                        // Copies the current entry in 1 KB chunks until read returns -1 at the end
                        // of that entry.
                        while ((count = zin.read(buffer)) != -1) {
                            fout.write(buffer, 0, count);
                        }
                    }
                    zin.closeEntry();
                }
            }
            zin.close();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    private static boolean isInside(String basePath, File target) throws IOException {
        String targetPath = target.getCanonicalPath();
        String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
        // Requiring a separator after the base stops "/d/outside" from passing as inside "/d/out".
        return targetPath.equals(basePath) || targetPath.startsWith(prefix);
    }

}
