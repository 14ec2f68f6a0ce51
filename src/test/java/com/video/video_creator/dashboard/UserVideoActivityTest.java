/*
 * Tests UserVideoActivity's list against the test server and against a server that cannot be
 * reached. The first test waits for the list to fill, checks one row's name, user and counts,
 * waits for its thumbnail, then taps it to open UserVideoPlayActivity with the video's URL.
 * withServerUnreachable() is shared with UploadActivityTest: for the length of one step it points
 * the http.proxyPort property at a port nothing listens on, then puts the old value back.
 */
package com.video.video_creator.dashboard;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.video.maker.editor.status.photo.R;
import com.video.video_creator.AppTestSupport;
import com.video.video_creator.util.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UserVideoActivityTest {

    @Test
    public void listShowsServedVideosAndOpensThePlayer() throws Exception {
        AppTestSupport.startServer();
        UserVideoActivity activity = Robolectric.buildActivity(UserVideoActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.lstVideo);
        // Loading is asynchronous, so the test polls until both rows are laid out.
        assertTrue(AppTestSupport.idleUntil(() -> list.getChildCount() == 2, 10000));
        View row = list.getChildAt(1);
        assertEquals("Monsoon", ((TextView) row.findViewById(R.id.txtVideoName)).getText().toString());
        assertEquals("ravi", ((TextView) row.findViewById(R.id.txtUserName)).getText().toString());
        assertEquals("20", ((TextView) row.findViewById(R.id.txtViewCount)).getText().toString());
        assertEquals("2", ((TextView) row.findViewById(R.id.txtShareCount)).getText().toString());
        assertEquals("4", ((TextView) row.findViewById(R.id.txtDownloadCount)).getText().toString());
        ImageView thumb = row.findViewById(R.id.imgThumb);
        // The thumbnail loads separately from the row text, so it is awaited as well.
        assertTrue(AppTestSupport.idleUntil(() -> thumb.getDrawable() != null, 10000));
        thumb.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(UserVideoPlayActivity.class.getName(), started.getComponent().getClassName());
        // The player is handed the served file address for that entry.
        assertEquals("http://video-catalog.example/files/user_video2.mp4", started.getStringExtra(Constants.EXTRA_VIDEO_URL));
    }

    /**
     * Lets a step throw checked exceptions, which Runnable does not allow.
     */
    interface Step {
        void run() throws Exception;
    }

    /** Runs the step with the proxy pointed at a closed port, so no request gets an answer. */
    static void withServerUnreachable(Step step) throws Exception {
        AppTestSupport.startServer();
        String port = System.getProperty("http.proxyPort");
        // Binding port 0 gets a free port from the system. Try-with-resources closes the socket
        // before the step runs, so connections to that port are refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            System.setProperty("http.proxyPort", String.valueOf(socket.getLocalPort()));
        }
        // The finally block restores the earlier port even when an assertion in the step fails, so
        // later tests reach the server again.
        try {
            step.run();
        } finally {
            System.setProperty("http.proxyPort", port);
        }
    }

    @Test
    public void unreachableServerShowsTheErrorToast() throws Exception {
        withServerUnreachable(() -> {
            UserVideoActivity activity = Robolectric.buildActivity(UserVideoActivity.class).setup().get();
            // The failure toast is polled for; afterwards the loading dialog must be closed and
            // the list must hold no videos.
            assertTrue(AppTestSupport.idleUntil(() -> "fail".equals(ShadowToast.getTextOfLatestToast()), 10000));
            assertFalse(activity.loadingDialog.isShowing());
            assertEquals(0, activity.videos.size());
        });
    }
}
