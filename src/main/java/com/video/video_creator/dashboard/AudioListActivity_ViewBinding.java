/*
 * Connects AudioListActivity's view fields to the views inside a given root and wires the back
 * button to onClickBack. The constructor looks each view up by id and fails if a view is missing
 * or of the wrong type. unbind nulls those fields and detaches the listener, and it can succeed
 * only once.
 */
package com.video.video_creator.dashboard;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.video.maker.editor.status.photo.R;

public class AudioListActivity_ViewBinding implements Unbinder {
  private AudioListActivity target;

  /**
   * Kept so that unbind can remove the click listener from the same view it was set on.
   */
  private View backButtonView;

  public AudioListActivity_ViewBinding(final AudioListActivity target, View source) {
    this.target = target;

    View view;
    target.audioErrorView = Utils.findRequiredViewAsType(source, R.id.no_audio_view, "field 'audioErrorView'", RelativeLayout.class);
    target.audioListRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_audio_list, "field 'audioListRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ib_icon_back_audio, "field 'backButton' and method 'onClickBack'");
    target.backButton = Utils.castView(view, R.id.ib_icon_back_audio, "field 'backButton'", ImageButton.class);
    backButtonView = view;
    // doClick forwards to onClickBack on the bound activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
  }

  @Override
  public void unbind() {
    AudioListActivity target = this.target;
    // A second call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.audioErrorView = null;
    target.audioListRecyclerView = null;
    target.backButton = null;

    backButtonView.setOnClickListener(null);
    backButtonView = null;
  }
}
