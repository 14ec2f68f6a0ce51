/*
 * Plays a video in a looping player. When started with an effect, it can also download and unpack
 * that effect's assets before creation begins. onCreate reads either an effect or a saved file
 * path from the intent and builds the dialogs and ad views. onResume then either starts the player
 * on the saved file or runs LoadVideoTask, which looks for an unpacked output.mp4 before calling
 * initializePlayer. Each onResume builds a new DownloadQueue, and onPause releases it and any
 * player, so downloads and playback exist only while the activity is in the foreground. The create
 * button downloads the effect's archive when its folder is missing, unzips it in onSuccess and
 * then hands the effect to showAdAndCreate.
 */
package com.video.video_creator.dashboard;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v7.widget.CardView;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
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
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.android.exoplayer2.af;
import com.google.android.exoplayer2.ag;
import com.google.android.exoplayer2.extractor.j;
import com.google.android.exoplayer2.f.d_2;
import com.google.android.exoplayer2.f.n;
import com.google.android.exoplayer2.f.p;
import com.google.android.exoplayer2.f.x;
import com.google.android.exoplayer2.i;
import com.google.android.exoplayer2.k;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.g_2;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.y;
import com.sasank.roundedhorizontalprogress.RoundedHorizontalProgressBar;
import com.video.maker.editor.status.photo.R;
import com.video.video_creator.modalclass.EffectClass;
import com.video.video_creator.util.AdBaseActivity;
import com.video.video_creator.util.Constants;
import com.video.video_creator.util.StorageUtils;
import com.video.video_creator.util.ZipUtils;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.parceler.Parcels;

public class VideoPlayActivity extends AdBaseActivity {
    /**
     * Built in onCreate only when an effect was passed, so it stays null for saved-file playback;
     * onPause and dismissDownloadDialog both check for null before touching it.
     */
    Dialog downloadDialog;
    @BindView(R.id.pb_loader)
    ProgressBar loaderView;
    @BindView(R.id.iv_pause)
    ImageView pauseBtn;
    Handler handler3 = new Handler();
    @BindView(R.id.ll_video_action)
    LinearLayout videoActionLayout;
    /**
     * Found inside downloadDialog in onCreate, so like the dialog it exists only when an effect
     * was passed; onProgress is its only driver.
     */
    RoundedHorizontalProgressBar downloadProgressBar;
    //exoplayer elements
    com.google.android.exoplayer2.source.g_2 mediaSource;
    /**
     * windowIndex and playbackPosition are the arguments passed to player.a when state 4 is
     * reported; windowIndex never changes from 0 and playbackPosition is reset to 0 just before
     * use.
     */
    int windowIndex = 0;
    long playbackPosition = 0L;
    Handler hideHandler = new Handler();
    @BindView(R.id.fm_video_frame)
    FrameLayout playerFrame;
    g_2 trackSelector;
    @BindView(R.id.cv_share)
    CardView shareVideoCardView;
    @BindView(R.id.create_button)
    CardView createVideoBtn;
    /**
     * Set by LoadVideoTask from the effect's asset name and empty until then; it names both the
     * unpacked folder under the root directory and the downloaded archive's file.
     */
    String fileName = "";
    @BindView(R.id.cv_delete)
    CardView deleteVideoCardView;
    @BindView(R.id.iv_play)
    ImageView playBtn;
    /**
     * Set true whenever initializePlayer starts playback. It flips on every tap and is never
     * read back from the player.
     */
    boolean playing = true;
    /**
     * Created in onResume and released and nulled in onPause, which is why every use in the dialog
     * buttons checks for null.
     */
    DownloadQueue downloadManager;


    @Override
    public void onPause() {
        super.onPause();
        // Resets the play and pause icons while the player still exists, since pausePlayback does
        // nothing once player is null.
        pausePlayback();
        // Only a dialog opened by a started download is closed here; the Dialog object itself is
        // kept for the next tap on the create button.
        if (downloadInProgress && downloadDialog != null)
            downloadDialog.dismiss();
        if (downloadManager != null) {
            downloadManager.release();
            downloadManager = null;
        }
        // Setting player to null lets the next onResume pass initializePlayer's null check and
        // build a new player.
        if (player != null) {
            player.c(false);
            player.A();
            player = null;
        }
    }

    @OnClick(R.id.ib_icon_back)
    void onBackButtonPressed() {
        exitActivity();
    }

    /**
     * Shared by the on-screen back icon and the system back key, so both stop playback the same
     * way before finishing.
     */
    private void exitActivity() {
        pausePlayback();
        finish();
    }

    @Override
    public void onBackPressed() {
        exitActivity();
    }

    /**
     * Shows the play icon and hides it again after one second, so no icon is left over the video;
     * when no player exists nothing changes.
     */
    private void pausePlayback() {
        if (player != null) {
            pauseBtn.setVisibility(View.GONE);
            playBtn.setVisibility(View.VISIBLE);
            player.a(false);
            new Handler().postDelayed(new Runnable() {
                @Override
                public final void run() {
                    playBtn.setVisibility(View.GONE);
                }
            }, 1000);
        }
    }

    @OnClick(R.id.bt_full_player) void onClickVideoPlayer() {
        // The branch is chosen by the playing flag, not by asking the player, and the flag flips
        // even when player is null, so a tap before the player exists changes what the next tap
        // does.
        if (playing) pausePlayback();
        else {
            if (player != null) {
                playBtn.setVisibility(View.GONE);
                pauseBtn.setVisibility(View.VISIBLE);
                player.a(true);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public final void run() {
                        pauseBtn.setVisibility(View.GONE);
                    }
                }, 1000);
            }
        }
        playing = !playing;
    }

    /**
     * Set when a download starts and cleared by either dialog button; onPause reads it to decide
     * whether to close the dialog.
     */
    boolean downloadInProgress = false;
    @BindView(R.id.pv_video_player)
    PlayerView playerView;
    /**
     * Null until initializePlayer builds it and again after onPause.
     */
    af player;

    p dataSourceFactory;
    j extractorsFactory;
    Dialog deleteDialog;

    @Override
    public void onResume() {
        super.onResume();
        // Without an effect, videoPath already came from the intent, so the share and delete row
        // is shown and playback starts at once. With an effect, its video_url is the default, and
        // LoadVideoTask may swap in a local output.mp4 before the player starts.
        if (effect == null) {
            videoActionLayout.setVisibility(View.VISIBLE);
            createVideoBtn.setVisibility(View.GONE);
            initializePlayer();
        } else {
            videoPath = effect.video_url;
            videoActionLayout.setVisibility(View.GONE);
            new LoadVideoTask().execute();
        }
        // A new queue is built on every resume to replace the one onPause released; it runs up to
        // three downloads at once over an OkHttp client.
        DownloadQueue.Builder builder = new DownloadQueue.Builder();
        builder.context = this;
        builder.downloader = OkHttpDownloader.create(new OkHttpClient.Builder().build());
        builder.threadPoolSize = 3;
        downloadManager = builder.build();
    }

    /**
     * Scans the effect's folder off the main thread and then starts the player back on the main
     * thread in onPostExecute, so videoPath is final before initializePlayer reads it.
     */
    final class LoadVideoTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected final void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected final Void doInBackground(Void... voids) {
            if (effect != null) {
                fileName = StorageUtils.stripExtension(effect.asset_name);
                // The root directory and fileName are joined with no separator, so the folder is a
                // child of the root only if getRootDirectory's result ends with one.
                String folderPath = StorageUtils.getRootDirectory(VideoPlayActivity.this) + fileName;
                Log.e("File Name : ", " : " +
                        (folderPath));
                File folder = new File(folderPath);
                // Only a file named exactly output.mp4 replaces the remote URL; if the folder or
                // that file is absent, videoPath keeps effect.video_url.
                if (folder.exists()) {
                    for (File file : folder.listFiles()) {
                        if (file.getName().equals("output.mp4")) {
                            videoPath = file.getAbsolutePath();
                            Log.e("videoUrl ", " : " + videoPath);
                            break;
                        }
                    }
                }
            }
            return null;
        }

        @Override
        protected final void onPostExecute(Void v) {
            initializePlayer();
        }
    }

    /**
     * Sets up the player with a track selector, attaches the media source
     * for the current video path and starts looping playback.
     */
    final void initializePlayer() {

        // Returns before any setup when navigationEnabled is false, leaving player null.
        if (!navigationEnabled) return;

        // A player left from an earlier call is kept as is, so calling this twice without an
        // onPause in between does nothing the second time.
        if (player == null) {

            // Instantiate a DefaultTrackSelector
            try {
                // The object passed in is an anonymous d_2 whose methods return null or 0 or do
                // nothing.
                trackSelector = new DefaultTrackSelector(new com.google.android.exoplayer2.trackselection.a_2.a_3(new d_2() {
                    @Override
                    public final x b() {
                        return null;
                    }

                    @Override
                    public final void a(Handler handler, d_2.a_2 listener) {

                    }

                    @Override
                    public final void a(d_2.a_2 listener) {

                    }

                    @Override
                    public final long a() {
                        return 0;
                    }
                }));
                // If anything here throws, the exception is only logged and player stays null.
                player = k.a(VideoPlayActivity.this, trackSelector);
            } catch (Exception e) {
                Log.e("videoActivity", "exp_player" + e.toString());
            }

            dataSourceFactory = new p("exoplayer_video");
            extractorsFactory = new com.google.android.exoplayer2.extractor.e_2();

            // videoPath is a plain path for saved or unpacked files and a remote URL otherwise;
            // checking it as a File tells the two apart and picks which data source factory the
            // media source gets.
            Uri uri = Uri.parse(videoPath);
            File file = new File(uri.toString());
            if (file.exists()) {
                mediaSource = new com.google.android.exoplayer2.source.e_2(uri,
                        new n(VideoPlayActivity.this, "ua"), new com.google.android.exoplayer2.extractor.e_2());
            } else {
                mediaSource = new com.google.android.exoplayer2.source.e_2(uri, dataSourceFactory, extractorsFactory);
            }

            playerView.setPlayer(player);
            player.a(mediaSource);
            player.a(2);
            player.a(true);
            // Brings the flag back in line with a freshly started player, because the tap handler
            // may have left it false before onPause.
            playing = true;
            // Runs once for each new player, since every player built after onPause needs its own
            // listener.
            attachPlayerListener();
        }
    }

    private void attachPlayerListener() {
        // Of all the callbacks, only the two-argument state callback changes anything; the others
        // just log.
        player.a(new y.a_2() {
            @Override
            public final void a(i error) {
                Log.d("PlayerABC", "onPlayerError: " + error.toString());
            }

            @Override
            public final void a() {
                Log.d("PlayerABC", "onTracksChanged");
            }

            @Override
            public final void b() {
                Log.d("PlayerABC", "onLoadingChanged");
            }

            @Override
            public final void c() {
                Log.d("PlayerABC", "onRepeatModeChanged");
            }

            @Override
            public final void d() {
                Log.d("PlayerABC", "onShuffleModeEnabledChanged");
            }

            @Override
            public final void e() {
                Log.d("PlayerABC", "onPositionDiscontinuity");
            }

            @Override
            public final void f() {
                Log.d("PlayerABC", "onPlaybackParametersChanged");
            }

            @Override
            public final void g() {
                Log.d("PlayerABC", "onSeekProcessed");
            }

            @Override
            public final void a(ag timeline) {
                Log.d("PlayerABC", "onTimelineChanged");
            }

            @Override
            public final void a(boolean playWhenReady, int playbackState) {
                Log.d("PlayerABC", "onPlayerStateChanged");
                // States are acted on only while playWhenReady is true, so a paused player neither
                // restarts nor toggles the loader.
                if (playWhenReady) {

                    switch (playbackState) {
                        // ended: restart from the beginning
                        case 4:
                            try {
                                if (player != null) {
                                    // Resetting before each use means the restart always goes to
                                    // position 0 of window 0.
                                    playbackPosition = 0;
                                    player.a(windowIndex, playbackPosition);
                                    player.a(true);
                                }
                            } catch (Exception e) {
                                Log.e("ERROR", e.getMessage());
                            }
                            break;
                        // buffering
                        case 2:
                            try {
                                loaderView.setVisibility(View.VISIBLE);
                            } catch (Exception e) {
                                Log.e("ERROR", e.getMessage());
                            }
                            break;
                        // ready
                        case 3:
                            try {
                                // The create button appears once, on the first ready state of an
                                // effect preview, and stays shown for the rest of the activity.
                                if (!createButtonShown && effect != null) {
                                    createButtonShown = true;
                                    createVideoBtn.setVisibility(View.VISIBLE);
                                }
                                loaderView.setVisibility(View.GONE);
                            } catch (Exception e) {
                                Log.e("ERROR", e.getMessage());
                            }
                            break;
                    }
                }
            }

        });
    }

    /**
     * Unwrapped from the intent in onCreate; null means a saved file is being shown, and the
     * resume, ready-state and create paths each test it.
     */
    EffectClass effect;

    /**
     * Clears pending callbacks on handler3 and hideHandler only, and frees the ad views.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        handler3.removeCallbacksAndMessages(null);
        hideHandler.removeCallbacksAndMessages(null);
        if (adView != null)
            adView.destroy();
        bannerAdView.destroy();
    }

    /**
     * Medium rectangle placed in the download dialog and built only when an effect exists, hence
     * the null check in onDestroy.
     */
    private AdView adView;
    /**
     * Banner built on every onCreate in the activity's own layout.
     */
    private AdView bannerAdView;

    /**
     * Can be called whether or not the dialog was built or is showing.
     */
    final void dismissDownloadDialog() {
        if (downloadDialog != null && downloadDialog.isShowing()) {
            downloadDialog.dismiss();
        }
    }

    /**
     * Returned by DownloadQueue.add; both dialog buttons pass it to cancel that download.
     */
    int downloadId;
    /**
     * Last percent handed to the progress bar, starting at 0 for the first onProgress call.
     */
    int downloadProgress = 0;

    @OnClick(R.id.cv_delete)
    void onDeleteButtonClicked() {
        // The File is captured when the dialog opens, so the confirm button deletes the path that
        // was playing at that moment.
        final File file = new File(videoPath);
        // The one deleteDialog from onCreate gets its layout and fresh listeners again on every
        // tap.
        deleteDialog.setContentView(R.layout.dialog_delete);
        Button cancelButton = deleteDialog.findViewById(R.id.btnn_cancel);
        Button deleteButton = deleteDialog.findViewById(R.id.btnn_yes);
        deleteDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                deleteDialog.dismiss();
            }
        });

        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (file.exists()) {
                    file.delete();
                }
                // RESULT_OK with an empty intent tells the caller that a delete was confirmed,
                // even when the file was already gone.
                setResult(Activity.RESULT_OK, new Intent());
                finish();
                deleteDialog.dismiss();
            }
        });
        deleteDialog.show();
    }

    @OnClick(R.id.cv_share)
    void onShareButtonClicked() {
        shareFile(videoPath);
    }

    boolean createButtonShown = false;

    @OnClick(R.id.create_button)
    void onStartButtonTap() {
        // Both read and write storage permissions must be granted; otherwise only a toast is shown
        // and nothing is downloaded or created.
        boolean isPermission = (android.support.v4.app.ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && android.support.v4.app.ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED);
        if (isPermission) {
            loadInterstitialAd();
            if (player != null)
                player.a(false);

            // An existing unpacked folder skips the download and goes straight to creation.
            if (new File(StorageUtils.getRootDirectory(VideoPlayActivity.this) + fileName).exists()) {
                showAdAndCreate(effect);
            } else {
                downloadDialog.show();
                downloadInProgress = true;
                // The task retries up to five times with its intervals counted in seconds, has
                // high priority and allowedNetworkTypes 1.
                DownloadTask.Builder requestBuilder = new DownloadTask.Builder().url(effect.asset_url);
                requestBuilder.retryCount = 5;
                DownloadTask.Builder
                        taskBuilder = requestBuilder.retryIntervalUnit(TimeUnit.SECONDS).progressIntervalUnit(TimeUnit.SECONDS);
                taskBuilder.priority = DownloadPriority.HIGH;
                taskBuilder.allowedNetworkTypes = 1;
                StringBuilder sb = new StringBuilder();
                // The archive goes under external storage in a folder named by the
                // download_directory string; mkdir creates only that last folder level.
                String storagePath = Environment.getExternalStorageDirectory().toString();
                String directoryName = getResources().getString(R.string.download_directory);
                File file = new File((storagePath + File.separator) + directoryName);
                if (!file.exists())
                    file.mkdir();

                // Destination is that folder plus fileName, so the archive and the unpacked folder
                // share one name in different roots.
                sb.append(file.getAbsolutePath() + File.separator).append(fileName);
                DownloadTask.Builder destinationBuilder = taskBuilder.destinationPath(sb.toString());
                destinationBuilder.listener = new DownloadListener() {
                    @Override
                    public void onRetry(int i) {
                        super.onRetry(i);
                        Log.e("onRetry: ", "");
                    }

                    @Override
                    public void onProgress(int id, long readBytes, long totalBytes) {
                        super.onProgress(id, readBytes, totalBytes);
                        // Percent done, computed in long so readBytes * 100 cannot overflow int:
                        // 3,000,000 of 12,000,000 bytes gives 25. The previous value is passed
                        // along with the new one, then stored for the next call.
                        int progress = (int) ((readBytes * 100) / totalBytes);
                        downloadProgressBar.a(downloadProgress, progress);
                        downloadProgress = progress;
                    }

                    @Override
                    public void onStart(int id, long totalBytes) {
                        super.onStart(id, totalBytes);
                        Log.e("onStart: ", "");
                    }

                    // Unzips into the root directory plus fileName plus a separator. That is the
                    // same folder checked before the download and searched by LoadVideoTask. The
                    // files first go to a part folder that takes that name only once all are out,
                    // so a broken archive leaves no folder that skips the next download. The zip
                    // is then deleted, creation starts only when the unzip succeeded, and the
                    // dialog closes.
                    @Override
                    public void onSuccess(int id, String path) {
                        super.onSuccess(id, path);
                        Log.e("onSuccess: ", "");
                        try {

                            Toast.makeText(VideoPlayActivity.this, "Downloaded successfully", Toast.LENGTH_SHORT).show();

                            StringBuilder b16 = new StringBuilder();
                            b16.append(StorageUtils.getRootDirectory(VideoPlayActivity.this));
                            b16.append(fileName);
                            // With root directory R and fileName F, the archive is unzipped into R
                            // + F + ".part" and then renamed to R + F, the folder that the check
                            // in onStartButtonTap looks for.
                            File unzipped = new File(b16 + ".part");
                            b16.append(File.separator);

                            Log.e("path : " + path, " File Name: " + b16.toString());

                            // Because of the &&, the rename runs only if the unzip succeeded, and
                            // a failed rename also makes the result false.
                            boolean isUnZip = ZipUtils.unzip(path,
                                    unzipped + File.separator) && unzipped.renameTo(new File(b16.toString()));

                            Log.e("isZip ", " : " + isUnZip);

                            File downloadFile = new File(path);
                            // The archive is deleted whether or not the unzip worked.
                            boolean isDelete = downloadFile.delete();

                            Log.e("DELETED ", " " + isDelete);

                            if (isUnZip)
                                showAdAndCreate(effect);
                            dismissDownloadDialog();


                        } catch (Exception exc) {
                            Log.e("IOEXCEPTION: ", exc.toString());
                        }
                    }

                    @Override
                    public void onFailure(int id, int status, String error) {
                        super.onFailure(id, status, error);
                        Log.e("Failed Download: ", error);
                    }
                };
                downloadId = downloadManager.add(destinationBuilder.build());
            }

        } else
            Toast.makeText(VideoPlayActivity.this, getString(R.string.no_permission_text), Toast.LENGTH_SHORT).show();
    }

    String videoPath = "";

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // requestWindowFeature must run before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // The delete dialog is built for both modes, but its layout is set only when the delete
        // button is tapped.
        deleteDialog = new Dialog(this);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_video_play);
        // Binding needs the layout already set, since it looks up views by id in it.
        ButterKnife.bind(this);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Either extra may be absent: an effect means a preview to create from, a path means a
        // saved video.
        effect = Parcels.unwrap(getIntent().getParcelableExtra(Constants.EXTRA_EFFECT));
        videoPath = getIntent().getStringExtra(Constants.EXTRA_SAVED_FILE_PATH);

        if (effect != null) {
            downloadDialog = new Dialog(VideoPlayActivity.this);
            downloadDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            downloadDialog.setContentView(R.layout.download_dialog);
            // The dialog cannot be dismissed by touch or back, so only the cancel button, the
            // scrapbook image or a finished download closes it.
            downloadDialog.setCanceledOnTouchOutside(false);
            downloadDialog.setCancelable(false);
            ((TextView) downloadDialog.findViewById(R.id.tv_effect_name)).setText(effect.name);
            downloadProgressBar = downloadDialog.findViewById(R.id.rh_progress_bar);

            final ImageView scrapbookAd = downloadDialog.findViewById(R.id.iv_scrapbook_ad);

            Button cancelDownloadBtn = downloadDialog.findViewById(R.id.bt_cancel);
            cancelDownloadBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    downloadInProgress = false;
                    if (downloadManager != null)
                        downloadManager.cancel(downloadId);

                    dismissDownloadDialog();
                }
            });

            // Cancels the download the same way as the cancel button, then opens a store page with
            // ACTION_VIEW.
            scrapbookAd.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    downloadInProgress = false;
                    if (downloadManager != null)
                        downloadManager.cancel(downloadId);

                    dismissDownloadDialog();

                    Intent goto_scrapbook = new Intent(Intent.ACTION_VIEW);
                    goto_scrapbook.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.example.scrapbook"));
                    startActivity(goto_scrapbook);
                }
            });



            adView = new AdView(this, getResources().getString(R.string.fb_med_rect), AdSize.RECTANGLE_HEIGHT_250);
            final LinearLayout layout = downloadDialog.findViewById(R.id.banner_container);
            layout.addView(adView);
            // Request an ad
            adView.loadAd();
            // The listener is attached after loadAd; once an ad loads, it hides the scrapbook
            // image and shows the ad container in its place.
            adView.setAdListener(new AdListener() {
                @Override
                public final void onAdClicked(Ad ad) {

                }

                @Override
                public final void onAdLoaded(Ad ad) {
                    scrapbookAd.setVisibility(View.GONE);
                    layout.setVisibility(View.VISIBLE);
                }

                @Override
                public final void onError(Ad ad, AdError adError) {
                }

                @Override
                public final void onLoggingImpression(Ad ad) {

                }
            });

        }

        // A second banner in the activity's own banner_container, kept apart from the dialog's ad.
        bannerAdView = new AdView(this, getResources().getString(R.string.fb_banner), AdSize.BANNER_HEIGHT_50);
        // Looked up on the activity's own layout, so this banner_container is separate from the
        // one inside the download dialog.
        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(bannerAdView);
        bannerAdView.loadAd();


    }
}
