/*
 * Backs a RecyclerView grid of video MediaItem entries. Each row inflates the video list item
 * layout, draws a Glide bitmap thumbnail from the item's path, and shows either a play icon or a
 * selection icon depending on selectedItems. Selection state lives in the public map keyed by
 * position, so whoever toggles it must notify the adapter before a row redraws.
 */
package com.pririrel.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.video.maker.editor.status.photo.R;
import com.pririrel.holder.VideoViewHolder;
import com.pririrel.model.MediaItem;

import java.util.ArrayList;

public final class VideoListAdapter extends RecyclerView.Adapter<VideoViewHolder> {

    private Context context;
    public ArrayList<MediaItem> videos;
    public SparseBooleanArray selectedItems;

    public VideoListAdapter(Context ctx, ArrayList<MediaItem> videos) {
        this.context = ctx;
        this.videos = videos;
        // Starts empty, so every row reads as unselected until a caller puts true for its
        // position.
        selectedItems = new SparseBooleanArray();
    }

    @Override
    public final int getItemCount() {
        return videos != null ? videos.size() : 0;
    }


    @Override
    public final VideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.wa_video_list_item, parent, false);
        return new VideoViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(VideoViewHolder viewHolder, final int position) {

        RequestOptions reqOptions = new RequestOptions()
                .override(viewHolder.thumbnail.getWidth(), viewHolder.thumbnail.getHeight())
                .centerCrop();
        com.bumptech.glide.Glide.with(context).asBitmap()
                .apply(reqOptions)
                .load(videos.get(position).path)
                .transition(BitmapTransitionOptions.withCrossFade())
                .into(viewHolder.thumbnail);

        // The two icons exclude each other: a selected row shows only the selection icon and an
        // unselected row only the play icon. Both are set on every bind, so recycled holders never
        // carry over the old state.
        if (selectedItems.get(position)){
            viewHolder.selectedIcon .setVisibility(View.VISIBLE);
            viewHolder.playIcon .setVisibility(View.GONE);
        }

        else{
            viewHolder.selectedIcon .setVisibility(View.GONE);
            viewHolder.playIcon .setVisibility(View.VISIBLE);
        }

    }

    public final MediaItem getItem(int position) {
        return videos.get(position);
    }
}
