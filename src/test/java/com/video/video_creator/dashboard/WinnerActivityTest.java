/*
 * Robolectric tests of the winners screen against three servers: the normal test server, one that
 * answers every request with an empty body, and one that can't be reached. withEmptyAnswers starts
 * the normal server to learn its port, then points http.proxyPort at a second server that answers
 * 200 with no body. It runs the step, and in finally it restores the proxy port and stops the
 * second server. The error tests check which toast appears and that the progress dialog has
 * closed.
 */
package com.video.video_creator.dashboard;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.video.maker.editor.status.photo.R;
import com.sun.net.httpserver.HttpServer;
import com.video.video_creator.AppTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.net.InetSocketAddress;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class WinnerActivityTest {

    @Test
    public void gridShowsTheServedWinners() throws Exception {
        AppTestSupport.startServer();
        WinnerActivity activity = Robolectric.buildActivity(WinnerActivity.class).setup().get();
        RecyclerView grid = activity.findViewById(R.id.rv_winner_list);
        // The served list holds exactly two winners; the second row's name is "2".
        assertTrue(AppTestSupport.idleUntil(() -> grid.getChildCount() == 2, 10000));
        assertFalse(activity.progressDialog.isShowing());
        assertEquals("2", ((TextView) grid.getChildAt(1).findViewById(R.id.name)).getText().toString());
        ImageView image = grid.getChildAt(1).findViewById(R.id.image);
        // Images load asynchronously, so the test waits up to 10 s for the drawable.
        assertTrue(AppTestSupport.idleUntil(() -> image.getDrawable() != null, 10000));
    }

    /** Runs the step with every request answered 200 with an empty body. */
    static void withEmptyAnswers(UserVideoActivityTest.Step step) throws Exception {
        String port = String.valueOf(AppTestSupport.startServer().getPort());
        // Port 0 gives a free local port; the second argument is the socket backlog, where 0
        // leaves the system default.
        HttpServer empty = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        empty.createContext("/", exchange -> {
            // A response length of -1 sends the headers with no body at all.
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        empty.start();
        System.setProperty("http.proxyPort", String.valueOf(empty.getAddress().getPort()));
        try {
            step.run();
        } finally {
            System.setProperty("http.proxyPort", port);
            empty.stop(0);
        }
    }

    @Test
    public void emptyAnswerShowsTheErrorToast() throws Exception {
        withEmptyAnswers(() -> {
            WinnerActivity activity = Robolectric.buildActivity(WinnerActivity.class).setup().get();
            // An empty body gives "Something wrong", while a failed connection gives "fail".
            assertTrue(AppTestSupport.idleUntil(() -> "Something wrong".equals(ShadowToast.getTextOfLatestToast()), 10000));
            assertFalse(activity.progressDialog.isShowing());
        });
    }

    @Test
    public void unreachableServerShowsTheErrorToast() throws Exception {
        UserVideoActivityTest.withServerUnreachable(() -> {
            WinnerActivity activity = Robolectric.buildActivity(WinnerActivity.class).setup().get();
            assertTrue(AppTestSupport.idleUntil(() -> "fail".equals(ShadowToast.getTextOfLatestToast()), 10000));
            assertFalse(activity.progressDialog.isShowing());
            // A failed load leaves the winners list empty.
            assertEquals(0, activity.winners.size());
        });
    }
}
