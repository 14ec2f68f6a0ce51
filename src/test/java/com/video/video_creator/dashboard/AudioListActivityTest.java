/*
 * Tests AudioListActivity's track list. Rows come from a provider registered at the MediaStore
 * authority, and taps play and pause them. The tests also cover a track that fails to load, a
 * player used after leaving the screen and coming back, and the Parcelable round trip of the audio
 * and effect classes.
 */
package com.video.video_creator.dashboard;

import android.content.Intent;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.video.maker.editor.status.photo.R;
import com.video.video_creator.AppTestSupport;
import com.video.video_creator.modalclass.AudioClass;
import com.video.video_creator.modalclass.EffectClass;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.util.Arrays;

import static com.video.video_creator.dashboard.VideoPlayActivityTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AudioListActivityTest {

    /** The list for a 2 s template: row 0 plays "Ten", row 1 "Long" unless that file is unreadable. */
    private static AudioListActivity open(ActivityController<AudioListActivity> screen, boolean longReadable) throws Exception {
        // Tracks serves the audio rows under the MediaStore authority, so the activity's query
        // reaches it instead of the device's media store.
        Robolectric.setupContentProvider(VideoCreatingActivityTest.Tracks.class, MediaStore.AUTHORITY);
        // MediaInfo gives the shadow player a duration in milliseconds, 10000 for Ten here and
        // 419999 for Long, and no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("/music/Ten"), new ShadowMediaPlayer.MediaInfo(10000, 0));
        if (longReadable) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("/music/Long"), new ShadowMediaPlayer.MediaInfo(419999, 0));
        } else {
            ShadowMediaPlayer.addException(DataSource.toDataSource("/music/Long"), new IOException("unreadable"));
        }
        AudioListActivity audio = screen.setup().get();
        assertTrue(AppTestSupport.idleUntil(() -> audio.audioListRecyclerView.getChildCount() == 2, 5000));
        return audio;
    }

    private static ActivityController<AudioListActivity> screen() {
        return Robolectric.buildActivity(AudioListActivity.class, new Intent().putExtra("DURATION", 2));
    }

    @Test
    public void pausedRowTappedAfterAnotherPlaysItsOwnTrack() throws Exception {
        AudioListActivity audio = open(screen(), true);
        RecyclerView rows = audio.audioListRecyclerView;
        // Tap 1 starts Ten, tap 2 pauses it and tap 3 switches to Long; the last tap, on the
        // paused first row, must load Ten again and play it instead of resuming the player's
        // current track.
        tap(rows.getChildAt(0));
        tap(rows.getChildAt(0));
        tap(rows.getChildAt(1));
        tap(rows.getChildAt(0));
        assertEquals(DataSource.toDataSource("/music/Ten"), shadowOf(audio.mediaPlayer).getDataSource());
        assertTrue(audio.mediaPlayer.isPlaying());
        assertEquals(0, audio.playingPosition);
    }

    @Test
    public void trackThatFailsToLoadLeavesNoRowPlaying() throws Exception {
        AudioListActivity audio = open(screen(), false);
        RecyclerView rows = audio.audioListRecyclerView;
        tap(rows.getChildAt(0));
        // Row 0 is playing when row 1's source throws on load, so both rows must end with none
        // marked as playing.
        tap(rows.getChildAt(1));
        assertEquals(-1, audio.playingPosition);
        // the paused row shows its play icon again
        assertEquals(View.VISIBLE, rows.getChildAt(0).findViewById(R.id.ic_action_play).getVisibility());
    }

    @Test
    public void leavingTwiceWhilePlayingAndCuttingUsesNoReleasedPlayer() throws Exception {
        ActivityController<AudioListActivity> screen = screen();
        AudioListActivity audio = open(screen, true);
        RecyclerView rows = audio.audioListRecyclerView;
        tap(rows.getChildAt(0));
        // The use button on the playing row opens audioCutFragment, whose range bar is touched
        // below.
        tap(rows.getChildAt(0).findViewById(R.id.cv_use));
        // as on a device, the released player refuses every later call
        shadowOf(audio.mediaPlayer).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
        // Two pause and resume cycles in a row run the leave and return paths twice over the same
        // player.
        screen.pause().resume().pause().resume();
        View bar = audio.audioCutFragment.getView().findViewById(R.id.rangeSeekbar);
        long now = SystemClock.uptimeMillis();
        // A press and release at the middle of the range bar, then a row tap, must all run without
        // a released-player error and end with playback.
        bar.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, bar.getWidth() / 2f, 1, 0));
        bar.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, bar.getWidth() / 2f, 1, 0));
        tap(rows.getChildAt(0));
        assertTrue(audio.mediaPlayer.isPlaying());
    }

    /**
     * Writes the wrapper into a fresh parcel and rewinds it to position 0, because a CREATOR reads
     * from the current position, which sits at the end after writing.
     */
    private static Parcel written(Parcelable wrapper) {
        Parcel parcel = Parcel.obtain();
        wrapper.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        return parcel;
    }

    @Test
    public void creatorsReadWhatTheWrappersWrite() {
        Uri art = Uri.parse("content://media/external/audio/albumart/1");
        // Each class's own CREATOR must read the layout that Parcels.wrap writes, so that every
        // field survives the trip in order.
        AudioClass audio = AudioClass.CREATOR.createFromParcel(written(Parcels.wrap(new AudioClass("Ten", "/music/Ten", 10000, art, "Album"))));
        assertEquals(Arrays.asList("Ten", "/music/Ten", 10000, art, "Album"),
                Arrays.asList(audio.title, audio.path, audio.duration, audio.image, audio.album));
        EffectClass effect = new EffectClass();
        effect.name = "blue_fade";
        effect.width = 540;
        effect.height = 960;
        effect = EffectClass.CREATOR.createFromParcel(written(Parcels.wrap(effect)));
        assertEquals(Arrays.asList("blue_fade", 540, 960), Arrays.asList(effect.name, effect.width, effect.height));
    }
}
