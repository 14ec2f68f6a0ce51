// Stand-in for the Crystal range seekbar: two thumbs over a bar, with the fields its callers set.
package com.crystal.crystalrangeseekbar.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.crystal.crystalrangeseekbar.interfaces.OnRangeSeekbarChangeListener;
import com.crystal.crystalrangeseekbar.interfaces.OnRangeSeekbarFinalValueListener;

public class CrystalRangeSeekbar extends View {
    /** Change listener. */
    public OnRangeSeekbarChangeListener a;
    /** Absolute min and max of the range; min start value; plain min and max value. */
    public float b, c = 100f, d, e, f = 100f;
    /** Min and max start values (0: none); gap; fixed gap (-1 none, else a percentage once applied). */
    public float g, h, i, j = -1f;
    /** Bar padding, bar height, thumb width, thumb height. */
    public float k, l, m, n;
    /** Thumb images (none: plain circles). */
    public Bitmap o, p;
    /** Selected min and max, 0 to 100. */
    public double q, r = 100d;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnRangeSeekbarFinalValueListener finalValueListener;
    private boolean draggingMin;

    public CrystalRangeSeekbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        m = n = 24f * getResources().getDisplayMetrics().density;
        k = m * 0.5f;
        l = n * 0.5f * 0.3f;
    }

    public void setOnRangeSeekbarChangeListener(OnRangeSeekbarChangeListener listener) {
        a = listener;
        if (a != null) a.valueChanged(getSelectedMinValue(), getSelectedMaxValue());
    }

    public void setOnRangeSeekbarFinalValueListener(OnRangeSeekbarFinalValueListener listener) {
        finalValueListener = listener;
    }

    /** The selected min value, rounded to a whole number. */
    public Number getSelectedMinValue() {
        return Math.round(q / 100d * (f - e) + e);
    }

    /** The selected max value, rounded to a whole number. */
    public Number getSelectedMaxValue() {
        return Math.round(r / 100d * (f - e) + e);
    }

    /** Keeps the fixed gap between the thumbs, moving the other thumb than the one given. */
    public void a(boolean minThumbMoved) {
        if (minThumbMoved) {
            r = q + j;
            if (r >= 100d) {
                r = 100d;
                q = r - j;
            }
        } else {
            q = r - j;
            if (q <= 0d) {
                q = 0d;
                r = q + j;
            }
        }
    }

    /** Moves the min thumb to the min start value. */
    public void a() {
        setNormalizedMinValue((g - b) / (c - b) * 100d);
    }

    /** Moves the max thumb to the max start value. */
    public void b() {
        setNormalizedMaxValue((h - b) / (c - b) * 100d);
    }

    public void setNormalizedMinValue(double value) {
        q = Math.max(0d, Math.min(100d, Math.min(value, r)));
        if (j > 0) a(true);
        invalidate();
    }

    public void setNormalizedMaxValue(double value) {
        r = Math.max(0d, Math.min(100d, Math.max(value, q)));
        if (j > 0) a(false);
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) return false;
        double value = toNormalized(event.getX());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                draggingMin = Math.abs(value - q) < Math.abs(value - r) || (value < q);
                break;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                if (draggingMin) setNormalizedMinValue(value);
                else setNormalizedMaxValue(value);
                if (a != null) a.valueChanged(getSelectedMinValue(), getSelectedMaxValue());
                if (event.getActionMasked() == MotionEvent.ACTION_UP && finalValueListener != null) {
                    finalValueListener.finalValue(getSelectedMinValue(), getSelectedMaxValue());
                }
                break;
            default:
                break;
        }
        return true;
    }

    private double toNormalized(float x) {
        float width = getWidth() - 2 * k;
        return width <= 0 ? 0d : Math.max(0d, Math.min(100d, (x - k) / width * 100d));
    }

    private float toScreen(double normalized) {
        return k + (float) (normalized / 100d * (getWidth() - 2 * k));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED ? 200 : MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(width, resolveSize(Math.round(n), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cy = getHeight() / 2f;
        paint.setColor(Color.GRAY);
        canvas.drawRect(k, cy - l / 2, getWidth() - k, cy + l / 2, paint);
        paint.setColor(Color.BLACK);
        canvas.drawRect(toScreen(q), cy - l / 2, toScreen(r), cy + l / 2, paint);
        canvas.drawCircle(toScreen(q), cy, k, paint);
        canvas.drawCircle(toScreen(r), cy, k, paint);
    }
}
