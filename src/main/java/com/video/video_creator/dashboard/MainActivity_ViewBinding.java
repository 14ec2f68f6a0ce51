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
import butterknife.a.a_2;
import butterknife.a.b_2;

import com.github.ybq.android.spinkit.SpinKitView;
import com.video.maker.editor.status.photo.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View newestView;

  private View videoView;

  private View popularView;

  private View menuDrawerView;

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    target.drawerLayout = b_2.a(source, R.id.dl_drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    target.frameListRecyclerView = b_2.a(source, R.id.rv_frame_list, "field 'frameListRecyclerView'", RecyclerView.class);
    view = b_2.a(source, R.id.fl_newest, "field 'newestFrameLayout' and method 'onClickNewest'");
    target.newestFrameLayout = b_2.b(view, R.id.fl_newest, "field 'newestFrameLayout'", FrameLayout.class);
    newestView = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void a() {
        target.onClickNewest();
      }
    });
    target.newestTextView = b_2.a(source, R.id.tv_newest, "field 'newestTextView'", TextView.class);
    target.videoTextView = b_2.a(source, R.id.tv_video, "field 'videoTextView'", TextView.class);
    view = b_2.a(source, R.id.fl_video, "field 'videoFrameLayout' and method 'onClickVideo'");
    target.videoFrameLayout = b_2.b(view, R.id.fl_video, "field 'videoFrameLayout'", FrameLayout.class);
    videoView = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void a() {
        target.onClickVideo();
      }
    });
    target.noInternetLayout = b_2.a(source, R.id.rv_no_internet, "field 'noInternetLayout'", RelativeLayout.class);
    view = b_2.a(source, R.id.fl_popular, "field 'popularFrameLayout' and method 'onClickPopular'");
    target.popularFrameLayout = b_2.b(view, R.id.fl_popular, "field 'popularFrameLayout'", FrameLayout.class);
    popularView = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void a() {
        target.onClickPopular();
      }
    });
    target.popularTextView = b_2.a(source, R.id.tv_popular, "field 'popularTextView'", TextView.class);
    target.progressBar = b_2.a(source, R.id.spin_kit, "field 'progressBar'", SpinKitView.class);
    target.progressContainer = b_2.a(source, R.id.lv_progress_container, "field 'progressContainer'", LinearLayout.class);
    view = b_2.a(source, R.id.ib_menu_drawer, "method 'onClickMenuDrawer'");
    menuDrawerView = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void a() {
        target.onClickMenuDrawer();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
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
