/*
 * Exercises the earning screen against the local test server started in setUp. On open, the screen
 * downloads a promo video into Download/My_Video and starts a share of it for request code 111.
 * Each group card starts its own share, and a confirmed result ticks that group. The submit card
 * refuses until all three groups are ticked, then checks the name and number fields, sends the
 * registration and shows the server's reply or an error toast. The second test puts a fake proxy
 * in front of the download that sends three bytes and stalls, to check that a partial file is not
 * shared and is gone once the download fails.
 */
package com.video.video_creator.dashboard;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Environment;
import android.widget.EditText;
import android.widget.ImageView;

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
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EarningActivityTest {
    private final File video = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "My_Video/wodovideo.mp4");

    @Before
    public void setUp() throws Exception {
        AppTestSupport.startServer();
        // a fresh process: no group shared yet
        EarningActivity.group1Pending = EarningActivity.group2Pending = EarningActivity.group3Pending = true;
        video.getParentFile().getParentFile().mkdirs();
    }

    @Test
    public void promoIsDownloadedThenSharedGroupsAreTickedAndTheUserRegisters() throws Exception {
        EarningActivity activity = Robolectric.buildActivity(EarningActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(activity);
        // The share starts by itself once the download completes, so waiting for a started
        // activity also waits for the file, which is then compared byte for byte with the served
        // copy.
        assertTrue(AppTestSupport.idleUntil(() -> shadow.peekNextStartedActivityForResult() != null, 10000));
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/server/data/files/wodovideo.mp4")), Files.readAllBytes(video.toPath()));
        ShadowActivity.IntentForResult share = shadow.getNextStartedActivityForResult();
        assertEquals(111, share.requestCode);
        Intent send = share.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("com.whatsapp", send.getPackage());
        String stream = "content://com.video.maker.editor.status.photo.provider/external_files/Download/My_Video/wodovideo.mp4";
        assertEquals(stream, String.valueOf(send.getParcelableExtra(Intent.EXTRA_STREAM)));
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        shadow.receiveResult(share.intent, Activity.RESULT_OK, null);
        // Confirming request 111 marks the first group's icon as done.
        assertEquals(R.drawable.ic_done_green, shadowOf(((ImageView) activity.findViewById(R.id.iv_share_g1)).getDrawable()).getCreatedFromResId());

        activity.findViewById(R.id.cv_submit).performClick();
        assertEquals("Complete share on three whats app group ", ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.cv_group1).performClick();
        // With only group 1 done, submit refuses; tapping group 1 again just toasts, and the 333
        // check below holds only because this tap starts no share.
        assertEquals("Task Completed ", ShadowToast.getTextOfLatestToast());
        // a share left unconfirmed ticks nothing
        activity.findViewById(R.id.cv_group2).performClick();
        // A cancelled result leaves group 2 pending, so the submit below still refuses even though
        // group 3 gets confirmed.
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        activity.findViewById(R.id.cv_group3).performClick();
        share = shadow.getNextStartedActivityForResult();
        assertEquals(333, share.requestCode);
        send = share.intent.getParcelableExtra(Intent.EXTRA_INTENT); // a card shares the file the same way
        assertEquals(stream, String.valueOf(send.getParcelableExtra(Intent.EXTRA_STREAM)));
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        shadow.receiveResult(share.intent, Activity.RESULT_OK, null);
        activity.findViewById(R.id.cv_submit).performClick();
        assertEquals("Complete share on three whats app group ", ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.cv_group2).performClick();
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);

        // With all three groups ticked, submit moves on to the form: a missing name, then a
        // missing number, both give the same toast.
        activity.findViewById(R.id.cv_submit).performClick();
        assertEquals("Username Incomplete", ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.ed_name)).setText("Mira");
        // Resetting the toasts proves the second "Username Incomplete" is a new toast and not the
        // one left from the first press.
        ShadowToast.reset();
        activity.findViewById(R.id.cv_submit).performClick();
        assertEquals("Username Incomplete", ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.ed_number)).setText("9876543210");
        activity.findViewById(R.id.cv_submit).performClick();
        assertTrue(AppTestSupport.idleUntil(() -> "Registered Mira".equals(ShadowToast.getTextOfLatestToast()), 10000));
        // the server's answer is shown as it comes, a refusal too
        activity.findViewById(R.id.cv_submit).performClick();
        // The same fields sent again come back with this refusal, which the screen shows as is.
        assertTrue(AppTestSupport.idleUntil(() -> "This number is already registered".equals(ShadowToast.getTextOfLatestToast()), 10000));

        // no answer: the error shows and the wait closes
        UserVideoActivityTest.withServerUnreachable(() -> {
            activity.findViewById(R.id.cv_submit).performClick();
            assertTrue(AppTestSupport.idleUntil(() -> "  Something Wrong ".equals(ShadowToast.getTextOfLatestToast()), 10000));
        });
        assertFalse(activity.progressDialog.isShowing());

        activity.findViewById(R.id.cv_winner_list).performClick();
        assertEquals(WinnerActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aDownloadUnderWayIsNotSharedAndOneCutShortLeavesNoVideo() throws Exception {
        // The latch holds the proxy's connection open, so the download is still running while
        // group 1 is tapped.
        CountDownLatch cut = new CountDownLatch(1);
        ServerSocket proxy = new ServerSocket(0);
        String port = System.getProperty("http.proxyPort");
        // Pointing http.proxyPort at this socket routes the screen's HTTP download through the
        // fake proxy; the finally block puts the old value back.
        System.setProperty("http.proxyPort", String.valueOf(proxy.getLocalPort()));
        new Thread(() -> { // sends the first bytes of the video, then the connection drops
            try (Socket s = proxy.accept()) {
                proxy.close();
                // This is a chunked 200 with one three-byte chunk and no closing zero chunk, so
                // the client keeps waiting for more until the socket closes after the latch opens.
                s.getOutputStream().write("HTTP/1.1 200 OK\r\nTransfer-Encoding: chunked\r\n\r\n3\r\nabc\r\n".getBytes());
                cut.await();
            } catch (Exception e) {
                // the test fails on its own asserts
            }
        }).start();
        try {
            EarningActivity activity = Robolectric.buildActivity(EarningActivity.class).setup().get();
            // A file appearing in My_Video shows the download has begun writing.
            assertTrue(AppTestSupport.idleUntil(() -> video.getParentFile().list() != null && video.getParentFile().list().length > 0, 10000));
            activity.findViewById(R.id.cv_group1).performClick();
            // No share is started for a file that is still being written.
            assertNull(shadowOf(activity).getNextStartedActivityForResult());
            cut.countDown();
            CountDownLatch downloadsDone = new CountDownLatch(1);
            // The serial executor runs one task at a time in submission order, so this latch opens
            // only after the tasks queued before it have finished.
            AsyncTask.SERIAL_EXECUTOR.execute(downloadsDone::countDown);
            assertTrue(downloadsDone.await(10, TimeUnit.SECONDS));
        } finally {
            System.setProperty("http.proxyPort", port);
        }
        assertFalse(video.exists()); // so the next visit downloads it again
    }
}
