/*
 * Binds the views and click handlers declared on AudioCutBottomFragment; ButterKnife.bind in that
 * fragment finds this class by its name convention. The constructor looks up each required view by
 * id, casts it into the fragment's fields, and wires the close and trim buttons to the fragment's
 * click methods. unbind undoes every step and may run only once.
 */
package com.video.video_creator.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.crystal.crystalrangeseekbar.widgets.CrystalRangeSeekbar;
import com.video.maker.editor.status.photo.R;

public class AudioCutBottomFragment_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; null here means the binding has already been
     * released.
     */
    private AudioCutBottomFragment target;
    /**
     * Kept so that unbind can remove the listener set on the close button.
     */
    private View closeView;
    private View trimView;

    public AudioCutBottomFragment_ViewBinding(final AudioCutBottomFragment audioCutBottomFragment, View view) {
        this.target = audioCutBottomFragment;
        audioCutBottomFragment.audioEndTextView = (TextView) Utils.findRequiredViewAsType(view, R.id.tv_audio_end, "field 'audioEndTextView'", TextView.class);
        // The description text names the field and the method in the error raised when the id is
        // missing from the inflated layout.
        View closeButtonView = Utils.findRequiredView(view, R.id.bt_close, "field 'cancelButton' and method 'onClickCancelButton'");
        audioCutBottomFragment.cancelButton = (Button) Utils.castView(closeButtonView, R.id.bt_close, "field 'cancelButton'", Button.class);
        this.closeView = closeButtonView;
        // The debouncing listener drops a second tap that arrives in the same frame, so a double
        // tap does not run dismiss or finish twice.
        closeButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View p0) {
                audioCutBottomFragment.onClickCancelButton();
            }
        });
        audioCutBottomFragment.crystalRangeSeekbar = (CrystalRangeSeekbar) Utils.findRequiredViewAsType(view, R.id.rangeSeekbar, "field 'crystalRangeSeekbar'", CrystalRangeSeekbar.class);
        audioCutBottomFragment.cutEndTextView = (TextView) Utils.findRequiredViewAsType(view, R.id.tv_cut_end, "field 'cutEndTextView'", TextView.class);
        audioCutBottomFragment.cutStartTextView = (TextView) Utils.findRequiredViewAsType(view, R.id.tv_cut_start, "field 'cutStartTextView'", TextView.class);
        View trimButtonView = Utils.findRequiredView(view, R.id.bt_trim, "field 'useButton' and method 'onClickUseButton'");
        audioCutBottomFragment.useButton = (Button) Utils.castView(trimButtonView, R.id.bt_trim, "field 'useButton'", Button.class);
        this.trimView = trimButtonView;
        trimButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View p0) {
                audioCutBottomFragment.onClickUseButton();
            }
        });
    }

    /**
     * Clears the fragment's view fields and detaches both listeners, so the views no longer reach
     * the fragment. A second call throws because target is already null.
     */
    public void unbind() {
        AudioCutBottomFragment audioCutBottomFragment = this.target;
        if (audioCutBottomFragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        audioCutBottomFragment.audioEndTextView = null;
        audioCutBottomFragment.cancelButton = null;
        audioCutBottomFragment.crystalRangeSeekbar = null;
        audioCutBottomFragment.cutEndTextView = null;
        audioCutBottomFragment.cutStartTextView = null;
        audioCutBottomFragment.useButton = null;
        this.closeView.setOnClickListener(null);
        this.closeView = null;
        this.trimView.setOnClickListener(null);
        this.trimView = null;
    }
}
