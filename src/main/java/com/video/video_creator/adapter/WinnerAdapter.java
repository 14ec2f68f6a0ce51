/*
 * Lists winners in a RecyclerView, with each row inflated from row_winnerlayout and holding a text
 * label and an image. The constructor keeps the caller's list. onBindViewHolder reads the InfoItem
 * at the bound position, shows its id as the label and loads its image with Glide.
 */
package com.video.video_creator.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.video.maker.editor.status.photo.R;
import com.video.video_creator.modalclass.InfoItem;

import java.util.ArrayList;

public final class WinnerAdapter extends RecyclerView.Adapter<WinnerAdapter.WinnerViewHolder> {
    Context context;
    ArrayList<InfoItem> winners;

    public final class WinnerViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView name;

        /**
         * Looks up the two views once per holder, so binding only has to set content.
         */
        public WinnerViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
            image = itemView.findViewById(R.id.image);
        }
    }

    /**
     * The list is held by reference, and getItemCount reads its size on each call.
     */
    public WinnerAdapter(Context context, ArrayList<InfoItem> arrayList) {
        this.context = context;
        winners = arrayList;
    }

    @Override
    public final int getItemCount() {
        return winners.size();
    }

    @Override
    public final WinnerViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new WinnerViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_winnerlayout, viewGroup, false));
    }

    @Override
    public final void onBindViewHolder(WinnerViewHolder winnerViewHolder, int i) {
        // The label is set from the item's id field. The Glide load then replaces whatever image a
        // recycled holder still showed.
        winnerViewHolder.name.setText(winners.get(i).id);
        Glide.with(context).load(winners.get(i).image).into(winnerViewHolder.image);
    }
}
