/*
 * Home screen that loads a horizontal row of categories and a two-column grid of video effects
 * from a remote service, and runs the exit, rating and intro flows. onCreate fetches categories
 * into the shared categories list and builds listZipPath from buildServerUrl. It then binds views,
 * adds itself to the connectivity monitor and calls setupFrameList(0), which resets the grid
 * adapter and calls loadVideos. Picking a category runs setupFrameList again with that category's
 * id, and a(boolean) fetches again with 0 when the grid is still empty. The back key shows a
 * rating dialog until a top rating is saved in preferences, and after that goes straight to the
 * home screen.
 */
package com.video.video_creator.dashboard;

import a.a.a.c.e_2;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.c.a.a.f_2;
import com.c.a.a.p;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.github.ybq.android.spinkit.SpinKitView;
import com.hsalf.smilerating.SmileRating;
import com.video.maker.editor.status.photo.R;
import com.video.video_creator.EffectVideoApplication;
import com.video.video_creator.JsonConverter;
import com.video.video_creator.adapter.CategoryAdapter;
import com.video.video_creator.adapter.HomeVideoListAdapter;
import com.video.video_creator.response.EffectResponse;
import com.video.video_creator.modalclass.Category;
import com.video.video_creator.modalclass.CategoryResponse;
import com.video.video_creator.modalclass.EffectClass;
import com.video.video_creator.util.AdBaseActivity;
import com.video.video_creator.util.EndlessScrollListener;
import com.pririrel.WhatsappStatusActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * In onCreate this screen is added to networkMonitor's b list as a WeakReference, so the monitor
 * does not keep it alive.
 */
public class MainActivity extends AdBaseActivity implements com.e.a.c_2{

    @BindView(R.id.dl_drawer_layout)
    public DrawerLayout drawerLayout;

    @BindView(R.id.rv_frame_list)
    RecyclerView frameListRecyclerView;

    @BindView(R.id.fl_newest)
    FrameLayout newestFrameLayout;

    @BindView(R.id.tv_newest)
    TextView newestTextView;
    @BindView(R.id.tv_video)
    TextView videoTextView;

    @BindView(R.id.fl_video)
    FrameLayout videoFrameLayout;

    @BindView(R.id.rv_no_internet)
    RelativeLayout noInternetLayout;

    @BindView(R.id.fl_popular)
    FrameLayout popularFrameLayout;

    @BindView(R.id.tv_popular)
    TextView popularTextView;

    @BindView(R.id.spin_kit)
    SpinKitView progressBar;

    @BindView(R.id.lv_progress_container)
    LinearLayout progressContainer;

    /**
     * Set from JsonConverter.getInstance in onCreate, while the parse callbacks below use the
     * static JsonConverter.parser.
     */
    JsonConverter jsonConverter;

    /**
     * Replaced by the entry list of each successful video response.
     */
    List<EffectClass> effectClasses = new ArrayList<>();

    HomeVideoListAdapter videoListAdapter;

    /**
     * The instance returned by com.e.a.b_2.a(); onCreate adds this activity to its b list.
     */
    com.e.a.b_2 networkMonitor;

    /**
     * exitDialog and rateDialog always point at the same Dialog object, because both onCreate and
     * onKeyDown assign them together.
     */
    Dialog exitDialog;
    ProgressDialog progressDialog;


    RecyclerView categoryListRecyclerView;

    /**
     * True when the last video response had at least one entry.
     */
    boolean hasMoreVideos = true;
    /**
     * Set true when loadVideos starts and false on success or failure, so a(boolean) does not
     * start a second request while one is pending.
     */
    boolean isLoading = false;

    /**
     * Holds a SortOrder code, not the enum, because it is sent as order_by; it starts as POPULAR,
     * so the first request sends 2.
     */
    int sortOrder = SortOrder.POPULAR.code;

    /**
     * The same list object is handed to CategoryAdapter, so entries added by the category callback
     * show up after notifyDataSetChanged.
     */
    ArrayList<Category> categories = new ArrayList<>();

    CategoryAdapter categoryAdapter;

    /**
     * NEWEST is 1 and POPULAR is 2; these codes are the values sent to the server.
     */
    public enum SortOrder {NEWEST(1),POPULAR(2);
        final int code;
        SortOrder(int code)
        {
            this.code = code;
        }
    }

    Dialog rateDialog;
   /**
    * Set true only by the top smiley, and stored under "rateshown" at the same moment.
    */
   static boolean rateShown;
    SharedPreferences preferences;

    /**
     * Base address from buildServerUrl, used for list_zip and for the video download; both names
     * are appended with no separator.
     */
    String serverUrl;
    private AdView bannerAdView;


    /**
     * Each call builds a new adapter, which drops the grid's previous items before loadVideos
     * fills it, and clears scroll listeners so repeated calls (one per category tap) do not stack
     * them. For example, a category whose catId is "7" arrives here as 7 and is sent as vid_order.
     */
    void setupFrameList(final int videoOrder) {

        frameListRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        videoListAdapter = new HomeVideoListAdapter(MainActivity.this, false);
        frameListRecyclerView.setAdapter(this.videoListAdapter);
        // With no item animator, refreshing the list redraws items without animating them.
        frameListRecyclerView.setItemAnimator(null);
        frameListRecyclerView.clearOnScrollListeners();
        frameListRecyclerView.addOnScrollListener(new EndlessScrollListener() {

        });

        loadVideos(videoOrder);
    }



    /**
     * Shows a progress dialog, marks isLoading and sends one request. The anonymous f_2 has three
     * a methods: the first turns the raw text into an EffectResponse, the second handles a parsed
     * response, and the third handles a failure message.
     */
    private void loadVideos(int videoOrder) {

        progressDialog = new ProgressDialog(MainActivity.this);
        progressDialog.setMessage("Getting Videos... Please wait");
        progressDialog.setIndeterminate(false);
        // Being cancelable, the user can dismiss the dialog early, but isLoading stays true until
        // one of the callbacks runs.
        progressDialog.setCancelable(true);
        progressDialog.show();

        isLoading = true;
        try {
            // skip is 0 and limit is 10 on every call.
            Integer skip = 0;

            com.c.a.a.a_2 client = new com.c.a.a.a_2();
            p params = new p();
            params.a("skip", skip);
            params.a("limit", Integer.valueOf(10));
            params.a("order_by", Integer.valueOf(sortOrder));
            // The category id passed in; onCreate and a(boolean) both pass 0.
            params.a("vid_order", videoOrder);
            client.a(10 * 1000);

            // listZipPath must already be set, which onCreate does before its first setupFrameList
            // call.
            client.a(listZipPath,
                    params, new f_2<EffectResponse>() {
                        @Nullable
                        @Override
                        public EffectResponse a(@NonNull String rawJsonData, boolean isFailed) {
                            try {
                                // A failure flag or empty text yields null, which the success
                                // handler reports as "Something wrong".
                                if (isFailed || rawJsonData.isEmpty()) {
                                    return null;
                                } else {
                                    return JsonConverter.parser.fromJson(rawJsonData, EffectResponse.class);
                                }
                            } catch (Exception e) {
                                Toast.makeText(getApplicationContext(), "Not converted", Toast.LENGTH_SHORT).show();
                            }
                            return null;

                        }

                        @Override
                        public void a(EffectResponse response) {
                            // Dismissed first, so the dialog closes whichever branch follows.
                            progressDialog.dismiss();


                            if (response != null && response.success) {

                                // Brings the grid back and hides the no-internet layout if the
                                // grid had been hidden.
                                if (frameListRecyclerView.getVisibility() == View.GONE) {

                                    frameListRecyclerView.setVisibility(View.VISIBLE);
                                    noInternetLayout.setVisibility(View.GONE);
                                }
                                isLoading = false;

                                if (frameListRecyclerView.getVisibility() == View.GONE) {
                                    frameListRecyclerView.setVisibility(View.VISIBLE);
                                    noInternetLayout.setVisibility(View.GONE);
                                }

                                // With 10 entries, hasMoreVideos becomes true and the adapter's
                                // list is replaced by them; with 0 entries it becomes false, the
                                // empty list is appended, and the grid keeps what it already
                                // showed.
                                hasMoreVideos = !response.effectClasses.isEmpty();
                                effectClasses = response.effectClasses;

                                if (hasMoreVideos) {
                                    videoListAdapter.effects = effectClasses;
                                    videoListAdapter.notifyDataSetChanged();
                                } else {
                                    videoListAdapter.effects.addAll(effectClasses);
                                    videoListAdapter.notifyDataSetChanged();
                                    videoListAdapter.notifyDataSetChanged();
                                }

                            } else {
                                // Reached when parsing gave null or the server reported success as
                                // false.
                                Toast.makeText(getApplicationContext(), "Something wrong", Toast.LENGTH_LONG).show();
                            }
                        }

                        @Override
                        public void a(String fail, @Nullable EffectResponse response) {
                            // isLoading is reset here too, so a later connectivity event can start
                            // a new request.
                            progressDialog.dismiss();
                            isLoading = false;
                            Toast.makeText(getApplicationContext(), "fail", Toast.LENGTH_LONG).show();
                            try {

                                Log.d("Erro log", fail + response);
                            } catch (Exception e) {
                                Log.d("Erro log", response.toString());

                            }
                        }
                    });

        } catch (Exception e) {

        }


    }

    /**
     * Set in onCreate to serverUrl plus "list_zip".
     */
    String listZipPath;

    /**
     * The order of steps matters: listZipPath and the ButterKnife binding must both be in place
     * before setupFrameList(0), which reads listZipPath and frameListRecyclerView.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Initialises the ad SDK before the banner is built further down.
        AudienceNetworkAds.initialize(this);

        categoryListRecyclerView = findViewById(R.id.rv_cat_list);
        categoryListRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        categories = new ArrayList<>();

        com.c.a.a.a_2 client = new com.c.a.a.a_2();
        jsonConverter = JsonConverter.getInstance();

        // The category list comes from this fixed address, not from serverUrl.
        String categoryPath = "http://video-catalog.example/project_zip/list_category";

        p params = new p();

        try {
            client.a(50 * 1000);
            client.b(categoryPath,
                    null, new f_2<CategoryResponse>() {
                        @Nullable
                        @Override
                        public CategoryResponse a(@NonNull String rawJsonData, boolean isFailed) {
                            try {
                                if (isFailed || rawJsonData.isEmpty()) {
                                    return null;
                                } else {
                                    return JsonConverter.parser.fromJson(rawJsonData, CategoryResponse.class);
                                }
                            } catch (Exception e) {
                            }
                            return null;

                        }


                        @Override
                        public void a(CategoryResponse response) {

                            // Null covers a failure flag, empty text and a parse exception; in
                            // each case nothing is added.
                            if (response == null) return;
                            // Appends rather than replaces, so categories would pile up if this
                            // callback ran more than once.
                            categories.addAll(response.categoryDetail);
                            categoryAdapter.notifyDataSetChanged();
                        }

                        @Override
                        public void a(String fail, @Nullable CategoryResponse error) {

                        }
                    });

        } catch (Exception e) {
        }
        // A tap reloads the grid for that category; catId must be numeric, because
        // Integer.parseInt throws NumberFormatException otherwise. For example, "12" reloads with
        // vid_order 12.
        categoryAdapter = new CategoryAdapter(this, categories, new CategoryAdapter.CategoryClickListener() {
            @Override
            public void onItemClick(Category category) {
                setupFrameList(Integer.parseInt(category.catId));
                categoryAdapter.notifyDataSetChanged();
            }
        });

        categoryListRecyclerView.setAdapter(categoryAdapter);

        // The "ratepref" file holds the "rateshown" flag that onKeyDown checks.
        preferences = getApplicationContext().getSharedPreferences("ratepref", Context.MODE_PRIVATE);
        exitDialog = rateDialog = new Dialog(this);




        serverUrl =buildServerUrl();
        listZipPath = serverUrl +"list_zip";
        // The download runs only when this file is missing; VideoDownloadTask writes to the same
        // path.
        String filePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)+ File.separator+"My_Video/wodovideo.mp4";
        File file = new File(filePath);
        if (!file.exists()) {
            new VideoDownloadTask().execute("");
        }



        jsonConverter = JsonConverter.getInstance();

        ButterKnife.bind(this);

        // The first registrant (list size 1) with a live context and d still false gets a new d_2
        // receiver. That receiver holds a weak back-reference to the monitor and is registered for
        // connectivity change broadcasts, and d is then set. Later registrants instead call b with
        // the monitor's e.
        networkMonitor = com.e.a.b_2.a();
        networkMonitor.b.add(new WeakReference<>(this));
        if (networkMonitor.b.size() == 1) {
            Context context = (Context)networkMonitor.a.get();
            if (context != null && !networkMonitor.d) {
                networkMonitor.c = new com.e.a.d_2();
                networkMonitor.c.a = new WeakReference<>(networkMonitor);
                context.registerReceiver(networkMonitor.c, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));

                networkMonitor.d = true;
            }
            networkMonitor.f = false;
        } else {
            networkMonitor.b(networkMonitor.e);
        }

        // Category 0 is the initial grid content.
        setupFrameList(0);

        // The request is made only when both read and write storage permissions are missing, with
        // request code 1.
        if (ActivityCompat.checkSelfPermission(MainActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(MainActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {

            ActivityCompat.requestPermissions(
                    MainActivity.this,
                    new String[]{
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                    }, 1);
        }




        // A banner of height 50 from the R.string.fb_banner id; onDestroy destroys it.
        bannerAdView = new AdView(this, getResources().getString(R.string.fb_banner), AdSize.BANNER_HEIGHT_50);

        LinearLayout adContainer = findViewById(R.id.banner_container);
        // Add the ad view to your activity layout
        adContainer.addView(bannerAdView);

        bannerAdView.loadAd();

        clearCache();


        ImageButton earnButton = findViewById(R.id.ib_menu_earn);


        // Holds the custompopup layout that introListener shows.
        final Dialog dialog = new Dialog(this);

        // Intro highlight on the earn button, shown once under the "intro_card" id
        a.a.a.f.a_2.a_3 builder = new a.a.a.f.a_2.a_3(this).a();
        a.a.a.f.a_2.a(builder.a_5, a.a.a.c.c_2.CENTER);
        a.a.a.f.a_2.r(builder.a_5);
        a.a.a.f.a_2.u(builder.a_5);
        a.a.a.f.a_2.a_3 introBuilder = builder.a();
        a.a.a.f.a_2.a(introBuilder.a_5, a.a.a.c.b_2.MINIMUM);
        a.a.a.f.a_2.s(introBuilder.a_5);
        a.a.a.f.a_2.t(introBuilder.a_5);
        a.a.a.f.a_2.w(introBuilder.a_5);
        a.a.a.f.a_2.a(introBuilder.a_5, new a.a.a.d.b_2(earnButton));
        a.a.a.f.a_2.a(introBuilder.a_5, a.a.a.c.f_2.CIRCLE);
        a.a.a.f.a_2.a(introBuilder.a_5, "intro_card");
        // Each call sets the custompopup content on the same dialog again, makes its background
        // transparent and wires its OK text to dismiss it.
        a.a.a.a.c_2 introListener = new a.a.a.a.c_2() {
            @Override
            public void a() {
                dialog.setContentView(R.layout.custompopup);
                TextView btnOkay = dialog.findViewById(R.id.txtok);
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

                btnOkay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        };
        a.a.a.f.a_2.a(introBuilder.a_5, introListener);
        // When x returns false, a shape is built from z, A, B and C: a_2 when y returns CIRCLE,
        // otherwise d_2.
        if (!a.a.a.f.a_2.x(introBuilder.a_5)) {
            e_2 shape = a.a.a.f.a_2.y(introBuilder.a_5) == a.a.a.c.f_2.CIRCLE
                    ? new a.a.a.c.a_2(a.a.a.f.a_2.z(introBuilder.a_5), a.a.a.f.a_2.A(introBuilder.a_5),
                    a.a.a.f.a_2.B(introBuilder.a_5), a.a.a.f.a_2.C(introBuilder.a_5))
                    : new a.a.a.c.d_2(a.a.a.f.a_2.z(introBuilder.a_5), a.a.a.f.a_2.A(introBuilder.a_5),
                    a.a.a.f.a_2.B(introBuilder.a_5), a.a.a.f.a_2.C(introBuilder.a_5));
            a.a.a.f.a_2.a(introBuilder.a_5, shape);
        }
        a.a.a.f.a_2.a(introBuilder.a_5, introBuilder.b);

        // Opens EarningActivity.
        earnButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, EarningActivity.class);
                startActivity(intent);
            }
        });

    }

    /**
     * Keys other than back go to the superclass. The back key shows the rating dialog until
     * "rateshown" is stored, and from then on goes straight to the home screen.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        // The default of false means a fresh install always sees the dialog.
        if (!preferences.getBoolean("rateshown", false)) {
            // A fresh dialog each time: a window feature can't be requested once content is set
            exitDialog = rateDialog = new Dialog(this);
            rateDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            rateDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            rateDialog.setContentView(R.layout.choose_category_alert1);

            SmileRating smilyRating = rateDialog.findViewById(R.id.smile_rating);
            Button btnYes = rateDialog.findViewById(R.id.btn_yes);
            Button btnNo = rateDialog.findViewById(R.id.btn_no);
            // No only closes the dialog and leaves the user on this screen.
            btnNo.setOnClickListener(new View.OnClickListener() {
                @SuppressLint("WrongConstant")
                @Override
                public void onClick(View view) {

                    try {
                        rateDialog.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            // Yes closes the dialog and starts the home screen; this activity is not finished.
            btnYes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    rateDialog.dismiss();
                    Intent intent = new Intent(Intent.ACTION_MAIN);
                    intent.addCategory(Intent.CATEGORY_HOME);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
            });
            // Smiley choices are handled by SmileyRatingListener, which can also store the flag
            // that skips this dialog.
            smilyRating.setOnSmileySelectionListener(new SmileyRatingListener());

            rateDialog.show();
        } else {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_HOME);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
        // Handled here, so the key does not go on to onBackPressed as a second back press
        return true;
    }

    /**
     * Shows the shared exitDialog/rateDialog object with whatever content onKeyDown last gave it.
     */
    @Override
    public void onBackPressed() {

        exitDialog.show();
    }

    @OnClick(R.id.ib_menu_drawer)
    void onClickMenuDrawer() {
        // Opens the drawer on the start edge
        drawerLayout.openDrawer(GravityCompat.START);
    }

    @OnClick(R.id.fl_newest)
    void onClickNewest() {
        Intent intent = new Intent(MainActivity.this, WhatsappStatusActivity.class);
        startActivity(intent);
    }

    /**
     * Only changes sortOrder and the two tab styles when popular is not already chosen; it does
     * not reload, so the new order is sent on the next loadVideos call.
     */
    @OnClick(R.id.fl_popular)
    void onClickPopular() {

        if (sortOrder != SortOrder.POPULAR.code) {
            sortOrder = SortOrder.POPULAR.code;

            // Popular gets the blue background and white text; newest gets the white background
            // and primary-coloured text.
            popularFrameLayout.setBackground(ContextCompat.getDrawable(EffectVideoApplication.getAppContext(), R.drawable.blue_background));
            newestFrameLayout.setBackground(ContextCompat.getDrawable(EffectVideoApplication.getAppContext(), R.drawable.white_background));
            popularTextView.setTextColor(ContextCompat.getColor(EffectVideoApplication.getAppContext(), R.color.colorWhite));
            newestTextView.setTextColor(ContextCompat.getColor(EffectVideoApplication.getAppContext(), R.color.colorPrimary));
        }


    }

    @OnClick(R.id.fl_video)
    void onClickVideo() {
        Intent intent = new Intent(MainActivity.this, UserVideoActivity.class);
        startActivity(intent);
    }

    /**
     * Fetches again only when connected, nothing is pending, the adapter exists and the grid is
     * empty. For example, if the app opens offline, the first request fails, which clears
     * isLoading and leaves 0 items, so reconnecting triggers loadVideos(0).
     */
    @Override
    public final void a(boolean isConnected) {

        if (isConnected && !isLoading && videoListAdapter != null && videoListAdapter.getItemCount() == 0) {
            loadVideos(0);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the banner created in onCreate.
        bannerAdView.destroy();
    }

    /**
     * Opens the store page for the highest rating, asks for feedback otherwise.
     */
    final class SmileyRatingListener implements SmileRating.d_2 {

        /**
         * Values 0 to 3 call sendFeedback; 4 stores the flag, opens the store page and closes the
         * dialog; any other value does nothing.
         */
        @SuppressLint("WrongConstant")
        @Override
        public void a(int smiley) {
            switch (smiley) {
                case 0:
                    sendFeedback();
                    break;
                case 1:
                    sendFeedback();
                    break;
                case 2:
                    sendFeedback();
                    break;
                case 3:
                    sendFeedback();
                    break;
                case 4:
                    SharedPreferences.Editor editor = preferences.edit();
                    rateShown = true;
                    editor.putBoolean("rateshown", rateShown);
                    // commit writes synchronously, so the flag is saved before the store page
                    // opens.
                    editor.commit();
                    Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.video.maker.editor.status.photo");
                    Intent storeIntent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(storeIntent);
                    rateDialog.dismiss();
                    break;

            }
        }
    }

    /**
     * Downloads the shared video into Downloads/My_Video.
     */
    final class VideoDownloadTask extends AsyncTask {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        /**
         * Runs off the main thread and fetches serverUrl plus "wodovideo.mp4" into
         * Downloads/My_Video in 1 KB chunks; an IOException is only logged, and null is always
         * returned.
         */
        @Override
        protected Object doInBackground(Object[] params) {


            String path = serverUrl+"wodovideo.mp4";

            @SuppressLint("SimpleDateFormat") SimpleDateFormat dateFormat = new SimpleDateFormat("yymmhh");
            String date = dateFormat.format(new Date());


            try {
                String dirpath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)+ File.separator+"My_Video";
                File directory = new File(dirpath);
                // The result of mkdir is ignored; it also returns false when the folder already
                // exists.
                directory.mkdir();

                URL url = new URL(path);
                HttpURLConnection connection =  (HttpURLConnection) url.openConnection();
                connection.setRequestMethod("GET");
                connection.setDoOutput(false);
                connection.connect();
                // Try-with-resources closes both streams, and the finally block then disconnects
                // even if the copy fails.
                try (FileOutputStream fos = new FileOutputStream(new File(directory, "wodovideo.mp4"));
                     InputStream is = connection.getInputStream()) {
                    byte[] buffer = new byte[1024];
                    int length;
                    // read returns -1 at end of stream, which ends the loop.
                    while ((length = is.read(buffer)) > 0) {
                        fos.write(buffer, 0, length);
                    }
                } finally {
                    connection.disconnect();
                }

                String shareText = "Your Friend invited you to win \u20b9200 Paytm Cash"+"\uD83D\uDCB5"+"\uD83D\uDCB0"+"\n"+"\uD83D\uDE0D"+"\uD83D\uDE0D"+"Install WODO app and Get it for Free!"+"\n"+"\uD83D\uDC47"+"\uD83D\uDC47"+"\uD83D\uDC47"+"\uD83D\uDC47"+"\uD83D\uDC47"+"\uD83D\uDC47"+"\n"+getResources().getString(R.string.app_playstore_path);
                String video_path= Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)+ File.separator+"My_Video/"+"wodovideo.mp4";


            } catch (IOException e) {
                Log.d("Error....", e.toString());
            }

            return null;
        }
    }
}
