/*
 * Links the home video row holder's card, image and name fields to their views, and clears them on
 * unbind. Each lookup throws when the id is missing or the view has another type. A second unbind
 * finds a null target and throws IllegalStateException.
 */
package com.video.video_creator.adapter;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.video.maker.editor.status.photo.R;

public class HomeVideoListAdapter$MyViewHolder_ViewBinding implements Unbinder {
    /**
     * This field becomes null after unbind, which marks the bindings as cleared.
     */
    private HomeVideoListAdapter.MyViewHolder target;

    public HomeVideoListAdapter$MyViewHolder_ViewBinding(HomeVideoListAdapter.MyViewHolder itemViewHolder, View view) {
        this.target = itemViewHolder;
        itemViewHolder.bgitem = Utils.findRequiredViewAsType(view, R.id.bg_item, "field 'bgitem'", CardView.class);
        itemViewHolder.effectImageView = Utils.findRequiredViewAsType(view, R.id.iv_theme_image, "field 'effectImageView'", ImageView.class);
        itemViewHolder.effectNameTextView = Utils.findRequiredViewAsType(view, R.id.tv_theme_name, "field 'effectNameTextView'", TextView.class);
    }

    public void unbind() {
        HomeVideoListAdapter.MyViewHolder itemViewHolder = this.target;
        if (itemViewHolder != null) {
            this.target = null;
            itemViewHolder.effectImageView = null;
            itemViewHolder.bgitem = null;
            itemViewHolder.effectNameTextView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
