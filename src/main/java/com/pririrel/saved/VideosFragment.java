package com.pririrel.saved;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.pririrel.adapter.VideoListAdapter;
import com.pririrel.model.MediaItem;
import com.pririrel.viewer.VideoPlayer;

import java.util.ArrayList;

/**
 * The status videos. A tap plays the video in VideoPlayer.
 */
public final class VideosFragment extends StatusGridFragment {

    ArrayList<MediaItem> videos;

    @Override
    final RecyclerView.Adapter createAdapter() {
        videos = getStatuses(".mp4");
        return new VideoListAdapter(getContext(), videos);
    }

    // "pos" carries the path, as in SavedFilesAdapter
    @Override
    final void onItemClick(int position) {
        Intent intent = new Intent(getContext(), VideoPlayer.class);
        intent.putExtra("pos", videos.get(position).path);
        startActivity(intent);
    }
}
