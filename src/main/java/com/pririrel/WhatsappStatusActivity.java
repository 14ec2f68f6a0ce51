/*
 * Hosts the status browser: three tabs swap an images, videos or saved fragment into one
 * container. Each tab restyles itself so the selected tab is blue with white text and the others
 * are white with primary-colored text. onCreate starts with the images tab selected and starts a
 * notification service, looked up by class name, if it is not already running. It also creates
 * three .Statuses folders and the StorySaver folder that GalleryHelper.saveToGallery copies into.
 */
package com.pririrel;

import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.video.maker.editor.status.photo.R;
import com.video.video_creator.EffectVideoApplication;
import com.video.video_creator.util.AdBaseActivity;
import com.pririrel.saved.ImagesFragment;
import com.pririrel.saved.SavedFragment;
import com.pririrel.saved.VideosFragment;

import java.io.File;

public class WhatsappStatusActivity extends AdBaseActivity {

    /**
     * Tab containers and their labels. A click on any container restyles all six views together,
     * then swaps the fragment.
     */
    FrameLayout imagesTab, videoTab, savedTab;
    TextView imagesLabel, videoLabel, savedLabel;
    ActionBar actionBar;
    Dialog dialog;

    /**
     * Matches each running service's class name against the fully qualified name.
     * Integer.MAX_VALUE places no cap on the entries returned. From Android O on,
     * getRunningServices reports only this app's own services.
     */
    private boolean isServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_whatsapps);

        Toolbar toolbar = findViewById(R.id.toolbar);

        setSupportActionBar(toolbar);
        // The toolbar is installed as the action bar first, so getSupportActionBar returns it
        // rather than null.
        this.actionBar = getSupportActionBar();
        this.actionBar.setTitle("WA Status");
        toolbar.setTitleTextColor(getResources().getColor(R.color.colorPrimary));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The up arrow just finishes this activity, returning to whichever screen opened it.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WhatsappStatusActivity.this.finish();
            }
        });
        this.imagesTab = findViewById(R.id.f1_images);
        this.videoTab = findViewById(R.id.f1_video);
        this.savedTab = findViewById(R.id.f1_saved);
        this.imagesLabel = findViewById(R.id.tv_image);
        this.videoLabel = findViewById(R.id.tv_video);
        this.savedLabel = findViewById(R.id.tv_saved);
        this.dialog = new Dialog(this);

        // Starting styles match what the images tab's click handler sets. The ImagesFragment
        // committed below is the content that tab shows.
        this.videoTab.setBackground(ContextCompat.getDrawable(EffectVideoApplication.getAppContext(), R.drawable.white_background));
        this.imagesTab.setBackground(ContextCompat.getDrawable(EffectVideoApplication.getAppContext(), R.drawable.blue_background));
        this.savedTab.setBackground(ContextCompat.getDrawable(EffectVideoApplication.getAppContext(), R.drawable.white_background));

        this.videoLabel.setTextColor(ContextCompat.getColor(EffectVideoApplication.getAppContext(), R.color.colorPrimary));
        this.imagesLabel.setTextColor(ContextCompat.getColor(EffectVideoApplication.getAppContext(), R.color.colorWhite));
        this.savedLabel.setTextColor(ContextCompat.getColor(EffectVideoApplication.getAppContext(), R.color.colorPrimary));

        ImagesFragment imagesFragment = new ImagesFragment();
        // replace removes whatever fragment the container holds. No back-stack entry is added, so
        // Back leaves the activity instead of returning to an earlier tab.
        getSupportFragmentManager().beginTransaction().replace(R.id.framelayoutwa, imagesFragment).commit();

        this.videoTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Only the video tab shows the inherited secondaryAd, and only when it is already
                // loaded. The tab switch happens either way.
                if (secondaryAd.isAdLoaded()) {
                    secondaryAd.show();
                }
                WhatsappStatusActivity.this.videoTab.setBackground(ContextCompat.getDrawable(EffectVideoApplication.getAppContext(), R.drawable.blue_background));
                WhatsappStatusActivity.this.imagesTab.setBackground(ContextCompat.getDrawable(EffectVideoApplication.getAppContext(), R.drawable.white_background));
                WhatsappStatusActivity.this.savedTab.setBackground(ContextCompat.getDrawable(EffectVideoApplication.getAppContext(), R.drawable.white_background));

                WhatsappStatusActivity.this.videoLabel.setTextColor(ContextCompat.getColor(EffectVideoApplication.getAppContext(), R.color.colorWhite));
                WhatsappStatusActivity.this.imagesLabel.setTextColor(ContextCompat.getColor(EffectVideoApplication.getAppContext(), R.color.colorPrimary));
                WhatsappStatusActivity.this.savedLabel.setTextColor(ContextCompat.getColor(EffectVideoApplication.getAppContext(), R.color.colorPrimary));


                // Each click builds a new fragment, so tapping the tab already selected reloads
                // its content from scratch.
                VideosFragment videosFragment = new VideosFragment();
                WhatsappStatusActivity.this.getSupportFragmentManager().beginTransaction().replace(R.id.framelayoutwa, videosFragment).commit();

            }
        });
        // Same steps as the video tab without the ad: restyle all three tabs, then replace the
        // container's fragment.
        this.imagesTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                WhatsappStatusActivity.this.videoTab.setBackground(ContextCompat.getDrawable(EffectVideoApplication.getAppContext(), R.drawable.white_background));
                WhatsappStatusActivity.this.imagesTab.setBackground(ContextCompat.getDrawable(EffectVideoApplication.getAppContext(), R.drawable.blue_background));
                WhatsappStatusActivity.this.savedTab.setBackground(ContextCompat.getDrawable(EffectVideoApplication.getAppContext(), R.drawable.white_background));

                WhatsappStatusActivity.this.videoLabel.setTextColor(ContextCompat.getColor(EffectVideoApplication.getAppContext(), R.color.colorPrimary));
                WhatsappStatusActivity.this.imagesLabel.setTextColor(ContextCompat.getColor(EffectVideoApplication.getAppContext(), R.color.colorWhite));
                WhatsappStatusActivity.this.savedLabel.setTextColor(ContextCompat.getColor(EffectVideoApplication.getAppContext(), R.color.colorPrimary));

                ImagesFragment imagesFragment = new ImagesFragment();
                WhatsappStatusActivity.this.getSupportFragmentManager().beginTransaction().replace(R.id.framelayoutwa, imagesFragment).commit();

            }
        });
        // Selects the saved tab with the same restyle-then-replace steps.
        this.savedTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                WhatsappStatusActivity.this.videoTab.setBackground(ContextCompat.getDrawable(EffectVideoApplication.getAppContext(), R.drawable.white_background));
                WhatsappStatusActivity.this.imagesTab.setBackground(ContextCompat.getDrawable(EffectVideoApplication.getAppContext(), R.drawable.white_background));
                WhatsappStatusActivity.this.savedTab.setBackground(ContextCompat.getDrawable(EffectVideoApplication.getAppContext(), R.drawable.blue_background));

                WhatsappStatusActivity.this.videoLabel.setTextColor(ContextCompat.getColor(EffectVideoApplication.getAppContext(), R.color.colorPrimary));
                WhatsappStatusActivity.this.imagesLabel.setTextColor(ContextCompat.getColor(EffectVideoApplication.getAppContext(), R.color.colorPrimary));
                WhatsappStatusActivity.this.savedLabel.setTextColor(ContextCompat.getColor(EffectVideoApplication.getAppContext(), R.color.colorWhite));

                SavedFragment savedFragment = new SavedFragment();
                WhatsappStatusActivity.this.getSupportFragmentManager().beginTransaction().replace(R.id.framelayoutwa, savedFragment).commit();

            }
        });
        try {
            // The service class is found by its fully qualified name at run time. A missing class
            // raises ClassNotFoundException, which is printed, skips the start and lets onCreate
            // continue.
            if (!isServiceRunning(Class.forName("com.whatsappstatus.saver.service.NotificationService"))) {
                try {
                    startService(new Intent(this, Class.forName("com.whatsappstatus.saver.service.NotificationService")));
                } catch (Throwable e) {
                    // Any failure from the second lookup or from startService is rethrown as
                    // NoClassDefFoundError. That is an Error, which the ClassNotFoundException
                    // catch below does not handle, so it propagates out of onCreate.
                    throw new NoClassDefFoundError(e.getMessage());
                }
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        // Each folder is created only when it is not already a directory. The boolean from mkdirs
        // is not checked, so a failure here goes unnoticed until the folder is used.
        File whatsappStatuses = new File(Environment.getExternalStorageDirectory() + File.separator + "WhatsApp/Media/.Statuses");
        if (!whatsappStatuses.isDirectory()) {
            whatsappStatuses.mkdirs();
        }
        File businessStatuses = new File(Environment.getExternalStorageDirectory() + File.separator + "WhatsApp Business/Media/.Statuses");
        if (!businessStatuses.isDirectory()) {
            businessStatuses.mkdirs();
        }
        File gbWhatsappStatuses = new File(Environment.getExternalStorageDirectory() + File.separator + "GBWhatsApp/Media/.Statuses");
        if (!gbWhatsappStatuses.isDirectory()) {
            gbWhatsappStatuses.mkdirs();
        }
        // The same folder GalleryHelper.saveToGallery writes into; that method also creates it
        // when absent.
        File storySaverFolder = new File(Environment.getExternalStorageDirectory() + File.separator + "StorySaver/");
        if (!storySaverFolder.isDirectory()) {
            storySaverFolder.mkdirs();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true makes the inflated menu show.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Every item is handled by the superclass.
        menuItem.getItemId();
        return super.onOptionsItemSelected(menuItem);
    }
}
