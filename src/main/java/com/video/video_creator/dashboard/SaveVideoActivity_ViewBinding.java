/*
 * Connects SaveVideoActivity to its layout: the constructor looks up each required view by id,
 * stores the typed ones in the activity's fields, and wraps each click target in a
 * DebouncingOnClickListener that calls the matching on-click method. The click views are also kept
 * here so unbind can detach their listeners and clear the activity's fields in one pass. unbind
 * may run once; a second call throws.
 */
package com.video.video_creator.dashboard;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.Space;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.exoplayer2.ui.PlayerView;
import com.video.maker.editor.status.photo.R;

public class SaveVideoActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value marks the bindings as already
   * cleared.
   */
  private SaveVideoActivity target;

  /**
   * Each stored view is kept only so unbind can remove its click listener.
   */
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
    // findRequiredView throws if the id is missing from source, and the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.iv_download, "field 'downloadBtn' and method 'onClickDownload'");
    // iv_download is both a field and a click target, so it is found once, cast with a type check,
    // and stored in both places.
    target.downloadBtn = Utils.castView(view, R.id.iv_download, "field 'downloadBtn'", ImageView.class);
    downloadView = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on a later
    // main-thread post, so a quick double tap calls the method once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDownload();
      }
    });
    // Views without a click method are found and cast in one step and not kept here.
    target.firstSpace = Utils.findRequiredViewAsType(source, R.id.space_start, "field 'firstSpace'", Space.class);
    target.pauseBtn = Utils.findRequiredViewAsType(source, R.id.iv_pause, "field 'pauseBtn'", ImageView.class);
    target.playBtn = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'playBtn'", ImageView.class);
    target.playerCardView = Utils.findRequiredViewAsType(source, R.id.cv_player_parent, "field 'playerCardView'", CardView.class);
    target.playerView = Utils.findRequiredViewAsType(source, R.id.pv_video_player, "field 'playerView'", PlayerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClickBack'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.cv_next, "method 'onClickHome'");
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickHome();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_full_player, "method 'onClickVideoPlayer'");
    fullPlayerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickVideoPlayer();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_whatsapp, "method 'onClickWhatsapp'");
    whatsappView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickWhatsapp();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_facebook, "method 'onClickFacebook'");
    facebookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFacebook();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_instagram, "method 'onClickInstagram'");
    instagramView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickInstagram();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_more, "method 'onClickMore'");
    moreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMore();
      }
    });
  }

  @Override
  public void unbind() {
    SaveVideoActivity target = this.target;
    // target is cleared before anything else, so a repeated unbind hits this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's fields are nulled so it no longer holds the views.
    target.downloadBtn = null;
    target.firstSpace = null;
    target.pauseBtn = null;
    target.playBtn = null;
    target.playerCardView = null;
    target.playerView = null;

    // Each listener is removed before its view reference is dropped, breaking the link from the
    // view back to the activity.
    downloadView.setOnClickListener(null);
    downloadView = null;
    backView.setOnClickListener(null);
    backView = null;
    nextView.setOnClickListener(null);
    nextView = null;
    fullPlayerView.setOnClickListener(null);
    fullPlayerView = null;
    whatsappView.setOnClickListener(null);
    whatsappView = null;
    facebookView.setOnClickListener(null);
    facebookView = null;
    instagramView.setOnClickListener(null);
    instagramView = null;
    moreView.setOnClickListener(null);
    moreView = null;
  }
}
