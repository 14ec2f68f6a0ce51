/*
 * Closes the dialog held by the given DrawerFragment when its view is clicked.
 */
package com.video.video_creator.fragment;

import android.annotation.SuppressLint;
import android.view.View;

public final class DismissClickListener implements View.OnClickListener {
    final DrawerFragment drawerFragment;

    public DismissClickListener(DrawerFragment drawerFragment) {
        this.drawerFragment = drawerFragment;
    }

    @Override
    @SuppressLint({"WrongConstant"})
    public final void onClick(View view) {
        // A null dialog or a failing dismiss is caught and printed, so the click does not crash.
        try {
            this.drawerFragment.dialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
