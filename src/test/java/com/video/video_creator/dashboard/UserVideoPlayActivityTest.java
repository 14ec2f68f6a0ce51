/*
 * Tests UserVideoPlayActivity, which plays a video given either as a URL or as a local file path.
 * For a URL, the first share tap downloads the video into the VideoMakerSaved folder behind a
 * progress dialog, and only a later tap shares it. For a local file, a share moves the file into
 * that folder and offers the copy through a content URI. Home and back on an unsaved video ask
 * first and delete the file on confirmation. click() idles the main looper after every tap, so the
 * screen's one-tap guard lets the next tap through.
 */
package com.video.video_creator.dashboard;

import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.ProgressBar;


import com.video.maker.editor.status.photo.R;
import com.video.video_creator.AppTestSupport;
import com.video.video_creator.util.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UserVideoPlayActivityTest {

    /**
     * The intent carries only the video's location; no effect or other extra is set.
     */
    private static UserVideoPlayActivity open(String path) {
        Intent intent = new Intent().putExtra(Constants.EXTRA_VIDEO_URL, path);
        return Robolectric.buildActivity(UserVideoPlayActivity.class, intent).setup().get();
    }

    /** Taps a bound view and lets the main thread run, which opens the one-tap guard again. */
    private static void click(UserVideoPlayActivity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void shareDownloadsIntoTheSavedDirectoryFirstThenShares() throws Exception {
        AppTestSupport.startServer();
        String url = "http://video-catalog.example/files/user_video1.mp4";
        UserVideoPlayActivity activity = open(url);
        // mediaSource is built straight from the URL passed in.
        assertEquals(url, activity.mediaSource.getUri().toString());
        activity.findViewById(R.id.iv_whatsapp).performClick(); // no idle: the download may end in it
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        assertTrue(AppTestSupport.idleUntil(() -> "Download Successfully".equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertFalse(progress.isShowing());
        // The bar ends at 100 once the download finishes and the dialog has closed.
        assertEquals(100, ((ProgressBar) progress.findViewById(R.id.rh_progress_bar)).getProgress());
        // The first tap only downloads: no share intent is started yet.
        assertNull(shadowOf(activity).getNextStartedActivity());
        File saved = new File(activity.outputPath);
        // The download lands in VideoMakerSaved with exactly the bytes of the served file.
        assertEquals(new File(Environment.getExternalStorageDirectory(), "VideoMakerSaved"), saved.getParentFile());
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/server/data/files/user_video1.mp4")), Files.readAllBytes(saved.toPath()));

        // A second tap, after the download, starts the share for the saved file.
        click(activity, R.id.iv_whatsapp);
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("com.whatsapp", send.getPackage());
        assertEquals("content://com.video.maker.editor.status.photo.provider/external_files/VideoMakerSaved/" + saved.getName(),
                String.valueOf(send.getParcelableExtra(Intent.EXTRA_STREAM)));
        // The receiving app gets read access to the content URI through the intent's grant flag.
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // saved: home goes straight to the main screen
        click(activity, R.id.cv_next);
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void moreSharesACopyOfALocalFile() throws Exception {
        File local = new File(Environment.getExternalStorageDirectory(), "local.mp4");
        Files.write(local.toPath(), new byte[]{1, 2, 3});
        UserVideoPlayActivity activity = open(local.getPath());
        // Sharing a local file moves it: the original is gone, and outputPath holds the same three
        // bytes.
        click(activity, R.id.iv_more);
        File copy = new File(activity.outputPath);
        assertFalse(local.exists());
        assertArrayEquals(new byte[]{1, 2, 3}, Files.readAllBytes(copy.toPath()));
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("content://com.video.maker.editor.status.photo.provider/external_files/VideoMakerSaved/" + copy.getName(),
                String.valueOf(send.getParcelableExtra(Intent.EXTRA_STREAM)));

        activity = open("http://video-catalog.example/files/user_video1.mp4"); // no copy can be made of a link
        click(activity, R.id.iv_more);
        assertNull(shadowOf(activity).getNextStartedActivity());
        // downloaded stays false when no copy could be made.
        assertFalse(activity.downloaded);
    }

    @Test
    public void homeAndBackAskThenDeleteTheUnsavedVideo() throws Exception {
        File local = new File(Environment.getExternalStorageDirectory(), "unsaved.mp4");
        Files.write(local.toPath(), new byte[]{1});
        UserVideoPlayActivity activity = open(local.getPath());
        // Home on an unsaved video opens the save dialog and keeps the file until a choice is
        // made; cancel there deletes the file and goes home.
        click(activity, R.id.cv_next);
        Dialog save = ShadowDialog.getLatestDialog();
        assertTrue(save.isShowing());
        assertTrue(local.exists());
        save.findViewById(R.id.bt_cancel).performClick();
        assertFalse(local.exists());
        assertTrue(activity.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Written again, because the first screen deleted it.
        Files.write(local.toPath(), new byte[]{1});
        activity = open(local.getPath());
        activity.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        // In the exit dialog, cancel only closes the dialog and keeps the file.
        exit.findViewById(R.id.bt_cancel).performClick();
        assertFalse(exit.isShowing());
        assertTrue(local.exists());
        // The back icon reopens the exit dialog, and yes is tapped on that same dialog, deleting
        // the file and finishing the screen.
        click(activity, R.id.iv_back);
        exit.findViewById(R.id.bt_yes).performClick();
        assertFalse(local.exists());
        assertTrue(activity.isFinishing());
    }
}
