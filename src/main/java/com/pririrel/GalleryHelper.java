/*
 * Copies an image into a StorySaver folder at the root of external storage, registers the copy
 * with the media scanner, and finds the newest file in a directory. Both entry points are static.
 * The scan uses a static context that only the constructor sets, so a GalleryHelper must be
 * constructed before saveToGallery reaches its scan step.
 */
package com.pririrel;

import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.channels.FileChannel;

public final class GalleryHelper {
   /**
    * Shared by every caller. Each construction replaces it, and saveToGallery reads it for the
    * media scan.
    */
   private static Context context;

   public GalleryHelper(Context context) {
      GalleryHelper.context = context;
   }

   // Returns the most recently modified file in the directory, or null if it is empty.
   public static File getLatestFile(String path) {
      File[] files = (new File(path)).listFiles();
      // listFiles returns null when the path is not a readable directory, so that case also
      // returns null. The strict less-than keeps the earlier-listed file when times are equal:
      // times 5, 9, 9 pick the first 9.
      if (files != null && files.length != 0) {
         File latest = files[0];
         for (int i = 1; i < files.length; ++i) {
            if (latest.lastModified() < files[i].lastModified()) {
               latest = files[i];
            }
         }

         return latest;
      } else {
         return null;
      }
   }

   /**
    * Returns true once the copy and the media scan are done, false when a step fails.
    */
   public static boolean saveToGallery(File file) {
      try {
         String saveDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/StorySaver/";
         // The copy keeps the source's name, so saving a file whose name already exists in the
         // folder overwrites that copy, because FileOutputStream truncates it before writing.
         File target = new File(saveDir + file.getName());
         Log.e("Copy", "error");
         if (!target.getParentFile().exists()) {
            target.getParentFile().mkdirs();
         }

         if (!target.exists()) {
            target.createNewFile();
         }

         FileChannel source = null;
         FileChannel destination = null;

         // a copy failure is printed and ends the save; no media scan runs
         try {
            try {
               source = (new FileInputStream(file)).getChannel();
               destination = (new FileOutputStream(target)).getChannel();
               destination.transferFrom(source, 0L, source.size());
            } finally {
               if (source != null) {
                  source.close();
               }

               if (destination != null) {
                  destination.close();
               }

            }
         } catch (Throwable e) {
            e.printStackTrace();
            return false;
         }

         if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            MediaScannerConnection.scanFile(context, new String[]{saveDir + file.getName()}, null, null);
         } else {
            Intent scanIntent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
            scanIntent.setData(Uri.fromFile(new File(saveDir + file.getName())));
            context.sendBroadcast(scanIntent);
         }
      } catch (Exception e) {
         e.printStackTrace();
         Log.e("Status Saver", " " + e.getMessage());
         return false;
      }
      return true;
   }
}
