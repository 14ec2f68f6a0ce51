package com.video.video_creator.fragment;

import android.view.View;
import android.widget.Toast;

/**
 * Reminds the user to pick an emoji rating.
 */
public final class EmojiHintClickListener implements View.OnClickListener {
    final DrawerFragment drawerFragment;

    public EmojiHintClickListener(DrawerFragment drawerFragment) {
        this.drawerFragment = drawerFragment;
    }

    @Override
    public final void onClick(View view) {
        // 1 is Toast.LENGTH_LONG.
        Toast.makeText(this.drawerFragment.getContext(), "Please Select From Above Emojis", 1).show();
    }
}
