package com.video.video_creator.dashboard;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.Space;

import butterknife.Unbinder;
import butterknife.a.a_2;
import butterknife.a.b_2;

import com.google.android.exoplayer2.ui.PlayerView;
import com.video.maker.editor.status.photo.R;

/**
 * Wires the activity's views and click handlers. Each id must exist in the inflated layout.
 */
public class SaveVideoActivity_ViewBinding implements Unbinder {
  private SaveVideoActivity target;

  private View nextView;

  private View backView;

  private View downloadView;

  private View fullPlayerView;

  private View facebookView;

  private View instagramView;

  private View moreView;

  private View whatsappView;

  public SaveVideoActivity_ViewBinding(final SaveVideoActivity target, View source) {
    this.target = target;

    View view;
    // iv_download is bound twice: as the downloadBtn field and as the onClickDownload click
    // target.
    view = b_2.a(source, R.id.iv_download, "field 'downloadBtn' and method 'onClickDownload'");
    target.downloadBtn = b_2.b(view, R.id.iv_download, "field 'downloadBtn'", ImageView.class);
    downloadView = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void a() {
        target.onClickDownload();
      }
    });
    // These views are bound as fields only; they get no click handler here.
    target.firstSpace = b_2.a(source, R.id.space_start, "field 'firstSpace'", Space.class);
    target.pauseBtn = b_2.a(source, R.id.iv_pause, "field 'pauseBtn'", ImageView.class);
    target.playBtn = b_2.a(source, R.id.iv_play, "field 'playBtn'", ImageView.class);
    target.playerCardView = b_2.a(source, R.id.cv_player_parent, "field 'playerCardView'", CardView.class);
    target.playerView = b_2.a(source, R.id.pv_video_player, "field 'playerView'", PlayerView.class);
    view = b_2.a(source, R.id.iv_back, "method 'onClickBack'");
    backView = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void a() {
        target.onClickBack();
      }
    });
    // The cv_next view leads to onClickHome, which may show the save dialog first.
    view = b_2.a(source, R.id.cv_next, "method 'onClickHome'");
    nextView = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void a() {
        target.onClickHome();
      }
    });
    // bt_full_player toggles play and pause through onClickVideoPlayer.
    view = b_2.a(source, R.id.bt_full_player, "method 'onClickVideoPlayer'");
    fullPlayerView = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void a() {
        target.onClickVideoPlayer();
      }
    });
    view = b_2.a(source, R.id.iv_whatsapp, "method 'onClickWhatsapp'");
    whatsappView = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void a() {
        target.onClickWhatsapp();
      }
    });
    view = b_2.a(source, R.id.iv_facebook, "method 'onClickFacebook'");
    facebookView = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void a() {
        target.onClickFacebook();
      }
    });
    view = b_2.a(source, R.id.iv_instagram, "method 'onClickInstagram'");
    instagramView = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void a() {
        target.onClickInstagram();
      }
    });
    view = b_2.a(source, R.id.iv_more, "method 'onClickMore'");
    moreView = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void a() {
        target.onClickMore();
      }
    });
  }
}
