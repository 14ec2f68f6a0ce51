package com.video.video_creator.dashboard;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.video.maker.editor.status.photo.R;
import com.video.video_creator.AppTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() throws Exception {
        AppTestSupport.startServer();
    }

    @Test
    public void startShowsTheServedEffects() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView grid = activity.findViewById(R.id.rv_frame_list);
        assertTrue(AppTestSupport.idleUntil(() -> grid.getChildCount() > 0, 10000));
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            shown.add(((TextView) grid.getChildAt(i).findViewById(R.id.tv_theme_name)).getText().toString());
        }
        // popular order over the sample data: none created yet, so newest first
        assertEquals("Round Cut", shown.get(0));
        assertEquals("Framed", shown.get(1));
        assertEquals(4, activity.videoListAdapter.effects.size());
    }
}
