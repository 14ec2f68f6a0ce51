/*
 * ButterKnife binding for MainActivity: the constructor finds each view in source, casts it,
 * stores it on the target and wires debounced click handlers for the newest, video, popular and
 * menu drawer views. unbind clears those fields and listeners and may run only once.
 */
package com.video.video_creator.dashboard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.ybq.android.spinkit.SpinKitView;
import com.video.maker.editor.status.photo.R;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run, which is how a second unbind is detected.
   */
  private MainActivity target;

  /**
   * The clickable views are kept so unbind can remove their listeners.
   */
  private View newestView;

  private View videoView;

  private View popularView;

  private View menuDrawerView;

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has a different type,
    // naming the field in its message.
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.dl_drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    target.frameListRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_frame_list, "field 'frameListRecyclerView'", RecyclerView.class);
    // Looked up as a plain View first so the same reference can be cast into the field and also
    // get the click listener.
    view = Utils.findRequiredView(source, R.id.fl_newest, "field 'newestFrameLayout' and method 'onClickNewest'");
    target.newestFrameLayout = Utils.castView(view, R.id.fl_newest, "field 'newestFrameLayout'", FrameLayout.class);
    newestView = view;
    // DebouncingOnClickListener ignores a repeat click that arrives before the current click has
    // been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickNewest();
      }
    });
    target.newestTextView = Utils.findRequiredViewAsType(source, R.id.tv_newest, "field 'newestTextView'", TextView.class);
    target.videoTextView = Utils.findRequiredViewAsType(source, R.id.tv_video, "field 'videoTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fl_video, "field 'videoFrameLayout' and method 'onClickVideo'");
    target.videoFrameLayout = Utils.castView(view, R.id.fl_video, "field 'videoFrameLayout'", FrameLayout.class);
    videoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickVideo();
      }
    });
    target.noInternetLayout = Utils.findRequiredViewAsType(source, R.id.rv_no_internet, "field 'noInternetLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.fl_popular, "field 'popularFrameLayout' and method 'onClickPopular'");
    target.popularFrameLayout = Utils.castView(view, R.id.fl_popular, "field 'popularFrameLayout'", FrameLayout.class);
    popularView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPopular();
      }
    });
    target.popularTextView = Utils.findRequiredViewAsType(source, R.id.tv_popular, "field 'popularTextView'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.spin_kit, "field 'progressBar'", SpinKitView.class);
    target.progressContainer = Utils.findRequiredViewAsType(source, R.id.lv_progress_container, "field 'progressContainer'", LinearLayout.class);
    // The menu drawer view has no field on the target, only the onClickMenuDrawer handler.
    view = Utils.findRequiredView(source, R.id.ib_menu_drawer, "method 'onClickMenuDrawer'");
    menuDrawerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMenuDrawer();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second call throws because target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.drawerLayout = null;
    target.frameListRecyclerView = null;
    target.newestFrameLayout = null;
    target.newestTextView = null;
    target.videoTextView = null;
    target.videoFrameLayout = null;
    target.noInternetLayout = null;
    target.popularFrameLayout = null;
    target.popularTextView = null;
    target.progressBar = null;
    target.progressContainer = null;

    // Removing the listeners stops the views from keeping this binding and the activity reachable.
    newestView.setOnClickListener(null);
    newestView = null;
    videoView.setOnClickListener(null);
    videoView = null;
    popularView.setOnClickListener(null);
    popularView = null;
    menuDrawerView.setOnClickListener(null);
    menuDrawerView = null;
  }
}
