/*
 * Attaches the drawer row holder's icon, label and row layout fields to their views, and clears
 * them on unbind. Each lookup throws when the id is missing or the view has another type. unbind
 * works only once: when the target is already null, it throws IllegalStateException.
 */
package com.video.video_creator.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.video.maker.editor.status.photo.R;

public class DrawerAdapter$MyViewHolder_ViewBinding implements Unbinder {
    /**
     * This field becomes null after unbind, and that null marks the bindings as cleared.
     */
    private DrawerAdapter.MyViewHolder target;

    public DrawerAdapter$MyViewHolder_ViewBinding(DrawerAdapter.MyViewHolder myViewHolder, View view) {
        this.target = myViewHolder;
        myViewHolder.actionImageView = Utils.findRequiredViewAsType(view, R.id.iv_drawer_action, "field 'actionImageView'", ImageView.class);
        myViewHolder.actionNameTextView = Utils.findRequiredViewAsType(view, R.id.tv_drawer_action_name, "field 'actionNameTextView'", TextView.class);
        myViewHolder.rowLayout = Utils.findRequiredViewAsType(view, R.id.rv_drawer_adapter, "field 'rowLayout'", RelativeLayout.class);
    }

    public void unbind() {
        DrawerAdapter.MyViewHolder myViewHolder = this.target;
        if (myViewHolder != null) {
            this.target = null;
            myViewHolder.actionImageView = null;
            myViewHolder.actionNameTextView = null;
            myViewHolder.rowLayout = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
