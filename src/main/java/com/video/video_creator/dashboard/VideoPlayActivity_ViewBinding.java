/*
 * Finds each view VideoPlayActivity needs inside the given source view, stores typed references
 * straight into the activity's fields and attaches click listeners that forward to its handler
 * methods. All the wiring happens in the constructor. unbind undoes it by nulling the fields and
 * removing the listeners, and it may run only once.
 */
package com.video.video_creator.dashboard;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.exoplayer2.ui.PlayerView;
import com.video.maker.editor.status.photo.R;

/**
 * Wires views and click handlers into VideoPlayActivity when onCreate calls ButterKnife.bind(this).
 * The fields are assigned directly, so the names here must match the activity's.
 */
public class VideoPlayActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null target means the bindings were already cleared.
   */
  private VideoPlayActivity target;

  /**
   * Each view that got a click listener is kept so unbind can remove the listener later.
   */
  private View createButtonView;

  private View deleteView;

  private View shareView;

  private View fullPlayerView;

  private View backView;

  public VideoPlayActivity_ViewBinding(final VideoPlayActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description if the id is missing from the layout, so a
    // renamed id fails at bind time.
    view = Utils.findRequiredView(source, R.id.create_button, "field 'createVideoBtn' and method 'onStartButtonTap'");
    target.createVideoBtn = Utils.castView(view, R.id.create_button, "field 'createVideoBtn'", CardView.class);
    createButtonView = view;
    // DebouncingOnClickListener drops a click that comes too soon after the previous one, so a
    // double tap runs onStartButtonTap once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStartButtonTap();
      }
    });
    view = Utils.findRequiredView(source, R.id.cv_delete, "field 'deleteVideoCardView' and method 'onDeleteButtonClicked'");
    target.deleteVideoCardView = Utils.castView(view, R.id.cv_delete, "field 'deleteVideoCardView'", CardView.class);
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeleteButtonClicked();
      }
    });
    target.loaderView = Utils.findRequiredViewAsType(source, R.id.pb_loader, "field 'loaderView'", ProgressBar.class);
    target.pauseBtn = Utils.findRequiredViewAsType(source, R.id.iv_pause, "field 'pauseBtn'", ImageView.class);
    target.playBtn = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'playBtn'", ImageView.class);
    target.playerFrame = Utils.findRequiredViewAsType(source, R.id.fm_video_frame, "field 'playerFrame'", FrameLayout.class);
    target.playerView = Utils.findRequiredViewAsType(source, R.id.pv_video_player, "field 'playerView'", PlayerView.class);
    view = Utils.findRequiredView(source, R.id.cv_share, "field 'shareVideoCardView' and method 'onShareButtonClicked'");
    target.shareVideoCardView = Utils.castView(view, R.id.cv_share, "field 'shareVideoCardView'", CardView.class);
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareButtonClicked();
      }
    });
    target.videoActionLayout = Utils.findRequiredViewAsType(source, R.id.ll_video_action, "field 'videoActionLayout'", LinearLayout.class);
    // These two views have no field in the activity; only their click handlers are wired.
    view = Utils.findRequiredView(source, R.id.bt_full_player, "method 'onClickVideoPlayer'");
    fullPlayerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickVideoPlayer();
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_icon_back, "method 'onBackButtonPressed'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackButtonPressed();
      }
    });
  }

  @Override
  public void unbind() {
    VideoPlayActivity target = this.target;
    // A second unbind call throws instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's view fields are nulled so they no longer hold the views.
    target.createVideoBtn = null;
    target.deleteVideoCardView = null;
    target.loaderView = null;
    target.pauseBtn = null;
    target.playBtn = null;
    target.playerFrame = null;
    target.playerView = null;
    target.shareVideoCardView = null;
    target.videoActionLayout = null;

    // The listeners are removed so the views stop calling into the activity.
    createButtonView.setOnClickListener(null);
    createButtonView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    fullPlayerView.setOnClickListener(null);
    fullPlayerView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
