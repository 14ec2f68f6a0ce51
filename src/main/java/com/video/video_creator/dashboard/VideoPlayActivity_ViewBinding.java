package com.video.video_creator.dashboard;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.a.a_2;
import butterknife.a.b_2;

import com.google.android.exoplayer2.ui.PlayerView;
import com.video.maker.editor.status.photo.R;

/**
 * Wires views and click handlers into VideoPlayActivity when onCreate calls ButterKnife.a(this).
 * The fields are assigned directly, so the names here must match the activity's.
 */
public class VideoPlayActivity_ViewBinding implements Unbinder {
  private VideoPlayActivity target;

  /**
   * Views that have click handlers are kept alongside the target.
   */
  private View createButtonView;

  private View deleteView;

  private View shareView;

  private View fullPlayerView;

  private View backView;

  public VideoPlayActivity_ViewBinding(final VideoPlayActivity target, View source) {
    this.target = target;

    View view;
    view = b_2.a(source, R.id.create_button, "field 'createVideoBtn' and method 'onStartButtonTap'");
    target.createVideoBtn = b_2.b(view, R.id.create_button, "field 'createVideoBtn'", CardView.class);
    createButtonView = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void a() {
        target.onStartButtonTap();
      }
    });
    view = b_2.a(source, R.id.cv_delete, "field 'deleteVideoCardView' and method 'onDeleteButtonClicked'");
    target.deleteVideoCardView = b_2.b(view, R.id.cv_delete, "field 'deleteVideoCardView'", CardView.class);
    deleteView = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void a() {
        target.onDeleteButtonClicked();
      }
    });
    target.loaderView = b_2.a(source, R.id.pb_loader, "field 'loaderView'", ProgressBar.class);
    target.pauseBtn = b_2.a(source, R.id.iv_pause, "field 'pauseBtn'", ImageView.class);
    target.playBtn = b_2.a(source, R.id.iv_play, "field 'playBtn'", ImageView.class);
    target.playerFrame = b_2.a(source, R.id.fm_video_frame, "field 'playerFrame'", FrameLayout.class);
    target.playerView = b_2.a(source, R.id.pv_video_player, "field 'playerView'", PlayerView.class);
    view = b_2.a(source, R.id.cv_share, "field 'shareVideoCardView' and method 'onShareButtonClicked'");
    target.shareVideoCardView = b_2.b(view, R.id.cv_share, "field 'shareVideoCardView'", CardView.class);
    shareView = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void a() {
        target.onShareButtonClicked();
      }
    });
    target.videoActionLayout = b_2.a(source, R.id.ll_video_action, "field 'videoActionLayout'", LinearLayout.class);
    // bt_full_player and ib_icon_back bind only a method, with no activity field.
    view = b_2.a(source, R.id.bt_full_player, "method 'onClickVideoPlayer'");
    fullPlayerView = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void a() {
        target.onClickVideoPlayer();
      }
    });
    view = b_2.a(source, R.id.ib_icon_back, "method 'onBackButtonPressed'");
    backView = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void a() {
        target.onBackButtonPressed();
      }
    });
  }
}
