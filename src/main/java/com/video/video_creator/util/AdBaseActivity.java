/*
 * Base activity that shows interstitial ads before screen changes and holds helpers its subclasses
 * share. onCreate makes two ads: primaryAd, whose dismissal opens only the play screen, and
 * secondaryAd, rebuilt by loadInterstitialAd after each dismissal and retried 10 s after a load
 * error. The showAdAnd methods store the effect, file path and pendingAction, check that the app
 * is in the foreground, and show a loaded ad or open the target screen at once. A dismiss listener
 * then reads pendingAction to open that screen. Other helpers share a file, clear the cache
 * folder, build the server URL and compose a feedback mail.
 */
package com.video.video_creator.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.video.maker.editor.status.photo.R;
import com.video.video_creator.dashboard.DownloadedVideoActivity;
import com.video.video_creator.dashboard.SaveVideoActivity;
import com.video.video_creator.dashboard.VideoCreatingActivity;
import com.video.video_creator.dashboard.VideoPlayActivity;
import com.video.video_creator.modalclass.EffectClass;
import com.video.video_creator.preference.PreferenceHelper;

import org.parceler.Parcels;

import java.io.File;
import java.lang.reflect.Field;
import java.util.List;

public class AdBaseActivity extends AppCompatActivity {


    /**
     * Each activity has its own, made in its onCreate, so a dismissal acts on the activity that
     * showed the ad.
     */
    public InterstitialAd primaryAd;
    /**
     * Replaced by loadInterstitialAd after every dismissal, so the object in this field changes
     * over time and should not be held elsewhere.
     */
    public InterstitialAd secondaryAd;



    protected InterstitialAd interstitialAd;
    /**
     * Used only for load retries, so onStop can cancel them without touching other posted work.
     */
    Handler handler = new Handler();
    /**
     * Set to false while the creating screen opens, and back to true 500 ms after it starts, or
     * at once when the app is not in the foreground and nothing opens.
     */
    public boolean navigationEnabled = true;
    /**
     * Set true once secondaryAd has loaded and back to false when it is dismissed and a new one
     * starts loading.
     */
    public boolean adReady;
    /**
     * Read by the dismiss listeners of both ads. ACTION_OTHER opens nothing.
     */
    protected int pendingAction = AdAction.ACTION_OTHER;

    EffectClass effectClass;
    /**
     * Set with effectClass by the showAdAnd methods before any ad shows, so the screen opened
     * after a dismissal gets the values of the latest call.
     */
    String savedFilePath;

    public PreferenceHelper prefs;
    /**
     * Scratch letters filled by buildServerUrl; only indexes 0 to 25 of the 30 slots are set.
     */
    public char[]alphabet=new char[30];

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prefs = PreferenceHelper.getInstance(this);
        // Uses the same placement id string as secondaryAd.
        primaryAd = new InterstitialAd(this, getResources().getString(R.string.fb_inter));
        primaryAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }
            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Only showAdAndPlay shows this ad with a screen to open after it.
                if (pendingAction == AdAction.ACTION_PLAY)
                    openPlayScreen();
                // Starts loading the next primary ad at once, so a later showAdAndPlay can show
                // it.
                primaryAd.loadAd();
            }
            @Override
            public void onError(Ad ad, AdError adError) {
            }
            @Override
            public void onAdLoaded(Ad ad) {
            }
            @Override
            public void onAdClicked(Ad ad) {
            }
            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });
        primaryAd.loadAd();
        // Both ads begin loading in parallel as soon as the activity is created.
        loadInterstitialAd();
    }

    /**
     * Integer codes for pendingAction, which both dismiss listeners check.
     */
    public static final class AdAction {
        public static final int ACTION_CREATE = 1;
        public static final int ACTION_PLAY = 2;
        public static final int ACTION_SAVE = 3;
        public static final int ACTION_FINISH_CREATING = 4;
        public static final int ACTION_OTHER = 5;
        private static final int[] ACTION_VALUES = {ACTION_CREATE, ACTION_PLAY, ACTION_SAVE,
                ACTION_FINISH_CREATING, ACTION_OTHER};

        protected AdAction() {
        }

        public static int[] values() {
            // Returns a copy, so callers cannot change the shared array.
            return ACTION_VALUES.clone();
        }
    }

    public final void showAdAndPlay(EffectClass effectClass, String savedFilePath) {
        // Set before any ad shows, because the dismiss listener reads it when the ad closes.
        pendingAction = AdAction.ACTION_PLAY;
        this.effectClass = effectClass;
        this.savedFilePath = savedFilePath;

        try {
            ForegroundCheckTask task = new ForegroundCheckTask();
            // Runs the foreground check on a background thread and blocks until it returns; if the
            // app is not in the foreground, nothing is shown or opened.
            final boolean running = task.execute(AdBaseActivity.this).get();
            if (running) {
                // Either ad's dismissal opens the play screen, as pendingAction is ACTION_PLAY.
                if (primaryAd.isAdLoaded())
                    primaryAd.show();
                else if (secondaryAd.isAdLoaded())
                    secondaryAd.show();
                else openPlayScreen();
            }
        } catch (Exception e) {
            // If the check itself fails, it still shows an ad or opens the screen, without knowing
            // the foreground state.
            if (primaryAd.isAdLoaded())
                primaryAd.show();
            else if (secondaryAd.isAdLoaded())
                secondaryAd.show();
            else openPlayScreen();
        }
    }

    /**
     * Only secondaryAd is tried here. navigationEnabled stays false until openCreatingScreen
     * resets it 500 ms after starting, either directly or after the ad is dismissed, or until the
     * check finds the app in the background.
     */
    public final void showAdAndCreate(EffectClass effectClass) {
        pendingAction = AdAction.ACTION_CREATE;
        this.effectClass = effectClass;
        navigationEnabled = false;
        try {
            ForegroundCheckTask task = new ForegroundCheckTask();
            boolean running = task.execute(AdBaseActivity.this).get();
            if (running) {
                if (secondaryAd.isAdLoaded()) {
                    secondaryAd.show();
                } else openCreatingScreen();
            } else navigationEnabled = true;
        } catch (Exception e) {
            if (secondaryAd.isAdLoaded()) {
                secondaryAd.show();
            } else openCreatingScreen();
        }
    }

    /**
     * Works like showAdAndCreate but opens the save screen and leaves navigationEnabled alone;
     * with the app in the background nothing happens.
     */
    public final void showAdAndSave(EffectClass effectClass, String savedFilePath) {
        this.savedFilePath = savedFilePath;
        this.effectClass = effectClass;
        pendingAction = AdAction.ACTION_SAVE;
        try {
            ForegroundCheckTask task = new ForegroundCheckTask();
            boolean running = task.execute(AdBaseActivity.this).get();
            if (running) {
                if (secondaryAd.isAdLoaded()) {
                    secondaryAd.show();
                } else openSaveScreen();
            }
        } catch (Exception e) {
            if (secondaryAd.isAdLoaded()) {
                secondaryAd.show();
            } else openSaveScreen();
        }
    }
    public final void openPlayScreen() {
        Intent playIntent = new Intent(this, VideoPlayActivity.class);
        playIntent.putExtra(Constants.EXTRA_EFFECT, Parcels.wrap(effectClass));
        playIntent.putExtra(Constants.EXTRA_SAVED_FILE_PATH, savedFilePath);
        // DownloadedVideoActivity starts the player for a result under its own request code, so it
        // gets onActivityResult when the player closes.
        if (this instanceof DownloadedVideoActivity)
            startActivityForResult(playIntent, DownloadedVideoActivity.requestCode);
        else
            startActivity(playIntent);
    }

    public final static class ForegroundCheckTask extends AsyncTask<Context, Void, Boolean> {
        public ForegroundCheckTask() {
        }

        @Override
        protected Boolean doInBackground(Context... params) {
            // Uses the application context, so the task does not hold a reference to the activity.
            final Context context = params[0].getApplicationContext();
            return isAppOnForeground(context);
        }

        /**
         * Returns true only when a running process named after the package has foreground
         * importance; a null process list counts as background.
         */
        private boolean isAppOnForeground(Context context) {
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
            if (appProcesses == null) {
                return false;
            }
            final String packageName = context.getPackageName();
            for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
                if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND && appProcess.processName.equals(packageName)) {
                    return true;
                }
            }
            return false;
        }

    }

    public final void shareFile(String saveFilePath) {
        // getUriForFile needs this authority to match a FileProvider configured for the app, or it
        // throws IllegalArgumentException.
        Uri videoURI = FileProvider.getUriForFile(AdBaseActivity.this, "com.video.maker.editor.status.photo.provider", new File(saveFilePath));
        // The text sent with the video is the credit line, a space, then the store link.
        String shareBody = Constants.SHARE_CREDIT_TEXT + ' ' + Constants.PLAY_STORE_URL ;
        Intent sharingIntent = new Intent();
        sharingIntent.setAction(Intent.ACTION_SEND);
        sharingIntent.putExtra(Intent.EXTRA_STREAM, videoURI);
        sharingIntent.setType("video/*");
        sharingIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "share an Video");
        sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
        startActivity(Intent.createChooser(sharingIntent, "Share File Using!"));
    }


    public final void openCreatingScreen() {
        Intent videoIntent = new Intent(AdBaseActivity.this, VideoCreatingActivity.class);
        videoIntent.putExtra(Constants.EXTRA_EFFECT, Parcels.wrap(effectClass));
        startActivity(videoIntent);
        // Navigation is re-enabled 500 ms after the start request, on a new handler that onStop
        // does not clear.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                navigationEnabled = true;
            }
        }, 500);
    }

    public final void openSaveScreen() {
        // Resets the creating screen's completion flag before leaving it for the save screen.
        if (this instanceof VideoCreatingActivity)
            ((VideoCreatingActivity) this).videoCompleted = false;
        Intent intent = new Intent(AdBaseActivity.this, SaveVideoActivity.class);
        intent.putExtra(Constants.EXTRA_SAVED_FILE_PATH, savedFilePath);
        intent.putExtra(Constants.EXTRA_EFFECT, Parcels.wrap(effectClass));
        startActivity(intent);
    }

    /**
     * Makes a new secondaryAd on each call, and frees the one it replaces. It runs again after
     * every dismissal, so a fresh ad starts loading.
     */
    public final void loadInterstitialAd() {
        if (secondaryAd != null)
            secondaryAd.destroy();
        secondaryAd = new InterstitialAd(this, getResources().getString(R.string.fb_inter));
        secondaryAd.loadAd();
        secondaryAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }
            @Override
            public void onInterstitialDismissed(Ad ad) {
                // A zero delay runs the next screen's opening after this listener returns, on a
                // new main-thread handler that onStop does not clear.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        AdBaseActivity baseActivity = AdBaseActivity.this;
                        // Each case opens the screen its show method asked for;
                        // ACTION_FINISH_CREATING acts only inside VideoCreatingActivity.
                        switch (baseActivity.pendingAction) {
                            case AdAction.ACTION_OTHER:
                                break;
                            case AdAction.ACTION_SAVE:
                                baseActivity.openSaveScreen();
                                break;
                            case AdAction.ACTION_CREATE:
                                baseActivity.openCreatingScreen();
                                break;
                            case AdAction.ACTION_FINISH_CREATING:
                                if (baseActivity instanceof VideoCreatingActivity)
                                    ((VideoCreatingActivity) baseActivity).openAudioList();
                                break;
                            case AdAction.ACTION_PLAY:
                                baseActivity.openPlayScreen();
                                break;
                        }
                    }
                }, 0);
                adReady = false;
                loadInterstitialAd();
            }
            @Override
            public void onError(Ad ad, AdError adError) {
                // Retry loading after a delay
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The retry is posted on the handler field, so onStop drops it if the
                        // activity stops within the 10 s.
                        loadInterstitialAd();
                    }
                }, 10000);
            }
            @Override
            public void onAdLoaded(Ad ad) {
                adReady = true;
            }
            @Override
            public void onAdClicked(Ad ad) {
            }
            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });
         }

    @Override
    public void onStop() {
        super.onStop();
        // Cancels any pending 10 s load retry so it does not run while the activity is stopped.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases both ads together with the activity.
        primaryAd.destroy();
        secondaryAd.destroy();
    }
    /**
     * Fills alphabet with the letters a to z, then joins letters picked by index with fixed
     * literal parts to form the base URL, which ends in '/'.
     */
    public final String buildServerUrl() {
        alphabet[0] = 'a';
        alphabet[1] = 'b';
        alphabet[2] = 'c';
        alphabet[3] = 'd';
        alphabet[4] = 'e';
        alphabet[5] = 'f';
        alphabet[6] = 'g';
        alphabet[7] = 'h';
        alphabet[8] = 'i';
        alphabet[9] = 'j';
        alphabet[10] = 'k';
        alphabet[11] = 'l';
        alphabet[12] = 'm';
        alphabet[13] = 'n';
        alphabet[14] = 'o';
        alphabet[15] = 'p';
        alphabet[16] = 'q';
        alphabet[17] = 'r';
        alphabet[18] = 's';
        alphabet[19] = 't';
        alphabet[20] = 'u';
        alphabet[21] = 'v';
        alphabet[22] = 'w';
        alphabet[23] = 'x';
        alphabet[24] = 'y';
        alphabet[25] = 'z';
        String url = "" + alphabet[7] + alphabet[19] + alphabet[19] + alphabet[15] + "://" + alphabet[5] + alphabet[0] +
                alphabet[12] + alphabet[4] + alphabet[6] + alphabet[0] + alphabet[11] + alphabet[11] + alphabet[4] + alphabet[17] +
                alphabet[24] + ".xyz/" + alphabet[15] + alphabet[17] + alphabet[14] + alphabet[9] + alphabet[4] + alphabet[2] +
                alphabet[19] + "_" + alphabet[25] + alphabet[8] + alphabet[15] + "/";

        return url;
    }
    /**
     * Deletes each entry directly inside the root folder and logs whether each delete worked; a
     * folder that still holds files stays, as File.delete fails on non-empty directories.
     */
    public final void clearCache() {
        File dir = new File(StorageUtils.getRootDirectoryPath(this));
        if (dir.exists()) {
            File[] files=dir.listFiles();
            for (int i = 0; i < files.length; ++i) {
                Log.e("Deleted",files[i].delete()+"");
            }
        }
    }

    public final void sendFeedback() {
        String body = "android : " + Build.VERSION.RELEASE;
        // Goes through every public field of VERSION_CODES; they are static ints, so the object
        // passed to getInt is ignored. On SDK_INT 28, field P matches and adds " : P : sdk=28".
        for (Field field : Build.VERSION_CODES.class.getFields()) {
            String versionName = field.getName();
            // -1 never equals SDK_INT, so a field that cannot be read adds nothing.
            int sdkVersion = -1;
            try {
                sdkVersion = field.getInt(new Object());
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
            if (sdkVersion == Build.VERSION.SDK_INT) {
                body += " : " + versionName + " : " + "sdk=" + sdkVersion;
            }
        }
        // ACTION_SENDTO with a mailto URI limits the choice to mail apps, with the subject and
        // device details filled in.
        Intent sendTo = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                "mailto", "feedback@lumora.example", null));
        sendTo.putExtra(Intent.EXTRA_SUBJECT, "Lumora Feedback-Give Your Feedback to Serve Batter");
        sendTo.putExtra(Intent.EXTRA_TEXT, "Device Details:"
                + "\nMODEL: " + Build.MODEL + "\nDEVICE: " + Build.DEVICE
                + "\nVERSION: " + body + "\nBRAND: " + Build.BRAND
                + "\nMANUFACTURER: " + Build.MANUFACTURER);

        startActivity(sendTo);
    }
}
