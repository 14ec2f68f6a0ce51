/*
 * Plays one video whose location comes from an intent extra and surrounds it with save, share and
 * leave actions. The player is built in onResume through preparePlayer and released in onPause,
 * while the download queue follows the same resume/pause cycle. The downloaded flag ties the flows
 * together. While it is false, sharing starts a download, the next button opens the save prompt,
 * and leaving through the save or exit prompt deletes the file at filePath. A successful download
 * or the copy made in onClickMore sets it to true. Three dialogs built in onCreate each hold an ad
 * view that replaces a placeholder image once its ad loads.
 */
package com.video.video_creator.dashboard;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.CardView;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.downloader.core.DownloadListener;
import com.downloader.core.DownloadPriority;
import com.downloader.core.DownloadQueue;
import com.downloader.core.DownloadTask;
import com.downloader.core.OkHttpDownloader;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.exoplayer2.af;
import com.google.android.exoplayer2.ag;
import com.google.android.exoplayer2.extractor.j;
import com.google.android.exoplayer2.f.n;
import com.google.android.exoplayer2.f.p;
import com.google.android.exoplayer2.f.x;
import com.google.android.exoplayer2.i;
import com.google.android.exoplayer2.k;
import com.google.android.exoplayer2.source.g_2;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.y;
import com.sasank.roundedhorizontalprogress.RoundedHorizontalProgressBar;
import com.video.maker.editor.status.photo.R;
import com.video.video_creator.preference.PreferenceHelper;
import com.video.video_creator.util.AdBaseActivity;
import com.video.video_creator.util.Constants;
import com.video.video_creator.util.StorageUtils;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * Plays the video whose path or URL comes in the EXTRA_VIDEO_URL extra, and lets the user save,
 * share or leave. The downloaded flag decides whether leaving deletes the file at filePath and
 * whether sharing first starts a download.
 */
public class UserVideoPlayActivity extends AdBaseActivity{

    /**
     * Looked up again right before each delayed runnable shows or hides it in pausePlayback and
     * onClickVideoPlayer.
     */
    LinearLayout downloadLayout;
    private AdView goBackAdView;
    private AdView saveDialogAdView;
    private AdView bannerAdView;
    Handler mainHandler = new Handler();
    Handler progressHandler = new Handler();
    InterstitialAd interstitialAd2;
    /**
     * Stays 0 in this class; the end-of-playback handler seeks to this window together with
     * playbackPosition.
     */
    int windowIndex = 0;
    boolean playing = true;
    @BindView(R.id.iv_download)
    ImageView downloadBtn;
    PreferenceHelper dataManager;
    /**
     * Set true only by the download success callback and by a successful copy in onClickMore.
     * While false, the exit and save prompts treat the file at filePath as unsaved and delete it.
     */
    boolean downloaded = false;
    long playbackPosition = 0;
    @BindView(R.id.cv_player_parent)
    CardView playerCardView;
    @BindView(R.id.pv_video_player)
    PlayerView playerView;
    Handler controlsHandler = new Handler();

    /**
     * Builds a fresh player for filePath and attaches it to playerView. It is called from onResume
     * and from onClickMore, each time after the previous player has been released and nulled. A
     * failure while creating the track selector or player is only logged, not rethrown.
     */
    private void preparePlayer() {

        try{
            // The object passed in returns 0 and null from its methods and ignores the listeners
            // handed to it.
            trackSelector = new DefaultTrackSelector(new com.google.android.exoplayer2.f.d_2() {
                @Override
                public long a() {
                    return 0;
                }
                @Override
                public void a(Handler handler, com.google.android.exoplayer2.f.d_2.a_2 listener) {

                }
                @Override
                public void a(com.google.android.exoplayer2.f.d_2.a_2 listener) {

                }
                @Override
                public x b() {
                    return null;
                }
            });
            player = k.a(this, trackSelector);
        }catch (Exception e){
            Log.e("videoActivity","exp_player"+e.toString());
        }

        // Produces DataSource instances through which media data is loaded.
        p dataSourceFactory =
                new p("exoplayer_video");
        // Produces Extractor instances for parsing the media data.
        j extractorsFactory = new com.google.android.exoplayer2.extractor.e_2();
        // This is the MediaSource representing the media to be played.
        Uri uri = Uri.parse(filePath);
        // Picks the loader by whether filePath names an existing file. A path to a saved video on
        // the device takes the first branch with an n factory. A remote URL, for which no such
        // file exists, takes the p factory built above.
        if(new File(uri.toString()).exists()) {
            mediaSource = new com.google.android.exoplayer2.source.e_2(uri,
                    new n(this, "ua"),
                    new com.google.android.exoplayer2.extractor.e_2());
        }
        else{
            mediaSource = new com.google.android.exoplayer2.source.e_2(Uri.parse(filePath),
                    dataSourceFactory, extractorsFactory);
        }

        // Prepare the player with the source.
        playerView.setPlayer(player);
        // The source is handed over, then player.a(true) is called, and only then is the listener
        // attached. The listener is what restarts playback when the video ends.
        player.a(mediaSource);
        player.a(true);
        addPlayerListener();
    }

    /**
     * Every callback only logs except the two-argument one, which is the single place that reacts
     * to playback reaching its end.
     */
    private void addPlayerListener() {
        y.a_2 listener = new y.a_2() {
            @Override
            public void a() {
                Log.d("PlayerABC", "onTracksChanged");
            }

            @Override
            public void a(ag timeline) {
                Log.d("PlayerABC", "onTimelineChanged");
            }

            @Override
            public void a(i error) {
                Log.d("PlayerABC", "onPlayerError");
            }

            @Override
            public void a(boolean playWhenReady, int playbackState) {
                Log.d("PlayerABC", "onPlayerStateChanged");

                // playback state 4 means the video has ended: start it again from the beginning
                if (playWhenReady && playbackState != 2 && playbackState != 3 && playbackState == 4) {
                    // Exceptions from the seek or restart are logged and swallowed, so a failed
                    // restart leaves the video stopped at its end.
                    try {
                        playbackPosition = 0;
                        player.a(windowIndex, playbackPosition);
                        player.a(true);
                    } catch (Exception e) {
                        Log.e("ERROR", e.toString());
                    }
                }
            }

            @Override
            public void b() {
                Log.d("PlayerABC", "onLoadingChanged");
            }

            @Override
            public void c() {
                Log.d("PlayerABC", "onRepeatModeChanged");
            }

            @Override
            public void d() {
                Log.d("PlayerABC", "onShuffleModeEnabledChanged");
            }

            @Override
            public void e() {
                Log.d("PlayerABC", "onPositionDiscontinuity");
            }

            @Override
            public void f() {
                Log.d("PlayerABC", "onPlaybackParametersChanged");
            }

            @Override
            public void g() {
                Log.d("PlayerABC", "onSeekProcessed");
            }
        };
        player.a(listener);

    }

    /**
     * Swaps the pause icon for the play icon and calls player.a(false). One second later it shows
     * the download layout and hides the play icon again. When player is null, nothing happens,
     * including the ad.
     */
    private void pausePlayback() {
        downloadLayout = findViewById(R.id.ll_download_layout);
        if(player != null) {
            pauseBtn.setVisibility(View.GONE);
            playBtn.setVisibility(View.VISIBLE);
            player.a(false);
            new android.os.Handler().postDelayed(
                    new Runnable() {
                        public void run() {
                            downloadLayout.setVisibility(View.VISIBLE);
                            playBtn.setVisibility(View.GONE);
                        }
                    },
                    1000);
            // primaryAd is not declared in this class. Because onPause and closePlayer both come
            // through here, any pause can show it if it has loaded.
            if (primaryAd.isAdLoaded()) {
                primaryAd.show();
            }
        }
    }

    @OnClick(R.id.iv_facebook)
    void onClickFacebook(){
        shareVideo("com.facebook.katana");
    }

    /**
     * Before the video is saved, this only starts a download and shares nothing, so the user has
     * to tap the icon again after success. Once saved, it sends outputPath through the
     * FileProvider authority with a read grant and credit text, limited to the given app package
     * and shown through a chooser.
     */
    @SuppressLint("LongLogTag")
    private void shareVideo(String packageName) {
        if(!downloaded){
            downloadVideo();
        }
        else {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setPackage(packageName);
            shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // outputPath is the file written by the last download or by onClickMore's copy,
            // whichever ran last.
            shareIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, "com.video.maker.editor.status.photo.provider", new File(outputPath)));
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            shareIntent.putExtra(Intent.EXTRA_TEXT, Constants.SHARE_CREDIT_TEXT + " " + Constants.PLAY_STORE_URL);
            shareIntent.setType("video/*");
            startActivity(Intent.createChooser(shareIntent, "Share File Using!"));
        }
    }

    @OnClick(R.id.iv_whatsapp)
    void onClickWhatsapp() {
        shareVideo("com.whatsapp");
    }

    @OnClick(R.id.iv_instagram)
    void onClickInstagram() {
        shareVideo("com.instagram.android");
    }

    /**
     * Saves without the network by copying the local file to a new timestamped path. The order
     * matters: copy, mark as saved, scan into the media store, delete the original, repoint
     * filePath, then rebuild the player so playback no longer reads the deleted file.
     */
    @OnClick(R.id.iv_more)
    void onClickMore() {
        if(!downloaded) {
            try {
                // If copyFile throws IOException, the steps after it are skipped, so downloaded
                // stays false and the original file remains.
                outputPath = StorageUtils.createTimestampedVideoPath(this);
                StorageUtils.copyFile(filePath, outputPath);
                downloaded = true;
                StorageUtils.scanMediaFile(this, new File(outputPath));
                File del = new File(filePath);
                Log.d("Deleted", "" + del.delete());
                filePath = outputPath;
                // The old player is released before preparePlayer makes a new one for the copied
                // file.
                player.c(false);
                player.A();
                player = null;
                preparePlayer();
            } catch (IOException exp) {
                Log.e("Error: ", exp.toString());
            }
        }
            // Shares the copy made now or earlier; after a failed copy there is nothing to share.
            if (downloaded)
                shareFile(outputPath);

    }

    /**
     * playing starts true because the video autoplays.
     * The first tap pauses, the second resumes, and so on.
     */
    @OnClick(R.id.bt_full_player)
    void onClickVideoPlayer(){
        if(playing) {
            pausePlayback();
        }
        else {
            // Resume branch: shows the pause icon and calls player.a(true). After one second it
            // hides both the download layout and the pause icon, leaving the video unobstructed.
            downloadLayout = findViewById(R.id.ll_download_layout);
            playBtn.setVisibility(View.GONE);
            pauseBtn.setVisibility(View.VISIBLE);
            player.a(true);
            new android.os.Handler().postDelayed(
                    new Runnable() {
                        public void run() {
                            downloadLayout.setVisibility(View.GONE);
                            pauseBtn.setVisibility(View.GONE);
                        }
                    },
                    1000);
        }
        // Flips even when pausePlayback did nothing because player was null.
        playing = !playing;
    }

    /**
     * Built in onCreate; it asks whether to keep an unsaved video before moving on.
     */
    Dialog saveDialog;
    Dialog downloadDialog;
    RoundedHorizontalProgressBar progressBar;
    /**
     * Returned by the queue when a task is added, and used by the two cancel handlers in the
     * download dialog.
     */
    int downloadId;
    DownloadQueue downloadManager;
    /**
     * Replaced in onCreate by the intent extra, which can be a local path or a URL. After
     * onClickMore it points to the copied file.
     */
    String filePath = "";
    
    /**
     * A saved video goes straight to MainActivity without finishing this activity. An unsaved one
     * pauses and opens the save prompt, whose buttons decide between downloading and discarding.
     */
    @OnClick(R.id.cv_next)
    void onClickHome() {

        if(downloaded){
            openMainActivity();
        }
        else {
            pausePlayback();
            saveDialog.show();
        }
    }

    @BindView(R.id.space_start)
    Space firstSpace;
    @BindView(R.id.iv_pause)
    ImageView pauseBtn;
    @BindView(R.id.iv_play)
    ImageView playBtn;
    String outputPath;

    Dialog exitDialog;
    /**
     * Leaves without the exit prompt, so the file at filePath is kept whatever downloaded holds.
     */
    @OnClick(R.id.ib_icon_back)
    void onBackButtonPressed() {
        closePlayer();
    }

    /**
     * Each tap queues a new download, whatever downloaded holds.
     */
    @OnClick(R.id.iv_download)
    void onClickDownload() {
        if (downloaded) {
            downloadVideo();
            return;
        }
        downloadVideo();
    }

    /**
     * The pause runs first so the video stops, and the pause-time ad can show, before the activity
     * finishes.
     */
    void closePlayer(){
        pausePlayback();
        finish();
    }

    /**
     * Does not finish this activity; callers that must close it call finish themselves.
     */
    void openMainActivity(){
        startActivity(new Intent(this, MainActivity.class));
    }

    /**
     * Null and isShowing checks let this run safely from any button, even if the dialog was never
     * shown.
     */
    void dismissExitDialog() {
        if(exitDialog != null) {
            if (exitDialog.isShowing())
                exitDialog.dismiss();
        }
    }

    @OnClick(R.id.iv_back)
    void onClickBack(){
        showExitDialog();
    }

    /**
     * Calls player.a(false) without a null check, so it relies on the player built in onResume.
     */
    private void showExitDialog(){
        player.a(false);
        exitDialog.show();
    }

    /**
     * Routes the system back key to the same confirmation instead of finishing directly.
     */
    @Override
    public void onBackPressed() {
        showExitDialog();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fullscreen flag is set before setContentView, so the layout is inflated into a
        // window that already has it.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        downloadLayout = findViewById(R.id.ll_download_layout);
        setContentView(R.layout.activity_uservideoplay);
        // Fills every @BindView field; handlers that use playBtn, pauseBtn or playerView need this
        // to have run.
        ButterKnife.bind(this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);


        // Shown from onAdLoaded, so the interstitial appears whenever its load finishes after each
        // onCreate.
        interstitialAd2 = new InterstitialAd(this, getResources().getString(R.string.fb_inter));
        interstitialAd2.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError adError) {

            }

            @Override
            public void onAdLoaded(Ad ad) {
                interstitialAd2.show();
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });

        interstitialAd2.loadAd();

        dataManager = PreferenceHelper.getInstance(this);
        // preparePlayer and downloadVideo both read this value, one as a playable location and the
        // other as a download URL.
        filePath = getIntent().getStringExtra(Constants.EXTRA_VIDEO_URL);
        getIntent().getStringExtra("vid_format");

        bannerAdView = new AdView(this, getResources().getString(R.string.fb_banner), AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(bannerAdView);
        bannerAdView.loadAd();


        // Neither cancelable nor closed by outside touches, so only its two buttons or the
        // download callbacks close it.
        downloadDialog = new Dialog(this);
        downloadDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        downloadDialog.setContentView(R.layout.download_dialog);
        downloadDialog.setCanceledOnTouchOutside(false);
        downloadDialog.setCancelable(false);
        TextView effectName = downloadDialog.findViewById(R.id.tv_effect_name);
        effectName.setText("Downloading Video.. Please Wait");

        progressBar = downloadDialog.findViewById(R.id.rh_progress_bar);

        final ImageView scrapbookAd = downloadDialog.findViewById(R.id.iv_scrapbook_ad);
        Button cancel = downloadDialog.findViewById(R.id.bt_cancel);
        // Clears isDownloading before cancelling so that onPause will not treat the dismissed
        // dialog as an active download. The cancel is skipped when onPause has already released
        // the queue.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isDownloading = false;

                if(downloadManager != null) {
                    downloadManager.cancel(downloadId);
                }

                dismissDownloadDialog();
            }
        });

        // Cancels the download exactly as the cancel button does, then opens a store page.
        scrapbookAd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isDownloading = false;

                if(downloadManager != null) {
                    downloadManager.cancel(downloadId);
                }

                dismissDownloadDialog();
                UserVideoPlayActivity.this.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=com.scrapbook")));
            }
        });

        // Once an ad loads, it replaces the placeholder image. On error the placeholder stays, and
        // tapping it still cancels the download.
        dialogAdView = new AdView(this, getResources().getString(R.string.fb_med_rect), AdSize.RECTANGLE_HEIGHT_250);
        final LinearLayout banner2 = downloadDialog.findViewById(R.id.banner_container);
        banner2.addView(dialogAdView);
        dialogAdView.loadAd();
        dialogAdView.setAdListener(new com.facebook.ads.AdListener() {
            @Override
            public void onError(Ad ad, com.facebook.ads.AdError adError) {

            }

            @Override
            public void onAdLoaded(Ad ad) {
                scrapbookAd.setVisibility(View.GONE);
                banner2.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });

        saveDialog = new Dialog(this);
        saveDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        saveDialog.setContentView(R.layout.dialog_without_save);
        saveDialog.setCancelable(false);
        Button exit = saveDialog.findViewById(R.id.bt_cancel);
        // Discards the unsaved video by deleting filePath, then returns to MainActivity and
        // finishes this activity so the deleted file is never played again.
        exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(saveDialog != null)
                    if(saveDialog.isShowing())
                        saveDialog.dismiss();
                File del = new File(filePath);
                Log.d("Deleted",""+del.delete());
                openMainActivity();
                finish();

            }
        });

        Button save = saveDialog.findViewById(R.id.bt_save);
        // The save prompt is dismissed before downloadVideo shows the progress dialog, so the two
        // never overlap.
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveDialog.dismiss();
                downloadVideo();
            }
        });

        final ImageView scrapbookImage = saveDialog.findViewById(R.id.iv_scrapbook_ad);
        saveDialogAdView = new AdView(this, getResources().getString(R.string.fb_med_rect), AdSize.RECTANGLE_HEIGHT_250);
        final LinearLayout banner = saveDialog.findViewById(R.id.banner_container);
        banner.addView(saveDialogAdView);
        saveDialogAdView.loadAd();
        // Same placeholder swap as the download dialog's ad.
        saveDialogAdView.setAdListener(new com.facebook.ads.AdListener() {
            @Override
            public void onError(Ad ad, com.facebook.ads.AdError adError) {

            }

            @Override
            public void onAdLoaded(Ad ad) {
                scrapbookImage.setVisibility(View.GONE);
                banner.setVisibility(View.VISIBLE);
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

        Button no = exitDialog.findViewById(R.id.bt_cancel);
        // Declining resumes playback that showExitDialog stopped.
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissExitDialog();
                player.a(true);
            }
        });
        Button yes = exitDialog.findViewById(R.id.bt_yes);
        // Deletes the file only when it was never saved, then closes through closePlayer.
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissExitDialog();
                if (!downloaded) {
                    File del = new File(filePath);
                    del.delete();
                }

                closePlayer();
            }
        });

        final ImageView scrapbookAd2 = exitDialog.findViewById(R.id.iv_scrapbook_ad);
        goBackAdView = new AdView(this, getResources().getString(R.string.fb_med_rect), AdSize.RECTANGLE_HEIGHT_250);
        final LinearLayout banner3 = exitDialog.findViewById(R.id.banner_container);
        banner3.addView(goBackAdView);
        goBackAdView.loadAd();
        // Same placeholder swap as the other two dialog ads.
        goBackAdView.setAdListener(new com.facebook.ads.AdListener() {
            @Override
            public void onError(Ad ad, com.facebook.ads.AdError adError) {

            }

            @Override
            public void onAdLoaded(Ad ad) {
                scrapbookAd2.setVisibility(View.GONE);
                banner3.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
    }

    /**
     * Clears only the three Handler fields, and frees the ads. Runnables posted to new Handler
     * instances elsewhere are not removed.
     */
    @Override
    public void onDestroy(){
        super.onDestroy();
        mainHandler.removeCallbacksAndMessages(null);
        controlsHandler.removeCallbacksAndMessages(null);
        progressHandler.removeCallbacksAndMessages(null);
        bannerAdView.destroy();
        dialogAdView.destroy();
        saveDialogAdView.destroy();
        goBackAdView.destroy();
        interstitialAd2.destroy();
    }

    /**
     * Rebuilt on every preparePlayer call and handed to the new player.
     */
    g_2 mediaSource;
    /**
     * Dismisses the progress dialog during a download but leaves isDownloading set. It then
     * releases and nulls the queue, and onResume builds a fresh one. The player is released and
     * nulled after pausePlayback so that the next onResume starts from a new player.
     */
    @Override
    public void onPause() {
        super.onPause();
        if(isDownloading && downloadDialog != null) {
            downloadDialog.dismiss();
        }
        if(downloadManager != null){
            downloadManager.release();
            downloadManager = null;
        }

        pausePlayback();
        if (player != null) {
            player.c(false);
            player.A();
            player = null;
        }
    }


    com.google.android.exoplayer2.trackselection.g_2 trackSelector;
    af player;

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilt on every resume with an OkHttp downloader and a pool of three threads, so
        // downloadVideo only has a queue between onResume and onPause.
        DownloadQueue.Builder builder = new DownloadQueue.Builder();
        builder.context = this;
        builder.downloader = OkHttpDownloader.create(new OkHttpClient.Builder().build());
        builder.threadPoolSize = 3;
        downloadManager = builder.build();

        preparePlayer();
    }

    /**
     * Stops playback, shows the progress dialog and queues one task that fetches filePath into a
     * new outputPath. The callbacks close the dialog and, on success, set downloaded.
     */
    public void downloadVideo(){

        if(player != null) {
            player.a(false);
        }

        tempPath = StorageUtils.createTimestampedVideoPath(this);
        downloadDialog.show();

        isDownloading = true;
        DownloadTask.Builder builder = new DownloadTask.Builder()
                .url(filePath);

        // Up to five retries; the retry and progress intervals are counted in seconds.
        builder.retryCount = 5;
        builder = builder.retryIntervalUnit(TimeUnit.SECONDS).progressIntervalUnit(TimeUnit.SECONDS);
        builder.priority = DownloadPriority.HIGH;
        builder.allowedNetworkTypes = 1;
        // Overwrites any earlier outputPath, so later shares use this download's file.
        outputPath = StorageUtils.createVideoFilePath(this);
        builder = builder.destinationPath(outputPath);
        builder.listener = new DownloadListener() {
            @Override
            public void onRetry(int downloadId) {
                super.onRetry(downloadId);
                Log.e("onRetry: ", "");
            }

            @Override
            public void onFailure(int downloadId, int result, String errMsg) {
                super.onFailure(downloadId, result, errMsg);
                Log.e("Failed Download: ", errMsg);
                isDownloading = false;
                dismissDownloadDialog();
                Toast.makeText(UserVideoPlayActivity.this, "Download Failed", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onStart(int downloadId, long totalBytes) {
                super.onStart(downloadId, totalBytes);
                Log.e("onStart: ", "");
            }

            @Override
            public void onProgress(int downloadId, long readBytes, long totalBytes) {
                super.onProgress(downloadId, readBytes, totalBytes);
                // Multiplies before dividing so integer division keeps the percentage. For
                // example, 2,500,000 read of 10,000,000 gives 250,000,000 / 10,000,000 = 25. The
                // long arithmetic keeps readBytes * 100 from overflowing on large files.
                int percentage = (int)(readBytes * 100/totalBytes);
                // Passes the previous and new percentage, then stores the new one for the next
                // call.
                progressBar.a(downloadProgress, percentage);
                downloadProgress = percentage;
            }

            @Override
            public void onSuccess(int downloadId, String filePath) {
                super.onSuccess(downloadId, filePath);
                Log.e("onSuccess: ", "");
                downloaded = true;
                dismissDownloadDialog();
                Toast.makeText(UserVideoPlayActivity.this, "Download Successfully", Toast.LENGTH_SHORT).show();
            }
        };

            // Kept so the dialog's cancel handlers can remove this task.
            downloadId = downloadManager.add(builder.build());
    }

    /**
     * Last percentage passed to progressBar, used as the starting value of the next update.
     */
    int downloadProgress = 0;


    String tempPath = "";
    /**
     * Guarded so the failure, success and cancel paths can all call it, even when onPause has
     * already dismissed the dialog.
     */
    void dismissDownloadDialog() {
        if(downloadDialog != null) {
            if (downloadDialog.isShowing())
                downloadDialog.dismiss();
        }
    }

    private AdView dialogAdView;
    Handler autoHideHandler = new Handler();
    /**
     * Set by downloadVideo and cleared by cancel or failure; onPause reads it to decide whether to
     * dismiss the progress dialog.
     */
    boolean isDownloading = false;
}
