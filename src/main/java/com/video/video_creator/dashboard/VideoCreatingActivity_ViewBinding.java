/*
 * Binds the views of a video creation screen to ten fields of VideoCreatingActivity, sends clicks
 * on four views to its handlers, and reverses both in unbind. All lookups run in the constructor
 * against the given root view. The music frame and the next card are both fields and click
 * targets, so each is looked up once and then cast. The clickable views are held here so unbind
 * can remove their listeners; unbind is valid once, and a second call throws.
 */
package com.video.video_creator.dashboard;

import android.support.annotation.CallSuper;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.exoplayer2.ui.PlayerView;
import com.video.maker.editor.status.photo.R;

public class VideoCreatingActivity_ViewBinding implements Unbinder {
    /**
     * Set until unbind, which uses null here to detect that the bindings are already cleared.
     */
    private VideoCreatingActivity target;
    private View viewNext;
    private View viewIconBack;
    private View viewFullPlayer;
    private View viewMusic;

    /**
     * Each lookup is required and type-checked; a missing id or a wrong view type fails with the
     * quoted description, leaving the fields bound so far in place.
     */
    public VideoCreatingActivity_ViewBinding(VideoCreatingActivity videoCreatingActivity, View view) {
        this.target = videoCreatingActivity;
        videoCreatingActivity.changedMusicTextView = Utils.findRequiredViewAsType(view, R.id.tv_change_music, "field 'changedMusicTextView'", TextView.class);
        videoCreatingActivity.imageSelectionRecyclerView = Utils.findRequiredViewAsType(view, R.id.rv_image_selection, "field 'imageSelectionRecyclerView'", RecyclerView.class);
        // The description names both the field and the method because one lookup serves both, and
        // any error message points at either.
        View musicView = Utils.findRequiredView(view, R.id.fl_music_view, "field 'musicFramelayout' and method 'onClickChangeMusic'");
        videoCreatingActivity.musicFramelayout = Utils.castView(musicView, R.id.fl_music_view, "field 'musicFramelayout'", FrameLayout.class);
        this.viewMusic = musicView;
        // Debounced, so a second click that comes before the listener re-enables itself is dropped
        // and onClickChangeMusic runs once.
        musicView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View v) {
                videoCreatingActivity.onClickChangeMusic();
            }
        });
        videoCreatingActivity.musicImageView = Utils.findRequiredViewAsType(view, R.id.iv_music, "field 'musicImageView'", ImageView.class);
        videoCreatingActivity.musicSelectionLayout = Utils.findRequiredViewAsType(view, R.id.ll_music_selection, "field 'musicSelectionLayout'", LinearLayout.class);
        // Here cv_next calls onClickNextButton, and the same view is also exposed to the activity
        // as nextButtonCardView.
        View nextView = Utils.findRequiredView(view, R.id.cv_next, "field 'nextButtonCardView' and method 'onClickNextButton'");
        videoCreatingActivity.nextButtonCardView = Utils.castView(nextView, R.id.cv_next, "field 'nextButtonCardView'", CardView.class);
        this.viewNext = nextView;
        nextView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View v) {
                videoCreatingActivity.onClickNextButton();
            }
        });
        videoCreatingActivity.playerParentCardView = Utils.findRequiredViewAsType(view, R.id.cv_player_parent, "field 'playerParentCardView'", CardView.class);
        videoCreatingActivity.playerParentLayout = Utils.findRequiredViewAsType(view, R.id.rl_video_player, "field 'playerParentLayout'", RelativeLayout.class);
        videoCreatingActivity.playerView = Utils.findRequiredViewAsType(view, R.id.pv_video_player, "field 'playerView'", PlayerView.class);
        videoCreatingActivity.videoPreviewLayout = Utils.findRequiredViewAsType(view, R.id.rl_video_preview, "field 'videoPreviewLayout'", RelativeLayout.class);
        // Only a click target, so no activity field; viewFullPlayer is the sole reference unbind
        // has.
        View fullPlayerView = Utils.findRequiredView(view, R.id.bt_full_player, "method 'onClickVideoPlayer'");
        this.viewFullPlayer = fullPlayerView;
        fullPlayerView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View v) {
                videoCreatingActivity.onClickVideoPlayer();
            }
        });
        View iconBackView = Utils.findRequiredView(view, R.id.ib_icon_back, "method 'onBackButtonPressed'");
        this.viewIconBack = iconBackView;
        iconBackView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View v) {
                videoCreatingActivity.onBackButtonPressed();
            }
        });
    }

    /**
     * Overriding subclasses must call this, or listeners and fields stay bound.
     */
    @CallSuper
    public void unbind() {
        VideoCreatingActivity videoCreatingActivity = this.target;
        if (videoCreatingActivity != null) {
            // Nulling target before the rest means a repeated call throws instead of touching
            // views already set to null.
            this.target = null;
            videoCreatingActivity.changedMusicTextView = null;
            videoCreatingActivity.imageSelectionRecyclerView = null;
            videoCreatingActivity.musicFramelayout = null;
            videoCreatingActivity.musicImageView = null;
            videoCreatingActivity.musicSelectionLayout = null;
            videoCreatingActivity.nextButtonCardView = null;
            videoCreatingActivity.playerParentCardView = null;
            videoCreatingActivity.playerParentLayout = null;
            videoCreatingActivity.playerView = null;
            videoCreatingActivity.videoPreviewLayout = null;
            // Each detached listener was an anonymous class holding the activity, so removing it
            // stops the view from keeping the activity alive.
            this.viewMusic.setOnClickListener(null);
            this.viewMusic = null;
            this.viewNext.setOnClickListener(null);
            this.viewNext = null;
            this.viewFullPlayer.setOnClickListener(null);
            this.viewFullPlayer = null;
            this.viewIconBack.setOnClickListener(null);
            this.viewIconBack = null;
            return;
        }
        // Only a second call to unbind gets here.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
