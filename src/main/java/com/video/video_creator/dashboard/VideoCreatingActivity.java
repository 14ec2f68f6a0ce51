/*
 * Lets the user personalise an effect template: it previews the template video on a loop, lets the
 * user replace its pictures and optionally add music, then builds an FFmpeg argument list from the
 * effect's JSON config and runs it while a progress dialog is shown. onCreate reads the effect,
 * builds the progress and exit dialogs, starts loading the FFmpeg binary for the device CPU, and
 * launches LoadMediaTask. That task fills the shared state (folderName, imagePaths, imageAspects,
 * configJson, videoDuration, videoPath), then sizes the player card and starts playback.
 * onActivityResult writes returned images or music back into that state, and onClickNextButton
 * reads all of it to build the command, so it only works after the task has finished.
 */
package com.video.video_creator.dashboard;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import at.grabner.circleprogress.CircleProgressView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.github.hiteshsondhi88.libffmpeg.ArmArchHelper;
import com.github.hiteshsondhi88.libffmpeg.c_2;
import com.github.hiteshsondhi88.libffmpeg.d_2;
import com.github.hiteshsondhi88.libffmpeg.h_2;
import com.github.hiteshsondhi88.libffmpeg.i;
import com.github.hiteshsondhi88.libffmpeg.m;
import com.google.android.exoplayer2.ag;
import com.google.android.exoplayer2.af;
import com.google.android.exoplayer2.extractor.j;
import com.google.android.exoplayer2.f.n;
import com.google.android.exoplayer2.f.p;
import com.google.android.exoplayer2.f.x;
import com.google.android.exoplayer2.k;
import com.google.android.exoplayer2.source.g_2;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.gson.Gson;
import com.video.maker.editor.status.photo.R;
import com.video.video_creator.EffectVideoApplication;
import com.video.video_creator.adapter.ImageSelectionAdapter;
import com.video.video_creator.modalclass.AudioClass;
import com.video.video_creator.modalclass.EffectClass;
import com.video.video_creator.modalclass.IntRange;
import com.video.video_creator.util.AdBaseActivity;
import com.video.video_creator.util.Constants;
import com.video.video_creator.util.FileUtils;
import com.video.video_creator.util.StorageUtils;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.lang.reflect.Array;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Scanner;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;
import org.parceler.Parcels;

public class VideoCreatingActivity extends AdBaseActivity{

    /**
     * Request code passed by openAudioList; onActivityResult uses it to tell a music pick apart
     * from request code 1, the crop request and imageEditRequestCode.
     */
    public static int musicRequestCode=11;
    public static int imageEditRequestCode=18;

    /**
     * Extra keys that onActivityResult reads from the music picker's result: the start offset
     * string and the parcelled AudioClass.
     */
    public static String startTimeExtra="start_time";
    public static String audioPathExtra="audio_path";

    // Expands the placeholder tokens of the effect config into FFmpeg filter keywords
    private static String convertFilterTokens(String originalCommand) {
        // Every occurrence of each placeholder is replaced, and no replacement contains a brace,
        // so the order of the calls does not matter; for example "{scancode}=t=in" becomes
        // "fade=t=in" and "{dashcode}" becomes "-map".
        return originalCommand.replace("{system}", "-filter_complex")
                .replace("{systembeta}", "alphamerge")
                .replace("{sarlog}", "setsar")
                .replace("{alphaversion}", "zoompan")
                .replace("{scancode}", "fade")
                .replace("{syscon}", "concat")
                .replace("{logdash}", "overlay")
                .replace("{dashcode}", "-map");
    }


    @BindView(R.id.rl_video_player)
    RelativeLayout playerParentLayout;

    @BindView(R.id.rl_video_preview)
    RelativeLayout videoPreviewLayout;

    @BindView(R.id.cv_player_parent)
    CardView playerParentCardView;

    @BindView(R.id.pv_video_player)
    PlayerView playerView;

    @BindView(R.id.iv_music)
    ImageView musicImageView;

    @BindView(R.id.fl_music_view)
    FrameLayout musicFramelayout;

    @BindView(R.id.ll_music_selection)
    LinearLayout musicSelectionLayout;

    @BindView(R.id.tv_change_music)
    TextView changedMusicTextView;

    @BindView(R.id.cv_next)
    CardView nextButtonCardView;

    @BindView(R.id.rv_image_selection)
    RecyclerView imageSelectionRecyclerView;

    ImageSelectionAdapter imageSelectionAdapter;

    /**
     * Progress dialog for rendering; it holds the CircleProgressView that the FFmpeg handler
     * updates with a percentage.
     */
    Dialog progressDialog;
    CircleProgressView progressView;
    private AdView progressAdView;

    com.google.android.exoplayer2.trackselection.g_2 trackSelector;
    Handler mainHandler = new Handler();
    p dataSourceFactory;
    j extractorsFactory;
    af player;
    g_2 mediaSource;

    /**
     * Effect unwrapped from the intent in onCreate; it supplies the default video URL, the asset
     * folder name, the duration, the width that picks the player layout, and the argument for
     * showAdAndSave.
     */
    EffectClass effect;
    /**
     * One entry per entry of the config's "images" array, in the same order, with null where an
     * image has no "aspect"; onActivityResult reads it by selectedImageIndex to pick the crop
     * ratio.
     */
    private ArrayList<IntRange> imageAspects=new ArrayList<>();


    /**
     * Crop ratio for images without their own aspect; 16:9 by default, switched to 9:16 in
     * onPostExecute when the effect width is 540.
     */
    float aspectWidth=16f,aspectHeight=9f;

    Handler timerHandler=new Handler();

    /**
     * Set to a timestamped .mp4 path each time a command is built, then reused by
     * restartProcessing to hand the rendered file to showAdAndSave.
     */
    String outputPath="";

    /**
     * Window index passed to the player together with a zero position when the listener sees
     * playback state 4.
     */
    int windowIndex=0;

    /**
     * Starts as the effect's video_url and is replaced by the project folder's output.mp4 when
     * LoadMediaTask finds one.
     */
    String videoPath="";

    /**
     * Length in seconds used both as the "DURATION" extra for the audio list and as the
     * denominator of the render progress; 23 only until LoadMediaTask copies effect.duration.
     */
    int videoDuration=23;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_creating);
        ButterKnife.bind(this);
        // Keeps the screen on while this window is visible, so a render in progress is not
        // interrupted by the display timing out.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // The effect extra is required; every later step reads effect without a null check.
        effect= Parcels.unwrap(getIntent().getParcelableExtra(Constants.EXTRA_EFFECT));
        // The effect extra is required here: effect is dereferenced at once, so a missing extra
        // fails in onCreate.
        videoPath=effect.video_url;

        progressDialog=new Dialog(this);
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressDialog.setContentView(R.layout.dialog_creating_video);
        // Not cancelable, so back presses cannot close the progress dialog; only the FFmpeg
        // handler and restartProcessing paths dismiss or reuse it.
        progressDialog.setCancelable(false);

        progressView =progressDialog.findViewById(R.id.circleView);

        progressView.setOnProgressChangedListener(new CircleProgressView.a_2() {
        });

        final ImageView imageView = progressDialog.findViewById(R.id.iv_scrapbook_ad);

        // Medium rectangle ad placed in the progress dialog and loaded straight away so it can be
        // ready before a render starts.
        progressAdView = new AdView(this, getResources().getString(R.string.fb_med_rect), AdSize.RECTANGLE_HEIGHT_250);
        final LinearLayout adContainer = progressDialog.findViewById(R.id.banner_container);
        adContainer.addView(progressAdView);
        progressAdView.loadAd();


        progressAdView.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {

            }

            //here you will know your ads res loaded and ready to be shown
            @Override
            public void onAdLoaded(Ad ad) {

                // The placeholder image stays visible until an ad actually loads; onError leaves
                // the layout as it is.
                imageView.setVisibility(View.GONE);
                adContainer.setVisibility(View.VISIBLE);

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });


        // Confirmation dialog shown by both the toolbar back button and the system back key; it is
        // not cancelable, so one of its two buttons must be pressed.
        goBackDialog= new Dialog(this);
        goBackDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        goBackDialog.setContentView(R.layout.dialog_go_back);
        goBackDialog.setCancelable(false);


        Button cancel = goBackDialog.findViewById(R.id.bt_cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only closes the dialog and passes true to player.a, the same call
                // onClickVideoPlayer makes when it resumes the preview.
                dismissExitDialog();
                if(player!=null) {
                    player.a(true);
                }
            }
        });
        Button yesButton = goBackDialog.findViewById(R.id.bt_yes);
        yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Yes closes the dialog and shows the preview overlay, then passes false to
                // player.a, calls player.c(false) and player.A(), and finally finishes the
                // activity.
                dismissExitDialog();
                pausePlayer();
                if (player != null) {
                    player.a(false);
                }

                if (player != null) {
                    player.c(false);
                    player.A();
                }

                finish();
            }
        });



        final ImageView imageViewGotBack = goBackDialog.findViewById(R.id.iv_scrapbook_ad);
        goBackAdView = new AdView(this, getResources().getString(R.string.fb_med_rect), AdSize.RECTANGLE_HEIGHT_250);
        final LinearLayout adContainerGoBack = goBackDialog.findViewById(R.id.banner_container);
        adContainerGoBack.addView(goBackAdView);
        goBackAdView.loadAd();

        goBackAdView.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {

            }

            //here you will know your ads res loaded and ready to be shown
            @Override
            public void onAdLoaded(Ad ad) {

                imageViewGotBack.setVisibility(View.GONE);
                adContainerGoBack.setVisibility(View.VISIBLE);

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });


        // The ffmpeg instance comes from d_2.a with the application context; its fields a, b, c
        // and d are used below and in onClickNextButton.
        ffmpeg= d_2.a(getApplicationContext());
        try {

            com.github.hiteshsondhi88.libffmpeg.g_2 loadHandler = new com.github.hiteshsondhi88.libffmpeg.g_2() {

                @Override
                public void b() {

                }

                @Override
                public void c() {

                }
            };

            // Pick the FFmpeg binary matching the device CPU
            String cpuArchName = "x86";
            com.github.hiteshsondhi88.libffmpeg.j.a("Build.CPU_ABI : " + Build.CPU_ABI);
            com.github.hiteshsondhi88.libffmpeg.b_2 cpuArch;
            // x86 and x86_64 both map to x86; armeabi-v7a maps to ARMv7 only when ArmArchHelper
            // approves the JNI-reported arch, and otherwise falls to NONE; arm64-v8a also maps to
            // ARMv7; any other ABI is NONE.
            if (Build.CPU_ABI.equals("x86") || Build.CPU_ABI.equals("x86_64")) {
                cpuArch = com.github.hiteshsondhi88.libffmpeg.b_2.x86;
            } else if (Build.CPU_ABI.equals("armeabi-v7a")
                    ? ArmArchHelper.a(new ArmArchHelper().cpuArchFromJNI())
                    : Build.CPU_ABI.equals("arm64-v8a")) {
                cpuArch = com.github.hiteshsondhi88.libffmpeg.b_2.ARMv7;
            } else {
                cpuArch = com.github.hiteshsondhi88.libffmpeg.b_2.NONE;
            }

            // ARMv7 switches the binary folder name to "armeabi-v7a", while x86 keeps the initial
            // "x86"; NONE throws the unsupported-device exception.
            switch (cpuArch) {
                case x86:
                    com.github.hiteshsondhi88.libffmpeg.j.b("Loading FFmpeg for x86 CPU");
                    break;
                case ARMv7:
                    com.github.hiteshsondhi88.libffmpeg.j.b("Loading FFmpeg for armv7 CPU");
                    cpuArchName = "armeabi-v7a";
                    break;
                case NONE:
                    throw new com.github.hiteshsondhi88.libffmpeg.a.b_2("Device not supported");
                default:
                    cpuArchName = null;
                    break;
            }

            // cpuArchName is only empty or null when the switch reaches its default branch, so
            // this second throw covers arch values the switch does not list.
            if (TextUtils.isEmpty(cpuArchName)) {
                throw new com.github.hiteshsondhi88.libffmpeg.a.b_2("Device not supported");
            }

            // The loader is built from ffmpeg.a, the chosen arch name and the empty load handler,
            // stored in ffmpeg.c and started; nothing in this class waits for it to finish.
            ffmpeg.c = new h_2(ffmpeg.a, cpuArchName, loadHandler);
            ffmpeg.c.execute(new Void[0]);
        }

        catch (com.github.hiteshsondhi88.libffmpeg.a.b_2 e) {

            // An unsupported device is only logged; onCreate carries on, so the preview still
            // works but a later render cannot use a loaded binary.
            Log.e("Fail to Load Libarary",""+e);
        }

        // Horizontal strip of image slots; the adapter gets its paths later, from onPostExecute
        // and from each onActivityResult replacement.
        LinearLayoutManager horizontalLayoutmanager
                = new LinearLayoutManager(this);
        horizontalLayoutmanager.setOrientation(LinearLayoutManager.HORIZONTAL);
        imageSelectionRecyclerView.setLayoutManager(horizontalLayoutmanager);

        imageSelectionAdapter = new ImageSelectionAdapter(this);

        imageSelectionRecyclerView.setAdapter(imageSelectionAdapter);

        // Loads the project folder off the main thread; the player, imagePaths and configJson are
        // only set once this task completes.
        new LoadMediaTask().execute();
        
    }

    /**
     * Shows the preview overlay before passing false to the player, so a paused preview is always
     * covered; with no player nothing happens, not even the overlay.
     */
    final void pausePlayer(){
        if (player != null) {
            videoPreviewLayout.setVisibility(View.VISIBLE);
            player.a(false);
        }
    }

     /**
      * The current videoDuration goes to the audio list so it can size the music clip; the result
      * comes back to onActivityResult under musicRequestCode.
      */
     public final void openAudioList(){
        Intent intent=new Intent(this,AudioListActivity.class);

        intent.putExtra("DURATION",videoDuration);
        startActivityForResult(intent,musicRequestCode);

    }


    /**
     * Safe to call when the dialog is closed or was never shown, because of the isShowing check.
     */
    final void dismissExitDialog(){
        if (goBackDialog != null && goBackDialog.isShowing()) {
            goBackDialog.dismiss();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Cancelled pickers and editors are ignored.
        if (resultCode != RESULT_OK) {
           return;
        }


        // Request code 1 carries a picked image URI; it is cropped with UCrop into the root
        // directory as "image" plus the slot index plus ".png", e.g. image2.png for slot 2, and
        // the crop result comes back as UCrop.REQUEST_CROP.
        if(requestCode==1) {

            Uri resultUri = intent.getData();
            if(resultUri!=null) {
                String savepath=StorageUtils.getRootDirectoryPath(this)+"image"+selectedImageIndex+".png";

                // The slot's own ratio is used only when imageAspects has an entry at
                // selectedImageIndex and it is not null; min and max become crop width and height.
                // Otherwise the activity-wide aspectWidth:aspectHeight is used.
                if(imageAspects.size()!=0 && imageAspects.size()>selectedImageIndex && imageAspects.get(selectedImageIndex)!=null){
            UCrop.of(resultUri, Uri.parse(savepath))
                    .withAspectRatio(imageAspects.get(selectedImageIndex).min, imageAspects.get(selectedImageIndex).max)
                    .start(this);
                }else{
                    UCrop.of(resultUri, Uri.parse(savepath))
                            .withAspectRatio(aspectWidth, aspectHeight)
                            .start(this);
                }
            }else{
                Toast.makeText(this, R.string.toast_cannot_retrieve_selected_image, Toast.LENGTH_SHORT)
                        .show();
            }

        }
        else if(requestCode==UCrop.REQUEST_CROP){

                // The cropped file replaces the slot in place: removing then re-adding at the same
                // index keeps every other slot's position, and the media scan makes the new file
                // visible to other apps.
                final Uri resultUri = intent.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
                if (resultUri != null) {
                    String newPath=resultUri.getPath();
                    StorageUtils.scanMediaFile(this,new File(newPath));
                    imagePaths.remove(selectedImageIndex);
                    imagePaths.add(selectedImageIndex,newPath);
                    imageSelectionAdapter.setImagePaths(imagePaths);
                }

        }
        else if(requestCode==musicRequestCode){
            // The start offset is kept as a string and later passed verbatim after "-ss";
            // selecting music also restyles the music button to its selected look.
            musicStartTime=intent.getStringExtra(startTimeExtra);
            selectedMusic= Parcels.unwrap(intent.getParcelableExtra(audioPathExtra));
           musicSelectionLayout.setVisibility(View.VISIBLE);
           changedMusicTextView.setText(selectedMusic.title);
            musicFramelayout.setBackground(ContextCompat.getDrawable(EffectVideoApplication.getAppContext(),R.drawable.button_shape));
            musicImageView.setColorFilter(EffectVideoApplication.getAppContext().getResources().getColor(R.color.colorWhite));

        }

        else if(requestCode==imageEditRequestCode){
            // Edited images only replace the slot when the editor reports image_is_edit; an
            // unedited return leaves imagePaths unchanged.
            String outPutPath=intent.getStringExtra("output_path");
            boolean isEdit=intent.getBooleanExtra("image_is_edit",false);
            if(isEdit) {
                StorageUtils.scanMediaFile(this, new File(outPutPath));
                imagePaths.remove(selectedImageIndex);
                imagePaths.add(selectedImageIndex, outPutPath);
                imageSelectionAdapter.setImagePaths(imagePaths);
            }

        }


    }


    @OnClick(R.id.ib_icon_back)
    void onBackButtonPressed(){
        showExitDialog();
    }

    @Override
    public void onBackPressed() {

        showExitDialog();
    }

    /**
     * Passes false to the player before showing the exit dialog, without showing the preview
     * overlay; the dialog's Cancel button passes true again.
     */
    private void showExitDialog(){

        if (player != null) {

            player.a(false);
        }

        goBackDialog.show();
    }

    @OnClick(R.id.fl_music_view)
     void onClickChangeMusic(){

        // pendingAction is set before any ad is shown; if the ad is not loaded, openAudioList runs
        // directly instead.
        pendingAction = AdBaseActivity.AdAction.ACTION_FINISH_CREATING;

        try {
            // Blocks the UI thread until ForegroundCheckTask returns; when it reports false
            // nothing happens at all, while an exception from the check falls through to the same
            // ad-or-list choice without the check.
            if ( new ForegroundCheckTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, this).get()) {


                if (secondaryAd.isAdLoaded()) {
                    secondaryAd.show();

                } else {

                    openAudioList();
                }
            }
        } catch (Exception e) {

            if (secondaryAd.isAdLoaded()) {
                secondaryAd.show();

            } else {
                openAudioList();
            }
        }

    }

    d_2 ffmpeg;

    /**
     * Slot that onActivityResult writes a returned image into; this class only reads it.
     */
    public int selectedImageIndex=0;

    @OnClick(R.id.bt_full_player)
    void onClickVideoPlayer(){
        // playerPlaying decides whether a tap pauses (and shows the overlay) or hides the overlay
        // and passes true to the player; the flag is flipped after either branch.
        if(playerPlaying){

            pausePlayer();
        }else{

            videoPreviewLayout.setVisibility(View.GONE);
            player.a(true);

        }

        playerPlaying=!playerPlaying;
    }

    /**
     * Starts true because onPostExecute passes true to the player right after creating it; onPause
     * and a started render set it to false.
     */
    boolean playerPlaying=true;

    /**
     * Set by the FFmpeg handler's a() callback; once true, the next button and the c() callback
     * skip rebuilding the command and go to restartProcessing.
     */
    public boolean videoCompleted=false;

    /**
     * Ensures the next button is made visible only on the first qualifying player state change.
     */
    boolean nextButtonShown=false;

    @OnClick(R.id.cv_next)
    void onClickNextButton(){

        // A finished render is not run again; pressing next goes straight to the save flow with
        // the existing outputPath.
        if(videoCompleted){
            restartProcessing();
        }else{


            List<String> commandList = new ArrayList<>();



            try {
                // Names the output after the current time, with the 12-hour hh plus the a marker
                // so morning and evening names differ; two renders started in the same second
                // would get the same name.
                DateFormat df = new SimpleDateFormat("yyyyMMddhhmmssa", Locale.getDefault());
                String date = df.format(Calendar.getInstance().getTime());


                outputPath=StorageUtils.getRootDirectoryPath(this)+date+".mp4";


                // Every key read below must exist in configJson: getJSONArray throws on a missing
                // key, and the outer catch then only logs, so no command runs and no dialog opens.
                JSONArray initialInputsArray = configJson.getJSONArray("initial_inputs");
                for (int i = 0; i < initialInputsArray.length(); i++) {
                    JSONObject initialinputObj = initialInputsArray.getJSONObject(i);


                    JSONArray group_names_array = initialinputObj.getJSONArray("prefix");
                    if (group_names_array.length()>0) {
                        for (int k = 0; k < group_names_array.length(); k++) {


                            commandList.add(group_names_array.getString(k));
                        }
                    }

                    // Initial inputs are files from the project folder; each contributes its
                    // prefix arguments, its path and its postfix arguments, in that order.
                    String inputPath = StorageUtils.getRootDirectory(this)+folderName+File.separator+initialinputObj.getString("name");

                    commandList.add(inputPath);


                    JSONArray group_names_array2 = initialinputObj.getJSONArray("postfix");
                    if (group_names_array2.length()>0) {
                        for (int k = 0; k < group_names_array2.length(); k++) {


                            commandList.add(group_names_array2.getString(k));
                        }
                    }


                }

                JSONArray imageArray=configJson.getJSONArray("images");

                for (int i = 0; i < imageArray.length(); i++) {
                    JSONObject imageObject = imageArray.getJSONObject(i);

                    JSONArray group_names_array = imageObject.getJSONArray("prefix");
                    if (group_names_array.length()>0) {
                        for (int k = 0; k < group_names_array.length(); k++) {


                            commandList.add(group_names_array.getString(k));
                        }
                    }

                    // Image i of the config takes the i-th sorted slot from imagePaths, so there
                    // must be at least as many slots as config images; otherwise the exception
                    // aborts the build through the outer catch.
                    commandList.add(imagePaths.get(i));

                    JSONArray group_names_array2 = imageObject.getJSONArray("postfix");
                    if (group_names_array2.length()>0) {
                        for (int k = 0; k < group_names_array2.length(); k++) {


                            commandList.add(group_names_array2.getString(k));
                        }
                    }
                }

                // With music chosen, it becomes the next input, trimmed to start at
                // musicStartTime; this also selects the "h" array instead of "c" further down.
                if(selectedMusic!=null){
                    commandList.add("-ss");
                    commandList.add(musicStartTime);
                    commandList.add("-i");
                    commandList.add(selectedMusic.path);
                }

                // The remaining config arrays are appended in a fixed order (m, r, n, o, then c or
                // h, then g, d, f, l, q, s), each entry passed through convertFilterTokens; an
                // empty array adds nothing.
                JSONArray mArray=configJson.getJSONArray("m");

                if (mArray.length()>0) {
                    for (int k = 0; k < mArray.length(); k++) {


                        commandList.add(convertFilterTokens(mArray.getString(k)));
                    }
                }


                JSONArray rArray=configJson.getJSONArray("r");

                if (rArray.length()>0) {
                    for (int k = 0; k < rArray.length(); k++) {


                        commandList.add(convertFilterTokens(rArray.getString(k)));
                    }
                }



                JSONArray nArray=configJson.getJSONArray("n");

                if (nArray.length()>0) {
                    for (int k = 0; k < nArray.length(); k++) {


                        commandList.add(convertFilterTokens(nArray.getString(k)));
                    }
                }




                JSONArray oArray=configJson.getJSONArray("o");

                if (oArray.length()>0) {
                    for (int k = 0; k < oArray.length(); k++) {


                        commandList.add(convertFilterTokens(oArray.getString(k)));
                    }
                }






                // "c" is used only when no music was chosen, "h" only when it was, so the config
                // can give separate argument tails for the two cases.
                if(selectedMusic==null){

                    JSONArray cArray=configJson.getJSONArray("c");

                    if (cArray.length()>0) {
                        for (int k = 0; k < cArray.length(); k++) {


                            commandList.add(convertFilterTokens(cArray.getString(k)));
                        }
                    }
                }else{

                    JSONArray hArray=configJson.getJSONArray("h");

                    if (hArray.length()>0) {
                        for (int k = 0; k < hArray.length(); k++) {


                            commandList.add(convertFilterTokens(hArray.getString(k)));
                        }
                    }

                }




                JSONArray gArray=configJson.getJSONArray("g");

                if (gArray.length()>0) {
                    for (int k = 0; k < gArray.length(); k++) {


                        commandList.add(convertFilterTokens(gArray.getString(k)));
                    }
                }




                JSONArray dArray=configJson.getJSONArray("d");

                if (dArray.length()>0) {
                    for (int k = 0; k < dArray.length(); k++) {


                        commandList.add(convertFilterTokens(dArray.getString(k)));
                    }
                }

                JSONArray fArray=configJson.getJSONArray("f");

                if (fArray.length()>0) {
                    for (int k = 0; k < fArray.length(); k++) {


                        commandList.add(convertFilterTokens(fArray.getString(k)));
                    }
                }

                JSONArray lArray=configJson.getJSONArray("l");

                if (lArray.length()>0) {
                    for (int k = 0; k < lArray.length(); k++) {


                        commandList.add(convertFilterTokens(lArray.getString(k)));
                    }
                }

                JSONArray qArray=configJson.getJSONArray("q");

                if (qArray.length()>0) {
                    for (int k = 0; k < qArray.length(); k++) {


                        commandList.add(convertFilterTokens(qArray.getString(k)));
                    }
                }

                JSONArray sArray=configJson.getJSONArray("s");

                if (sArray.length()>0) {
                    for (int k = 0; k < sArray.length(); k++) {


                        commandList.add(convertFilterTokens(sArray.getString(k)));
                    }
                }

                // Fixed trailing options, then the output path, which must be the last argument.
                commandList.add("-flags");
                commandList.add("+global_header");
                commandList.add("-preset");
                commandList.add("ultrafast");
                commandList.add(outputPath);


                // For example, an image entry whose prefix is ["-i"] and whose postfix is empty
                // adds just "-i" followed by its slot path to this list.
                String[] array = commandList.toArray(new String[commandList.size()]);
                try {

                    c_2 responseHandler = new c_2() {


                        @Override
                        public void a(String s) {

                            Log.e(" FFMPEG onProgress :", s);
                            // The lookbehind takes the digits after "time=" in an FFmpeg log line,
                            // e.g. "time=00:00:11.50" yields "00:00:11.50"; lines without it leave
                            // match null and change nothing.
                            Pattern pat = Pattern.compile("(?<=time=)[\\d:.]+");
                            Scanner sc = new Scanner(s);
                            String match = sc.findWithinHorizon(pat, 0);
                            float rProgress=0;
                            if(match!=null){

                                String[] timeStringArray=match.split(":");
                                if(videoDuration!=0){

                                    // Hours, minutes and seconds are summed: "00:00:11.50" gives
                                    // 0*3600 + 0*60 + 11.5 = 11.5 seconds, which against a
                                    // videoDuration of 23 is 50 percent.
                                    rProgress=((Integer.parseInt(timeStringArray[0])*3600) + (Integer.parseInt(timeStringArray[1])*60) + Float.parseFloat(timeStringArray[2]));

                                    float videoPer= rProgress /(float)videoDuration * 100;
                                    // Output can run past videoDuration, so the value is capped at
                                    // 100 for the progress view; the videoDuration check above
                                    // avoids a division by zero.
                                    if(videoPer>100){
                                        videoPer=100;
                                    }
                                    progressView.setValue( videoPer);
                                    Log.d("FFMPEG_PROGRESS: ", "=======PROGRESS======== " + videoPer);

                                }

                            }

                        }

                        @Override
                        public void b(String data) {

                            Log.e(" FFMPEG Failed :", data);
                           // This handler only closes the dialog; videoCompleted stays false, so
                           // pressing next later builds and runs the whole command again.
                           progressDialog.dismiss();


                        }

                        @Override
                        public void c() {

                            Log.e("Finish", "Video finished");
                            // Once a() has set videoCompleted, this callback moves on to
                            // restartProcessing; when it runs without that flag, only the log line
                            // happens.
                            if(videoCompleted){

                                restartProcessing();
                            }
                        }

                        @Override
                        public void a() {

                            Log.e("Success", "Video completed");
                            // Marks the render as done so both the next button and the c()
                            // callback take the save path instead of rendering again.
                            videoCompleted=true;
                            if (progressDialog != null && progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                            Log.e("END-TIME",""+Calendar.getInstance().getTime().toString());
                        }

                        @Override
                        public void b() {
                            Log.e(" FFMPEG onStart :", "data");
                            Log.e("START-TIME",""+Calendar.getInstance().getTime().toString());
                        }

                    };

                    // Only one command may run at a time; this throw is caught by the catch below,
                    // which returns before the dialog opens.
                    if (ffmpeg.b != null && !m.b(ffmpeg.b.a)) {
                        throw new com.github.hiteshsondhi88.libffmpeg.a.a_2("FFmpeg command is already running, you are only allowed to run single command at a time");
                    }
                    if (array.length == 0) {
                        throw new IllegalArgumentException("shell command cannot be empty");
                    }

                    // The FFmpeg binary path goes in front of the arguments
                    String[] ffmpegBinary = {"" + i.a(ffmpeg.a)};
                    // Creates a String array one longer than the arguments, puts the binary path
                    // at index 0 and shifts the arguments up by one, e.g. 40 arguments give a
                    // 41-element command.
                    String[] fullCommand = (String[]) Array.newInstance(ffmpegBinary.getClass().getComponentType(), array.length + 1);
                    System.arraycopy(ffmpegBinary, 0, fullCommand, 0, 1);
                    System.arraycopy(array, 0, fullCommand, 1, array.length);

                    // The new task is kept in ffmpeg.b, which is what the single-command check
                    // above inspects on the next call.
                    ffmpeg.b = new com.github.hiteshsondhi88.libffmpeg.e_2(fullCommand, ffmpeg.d, responseHandler);
                    ffmpeg.b.execute(new Void[0]);
                } catch (Exception e) {

                    // Any failure to start returns here, before the progress dialog opens and
                    // before the preview is paused.
                    e.printStackTrace();
                    return;
                }


                // The dialog opens only after the command has started; pausing the preview and
                // clearing playerPlaying keeps the play toggle consistent with the paused player.
                progressDialog.show();
                pausePlayer();
                playerPlaying=false;
            } catch (Exception e) {

                // Catches JSON errors, a null configJson and out-of-range slot lookups from the
                // whole build; they are logged only and the screen stays as it was.
                Log.e("JSONParser>>>", Log.getStackTraceString(e));
            }

        }

    }

    Dialog goBackDialog;
    private AdView goBackAdView;
    JSONObject configJson;



    /**
     * Calls ffmpeg.a(), resets the progress circle to zero, then hands the effect and the last
     * outputPath to showAdAndSave; outputPath is only set once a command has been built.
     */
    final void restartProcessing(){
        ffmpeg.a();
        progressView.setValue(0);
        showAdAndSave(effect, outputPath);
    }

    File projectFolder;
    String folderName="";
    /**
     * Absolute paths of the image slots, sorted by name in LoadMediaTask; the adapter, the crop
     * and edit results and the command builder all share this one list.
     */
    public ArrayList<String> imagePaths=new ArrayList<>();

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen pauses the preview and clears playerPlaying, so the next tap on the
        // player resumes instead of pausing.
        pausePlayer();
        playerPlaying=false;

    }

    long playbackPosition=0;

    Handler playbackHandler=new Handler();

    @Override
    public void onDestroy() {
        super.onDestroy();
         // Pending callbacks on all three handlers are dropped before the player gets the same A()
         // call the exit dialog makes, and both dialog ads are destroyed.
         mainHandler.removeCallbacksAndMessages(null);
        playbackHandler.removeCallbacksAndMessages(null);
        timerHandler.removeCallbacksAndMessages(null);
        if (player != null) {
            player.A();
        }
        progressAdView.destroy();
        goBackAdView.destroy();

    }

    /**
     * Null until the music picker returns; its presence adds the music input and chooses the "h"
     * argument array over "c".
     */
    AudioClass selectedMusic;

    String musicStartTime="";

     /**
      * doInBackground fills the shared fields from the project folder; onPostExecute, on the main
      * thread, sizes the player, starts playback and hands the slots to the adapter.
      */
     final class LoadMediaTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... voids) {


            try {

                // The folder name is the effect's asset file name without its extension, and the
                // same name is reused by the command builder to locate the initial inputs.
                folderName = StorageUtils.stripExtension(effect.asset_name);
                videoDuration= effect.duration;
                StringBuilder stringBuilder=new StringBuilder();

                stringBuilder.append(StorageUtils.getRootDirectory(VideoCreatingActivity.this));
                stringBuilder.append(folderName);

                Log.e("Main File ", " : " + stringBuilder.toString());
                projectFolder = new File(stringBuilder.toString());

                // A freshly created folder is empty, so it yields no output.mp4, no image slots
                // and no config, leaving videoPath at the effect URL and configJson null.
                if (!projectFolder.exists()) {
                    projectFolder.mkdir();
                }

                if (projectFolder.exists()) {

                    // Files are classified by name: exactly "output.mp4" becomes the preview
                    // video, names containing "image" become slots, names containing "system_log"
                    // are parsed as the config; a name matching an earlier test never reaches a
                    // later one.
                    for (File file1 : projectFolder.listFiles()) {

                        if (file1.getName().equals("output.mp4")) {

                            videoPath = file1.getAbsolutePath();


                        } else if (file1.getName().contains("image")) {

                            // Every file whose name contains "image" becomes a slot; the slots are
                            // put in name order (image2 before image10) after the listing.
                            imagePaths.add(file1.getAbsolutePath());
                        } else if (file1.getName().contains("system_log")) {
                            try {


                                // The config is read and parsed here; if parsing fails, configJson
                                // stays null and the later command build aborts through its catch.
                                configJson = new JSONObject(FileUtils.readFile(file1.getAbsolutePath()));
                                Log.e("JSONObject Parth", "" + configJson);

                                // Each image adds its "aspect" ratio, or null when it has none, so
                                // the list is indexed by slot; min and max are used as crop width
                                // and height.
                                JSONArray imageArray=configJson.getJSONArray("images");
                                for(int i=0;i<imageArray.length();i++){
                                    JSONObject imageObject=imageArray.getJSONObject(i);
                                    if(imageObject.has("aspect")){
                                        JSONObject aspectObject=imageObject.getJSONObject("aspect");

                                        IntRange intRange=new Gson().fromJson(aspectObject.toString(),IntRange.class);

                                        imageAspects.add(intRange);

                                    }else{
                                        imageAspects.add(null);
                                    }

                                }


                            } catch (Exception e) {

                                Log.e("JSONParser>>>", Log.getStackTraceString(e));
                            }

                        }
                    }
                    // All slots live in the same folder, so full paths share a prefix and the
                    // length difference comes from the file name alone; equal lengths fall back to
                    // plain string order.
                    Collections.sort(imagePaths, new Comparator<String>() {
                        @Override
                        public int compare(String first, String second) {
                            // image2 before image10: the shorter name first, then by name
                            return first.length() != second.length() ? first.length() - second.length() : first.compareTo(second);
                        }
                    });

                }else{
                    Log.e("Main File Not ", " : " + stringBuilder.toString());
                }

            } catch (Exception e) {

                e.printStackTrace();
            }


            return null;
        }


        @Override
        protected void onPostExecute(Void result) {

            // An effect width of 540 gets a portrait card: its height is the screen height minus
            // dpToPx(254), and its width is 9/16 of that. If the screen is 1920 px tall and dpToPx
            // gives 762, the card is 1158 by 651, since 1158*9/16 = 651.375 is truncated.
            if (effect.width==540) {

                int statusHeight= StorageUtils.dpToPx(VideoCreatingActivity.this,254);

                DisplayMetrics displaymetrics = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
                int h = displaymetrics.heightPixels;

                int cardViewHeight=h-statusHeight;

                int cardViewWidth=(cardViewHeight*9)/16;


                ViewGroup.MarginLayoutParams cardViewMarginParams = (ViewGroup.MarginLayoutParams) playerParentCardView
                        .getLayoutParams();

                cardViewMarginParams.width = cardViewWidth;
                cardViewMarginParams.height = cardViewHeight;


                playerParentCardView
                        .setLayoutParams(cardViewMarginParams);

                playerParentCardView.setVisibility(View.VISIBLE);

                // Portrait effects also switch the default crop ratio to 9:16 for images without
                // their own aspect.
                aspectHeight=16;
                aspectWidth=9;

            }else{


                DisplayMetrics displaymetrics = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
                int w = displaymetrics.widthPixels;


                int cardViewWidth=w-StorageUtils.dpToPx(VideoCreatingActivity.this,32);
                // Every other width gets a landscape card: the screen width minus dpToPx(32), with
                // height 9/16 of that; if the screen is 1080 px wide and dpToPx gives 96, the card
                // is 984 by 553.
                int cardViewHeight=(cardViewWidth*9)/16;


                ViewGroup.MarginLayoutParams cardViewMarginParams = (ViewGroup.MarginLayoutParams) playerParentCardView
                        .getLayoutParams();

                cardViewMarginParams.width = cardViewWidth;
                cardViewMarginParams.height = cardViewHeight;


                playerParentCardView
                        .setLayoutParams(cardViewMarginParams);

                playerParentCardView.setVisibility(View.VISIBLE);

            }



            try {
                // The track selector is built around an anonymous object whose b() returns null
                // and whose a() returns 0, with empty listener methods.
                trackSelector=
                        new DefaultTrackSelector(
                                new com.google.android.exoplayer2.trackselection.a_2.a_3(new com.google.android.exoplayer2.f.d_2() {
                                    @Override
                                    public x b() {
                                        return null;
                                    }

                                    @Override
                                    public void a(Handler handler, com.google.android.exoplayer2.f.d_2.a_2 eventListener) {

                                    }

                                    @Override
                                    public void a(com.google.android.exoplayer2.f.d_2.a_2 eventListener) {

                                    }

                                    @Override
                                    public long a() {
                                        return 0;
                                    }
                                }));


                // If creating the player throws, the error is only logged and player stays null,
                // while the calls below still use it.
                player = k.a(VideoCreatingActivity.this, trackSelector);

            }catch (Exception e){
                Log.e("videoActivity","exp_player"+e.toString());

            }
            dataSourceFactory = new p("exoplayer_video");
            extractorsFactory = new com.google.android.exoplayer2.extractor.e_2();

            Uri uri=Uri.parse(videoPath);

            File videoFile=new File(uri.toString());
            // videoPath is checked as a plain file path; the two branches build the media source
            // the same way and differ only in the data source factory passed to it.
            if(videoFile.exists()){
                mediaSource =new com.google.android.exoplayer2.source.e_2(uri, new n(VideoCreatingActivity.this, "ua"),new com.google.android.exoplayer2.extractor.e_2());
            }else{
                mediaSource = new com.google.android.exoplayer2.source.e_2(Uri.parse(videoPath), dataSourceFactory, extractorsFactory);

            }

            playerView.setPlayer(player);
            player.a(mediaSource);
            player.a(2);
            player.a(true);
            // Only the two-argument state callback acts; every other callback just logs its event.
            player.a(new com.google.android.exoplayer2.y.a_2()
            {
                @Override
                public void a() {
                    Log.d("PlayerABC", "onTracksChanged");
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

                @Override
                public void a (ag timeline)
                {
                    Log.d("PlayerABC", "onTimelineChanged");
                }

                @Override
                public void a(boolean playWhenReady, int playbackState)
                {
                    Log.d("PlayerABC", "onPlayerStateChanged");

                    // Nothing happens while playWhenReady is false or the state is 2; states 4 and
                    // 3 are the only ones with actions.
                    if(playWhenReady && (playbackState!=2)){
                        switch (playbackState) {
                            // State 4 resets playbackPosition to 0 and passes it with windowIndex
                            // to the player, then passes true again, which makes the preview loop
                            // from its start.
                            case 4:

                                try {
                                    if(player!=null) {
                                        playbackPosition = 0;
                                        player.a(windowIndex,playbackPosition );
                                        player.a(true);
                                    }
                                } catch (Exception e) {
                                    Log.e("ERROR", e.getMessage()
                                            .toString());
                                }
                                break;
                            case 3:
                                try {

                                    // State 3 reveals the next button the first time it arrives,
                                    // so a render cannot be requested before the preview has
                                    // reached that state.
                                    if(!nextButtonShown) {
                                        nextButtonShown=true;
                                        nextButtonCardView.setVisibility(View.VISIBLE);
                                    }

                                } catch (Exception e) {
                                    Log.e("ERROR", e.getMessage()
                                            .toString());
                                }
                                break;
                            default:
                                break;

                        }
                    }
                }

                @Override
                public void a(com.google.android.exoplayer2.i error) {
                    Log.d("PlayerABC", "onPlayerError");
                }
            });

            // The adapter receives the sorted slots only when the folder held image files; with
            // none, the strip stays empty.
            if(imagePaths.size()>0){

                imageSelectionAdapter.setImagePaths(imagePaths);
            }


        }

    }


}
