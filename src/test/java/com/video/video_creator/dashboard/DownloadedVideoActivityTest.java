/*
 * Drives the saved-videos screen over real files in the VideoMakerSaved folder of emulated
 * external storage. The first test seeds one real sample, one 1024-byte file and a non-video file,
 * and expects a grid of one tile. It follows that tile to the player, shares and deletes the video
 * there, then feeds the player's result back to the list, which must then show its empty view. The
 * second test checks that a tile falls back to landscape when no width can be read for a file.
 */
package com.video.video_creator.dashboard;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import com.video.maker.editor.status.photo.R;
import com.video.video_creator.util.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DownloadedVideoActivityTest {

    @Test
    public void myVideosListsPlaysSharesAndDeletes() throws Exception {
        File dir = new File(Environment.getExternalStorageDirectory(), "VideoMakerSaved");
        dir.mkdirs();
        File video = new File(dir, "20240101101010AM.mp4");
        // Files.copy is given no REPLACE_EXISTING option, so it throws if the target already
        // exists.
        Files.copy(Paths.get("stubs/server/data/files/blue_fade.mp4"), video.toPath());
        // the sample's own width, as a device's retriever reads it
        ShadowMediaMetadataRetriever.addMetadata(video.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "72");
        Files.write(new File(dir, "20240101101011AM.mp4").toPath(), new byte[1024]); // too small
        Files.write(new File(dir, "notes.txt").toPath(), new byte[2048]); // not a video

        DownloadedVideoActivity list = Robolectric.buildActivity(DownloadedVideoActivity.class).setup().get();
        RecyclerView grid = list.findViewById(R.id.rv_video_list);
        // Idling lets anything the screen posted to the main looper run before the grid is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, ((StaggeredGridLayoutManager) grid.getLayoutManager()).getSpanCount());
        // Only the copied video counts: the 1024-byte file and the .txt file are both left out of
        // the adapter.
        assertEquals(1, grid.getAdapter().getItemCount());
        assertEquals(View.GONE, list.findViewById(R.id.rv_no_video_view).getVisibility());
        grid.getChildAt(0).findViewById(R.id.iv_theme_image).performClick();

        // The tile click starts the player for a result, which is why the player's RESULT_OK can
        // later be handed back through receiveResult with this same intent.
        ShadowActivity.IntentForResult play = shadowOf(list).getNextStartedActivityForResult();
        assertEquals(VideoPlayActivity.class.getName(), play.intent.getComponent().getClassName());
        assertEquals(video.getPath(), play.intent.getStringExtra(Constants.EXTRA_SAVED_FILE_PATH));
        VideoPlayActivity player = Robolectric.buildActivity(VideoPlayActivity.class, play.intent).setup().get();
        assertEquals(View.VISIBLE, player.findViewById(R.id.ll_video_action).getVisibility());
        assertEquals(View.GONE, player.findViewById(R.id.create_button).getVisibility());

        shadowOf(Looper.getMainLooper()).idle();
        player.findViewById(R.id.cv_share).performClick();
        Intent send = shadowOf(player).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("content://com.video.maker.editor.status.photo.provider/external_files/VideoMakerSaved/" + video.getName(),
                send.getParcelableExtra(Intent.EXTRA_STREAM).toString());

        shadowOf(Looper.getMainLooper()).idle();
        player.findViewById(R.id.cv_delete).performClick();
        // The delete asks for confirmation in a dialog; the yes button removes the file and
        // finishes the player with RESULT_OK.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnn_yes).performClick();
        assertFalse(video.exists());
        assertTrue(player.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(player).getResultCode());

        // Once the only video is gone, delivering the result makes the list show its empty view
        // and hide the grid.
        shadowOf(list).receiveResult(play.intent, Activity.RESULT_OK, new Intent());
        assertEquals(View.VISIBLE, list.findViewById(R.id.rv_no_video_view).getVisibility());
        assertEquals(View.GONE, grid.getVisibility());
    }

    @Test
    public void videoWithoutAReadableWidthGetsALandscapeTile() throws Exception {
        File dir = new File(Environment.getExternalStorageDirectory(), "VideoMakerSaved");
        dir.mkdirs();
        Files.write(new File(dir, "20240101101012AM.mp4").toPath(), new byte[2048]); // cut short, no header
        DownloadedVideoActivity list = Robolectric.buildActivity(DownloadedVideoActivity.class).setup().get();
        RecyclerView grid = list.findViewById(R.id.rv_video_list);
        shadowOf(Looper.getMainLooper()).idle();
        View tile = grid.getChildAt(0).findViewById(R.id.iv_theme_image);
        // A 2048-byte file with no header gives no width, yet the tile must still be about 16:9.
        // Its height is width times 9 / 16, within 2 pixels for rounding; for example, 400 wide
        // gives 225 high.
        assertEquals(tile.getWidth() * 9 / 16, tile.getHeight(), 2);
    }
}
