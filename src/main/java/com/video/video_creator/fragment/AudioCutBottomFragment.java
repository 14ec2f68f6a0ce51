/*
 * Shows a bottom sheet for choosing a start and end second within an audio clip on a range
 * seekbar. onCreateView reads the clip length and a gap from the fragment arguments, sets up the
 * seekbar, and fills the labels through formatTime. When a drag ends, the labels update, and if
 * the host is AudioListActivity its player seeks to the new start. The use button returns the
 * start second and the host's selected audio to the host's caller as an OK result and finishes the
 * host. Both buttons dismiss the sheet.
 */
package com.video.video_creator.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialogFragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.crystal.crystalrangeseekbar.interfaces.OnRangeSeekbarChangeListener;
import com.crystal.crystalrangeseekbar.interfaces.OnRangeSeekbarFinalValueListener;
import com.crystal.crystalrangeseekbar.widgets.CrystalRangeSeekbar;
import com.video.maker.editor.status.photo.R;
import com.video.video_creator.dashboard.AudioListActivity;
import com.video.video_creator.dashboard.VideoCreatingActivity;

import java.text.DecimalFormat;
import java.text.NumberFormat;

import org.parceler.Parcels;

public class AudioCutBottomFragment extends BottomSheetDialogFragment {

    @BindView(R.id.tv_audio_end)
    TextView audioEndTextView;
    @BindView(R.id.bt_close)
    Button cancelButton;
    @BindView(R.id.rangeSeekbar)
    CrystalRangeSeekbar crystalRangeSeekbar;
    @BindView(R.id.tv_cut_end)
    TextView cutEndTextView;
    @BindView(R.id.tv_cut_start)
    TextView cutStartTextView;
    @BindView(R.id.bt_trim)
    Button useButton;

    /**
     * Clip length from the "duration" argument; it is divided by 1000 below to give whole seconds.
     */
    private int duration;
    /**
     * Taken from the "fixGap" argument and given to the seekbar as j. It is also shown as the
     * first cut end label, so formatTime reads it as seconds.
     */
    private int fixGap;

    /** Formats seconds as mm:ss, or hh:mm:ss from 3599 seconds on. */
    public static String formatTime(int i) {
        // Pads each part to two digits, so 5 prints as 05.
        NumberFormat decimalFormat = new DecimalFormat("00");
        int minutes;
        int seconds;
        StringBuilder stringBuilder;
        if (i < 3599) {
            // Each parseInt adds zero, because every substring taken is a single 0 character.
            // Example: 125 gives 2 minutes and 5 seconds, so the result is "02:05".
            minutes = (i / 60) + Integer.parseInt("00:00".substring(0, 1));
            seconds = (i % 60) + Integer.parseInt("00:00".substring(3, 4));
            stringBuilder = new StringBuilder();
        } else {
            // Example: 3725 gives 62 total minutes and 5 seconds, then 1 hour and 2 minutes, so
            // the result is "01:02:05". The value 3599 itself lands here and prints "00:59:59".
            int totalMinutes = (i / 60) + Integer.parseInt("00:00:00".substring(0, 1));
            seconds = (i % 60) + Integer.parseInt("00:00:00".substring(6, 7));
            int hours = (totalMinutes / 60) + Integer.parseInt("00:00:00".substring(0, 1));
            minutes = (totalMinutes % 60) + Integer.parseInt("00:00:00".substring(3, 4));
            stringBuilder = new StringBuilder();
            stringBuilder.append(decimalFormat.format(hours));
            stringBuilder.append(":");
        }
        return stringBuilder.append(decimalFormat.format(minutes)).append(":").append(decimalFormat.format(seconds)).toString();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_audio_cut_bottom, container, false);
        ButterKnife.bind(this, view);
        // Both keys must be set in the arguments. A missing key reads as 0, and if no Bundle was
        // set, getArguments returns null and the next line throws NullPointerException.
        Bundle bundle = getArguments();
        this.duration = bundle.getInt("duration");
        this.fixGap = bundle.getInt("fixGap");
        // Integer division drops the fraction, so 61500 becomes 61.
        int durationSeconds = this.duration / 1000;
        this.crystalRangeSeekbar.j = this.fixGap;
        this.crystalRangeSeekbar.f = durationSeconds;
        this.crystalRangeSeekbar.c = durationSeconds;
        this.crystalRangeSeekbar.e = 0.0f;
        this.crystalRangeSeekbar.b = 0.0f;
        this.crystalRangeSeekbar.setLeft(0);
        this.crystalRangeSeekbar.setRight(12);
        this.crystalRangeSeekbar.q = 0.0d;
        this.crystalRangeSeekbar.r = 100.0d;

        // Applies the configured range to the seekbar and redraws it
        CrystalRangeSeekbar seekbar = this.crystalRangeSeekbar;
        seekbar.i = Math.max(0.0f, Math.min(seekbar.i, seekbar.c - seekbar.b));
        seekbar.i = seekbar.i / (seekbar.c - seekbar.b) * 100.0f;
        if (seekbar.j != -1.0f) {
            seekbar.j = Math.min(seekbar.j, seekbar.c);
            seekbar.j = seekbar.j / (seekbar.c - seekbar.b) * 100.0f;
            seekbar.a(true);
        }
        // Falls back to the thumb_width dimension resource when o is null, and to thumb_height
        // when p is null.
        seekbar.m = seekbar.o != null ? seekbar.o.getWidth()
                : seekbar.getResources().getDimension(R.dimen.thumb_width);
        seekbar.n = seekbar.p != null ? seekbar.p.getHeight()
                : seekbar.getResources().getDimension(R.dimen.thumb_height);
        seekbar.l = seekbar.n * 0.5f * 0.3f;
        seekbar.k = seekbar.m * 0.5f;
        if (seekbar.g <= seekbar.b) {
            seekbar.g = 0.0f;
            seekbar.setNormalizedMinValue(seekbar.g);
        } else {
            if (seekbar.g >= seekbar.c) {
                seekbar.g = seekbar.c;
            }
            seekbar.a();
        }
        if (!(seekbar.h <= seekbar.d) && !(seekbar.h <= seekbar.b)) {
            if (seekbar.h >= seekbar.c) {
                seekbar.h = seekbar.c;
            }
            seekbar.b();
        } else {
            seekbar.h = 0.0f;
            seekbar.setNormalizedMaxValue(seekbar.h);
        }
        seekbar.invalidate();
        if (seekbar.a != null) {
            seekbar.a.valueChanged(seekbar.getSelectedMinValue(), seekbar.getSelectedMaxValue());
        }

        // The total length goes to the end label once. The cut end label starts at the gap, so 30
        // shows as "00:30". The cut start label keeps its layout text until the first drag ends.
        this.audioEndTextView.setText(formatTime(durationSeconds));
        this.cutEndTextView.setText(formatTime(this.fixGap));
        // Fires during a drag and only logs, so the labels and playback change only when a drag
        // ends.
        this.crystalRangeSeekbar.setOnRangeSeekbarChangeListener( new OnRangeSeekbarChangeListener() {
            @Override
            public final void valueChanged(Number number, Number number2) {
                Log.d("CHANGE: ", "valueChanged" + number + " " + number2);
            }
        });
        this.crystalRangeSeekbar.setOnRangeSeekbarFinalValueListener( new OnRangeSeekbarFinalValueListener() {
            @Override
            public final void finalValue(Number number, Number number2) {
                Log.d("CHANGE: ", "finalValue" + number + " " + number2);
                // Both values are truncated to whole seconds before formatting.
                cutStartTextView.setText(formatTime(number.intValue()));
                cutEndTextView.setText(formatTime(number2.intValue()));
                if (getActivity() instanceof AudioListActivity) {
                    AudioListActivity listActivity = (AudioListActivity) getActivity();
                    // The selection is in seconds, but seekTo takes milliseconds. For example, 12
                    // becomes 12000. Seeking only happens when the host is AudioListActivity and
                    // still holds a player, which it drops when it pauses.
                    if (listActivity.mediaPlayer != null) {
                        listActivity.mediaPlayer.seekTo(number.intValue() * 1000);
                    }
                }
            }
        });
        return view;
    }

    @OnClick({R.id.bt_close})
    void onClickCancelButton() {
        dismiss();
    }

    /**
     * Only the start second goes back, as a decimal string under startTimeExtra, together with the
     * host's selectedAudio wrapped by Parceler; the end value is not sent. Any other host only
     * sees the sheet close.
     */
    @OnClick({R.id.bt_trim})
    void onClickUseButton() {
        if (getActivity() instanceof AudioListActivity) {
            AudioListActivity listActivity = (AudioListActivity) getActivity();
            int startSeconds = this.crystalRangeSeekbar.getSelectedMinValue().intValue();
            Intent intent = new Intent();
            intent.putExtra(VideoCreatingActivity.startTimeExtra, String.valueOf(startSeconds));
            intent.putExtra(VideoCreatingActivity.audioPathExtra, Parcels.wrap(listActivity.selectedAudio));
            listActivity.setResult(Activity.RESULT_OK, intent);
            listActivity.finish();
        }
        // Runs for every host, including after the host has already been finished.
        dismiss();
    }
}
