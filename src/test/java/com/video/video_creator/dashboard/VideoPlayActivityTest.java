/*
 * Robolectric tests of the effect preview screen, each run against the local server that
 * AppTestSupport starts before every test. preview builds the activity from an intent and waits
 * until the create button shows, which the tests treat as the point where the preview is ready to
 * use. tap clicks a view and then drains the main looper, so any work the click queued runs before
 * the next assertion. The tests cover opening a preview from the main grid, the permission check
 * and the download-and-unpack flow that runs before the creating screen opens, cancelling a
 * download held open by a silent proxy, and pressing create while the app is in the background.
 */
package com.video.video_creator.dashboard;

import android.Manifest;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;


import com.video.maker.editor.status.photo.R;
import com.video.video_creator.AppTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketException;

import static com.video.video_creator.dashboard.VideoCreatingActivityTest.effectIntent;
import static com.video.video_creator.dashboard.VideoCreatingActivityTest.root;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VideoPlayActivityTest {

    @Before
    public void setUp() throws Exception {
        AppTestSupport.startServer();
    }

    /** Taps a view and runs the main looper, which also re-enables ButterKnife's debounced clicks. */
    static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static VideoPlayActivity preview(Intent intent) throws Exception {
        VideoPlayActivity activity = Robolectric.buildActivity(VideoPlayActivity.class, intent).setup().get();
        // Polls for at most 5000 ms, and the assertion fails the test if the button is still
        // hidden by then.
        assertTrue(AppTestSupport.idleUntil(() -> activity.createVideoBtn.getVisibility() == View.VISIBLE, 5000));
        return activity;
    }

    private static void grantStorage() {
        // Grants both storage permissions on the shadow application, so a later tap on create gets
        // past the permission check.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Test
    public void gridTapPreviewsTheEffect() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView grid = main.findViewById(R.id.rv_frame_list);
        // The grid fills asynchronously from the served catalog, so the test waits up to 10 s for
        // the first item.
        assertTrue(AppTestSupport.idleUntil(() -> grid.getChildCount() > 0, 10000));
        grid.getChildAt(0).findViewById(R.id.iv_theme_image).performClick();
        VideoPlayActivity activity = preview(shadowOf(main).getNextStartedActivity());
        // The template is not unpacked yet, so the preview streams the remote file named in the
        // catalog.
        assertEquals("http://video-catalog.example/files/round_cut.mp4", activity.mediaSource.getUri().toString());
        tap(activity.findViewById(R.id.bt_full_player));
        // The first tap on the player shows the play button and the second shows the pause button
        // again.
        assertEquals(View.VISIBLE, activity.playBtn.getVisibility());
        tap(activity.findViewById(R.id.bt_full_player));
        assertEquals(View.VISIBLE, activity.pauseBtn.getVisibility());
        tap(activity.findViewById(R.id.ib_icon_back));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void createDownloadsAndUnpacksTheTemplateOnce() throws Exception {
        Intent intent = effectIntent(VideoPlayActivity.class, "round_cut", 960);
        VideoPlayActivity activity = preview(intent);
        tap(activity.createVideoBtn);
        // Without storage permission, create only shows the no-permission toast and starts
        // nothing.
        assertEquals(activity.getString(R.string.no_permission_text), ShadowToast.getTextOfLatestToast());
        grantStorage();
        tap(activity.createVideoBtn);
        Intent[] next = new Intent[1];
        // getNextStartedActivity hands each started intent out only once, so the lambda stores it
        // in a one-element array; a local variable can't be assigned from inside a lambda.
        assertTrue(AppTestSupport.idleUntil(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null, 10000));
        assertEquals(VideoCreatingActivity.class.getName(), next[0].getComponent().getClassName());
        // Once the download finishes, the bar stands at 100, the dialog is closed, the template is
        // unpacked under root(), and no copy is left in the download folder.
        assertEquals(100, activity.downloadProgressBar.getProgress());
        assertFalse(activity.downloadDialog.isShowing());
        assertTrue(new File(root() + "round_cut/system_log.json").isFile());
        assertFalse(new File(Environment.getExternalStorageDirectory() + "/"
                + activity.getString(R.string.download_directory) + "/round_cut").exists());

        // unpacked now: its own preview plays and create opens the creating screen at once
        VideoPlayActivity again = preview(intent);
        // After unpacking, the preview plays the local output.mp4 instead of the remote URL.
        assertEquals(root() + "round_cut/output.mp4", again.mediaSource.getUri().toString());
        tap(again.createVideoBtn);
        // No wait is needed here, because the creating screen starts within the tap itself.
        assertNotNull(shadowOf(again).getNextStartedActivity());
    }

    @Test
    public void cancelStopsTheDownload() throws Exception {
        VideoPlayActivity activity = preview(effectIntent(VideoPlayActivity.class, "zoom_in", 960));
        grantStorage();
        // a proxy that takes the request and never answers keeps the download running
        try (ServerSocket stall = new ServerSocket(0)) {
            // Port 0 picks a free port, and the HTTP proxy now points at a socket that accepts the
            // request but never replies.
            System.setProperty("http.proxyPort", String.valueOf(stall.getLocalPort()));
            tap(activity.createVideoBtn);
            // accept waits at most 10 s and throws if the download never sends its request.
            stall.setSoTimeout(10000);
            try (Socket request = stall.accept()) {
                assertTrue(activity.downloadDialog.isShowing());
                tap(activity.downloadDialog.findViewById(R.id.bt_cancel));
                assertFalse(activity.downloadDialog.isShowing());
                request.setSoTimeout(10000);
                InputStream in = request.getInputStream();
                try {
                    // The read ends on end of stream or on a reset, either of which shows the
                    // client dropped the connection after cancel; the 10 s read timeout stops the
                    // test from hanging.
                    while (in.read() != -1) {
                        // read until the queue hangs up
                    }
                } catch (SocketException reset) {
                    // hung up as well
                }
            }
        } finally {
            AppTestSupport.startServer();
        }
        shadowOf(Looper.getMainLooper()).idle();
        // After cancel, no creating screen is ever started.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void createWhileInTheBackgroundLeavesNavigationOpen() throws Exception {
        VideoPlayActivity activity = preview(effectIntent(VideoPlayActivity.class, "framed", 960));
        grantStorage();
        assertTrue(new File(root() + "framed").mkdirs()); // unpacked: create goes straight to the ad check
        shadowOf((android.app.ActivityManager) activity.getSystemService(android.content.Context.ACTIVITY_SERVICE))
                .setProcesses(java.util.Collections.emptyList()); // the app is not in the foreground
        tap(activity.createVideoBtn);
        assertNull(shadowOf(activity).getNextStartedActivity());
        // The create tap is ignored in the background, and navigation stays enabled.
        assertTrue(activity.navigationEnabled);
    }
}
