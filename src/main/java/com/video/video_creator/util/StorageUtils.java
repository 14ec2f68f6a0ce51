/*
 * Static helpers for files under external storage: folder paths named by string resources,
 * time-stamped video file names, a media-scan broadcast, dp-to-pixel conversion, name and type
 * checks, and a channel copy. The folder getters create a missing folder with mkdir and return its
 * absolute path ending in a separator, so callers append file names directly.
 */
package com.video.video_creator.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import com.video.maker.editor.status.photo.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URLConnection;
import java.nio.channels.FileChannel;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public final class StorageUtils {
    public static int dpToPx(Activity activity, float dp) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        // The result is cut toward zero: 10 dp at density 1.5 gives 15, while 3 dp at 1.33 gives
        // 3.99, which becomes 3.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dp, metrics);
    }

    public static String getSavedDirectory(Activity activity) {
        String rootDirectory = Environment.getExternalStorageDirectory().toString();
        rootDirectory += File.separator;
        rootDirectory += activity.getResources().getString(R.string.saved_directory);
        File f = new File(rootDirectory);
        // mkdir makes one level only; if the parent is missing, the folder is not made, but the
        // path is still returned.
        if (!f.exists())
            f.mkdir();
        return f.getAbsolutePath() + File.separator;
    }

    public static String stripExtension(String fileName) {
        // Strip from the last '.' only when the first '.' is not at the start.
        return fileName.indexOf(".") > 0 ? fileName.substring(0, fileName.lastIndexOf(".")) : fileName;
    }

    public static void scanMediaFile(Activity activity, File file) {
        Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri contentUri = Uri.fromFile(file);
        scanIntent.setData(contentUri);
        // Asks the media scanner to index the file so gallery apps list it.
        activity.sendBroadcast(scanIntent);
    }


    public static boolean isVideoFile(String path) {

        String mimeType = URLConnection.guessContentTypeFromName(path);
        // A name with no type that can be guessed gives null and counts as a video, so only a
        // known non-video type returns false.
        return mimeType == null || mimeType.startsWith("video");
    }

    public static String createTimestampedVideoPath(Activity activity) {
        // hh is the 12-hour clock and a the AM/PM marker, so 9 AM and 9 PM names differ only by
        // the marker; two calls in the same second give the same path.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddhhmmssa", Locale.getDefault());
        Calendar calendar = Calendar.getInstance();
        return StorageUtils.getSavedDirectory(activity) + simpleDateFormat.format(calendar.getTime()) + ".mp4";
    }

    public static String createVideoFilePath(Activity activity) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddhhmmssa", Locale.getDefault());
        Calendar calendar = Calendar.getInstance();
        return StorageUtils.getSavedDirectory(activity) + simpleDateFormat.format(calendar.getTime()) + ".mp4";
    }

    public static void copyFile(String resourceFilePath, String destinationFilePath) throws IOException {

        try (FileInputStream inStream = new FileInputStream(resourceFilePath);
             FileOutputStream outStream = new FileOutputStream(destinationFilePath)) {
            FileChannel inChannel = inStream.getChannel();
            FileChannel outChannel = outStream.getChannel();
            // Copies from byte 0 to the source size in one transferTo call; both streams close
            // when the block ends, also on error, which propagates as IOException.
            inChannel.transferTo(0, inChannel.size(), outChannel);
        }


    }

    public static String getRootDirectory(Activity activity) {
        String rootDirectory = Environment.getExternalStorageDirectory().toString();
        rootDirectory += File.separator;
        rootDirectory += activity.getResources().getString(R.string.root_directory);
        File f = new File(rootDirectory);
        if (!f.exists())
            f.mkdir();
        return f.getAbsolutePath() + File.separator;
    }

    /**
     * Gives the same path as getRootDirectory; clearCache in AdBaseActivity empties this folder.
     */
    public static String getRootDirectoryPath(Activity activity) {
        String rootDirectory = Environment.getExternalStorageDirectory().toString();
        rootDirectory += File.separator;
        rootDirectory += activity.getResources().getString(R.string.root_directory);
        File f = new File(rootDirectory);
        if (!f.exists())
            f.mkdir();
        return  f.getAbsolutePath()  +  File.separator ;
    }
}
