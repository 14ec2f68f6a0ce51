/*
 * Reads a whole text file into one string.
 */
package com.video.video_creator.util;

import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;

public final class FileUtils {
    public static String readFile(String filePath) {
        String text = "";
        try {
            InputStream is = new FileInputStream(new File(filePath));
            BufferedReader reader = new BufferedReader(new InputStreamReader(is));
            StringBuilder builder = new StringBuilder();
            String line;
            // readLine drops line breaks, so lines are joined with nothing between them: a file
            // with "a", a newline, then "b" gives "ab".
            while ((line = reader.readLine()) != null)
                builder.append(line);
            is.close();
            text = builder.toString();
        } catch (Exception ex) {
            // Any failure, a missing file included, is logged and the empty string is returned,
            // with any partly read text dropped.
            Log.e("FileException>>>>", Log.getStackTraceString(ex));
        }
        return text;
    }
}
