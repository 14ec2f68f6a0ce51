package com.video.video_creator.dashboard;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.video.maker.editor.status.photo.R;
import com.video.video_creator.AppTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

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
        assertTrue(AppTestSupport.idleUntil(() -> grid.getChildCount() == 2, 10000));
        assertFalse(activity.progressDialog.isShowing());
        assertEquals("2", ((TextView) grid.getChildAt(1).findViewById(R.id.name)).getText().toString());
        ImageView image = grid.getChildAt(1).findViewById(R.id.image);
        assertTrue(AppTestSupport.idleUntil(() -> image.getDrawable() != null, 10000));
    }

    @Test
    public void unreachableServerShowsTheErrorToast() throws Exception {
        UserVideoActivityTest.withServerUnreachable(() -> {
            WinnerActivity activity = Robolectric.buildActivity(WinnerActivity.class).setup().get();
            assertTrue(AppTestSupport.idleUntil(() -> "fail".equals(ShadowToast.getTextOfLatestToast()), 10000));
            assertFalse(activity.progressDialog.isShowing());
            assertEquals(0, activity.winners.size());
        });
    }
}
