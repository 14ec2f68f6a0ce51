/*
 * Lists the files saved under the StorySaver folder of external storage in a two-column grid, lets
 * the user pull to reload them or delete them all, and shows a Facebook interstitial ad on refresh
 * once one has loaded. The paths list is owned here and handed to each new SavedFilesAdapter, so
 * clearing or refilling it changes what the grid shows once the adapter is notified. The ad is
 * created and loaded in onCreateView and destroyed in onDestroyView.
 */
package com.pririrel.saved;

import android.os.Bundle;
import android.os.Environment;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.video.maker.editor.status.photo.R;
import com.pririrel.adapter.SavedFilesAdapter;

import java.io.File;
import java.util.ArrayList;

public final class SavedFragment extends Fragment {

    SwipeRefreshLayout refreshLayout;

    ArrayList<String> paths = new ArrayList<>();

    SavedFilesAdapter adapter;
    FloatingActionButton deleteAllButton;
    File[] files;

    /**
     * Appends to paths without clearing it, walking the listing from last to first so the grid
     * shows the reverse of the order listFiles returns. A missing folder or a null listing adds
     * nothing.
     */
    private void loadFiles() {
        File directory = new File(Environment.getExternalStorageDirectory(), "StorySaver");
        if (directory.isDirectory()) {
            files = directory.listFiles();
            if (files == null) {
                return;
            }
            for (int i = files.length - 1; i >= 0; i--) {
                paths.add(files[i].getAbsolutePath());
            }
        }
    }

    InterstitialAd interstitialAd;

    public RecyclerView recyclerView;
    /**
     * Builds a new adapter after loading the files on each call, so the caller has to clear paths
     * first or entries repeat.
     */
    final void setupRecyclerView() {

        recyclerView.setHasFixedSize(true);
        getContext();
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        loadFiles();

        adapter = new SavedFilesAdapter(getContext(), paths);

        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_saved, container, false);

        interstitialAd = new InterstitialAd(getContext(), getResources().getString(R.string.fb_inter));
        interstitialAd.loadAd();

        refreshLayout =  view.findViewById(R.id.ref);
        recyclerView = view.findViewById(R.id.recyclerview_saved_image);
        setupRecyclerView();
        refreshLayout.setColorSchemeResources(R.color.colorPrimary,
                R.color.colorPrimary,
                R.color.colorPrimaryDark);

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public final void onRefresh() {

                // The ad shows only if it has already loaded. Its listener is attached right after
                // show, and dismissing the ad starts loading the next one for a later refresh.
                if (interstitialAd.isAdLoaded()) {
                    interstitialAd.show();

                    interstitialAd.setAdListener(new InterstitialAdListener() {
                        @Override
                        public final void onInterstitialDisplayed(Ad ad) {

                        }

                        @Override
                        public final void onInterstitialDismissed(Ad ad) {
                            interstitialAd.loadAd();
                        }

                        @Override
                        public final void onError(Ad ad, AdError adError) {

                        }

                        @Override
                        public final void onAdLoaded(Ad ad) {

                        }

                        @Override
                        public final void onAdClicked(Ad ad) {

                        }

                        @Override
                        public final void onLoggingImpression(Ad ad) {

                        }
                    });

                }

                // Clearing paths before setupRecyclerView keeps loadFiles from appending a second
                // copy of each path.
                paths.clear();
                ArrayList<String> list = new ArrayList<>();
                list.clear();
                list.addAll(list);
                adapter.notifyDataSetChanged();
                setupRecyclerView();
                refreshLayout.setRefreshing(false);
            }
        });

        deleteAllButton = view.findViewById(R.id.delete_all);
        deleteAllButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Delete results are not checked, and paths is cleared afterwards either way; a
                // later refresh rebuilds the list from what remains on disk.
                for (String path : paths) {
                    new File(path).delete();
                }
                paths.clear();
                adapter.notifyDataSetChanged();
            }
        });
        return view;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        interstitialAd.destroy();
    }
}
