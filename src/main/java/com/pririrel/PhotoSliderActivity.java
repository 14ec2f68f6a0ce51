/*
 * Shows the status images in a full-screen pager, opened at the index in the intent's "position"
 * extra. Floating buttons save the shown image, hand it to a "Set as" chooser, share it to
 * WhatsApp, or delete it. The currentFile field links them: it is set for the starting page,
 * refreshed by a scroll listener, and read by each button when clicked. An interstitial shows on
 * every fifth selected page, with the inherited secondaryAd as fallback. Delete returns the pager
 * index to the caller through the activity result.
 */
package com.pririrel;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.video.maker.editor.status.photo.R;
import com.video.video_creator.util.AdBaseActivity;
import com.pririrel.adapter.ImagePagerAdapter;
import com.pririrel.model.MediaItem;
import com.pririrel.saved.ImagesFragment;

import java.io.File;
import java.util.ArrayList;

public class PhotoSliderActivity extends AdBaseActivity {
    ViewPager pager;
    ImagePagerAdapter adapter;
    ArrayList<MediaItem> images;
    /**
     * Index taken from the intent, used only to open the pager at the starting page.
     */
    int position;
    File currentFile;
    FloatingActionMenu menu;

    /**
     * Interstitial created in onCreate with the fb_inter placement id and destroyed in onDestroy.
     */
    InterstitialAd interstitialAd3;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photoslider);

        // Facebook Ads
        interstitialAd3 = new InterstitialAd(PhotoSliderActivity.this, getResources().getString(R.string.fb_inter));
        // Reloading after a dismissal or an error leaves an ad ready for the next fifth-page show.
        // onAdLoaded does nothing, so the page listener checks isAdLoaded itself.
        interstitialAd3.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                interstitialAd3.loadAd();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                interstitialAd3.loadAd();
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
        // load the ad
        interstitialAd3.loadAd();


        findViewById(R.id.layout_Gallaryscroll);
        findViewById(R.id.clayout);
        findViewById(R.id.currentcount);
        findViewById(R.id.totalcount);
        ImageView backbtn = findViewById(R.id.btnback);
        menu = findViewById(R.id.menu);
        // Only sets GalleryHelper's static context, which the save button's media scan needs. The
        // application context outlives this activity.
        new GalleryHelper(getApplicationContext());
        FloatingActionButton saveButton = findViewById(R.id.save);
        FloatingActionButton setAsButton = findViewById(R.id.wall);
        FloatingActionButton shareButton = findViewById(R.id.rep);
        FloatingActionButton deleteButton = findViewById(R.id.dlt);
        setAsButton.setVisibility(View.VISIBLE);
        pager = findViewById(R.id.gallaryviewPager);
        images = new ArrayList<>();
        final Intent intent = getIntent();
        // The pager shows whatever the images field of an ImagesFragment holds at this point. The
        // empty list made just above is replaced.
        images = new ImagesFragment().images;
        // getExtras throws if the intent carries no extras. A missing key gives 0, which opens the
        // first page.
        position = intent.getExtras().getInt("position");
        adapter = new ImagePagerAdapter(this, images);

        pager.setAdapter(adapter);
        pager.setCurrentItem(position);

        // Added after setCurrentItem, so the starting page is not reported as a selection. Pages
        // 0, 5, 10 and so on trigger an ad when the user swipes to them.
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int px) {

            }

            @Override
            public void onPageSelected(int page) {

                // every fifth page shows an interstitial
                if (page % 5 == 0 ) {

                    if (interstitialAd3.isAdLoaded()) {
                        interstitialAd3.show();
                    } else {
                        // secondaryAd comes from AdBaseActivity. When neither ad is loaded,
                        // nothing is shown and paging goes on.
                        if (secondaryAd.isAdLoaded()) {
                            secondaryAd.show();
                        }
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        int pos = pager.getCurrentItem();
        // currentFile starts at the starting page and follows the pager. The set-as, share and
        // delete actions read this field when clicked. An empty list throws here.
        currentFile = new File(String.valueOf(images.get(pos).path));
        // The "deleteFab" preference defaults to true, so the delete button shows unless that
        // preference was stored as false.
        boolean showDeleteButton = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("deleteFab", true);
        if (showDeleteButton) {
            deleteButton.setVisibility(View.VISIBLE);
        } else {
            deleteButton.setVisibility(View.GONE);
        }


        // The File passed here is kept, but onClick reads activity.currentFile, so the save uses
        // the page shown at click time.
        saveButton.setOnClickListener(new SaveClickListener(PhotoSliderActivity.this, currentFile));
        setAsButton.setOnClickListener(new View.OnClickListener() {
            @Override

            @SuppressLint("WrongConstant")
            public void onClick(View v) {

                Intent wallintent = null;
                Uri uri = null;
                // From Android N on, file URIs passed to other apps throw, so a FileProvider
                // content URI is used. Its authority, the package name plus ".provider", must
                // match a provider declared in the manifest.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    wallintent = new Intent(Intent.ACTION_ATTACH_DATA);
                    uri = FileProvider.getUriForFile(getApplicationContext(), getApplicationContext().getPackageName() + ".provider", currentFile);

                } else {
                    wallintent = new Intent(Intent.ACTION_ATTACH_DATA);
                    uri = Uri.parse("file://" + currentFile.getAbsolutePath());
                }

                wallintent.setDataAndType(uri, "image/*");
                wallintent.putExtra("mimeType", "image/*");
                // Grants the app picked in the chooser read access to the URI carried by this
                // intent.
                wallintent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(Intent.createChooser(wallintent, "Set as: "));


            }
        });

        shareButton.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("WrongConstant")
            @Override
            public void onClick(View v) {

                // Below N a plain file URI is shared; from N on a FileProvider URI with a read
                // grant is used, as in set-as. Both branches send only to the com.whatsapp
                // package. When that app is not installed, startActivity throws
                // ActivityNotFoundException, which is caught to show the toast.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {

                    Uri uri = Uri.parse("file://" + currentFile.getAbsolutePath());
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    try {
                        shareIntent.setType("image/*");
                        shareIntent.setPackage("com.whatsapp");
                        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                        startActivity(shareIntent);
                    } catch (ActivityNotFoundException ex) {
                        Toast.makeText(getApplicationContext(), "WhatsApp Not Found on this Phone :(", Toast.LENGTH_SHORT).show();
                    }

                } else {

                    Uri uri = FileProvider.getUriForFile(getApplicationContext(), getPackageName() + ".provider", currentFile);
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    try {
                        shareIntent.setType("image/*");
                        shareIntent.setPackage("com.whatsapp");
                        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        startActivity(shareIntent);
                    } catch (ActivityNotFoundException ex) {
                        Toast.makeText(getApplicationContext(), "WhatsApp Not Found on this Phone :(", Toast.LENGTH_SHORT).show();
                    }
                }

            }
        });

        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Read at click time. This local shadows the position field, which holds only the
                // starting index.
                int position = pager.getCurrentItem();

                // The toast shows only when delete() removed the file.
                if (currentFile.exists()) {
                    if (currentFile.delete())
                        Toast.makeText(getApplicationContext(), "Image Deleted", Toast.LENGTH_SHORT).show();
                }

                // The caller gets the pager index as "pos" with RESULT_OK once the file is gone,
                // so a file that could not be deleted stays listed.
                Intent result = new Intent();
                result.putExtra("pos", position);
                setResult(currentFile.exists() ? RESULT_CANCELED : RESULT_OK, result);
                finish();

            }
        });
        // setOnPageChangeListener uses a slot separate from the listeners added with
        // addOnPageChangeListener, so the ad listener above still fires. Each scroll callback
        // rereads the pager's current item, so currentFile follows swipes.
        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int px) {
                currentFile = new File(String.valueOf(images.get(pager.getCurrentItem()).path));
            }

            @Override
            public void onPageSelected(int currentPage) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        backbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the interstitial created in onCreate.
        interstitialAd3.destroy();
    }

    /**
     * Click handler that saves the activity's current file.
     */
    final class SaveClickListener implements View.OnClickListener {
        private final PhotoSliderActivity activity;
        private final File file;

        SaveClickListener(PhotoSliderActivity activity, File file) {
            this.activity = activity;
            this.file = file;
        }

        @Override
        public void onClick(View v) {
            // run() is called directly rather than on a new thread, so the copy runs on the UI
            // thread inside the click.
            new SaveRunnable(this, activity.currentFile).run();
        }

        final class SaveRunnable implements Runnable {
            private final SaveClickListener listener;
            private final File file;

            SaveRunnable(SaveClickListener listener, File file) {
                this.listener = listener;
                this.file = file;
            }

            @Override
            public void run() {
                try {
                    // saveToGallery catches its own exceptions, so this toast shows only when it
                    // reports the save done.
                    if (GalleryHelper.saveToGallery(file))
                        Toast.makeText(getApplicationContext(), "Image Saved to Gallery :)", Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    // When the save returns false, no toast appears; the failure is only written
                    // to the log by saveToGallery.
                    e.printStackTrace();
                    Log.e("GridView", "onClick: Error: " + e.getMessage());
                }
            }
        }
    }




}
