/*
 * Binds the views of a video playback screen to fields of UserVideoPlayActivity, routes clicks on
 * nine views to its handler methods, and undoes both in unbind. The constructor looks up each view
 * by resource id inside the given root view, assigns six of them to the activity's fields, and
 * attaches a debouncing click listener to nine. The clickable views are also kept in this object's
 * own fields, because unbind needs them to remove the listeners. unbind is valid once after
 * construction; a second call throws.
 */
package com.video.video_creator.dashboard;

import android.support.annotation.CallSuper;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.Space;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.exoplayer2.ui.PlayerView;
import com.video.maker.editor.status.photo.R;

public class UserVideoPlayActivity_ViewBinding implements Unbinder {
    /**
     * Set from construction until unbind; unbind treats null here as the sign that the bindings
     * were already cleared.
     */
    private UserVideoPlayActivity target;
    /**
     * Each of these holds a view that got a click listener, so unbind can still reach it after the
     * activity's own fields are set to null.
     */
    private View viewNext;
    private View viewBack;
    private View viewDownload;
    private View viewIconBack;
    private View viewFacebook;
    private View viewInstagram;
    private View viewMore;
    private View viewWhatsapp;
    private View viewFullPlayer;

    /**
     * Every lookup is required: if the layout lacks an id or the view has another type, the Utils
     * helper fails with the quoted description, so construction either binds everything or throws
     * partway through.
     */
    public UserVideoPlayActivity_ViewBinding(UserVideoPlayActivity userVideoPlayActivity, View view) {
        this.target = userVideoPlayActivity;
        // This view is both a field and a click target, so it is found once, cast for the activity
        // field, and kept untyped in viewDownload for listener removal.
        View downloadView = Utils.findRequiredView(view, R.id.iv_download, "field 'downloadBtn' and method 'onClickDownload'");
        userVideoPlayActivity.downloadBtn = Utils.castView(downloadView, R.id.iv_download, "field 'downloadBtn'", ImageView.class);
        this.viewDownload = downloadView;
        // The debouncing listener ignores a second click that arrives before its posted re-enable
        // runs, so a fast double tap reaches onClickDownload once.
        downloadView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View p0) {
                userVideoPlayActivity.onClickDownload();
            }
        });
        userVideoPlayActivity.firstSpace = Utils.findRequiredViewAsType(view, R.id.space_start, "field 'firstSpace'", Space.class);
        userVideoPlayActivity.pauseBtn = Utils.findRequiredViewAsType(view, R.id.iv_pause, "field 'pauseBtn'", ImageView.class);
        userVideoPlayActivity.playBtn = Utils.findRequiredViewAsType(view, R.id.iv_play, "field 'playBtn'", ImageView.class);
        userVideoPlayActivity.playerCardView = Utils.findRequiredViewAsType(view, R.id.cv_player_parent, "field 'playerCardView'", CardView.class);
        userVideoPlayActivity.playerView = Utils.findRequiredViewAsType(view, R.id.pv_video_player, "field 'playerView'", PlayerView.class);
        // Views used only for clicks get no activity field; the field kept here is the only
        // reference unbind has to them.
        View backView = Utils.findRequiredView(view, R.id.iv_back, "method 'onClickBack'");
        this.viewBack = backView;
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View p0) {
                userVideoPlayActivity.onClickBack();
            }
        });
        // The view with id cv_next is wired to onClickHome, so changing what it does means
        // changing onClickHome in the activity.
        View nextView = Utils.findRequiredView(view, R.id.cv_next, "method 'onClickHome'");
        this.viewNext = nextView;
        nextView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View p0) {
                userVideoPlayActivity.onClickHome();
            }
        });
        View fullPlayerView = Utils.findRequiredView(view, R.id.bt_full_player, "method 'onClickVideoPlayer'");
        this.viewFullPlayer = fullPlayerView;
        fullPlayerView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View p0) {
                userVideoPlayActivity.onClickVideoPlayer();
            }
        });
        View whatsappView = Utils.findRequiredView(view, R.id.iv_whatsapp, "method 'onClickWhatsapp'");
        this.viewWhatsapp = whatsappView;
        whatsappView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View p0) {
                userVideoPlayActivity.onClickWhatsapp();
            }
        });
        View facebookView = Utils.findRequiredView(view, R.id.iv_facebook, "method 'onClickFacebook'");
        this.viewFacebook = facebookView;
        facebookView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View p0) {
                userVideoPlayActivity.onClickFacebook();
            }
        });
        View instagramView = Utils.findRequiredView(view, R.id.iv_instagram, "method 'onClickInstagram'");
        this.viewInstagram = instagramView;
        instagramView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View p0) {
                userVideoPlayActivity.onClickInstagram();
            }
        });
        View moreView = Utils.findRequiredView(view, R.id.iv_more, "method 'onClickMore'");
        this.viewMore = moreView;
        moreView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View p0) {
                userVideoPlayActivity.onClickMore();
            }
        });
        // ib_icon_back and iv_back are separate views that call separate handlers,
        // onBackButtonPressed and onClickBack.
        View iconBackView = Utils.findRequiredView(view, R.id.ib_icon_back, "method 'onBackButtonPressed'");
        this.viewIconBack = iconBackView;
        iconBackView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View p0) {
                userVideoPlayActivity.onBackButtonPressed();
            }
        });
    }

    /**
     * A subclass that overrides unbind must call this one, or the activity fields and listeners
     * stay set.
     */
    @CallSuper
    public void unbind() {
        UserVideoPlayActivity userVideoPlayActivity = this.target;
        if (userVideoPlayActivity != null) {
            // Clearing target first makes any later call take the throwing branch.
            this.target = null;
            userVideoPlayActivity.downloadBtn = null;
            userVideoPlayActivity.firstSpace = null;
            userVideoPlayActivity.pauseBtn = null;
            userVideoPlayActivity.playBtn = null;
            userVideoPlayActivity.playerCardView = null;
            userVideoPlayActivity.playerView = null;
            // Removing a listener drops the anonymous listener, which holds the activity, so the
            // view no longer keeps the activity reachable.
            this.viewDownload.setOnClickListener(null);
            this.viewDownload = null;
            this.viewBack.setOnClickListener(null);
            this.viewBack = null;
            this.viewNext.setOnClickListener(null);
            this.viewNext = null;
            this.viewFullPlayer.setOnClickListener(null);
            this.viewFullPlayer = null;
            this.viewWhatsapp.setOnClickListener(null);
            this.viewWhatsapp = null;
            this.viewFacebook.setOnClickListener(null);
            this.viewFacebook = null;
            this.viewInstagram.setOnClickListener(null);
            this.viewInstagram = null;
            this.viewMore.setOnClickListener(null);
            this.viewMore = null;
            this.viewIconBack.setOnClickListener(null);
            this.viewIconBack = null;
            return;
        }
        // Reached only when target is already null, that is, on a second unbind.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
