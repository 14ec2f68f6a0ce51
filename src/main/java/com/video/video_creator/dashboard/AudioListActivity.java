/*
 * Lists the device's audio tracks whose length fits a time window, so that one can be picked.
 * onCreate reads the minimum length from the launching intent and starts AudioLoadTask. That task
 * queries MediaStore off the main thread and fills audioList. onPostExecute then attaches the
 * adapter and shows the empty view when nothing matched. onPause pauses and releases the media
 * player and resets both row positions to -1.
 */
package com.video.video_creator.dashboard;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.video.maker.editor.status.photo.R;
import com.video.video_creator.EffectVideoApplication;
import com.video.video_creator.decoration.ItemSpacingDecoration;
import com.video.video_creator.adapter.AudioListAdapter;
import com.video.video_creator.fragment.AudioCutBottomFragment;
import com.video.video_creator.modalclass.AudioClass;

import java.util.ArrayList;

public class AudioListActivity extends AppCompatActivity {

    public AudioListAdapter audioListAdapter;
    public ArrayList<AudioClass> audioList = new ArrayList<>();
    @BindView(R.id.rv_audio_list)
    RecyclerView audioListRecyclerView;
    @BindView(R.id.no_audio_view)
    RelativeLayout audioErrorView;
    @BindView(R.id.ib_icon_back_audio)
    ImageButton backButton;
    Uri audioUri;
    Cursor cursor;
    ContentResolver contentResolver;
    Context context;
    Handler handler = new Handler();
    /**
     * A value of -1 means no row; onPause resets both positions to this value.
     */
    public int selectedPosition = -1;
    public int playingPosition = -1;
    public MediaPlayer mediaPlayer = new MediaPlayer();
    public AudioCutBottomFragment audioCutFragment;
    public AudioClass selectedAudio;
    /**
     * This is the minimum track length in seconds. onCreate always replaces the initial 22 with
     * the intent's DURATION extra, which is 0 when the extra is absent.
     */
    public int durationLimit = 22;
    /**
     * Each track's album id is appended to this base URI to form its artwork URI.
     */
    Uri albumArtUri = Uri.parse("content://media/external/audio/albumart");


    @OnClick(R.id.ib_icon_back_audio)
    void onClickBack() {
        onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audio_list);
        ButterKnife.bind(this);
        context = this.getApplicationContext();
        durationLimit = getIntent().getIntExtra("DURATION", 0);
        audioListRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        audioListRecyclerView.addItemDecoration(new ItemSpacingDecoration(EffectVideoApplication.getInstance()));
        audioCutFragment = new AudioCutBottomFragment();
        // Loading runs in the background, and the RecyclerView has no adapter until onPostExecute
        // attaches one.
        new AudioLoadTask().execute();

        bannerAdView = new AdView(this, getResources().getString(R.string.fb_banner), AdSize.BANNER_HEIGHT_50);
        // Find the Ad Container
        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(bannerAdView);
        bannerAdView.loadAd();

    }


    /**
     * doInBackground writes into the activity's audioList directly. onPostExecute then runs on the
     * main thread and publishes that list to the RecyclerView.
     */
    final class AudioLoadTask extends AsyncTask {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Object doInBackground(Object[] params) {
            contentResolver = context.getContentResolver();
            audioUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
            // A null projection fetches all columns. Null selection and sort order return every
            // external track in the provider's default order.
            cursor = contentResolver.query(audioUri, null, null, null, null);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    int duration = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DURATION));
                    // Integer division truncates the milliseconds. For example, 21,999 ms becomes
                    // 21 s, so with a limit of 22 that track is skipped, while 22,000 ms becomes
                    // 22 s and is kept.
                    int durationSeconds = duration / 1000;
                    // The upper bound is exclusive, so a track of 420 s or more is left out. A
                    // track of 419,999 ms truncates to 419 s and passes.
                    if (durationSeconds >= durationLimit && durationSeconds < 420) {
                        String song = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA));
                        String title = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DISPLAY_NAME));
                        String album = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.ALBUM));
                        long albumId = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ALBUM_ID));
                        Uri albumArtUriData = ContentUris.withAppendedId(albumArtUri, albumId);
                        audioList.add(new AudioClass(title, song, duration, albumArtUriData, album));

                    }

                }
                cursor.close();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Object o) {
            // The adapter is attached even when the list is empty; in that case the RecyclerView
            // is hidden and the no-audio view is shown instead.
            if (audioList.size() == 0) {
                audioListRecyclerView.setVisibility(View.GONE);
                audioErrorView.setVisibility(View.VISIBLE);
            }
            audioListAdapter = new AudioListAdapter(AudioListActivity.this, audioList);
            audioListRecyclerView.setAdapter(audioListAdapter);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A null token removes every pending callback and message, so nothing posted to this
        // handler runs after the activity is destroyed.
        handler.removeCallbacksAndMessages(null);
        // Frees the banner that onCreate created and loaded.
        bannerAdView.destroy();
    }

    private AdView bannerAdView;

    @Override
    public void onPause() {
        super.onPause();
        // Pauses first if playback is running, then releases the player. The player and the row
        // positions are cleared with it, so no later pause or tap reaches the released player; a
        // tap on a row loads a new one.
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
            }
            mediaPlayer.release();
            mediaPlayer = null;
            playingPosition = selectedPosition = -1;
            if (audioListAdapter != null) {
                audioListAdapter.updatePlayState(playingPosition, selectedPosition);
            }
        }
    }
}
