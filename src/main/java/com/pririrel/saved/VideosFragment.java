package com.pririrel.saved;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.video.maker.editor.status.photo.R;
import com.pririrel.GalleryHelper;
import com.pririrel.adapter.VideoListAdapter;
import com.pririrel.model.MediaItem;
import com.pririrel.viewer.VideoPlayer;

import java.util.ArrayList;

/**
 * Grid of the status videos in the .Statuses folders. A tap plays the video in VideoPlayer.
 */
public final class VideosFragment extends Fragment {

    ArrayList<MediaItem> videos;

    public RecyclerView recyclerView;
    VideoListAdapter adapter;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_videos, container, false);

        recyclerView = view.findViewById(R.id.recyclerview_videos);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        videos = GalleryHelper.getStatuses(".mp4");
        adapter = new VideoListAdapter(getContext(), videos);
        recyclerView.setAdapter(adapter);

        // each cell plays its file; "pos" carries the path, as in SavedFilesAdapter
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public final void onChildViewAttachedToWindow(View child) {
                child.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View v) {
                        Intent intent = new Intent(getContext(), VideoPlayer.class);
                        intent.putExtra("pos", videos.get(recyclerView.getChildAdapterPosition(v)).path);
                        startActivity(intent);
                    }
                });
            }

            @Override
            public final void onChildViewDetachedFromWindow(View child) {

            }
        });
        return view;
    }
}
