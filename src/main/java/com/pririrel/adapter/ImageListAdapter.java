/*
 * Backs a RecyclerView grid of image MediaItem entries. Each row inflates the image list item
 * layout and loads the item's path into its thumbnail through Glide as a centre-cropped bitmap
 * with a cross-fade. It shows a selection icon for positions marked in selectedItems. The list and
 * the selection map are public fields, so a caller that changes either must notify the adapter
 * before the rows redraw.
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
import com.pririrel.holder.ImageViewHolder;
import com.pririrel.model.MediaItem;

import java.util.ArrayList;

public final class ImageListAdapter extends RecyclerView.Adapter<ImageViewHolder> {

    public ArrayList<MediaItem> images;
    /**
     * Keyed by adapter position; a missing key reads as false, so every row starts unselected.
     */
    public SparseBooleanArray selectedItems;

    private Context context;

    public ImageListAdapter(Context ctx, ArrayList<MediaItem> images) {
        this.context = ctx;
        this.images = images;
        selectedItems = new SparseBooleanArray();
    }

    @Override
    public final int getItemCount() {
        return images != null ? images.size() : 0;
    }


    @Override
    public final ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.wa_image_list_item, parent, false);
        return new ImageViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(ImageViewHolder viewHolder, final int position) {

        RequestOptions reqOptions = new RequestOptions()
                .override(viewHolder.thumbnail.getWidth(), viewHolder.thumbnail.getHeight())
                .centerCrop();
        com.bumptech.glide.Glide.with(context).asBitmap()
                .apply(reqOptions)
                .load(images.get(position).path)
                .transition(BitmapTransitionOptions.withCrossFade())
                .into(viewHolder.thumbnail);

        // Both branches set the visibility, so a recycled holder never keeps the icon from the
        // position it showed before.
        if (selectedItems.get(position))
            viewHolder.selectedIcon .setVisibility(View.VISIBLE);
        else
            viewHolder.selectedIcon .setVisibility(View.GONE);
    }

    public final MediaItem getItem(int position) {
        return images.get(position);
    }
}
