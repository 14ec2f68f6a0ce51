/*
 * Checks that SavedFilesAdapter opens a tapped thumbnail in the viewer that matches its file, with
 * the path in the "pos" extra. Files ending in .jpeg and .png go to ImageViewer, while .avi, .mkv
 * and also .gif go to VideoPlayer.
 */
package com.pririrel.adapter;

import android.app.Activity;

import com.pririrel.viewer.ImageViewer;
import com.pririrel.viewer.VideoPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SavedFilesAdapterTest {

    @Test
    public void viewerFollowsTheFileExtension() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ArrayList<String> paths = new ArrayList<>(Arrays.asList("/s/a.jpeg", "/s/b.png", "/s/c.avi", "/s/d.mkv", "/s/e.gif"));
        Class<?>[] viewers = {ImageViewer.class, ImageViewer.class, VideoPlayer.class, VideoPlayer.class, VideoPlayer.class};
        SavedFilesAdapter adapter = new SavedFilesAdapter(activity, paths);
        android.widget.FrameLayout parent = new android.widget.FrameLayout(activity);
        for (int i = 0; i < paths.size(); i++) {
            // A fresh holder is created and bound for each row, so each click runs only the
            // listener bound for that position; the path is the assertion message and names the
            // failing row.
            SavedFilesAdapter.SavedViewHolder holder = (SavedFilesAdapter.SavedViewHolder) adapter.onCreateViewHolder(parent, 0);
            adapter.onBindViewHolder(holder, i);
            holder.thumbnail.performClick();
            android.content.Intent open = shadowOf(activity).getNextStartedActivity();
            assertEquals(paths.get(i), viewers[i].getName(), open.getComponent().getClassName());
            assertEquals(paths.get(i), open.getStringExtra("pos"));
        }
    }
}
