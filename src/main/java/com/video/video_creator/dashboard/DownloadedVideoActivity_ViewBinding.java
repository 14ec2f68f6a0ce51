/*
 * Assigns DownloadedVideoActivity's list view and empty-state view from a given root, failing when
 * either is missing or of the wrong type. Taps on the back view call onClickBack. The back view is
 * looked up only for its click listener and is stored in no activity field. unbind clears the two
 * fields and removes that listener, and it throws if called again.
 */
package com.video.video_creator.dashboard;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.video.maker.editor.status.photo.R;

public class DownloadedVideoActivity_ViewBinding implements Unbinder {
  private DownloadedVideoActivity target;

  private View backView;

  public DownloadedVideoActivity_ViewBinding(final DownloadedVideoActivity target, View source) {
    this.target = target;

    View view;
    target.downloadedVideoRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_video_list, "field 'downloadedVideoRecyclerView'", RecyclerView.class);
    target.videoErrorView = Utils.findRequiredViewAsType(source, R.id.rv_no_video_view, "field 'videoErrorView'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClickBack'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
  }

  @Override
  public void unbind() {
    DownloadedVideoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.downloadedVideoRecyclerView = null;
    target.videoErrorView = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
