/*
 * Connects each field of the audio row holder to its view in an inflated row, and lets those links
 * be dropped again. The constructor looks up seven views by id and casts each one to the field's
 * type. ButterKnife's findRequiredViewAsType throws an exception that names the field when a view
 * is missing or has another type. unbind clears the target and then every field, so a second call
 * finds no target and throws.
 */
package com.video.video_creator.adapter;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.video.maker.editor.status.photo.R;

public class AudioListAdapter$MyViewHolder_ViewBinding implements Unbinder {
    /**
     * This is the holder whose fields are filled. It becomes null once unbind has run, and that
     * null is how a repeated unbind is detected.
     */
    private AudioListAdapter.MyViewHolder target;

    public AudioListAdapter$MyViewHolder_ViewBinding(AudioListAdapter.MyViewHolder myViewHolder, View view) {
        this.target = myViewHolder;
        myViewHolder.audioAlbumTextView = Utils.findRequiredViewAsType(view, R.id.tv_audio_album, "field 'audioAlbumTextView'", TextView.class);
        myViewHolder.audioBackgroundImageView = Utils.findRequiredViewAsType(view, R.id.ic_background_image, "field 'audioBackgroundImageView'", ImageView.class);

        myViewHolder.audioImageCardView = Utils.findRequiredViewAsType(view, R.id.cv_play_pause, "field 'audioImageCardView'", CardView.class);

        myViewHolder.audioNameTextView = Utils.findRequiredViewAsType(view, R.id.tv_audio_name, "field 'audioNameTextView'", TextView.class);
        myViewHolder.audioPauseImageView = Utils.findRequiredViewAsType(view, R.id.ic_action_pause, "field 'audioPauseImageView'", ImageView.class);
        myViewHolder.audioPlayImageView = Utils.findRequiredViewAsType(view, R.id.ic_action_play, "field 'audioPlayImageView'", ImageView.class);
        myViewHolder.useCardView = Utils.findRequiredViewAsType(view, R.id.cv_use, "field 'useCardView'", CardView.class);
    }

    /**
     * The holder's fields become null after this call, so any later use of them in the adapter
     * fails.
     */
    public void unbind() {
        AudioListAdapter.MyViewHolder myViewHolder = this.target;
        if (myViewHolder != null) {
            this.target = null;
            myViewHolder.audioAlbumTextView = null;
            myViewHolder.audioBackgroundImageView = null;

            myViewHolder.audioImageCardView = null;

            myViewHolder.audioNameTextView = null;
            myViewHolder.audioPauseImageView = null;
            myViewHolder.audioPlayImageView = null;
            myViewHolder.useCardView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
