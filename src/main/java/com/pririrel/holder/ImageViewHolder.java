package com.pririrel.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.video.maker.editor.status.photo.R;

/**
 * Cell of wa_image_list_item: the thumbnail and the selection mark ImageListAdapter binds.
 */
public final class ImageViewHolder extends RecyclerView.ViewHolder {
    public ImageView thumbnail, selectedIcon;

    public ImageViewHolder(View itemView) {
        super(itemView);
        thumbnail = itemView.findViewById(R.id.iv_image);
        selectedIcon = itemView.findViewById(R.id.iv_selected);
    }
}
