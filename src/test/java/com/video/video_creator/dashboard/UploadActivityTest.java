/*
 * Tests UploadActivity under Robolectric, with a stub media store provider that resolves any
 * picked video URI to a small file written in external storage. chooseVideo() taps the choose
 * button, checks that a pick intent went out, and feeds back a video content URI, which the screen
 * resolves through the provider. The tests then submit with and without a song name and a video,
 * against the test server or an unreachable one, and read the outcome from toasts and the upload
 * dialog. The screen keeps its choice in the static videoSelected field, which outlives one
 * screen, so setUp resets it by reflection before each test.
 */
package com.video.video_creator.dashboard;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.EditText;

import com.video.maker.editor.status.photo.R;
import com.video.video_creator.AppTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UploadActivityTest {

    /** The host's media store: answers the picked video's DATA column with a file's path. */
    public static class MediaStoreProvider extends ContentProvider {
        /**
         * Set by setUp before the provider is created; query returns it in a single DATA row,
         * whatever URI, projection or selection it is asked for.
         */
        static String path;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Video.Media.DATA});
            cursor.addRow(new Object[]{path});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "video/mp4";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private UploadActivity activity;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.startServer();
        // a fresh process: no video chosen yet
        Field selected = UploadActivity.class.getDeclaredField("videoSelected");
        selected.setAccessible(true);
        // setInt with a null receiver works because the field is static; without this reset, a
        // choice made in an earlier test would carry over.
        selected.setInt(null, 0);
        File video = new File(Environment.getExternalStorageDirectory(), "song.mp4");
        Files.write(video.toPath(), new byte[]{0, 1, 2, 3});
        MediaStoreProvider.path = video.getPath();
        // Registered under the authority media, the one MediaStore content URIs use, so the
        // screen's query for the picked video lands here.
        Robolectric.buildContentProvider(MediaStoreProvider.class).create("media");
        // Built last, once the server, the file and the provider are in place, because setup()
        // runs the screen straight away.
        activity = Robolectric.buildActivity(UploadActivity.class).setup().get();
    }

    private void chooseVideo() {
        activity.findViewById(R.id.choosevideo).performClick();
        // The pick is started for a result, so it is read from the for-result queue and answered
        // through receiveResult. The provider ignores the row id in the returned URI.
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.withAppendedPath(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "7")));
    }

    @Test
    public void chosenVideoIsUploadedWithItsSongName() throws Exception {
        ((EditText) activity.findViewById(R.id.edtSongName)).setText("Rain song");
        chooseVideo();
        activity.findViewById(R.id.submitvideo).performClick();
        // The upload goes over the network, so the toast is polled for up to 10 s instead of
        // checked at once; the dialog must be closed afterwards.
        assertTrue(AppTestSupport.idleUntil(() -> "Upload Successfully".equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertFalse(activity.uploadDialog.isShowing());
    }

    @Test
    public void refusesEmptyNameOrNoVideoAndReportsAFailedUpload() throws Exception {
        // The name is checked before the video: with neither given, the name toast is the one
        // shown.
        activity.findViewById(R.id.submitvideo).performClick();
        assertEquals("Enter Song Name", ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.edtSongName)).setText("Rain song");
        activity.findViewById(R.id.submitvideo).performClick();
        assertEquals("Choose Video First", ShadowToast.getTextOfLatestToast());
        chooseVideo();
        // With a name and a video but no reachable server, the failure toast must arrive, compared
        // exactly, spaces included.
        UserVideoActivityTest.withServerUnreachable(() -> {
            activity.findViewById(R.id.submitvideo).performClick();
            assertTrue(AppTestSupport.idleUntil(() -> "  Something Wrong ".equals(ShadowToast.getTextOfLatestToast()), 10000));
        });
        assertFalse(activity.uploadDialog.isShowing());
    }

    @Test
    public void laterVisitWithNoVideoChosenUploadsNothing() throws Exception {
        chooseVideo(); // an earlier visit picked one, and the choice stays for the process
        // A second screen built in the same process still sees the static choice from the first.
        // Submitting there fails at once, with no network wait, as the immediate toast check
        // shows.
        activity = Robolectric.buildActivity(UploadActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.edtSongName)).setText("Rain song");
        activity.findViewById(R.id.submitvideo).performClick();
        assertEquals("  Something Wrong ", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.uploadDialog.isShowing());
    }
}
