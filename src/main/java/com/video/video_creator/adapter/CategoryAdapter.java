/*
 * Shows category thumbnails in a RecyclerView and reports taps back through a callback. The
 * constructor keeps the caller's list and listener. The RecyclerView then calls getItemCount,
 * calls onCreateViewHolder to inflate item_cat_rv rows, and calls onBindViewHolder to load each
 * Category's catImage with Glide and attach a click handler that passes that Category to the
 * listener.
 */
package com.video.video_creator.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.video.maker.editor.status.photo.R;
import com.video.video_creator.modalclass.Category;

import java.util.ArrayList;

public final class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder> {
    ArrayList<Category> categories = new ArrayList<>();
    Context context;
    CategoryClickListener listener;

    public interface CategoryClickListener {
        void onItemClick(Category category);
    }

    public final class CategoryViewHolder extends RecyclerView.ViewHolder {
        ImageView thumbnail;

        public CategoryViewHolder(View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.iv_cat_image);
        }
    }

    /**
     * The list is held by reference, so changes the caller makes to it appear only after a notify
     * call on this adapter.
     */
    public CategoryAdapter(Context context, ArrayList<Category> arrayList, CategoryClickListener categoryClickListener) {
        categories = arrayList;
        this.context = context;
        listener = categoryClickListener;
    }

    @Override
    public final int getItemCount() {
        return categories.size();
    }

    @Override
    public final CategoryViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new CategoryViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_cat_rv, viewGroup, false));
    }

    @Override
    public final void onBindViewHolder(CategoryViewHolder categoryViewHolder, int i) {
        // The Category and listener are captured at bind time. A recycled holder gets a new click
        // handler on each bind, so a tap reports the row it currently shows.
        final Category category = categories.get(i);
        final CategoryClickListener categoryClickListener = listener;
        categoryViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                categoryClickListener.onItemClick(category);
            }
        });
        // Glide replaces whatever image a recycled holder still displayed from its previous row.
        Glide.with(context).load(categories.get(i).catImage).into(categoryViewHolder.thumbnail);
    }
}
