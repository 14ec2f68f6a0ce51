/*
 * Copies the drawer list and the version label from the inflated view into DrawerFragment's
 * fields, failing if either id is missing. unbind sets them back to null, and only once.
 */
package com.video.video_creator.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.video.maker.editor.status.photo.R;

public class DrawerFragment_ViewBinding implements Unbinder {
    private DrawerFragment target;

    public DrawerFragment_ViewBinding(DrawerFragment drawerFragment, View view) {
        this.target = drawerFragment;
        drawerFragment.drawerList = (RecyclerView) Utils.findRequiredViewAsType(view, R.id.rv_drawer_list, "field 'drawerList'", RecyclerView.class);
        drawerFragment.versionTextView = (TextView) Utils.findRequiredViewAsType(view, R.id.tv_version_text, "field 'versionTextView'", TextView.class);
    }

    /**
     * A second call throws IllegalStateException because the first call cleared target.
     */
    public void unbind() {
        DrawerFragment drawerFragment = this.target;
        if (drawerFragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        drawerFragment.drawerList = null;
        drawerFragment.versionTextView = null;
    }
}
