// Stand-in for the rounded horizontal progress bar: a plain horizontal progress bar (max 100).
package com.sasank.roundedhorizontalprogress;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class RoundedHorizontalProgressBar extends ProgressBar {
    public RoundedHorizontalProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
        setIndeterminate(false);
        setMax(100);
    }

    /** Moves the progress from one value to another (shown at once, not animated). */
    public void a(int fromValue, int toValue) {
        setProgress(toValue);
    }
}
