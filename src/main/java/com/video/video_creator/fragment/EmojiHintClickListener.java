/*
 * Shows a long toast asking the user to pick one of the emojis above, using the context of the
 * given DrawerFragment.
 */
package com.video.video_creator.fragment;

import android.view.View;
import android.widget.Toast;

public final class EmojiHintClickListener implements View.OnClickListener {
    final DrawerFragment drawerFragment;

    public EmojiHintClickListener(DrawerFragment drawerFragment) {
        this.drawerFragment = drawerFragment;
    }

    @Override
    public final void onClick(View view) {
        Toast.makeText(this.drawerFragment.getContext(), "Please Select From Above Emojis", Toast.LENGTH_LONG).show();
    }
}
