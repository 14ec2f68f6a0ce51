/*
 * Wires the three views of an ImageSelectionAdapter row into its MyViewHolder fields and clears
 * them again. ButterKnife.bind in the holder constructor creates this object. The constructor
 * looks up each id, and unbind nulls the fields exactly once.
 */
package com.video.video_creator.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.video.maker.editor.status.photo.R;

public class ImageSelectionAdapter$MyViewHolder_ViewBinding implements Unbinder {
    private ImageSelectionAdapter.MyViewHolder target;

    public ImageSelectionAdapter$MyViewHolder_ViewBinding(ImageSelectionAdapter.MyViewHolder myViewHolder, View view) {
        this.target = myViewHolder;
        // findRequiredViewAsType throws if the id is absent from the row layout or the view is not
        // of the given type, and the quoted field name appears in the message.
        myViewHolder.editImageLayout = Utils.findRequiredViewAsType(view, R.id.fl_image_edit, "field 'editImageLayout'", FrameLayout.class);
        myViewHolder.selectImageLayout = Utils.findRequiredViewAsType(view, R.id.fl_image_select, "field 'selectImageLayout'", FrameLayout.class);
        myViewHolder.selectedImageView = Utils.findRequiredViewAsType(view, R.id.iv_selected, "field 'selectedImageView'", ImageView.class);
    }

    @Override
    public void unbind() {
        ImageSelectionAdapter.MyViewHolder myViewHolder = this.target;
        // A second unbind call reaches this point, because the first call set target to null.
        if (myViewHolder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        myViewHolder.editImageLayout = null;
        myViewHolder.selectImageLayout = null;
        myViewHolder.selectedImageView = null;
    }
}
