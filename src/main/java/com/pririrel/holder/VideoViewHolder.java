package com.pririrel.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.video.maker.editor.status.photo.R;

/**
 * Cell of wa_video_list_item: the thumbnail, the selection mark and the play icon
 * VideoListAdapter binds.
 */
public final class VideoViewHolder extends RecyclerView.ViewHolder {
    public ImageView thumbnail, selectedIcon, playIcon;

    public VideoViewHolder(View itemView) {
        super(itemView);
        thumbnail = itemView.findViewById(R.id.iv_image);
        selectedIcon = itemView.findViewById(R.id.iv_selected);
        playIcon = itemView.findViewById(R.id.playicon);
    }
}
