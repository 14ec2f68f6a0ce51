/*
 * Shows the videos saved in the app's storage directory as a two-column staggered grid. loadVideos
 * scans that directory, keeps video files larger than 1 KB and hands their paths to the adapter.
 * When none qualify, it hides the grid and shows the empty view instead. It runs in onCreate, and
 * again when a RESULT_OK result arrives with this class's requestCode.
 */
package com.video.video_creator.dashboard;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.video.maker.editor.status.photo.R;
import com.video.video_creator.decoration.VideoSpacingDecoration;
import com.video.video_creator.adapter.HomeVideoListAdapter;
import com.video.video_creator.util.AdBaseActivity;
import com.video.video_creator.util.StorageUtils;

import java.io.File;
import java.util.ArrayList;

public class DownloadedVideoActivity extends AdBaseActivity {

    HomeVideoListAdapter videoAdapter;
    Handler handler = new Handler();
    ArrayList<String> videoPaths = new ArrayList<>();
    @BindView(R.id.rv_video_list)
    RecyclerView downloadedVideoRecyclerView;
    @BindView(R.id.rv_no_video_view)
    RelativeLayout videoErrorView;
    /**
     * Request code 12; onActivityResult reloads the list only for results carrying this value.
     */
    public static int requestCode = 12;


    @OnClick(R.id.iv_back)
    void onClickBack() {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_downloaded_video);
        ButterKnife.bind(this);
        downloadedVideoRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        videoAdapter = new HomeVideoListAdapter(this, true);
        downloadedVideoRecyclerView.addItemDecoration(new VideoSpacingDecoration(this));
        downloadedVideoRecyclerView.setAdapter(videoAdapter);
        loadVideos();

        bannerAdView = new AdView(this, getResources().getString(R.string.fb_banner), AdSize.BANNER_HEIGHT_50);
        // Find the Ad Container
        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(bannerAdView);
        bannerAdView.loadAd();

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
        bannerAdView.destroy();
    }

    private AdView bannerAdView;

    private void loadVideos() {
        // Cleared first so that a rescan triggered from onActivityResult does not append
        // duplicates of paths found earlier.
        videoPaths.clear();
        File directory = new File(StorageUtils.getSavedDirectory(this));
        try {
            // When the directory does not exist, neither the adapter nor any view visibility is
            // touched.
            if (directory.exists()) {
                for (File videoFile : directory.listFiles()) {
                    // Files of 1024 bytes or less are skipped even when they count as video. For
                    // example, a 1024-byte file is left out and a 1025-byte file is kept.
                    if (StorageUtils.isVideoFile(videoFile.getPath()) && videoFile.length() > 1024) {
                        videoPaths.add(videoFile.getPath());
                    }
                }
                if (videoPaths.size() == 0) {
                    videoErrorView.setVisibility(View.VISIBLE);
                    downloadedVideoRecyclerView.setVisibility(View.GONE);
                } else {
                    videoAdapter.setDownloadedPaths(videoPaths);
                }
            }
        } catch (Exception e) {
            // Any exception during the scan is only logged, and the views keep whatever state they
            // had.
            Log.e("Error: ", e.toString());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == DownloadedVideoActivity.requestCode) {
            loadVideos();
        }
    }
}
