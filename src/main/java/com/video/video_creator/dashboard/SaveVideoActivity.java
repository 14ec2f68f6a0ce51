/*
 * Shows a freshly made video in a player card, then lets the user keep it, send it to a given app,
 * or discard it. The working file arrives as EXTRA_SAVED_FILE_PATH; saveVideo copies it to a
 * timestamped path, deletes the original and repoints videoPath, and the saved flag then steers
 * every download, share, next and exit action. The player is built in onResume and released in
 * onPause, so it exists only while the activity is in front, and saveVideo rebuilds it
 * mid-session. onCreate sizes the card from effect.width, builds two non-cancelable dialogs that
 * each carry an ad, and, when a network is connected, reports the effect id to the video API.
 */
package com.video.video_creator.dashboard;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.CardView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.android.exoplayer2.af;
import com.google.android.exoplayer2.ag;
import com.google.android.exoplayer2.extractor.e_2;
import com.google.android.exoplayer2.extractor.j;
import com.google.android.exoplayer2.f.n;
import com.google.android.exoplayer2.f.p;
import com.google.android.exoplayer2.f.x;
import com.google.android.exoplayer2.i;
import com.google.android.exoplayer2.k;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.g_2;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.y;
import com.video.maker.editor.status.photo.R;
import com.video.video_creator.api.RetrofitClient;
import com.video.video_creator.api.VideoApi;
import com.video.video_creator.preference.PreferenceHelper;
import com.video.video_creator.modalclass.EffectClass;
import com.video.video_creator.util.AdBaseActivity;
import com.video.video_creator.util.Constants;
import com.video.video_creator.util.StorageUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

import java.io.File;
import java.io.IOException;

import okhttp3.ResponseBody;

import org.parceler.Parcels;

public class SaveVideoActivity extends AdBaseActivity {

    @BindView(R.id.iv_download)
    ImageView downloadBtn;

    @BindView(R.id.space_start)
    Space firstSpace;

    @BindView(R.id.iv_pause)
    ImageView pauseBtn;

    @BindView(R.id.iv_play)
    ImageView playBtn;

    @BindView(R.id.cv_player_parent)
    CardView playerCardView;

    @BindView(R.id.pv_video_player)
    PlayerView playerView;

    /**
     * Unwrapped from the launching intent; its width picks the card shape and its id is sent to
     * the video API.
     */
    EffectClass effect;
    /**
     * Null between onPause and the next initPlayer; saveVideo also nulls it and builds a new one.
     */
    af player;

    Dialog saveDialog;
    private AdView saveDialogAdView;

    /**
     * These two factories feed only the media source built when videoPath does not name an
     * existing file.
     */
    p dataSourceFactory;
    j extractorsFactory;
    com.google.android.exoplayer2.source.g_2 mediaSource;
    g_2 trackSelector;
    /**
     * playing starts true and is flipped only by onClickVideoPlayer; saved becomes true only
     * inside saveVideo after a successful copy and is never set back.
     */
    boolean playing = true, saved = false;
    PreferenceHelper appPrefs;
    /**
     * videoPath holds the working file until a save succeeds, then the same path as savedPath;
     * savedPath is assigned at the start of each save attempt, even one whose copy then fails.
     */
    String videoPath = "", savedPath;
    Dialog exitDialog;
    private AdView exitDialogAdView;
    private AdView bannerAdView;

    /**
     * Shares the saved copy, never the working file: if nothing is saved yet, saveVideo runs first
     * so savedPath is set and videoPath already points at the copy. If that save fails, nothing is
     * shared.
     */
    @SuppressLint("LongLogTag")
    private void shareVideo(String packageName) {
        if(!saved)
            saveVideo();
        if(!saved)
            return;

        // The authority string must match the FileProvider authority the app declares, otherwise
        // getUriForFile throws IllegalArgumentException.
        Uri path = FileProvider.getUriForFile(this, "com.video.maker.editor.status.photo.provider", new File(savedPath));
        Intent waIntent = new Intent(Intent.ACTION_SEND);
        // setPackage restricts the send to the given app package, so the chooser offers only that
        // app's targets.
        waIntent.setPackage(packageName);
        waIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        waIntent.putExtra(Intent.EXTRA_STREAM, path);
        // The caption is the share credit text and the store URL joined by one space.
        waIntent.putExtra(Intent.EXTRA_TEXT, Constants.SHARE_CREDIT_TEXT + " " + Constants.PLAY_STORE_URL);
        waIntent.setType("video/*");
        startActivity(Intent.createChooser(waIntent, "Share File Using!"));
    }

    /**
     * Builds a new player and media source for whatever videoPath holds at call time; called from
     * onResume and from saveVideo after the old player is released. If building the track selector
     * or player throws, the exception is only logged and the rest of the method still runs with
     * the previous value of player.
     */
    private void initPlayer() {
        try {
            trackSelector = new DefaultTrackSelector(new com.google.android.exoplayer2.f.d_2() {
                @Override
                public void a(Handler eventHandler, com.google.android.exoplayer2.f.d_2.a_2 eventListener) {

                }

                @Override
                public void a(com.google.android.exoplayer2.f.d_2.a_2 eventListener) {

                }

                @Override
                public x b() {
                    return null;
                }

                @Override
                public long a() {
                    return 0;
                }
            });
            player = k.a(this,trackSelector);
        }catch (Exception e)
        {
            Log.e("videoActivity","exp_player"+e.toString());
        }

        dataSourceFactory = new p("exoplayer_video");
        extractorsFactory = new e_2();
        // A plain file path parses to a Uri whose toString is the same path, so the File check
        // finds the real file; a string with a scheme such as content: fails the check and takes
        // the else branch.
        Uri uri = Uri.parse(videoPath);
        if (new File(uri.toString()).exists()) {
            mediaSource = new com.google.android.exoplayer2.source.e_2(uri,
                    new n(SaveVideoActivity.this, "ua"), new e_2());
        }
        else
        {
            mediaSource = new com.google.android.exoplayer2.source.e_2(Uri.parse(videoPath), dataSourceFactory,
                    extractorsFactory);
        }

        // addPlayerListener must run after player is assigned, since it registers on that
        // instance; each rebuilt player gets its own new listener.
        playerView.setPlayer(player);
        player.a(mediaSource);
        player.a(true);
        addPlayerListener();
    }

    /**
     * Every callback here only logs, except the two-argument one, which acts when playWhenReady is
     * true and the state is 4.
     */
    private void addPlayerListener() {
        player.a(new y.a_2() {
            @Override
            public void a() {
                Log.d("PlayerABC","onTracksChanged");
            }

            @Override
            public void a(ag timeline) {
                Log.d("PlayerABC","onTimelineChanged");
            }

            @Override
            public void a(i error) {
                Log.d("PlayerABC","onPlayerError");
            }

            @Override
            public void a(boolean playWhenReady, int playbackState) {
                Log.d("PlayerABC","onPlayerStateChanged");
                if(playWhenReady){
                    // States 2 and 3 do nothing, and any state not listed is ignored as well.
                    switch (playbackState) {
                        case 2:
                        case 3:
                            break;
                        case 4:
                            // Playback ended: restart from the beginning
                            try {
                                // playbackPosition is reset before the seek so the field and the
                                // player agree on 0; windowIndex is never changed from 0 in this
                                // class. Any exception is logged so it does not escape the
                                // callback.
                                playbackPosition = 0;
                                player.a(windowIndex,playbackPosition);
                                player.a(true);
                            }catch (Exception e){Log.e("ERROR",e.toString());}
                            break;
                    }
                }
            }

            @Override
            public void b() {
                Log.d("PlayerABC","onLoadingChanged");
            }

            @Override
            public void c() {
                Log.d("PlayerABC","onRepeatModeChanged");
            }

            @Override
            public void d() {
                Log.d("PlayerABC","onShuffleModeEnabledChanged");
            }

            @Override
            public void e() {
                Log.d("PlayerABC","onPositionDiscontinuity");
            }

            @Override
            public void f() {
                Log.d("PlayerABC","onPlaybackParametersChanged");
            }

            @Override
            public void g() {
                Log.d("PlayerABC","onSeekProcessed");
            }
        });
    }

    /**
     * Seek target used by the restart in addPlayerListener; both values stay 0 throughout this
     * class.
     */
    int windowIndex = 0;
    long playbackPosition = 0;

    /** Showing Exit Dialog Function **/
    private void showExitDialog() {
        // Needs a non-null player; the dialog's Cancel button makes the matching player.a(true)
        // call.
        player.a(false);
        exitDialog.show();
    }

    /**
     * Does nothing when player is null, so onPause can call it around a release. Otherwise it
     * swaps the pause icon for the play icon, calls player.a(false), and hides the play icon 1000
     * ms later, so the icon only flashes.
     */
    final void pausePlayback() {
        if (player!=null){
            pauseBtn.setVisibility(View.GONE);
            playBtn.setVisibility(View.VISIBLE);
            player.a(false);
            new Handler().postDelayed(new Runnable(){
                public void run() { playBtn.setVisibility(View.GONE); }
            }, 1000);
        }

    }

    @Override
    public void onBackPressed() {
        // Back is routed to the exit dialog instead of the default finish; only the dialog's Yes
        // button finishes from here.
        showExitDialog();
    }

    @OnClick(R.id.iv_back) void onClickBack() {
        showExitDialog();
    }

    @OnClick(R.id.iv_download) void onClickDownload() {
        // Both toasts show videoPath, which after a successful save is the saved copy's path.
        if (saved)
            Toast.makeText(this, getString(R.string.video_is_saved) + " " + videoPath, Toast.LENGTH_SHORT).show();
        else {
            saveVideo();
            // Checked again because saveVideo catches IOException and leaves saved false on
            // failure; then no toast appears.
            if (saved)
                Toast.makeText(this, "Video Saved to " + videoPath, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Order matters: copy to a new timestamped path, scan it so the gallery lists it, delete the
     * working file, then point videoPath at the copy. The old player is released and rebuilt
     * because its source file was just deleted. The player must not be null when this runs.
     */
    final void saveVideo() {
        try {
            // A failure here or in copyFile jumps to the catch with saved still false and the
            // working file untouched, though savedPath already holds the new path.
            savedPath = StorageUtils.createTimestampedVideoPath(this);
            StorageUtils.copyFile(videoPath, savedPath);
            // saved is set only after the copy, so it stays false if the copy throws.
            saved = true;
            StorageUtils.scanMediaFile(this, new File(savedPath));
            // The delete result is only logged; if it returns false the working file stays on
            // disk, but videoPath still moves to the copy.
            Log.d("Deleted", "" + new File(videoPath).delete());
            videoPath = savedPath;
            player.c(false);
            player.A();
            player = null;
            initPlayer();
        }catch (IOException e) {
            Log.e("Error: ", e.toString());
        }
    }

    @OnClick(R.id.iv_facebook) void onClickFacebook() {
        shareVideo("com.facebook.katana");
    }

    @OnClick(R.id.cv_next) void onClickHome() {
        // Once saved, Next opens MainActivity without finishing this one; otherwise playback is
        // paused and the save dialog decides.
        if (saved)
            openMainActivity();
        else {
            pausePlayback();
            saveDialog.show();
        }
    }

    @OnClick(R.id.iv_instagram) void onClickInstagram() {
        shareVideo("com.instagram.android");
    }

    @OnClick(R.id.iv_more) void onClickMore() {
        // The ad is shown only on the press that triggers the save, and only if it has already
        // loaded; later presses share straight away.
        if (!saved) {
            saveVideo();

            if (primaryAd.isAdLoaded()){
                primaryAd.show();
            }
        }

        // Re-checked because the save may have failed; shareFile is inherited and receives the
        // saved copy's path.
        if (saved)
            shareFile(savedPath);
    }

    @OnClick(R.id.bt_full_player) void onClickVideoPlayer() {
        // Icon handling mirrors pausePlayback: the icon for the new state appears and is hidden
        // 1000 ms later. playing is flipped after the branch, so it tracks taps on this button
        // only.
        if (playing) {
            pausePlayback();
        } else {
            playBtn.setVisibility(View.GONE);
            pauseBtn.setVisibility(View.VISIBLE);
            player.a(true);
            new Handler().postDelayed(new Runnable(){
                public void run() {
                    pauseBtn.setVisibility(View.GONE);
                }
            }, 1000);

        }
        playing = !playing;
    }

    @OnClick(R.id.iv_whatsapp) void onClickWhatsapp() {
        shareVideo("com.whatsapp");
    }

    final void openMainActivity() {
        // Starts MainActivity without finishing this one or adding flags; callers that must close
        // this screen call finish themselves.
        startActivity(new Intent(SaveVideoActivity.this, MainActivity.class));
    }

    final void dismissSaveDialog() {
        // The null and isShowing checks let these run when the dialog was never built or is
        // already closed.
        if (saveDialog!=null&&saveDialog.isShowing()){
            saveDialog.dismiss();
        }
    }

    final void dismissExitDialog() {
        if (exitDialog!=null&&exitDialog.isShowing()){
            exitDialog.dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind must follow setContentView because it looks the views up in the
        // inflated layout; the card sizing and dialogs below use those fields.
        setContentView(R.layout.activity_save);
        ButterKnife.bind(this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        appPrefs = PreferenceHelper.getInstance(this);
        // effect is dereferenced below without a null check, so the launching intent must carry
        // EXTRA_EFFECT.
        effect = Parcels.unwrap(getIntent().getParcelableExtra(Constants.EXTRA_EFFECT));
        videoPath = getIntent().getStringExtra(Constants.EXTRA_SAVED_FILE_PATH);

        /** Facebook Banner Ad **/
        bannerAdView = new AdView(this, getResources().getString(R.string.fb_banner), AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(bannerAdView);
        bannerAdView.loadAd();

        /** Playercardview height setting **/
        int heightOfCardView, widthOfCardView, heightOfScreen, widthOfScreen;
        ViewGroup.MarginLayoutParams cardViewLayoutParams;

        // Width 540 gives a tall 9:16 card fitted to the screen height minus 254 dp. Example: a
        // 1920 px tall screen where 254 dp converts to 762 px gives a card 1158 px tall and 1158 *
        // 9 / 16 = 651 px wide, the fraction dropped by integer division.
        if (effect.width == 540) {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            heightOfScreen = displayMetrics.heightPixels - StorageUtils.dpToPx(SaveVideoActivity.this, 254.0F);
            cardViewLayoutParams = (ViewGroup.MarginLayoutParams) playerCardView.getLayoutParams();
            widthOfCardView = heightOfScreen * 9 / 16;
            cardViewLayoutParams.width = widthOfCardView;
            heightOfCardView = heightOfScreen;
        } else {

            DisplayMetrics displayMetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            widthOfScreen = displayMetrics.widthPixels - StorageUtils.dpToPx(SaveVideoActivity.this, 32.0F);
            cardViewLayoutParams = (ViewGroup.MarginLayoutParams) playerCardView.getLayoutParams();
            // Any other width gives a wide 16:9 card. Example: a 1080 px wide screen where 32 dp
            // converts to 96 px gives a card 984 px wide and 984 * 9 / 16 = 553 px tall, the .5
            // dropped by integer division.
            heightOfCardView = widthOfScreen * 9 / 16;
            cardViewLayoutParams.width = widthOfScreen;
        }
        // Both branches set the width; the height is applied only here, and setLayoutParams
        // triggers the new layout.
        cardViewLayoutParams.height = heightOfCardView;
        playerCardView.setLayoutParams(cardViewLayoutParams);

        /** Alert Dialog Activity 'Without save' **/
        saveDialog = new Dialog(this);
        saveDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        saveDialog.setContentView(R.layout.dialog_without_save);
        // Not cancelable, so Back or a tap outside cannot close it; only its two buttons do.
        saveDialog.setCancelable(false);

        Button cancel = saveDialog.findViewById(R.id.bt_cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissSaveDialog();
                // Discarding: the working file is deleted and the activity finishes, so nothing of
                // this session is kept.
                Log.d("Deleted", "" + new File(videoPath).delete());
                openMainActivity();
                finish();
            }
        });

        Button save = saveDialog.findViewById(R.id.bt_save);
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissSaveDialog();
                // saveVideo may fail and leave saved false; MainActivity opens either way, and
                // this activity is not finished.
                saveVideo();
                openMainActivity();
            }
        });

        ImageView imageView = saveDialog.findViewById(R.id.iv_scrapbook_ad);
        // Each dialog has its own medium-rectangle AdView. The placeholder image stays visible
        // until onAdLoaded swaps it for the ad container, and a load error leaves the placeholder
        // in place.
        saveDialogAdView = new AdView(this, getResources().getString(R.string.fb_med_rect), AdSize.RECTANGLE_HEIGHT_250);
        LinearLayout saveDialogAdContainer = saveDialog.findViewById(R.id.banner_container);
        saveDialogAdContainer.addView(saveDialogAdView);
        saveDialogAdView.loadAd();
        saveDialogAdView.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {}

            @Override
            public void onAdLoaded(Ad ad) {
                imageView.setVisibility(View.GONE);
                saveDialogAdContainer.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });

        exitDialog = new Dialog(this);
        exitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        exitDialog.setContentView(R.layout.dialog_go_back);
        exitDialog.setCancelable(false);

        Button cancelDialogCancel = exitDialog.findViewById(R.id.bt_cancel);
        cancelDialogCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissExitDialog();
                // Cancel makes the player.a(true) call that pairs with the player.a(false) made by
                // showExitDialog.
                player.a(true);
            }
        });

        Button cancelDialogYes = exitDialog.findViewById(R.id.bt_yes);
        cancelDialogYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissExitDialog();
                // Only an unsaved working file is deleted; after a save, videoPath names the kept
                // copy and saved is true, so the copy survives.
                if(!saved) {
                    new File(videoPath).delete();
                }
                // pausePlayback runs before finish; onPause then releases the player.
                pausePlayback();
                finish();
            }
        });

        ImageView exitDialogAdImage = exitDialog.findViewById(R.id.iv_scrapbook_ad);
        exitDialogAdView = new AdView(this, getResources().getString(R.string.fb_med_rect), AdSize.RECTANGLE_HEIGHT_250);
        LinearLayout exitDialogAdContainer = exitDialog.findViewById(R.id.banner_container);
        exitDialogAdContainer.addView(exitDialogAdView);
        exitDialogAdView.loadAd();
        exitDialogAdView.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {

            }

            @Override
            public void onAdLoaded(Ad ad) {
                exitDialogAdImage.setVisibility(View.GONE);
                exitDialogAdContainer.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });

        ConnectivityManager cm = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
        // No request is sent unless an active network exists and reports itself connected.
        boolean isConnected = cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnected();

        if(isConnected){
            // Builds the API service proxy from the Retrofit instance
            Retrofit retrofit = RetrofitClient.getRetrofit();
            VideoApi videoApi = retrofit.create(VideoApi.class);

            // The stored user token goes in as the auth key; the response body is ignored and a
            // failure is only logged.
            String authKey = appPrefs.preferences.getString(Constants.PREF_USER_TOKEN,"");
            videoApi.createVideo(effect.id, authKey).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    Log.d("TAG","ResponseData = "+t.toString());
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops any pending callbacks on these three handlers so none runs after the activity is
        // gone, and frees the ad views.
        progressHandler.removeCallbacksAndMessages(null);
        buttonHandler.removeCallbacksAndMessages(null);
        hideHandler.removeCallbacksAndMessages(null);
        bannerAdView.destroy();
        saveDialogAdView.destroy();
        exitDialogAdView.destroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // pausePlayback runs while player is still set, so the icons are reset; then the player is
        // released and nulled for onResume to rebuild.
        pausePlayback();
        if(player!=null) {
            player.c(false);
            player.A();
            player = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Also runs right after onCreate on first start, so this is where the first player is
        // built.
        initPlayer();
    }

    /**
     * Created together with the activity; in this class only onDestroy uses these three.
     */
    Handler progressHandler = new Handler();
    Handler hideHandler = new Handler();
    Handler buttonHandler = new Handler();
}
