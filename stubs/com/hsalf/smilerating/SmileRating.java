// Stand-in for the SmileRating widget: five plain faces (0 terrible .. 4 great); a tap picks one.
package com.hsalf.smilerating;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Draws five circles, with the picked one in amber, and a released touch picks the circle under
 * it. Unlike the library, it draws no faces or names and does not animate.
 */
public class SmileRating extends View {
    /** Told of the smiley picked, 0 to 4. */
    public interface d_2 {
        void a(int smiley);
    }

    private static final int COUNT = 5;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int selectedSmile = -1;
    private d_2 listener;

    public SmileRating(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnSmileySelectionListener(d_2 listener) {
        this.listener = listener;
    }

    /** Picks a smiley (0 to 4) and tells the listener. */
    public void setSelectedSmile(int smile) {
        if (smile < 0 || smile >= COUNT) return;
        selectedSmile = smile;
        invalidate();
        if (listener != null) listener.a(smile);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && getWidth() > 0) {
            setSelectedSmile(Math.min(COUNT - 1, Math.max(0, (int) (event.getX() * COUNT / getWidth()))));
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = getWidth() / (float) COUNT;
        float radius = Math.min(cell, getHeight()) * 0.4f;
        for (int i = 0; i < COUNT; i++) {
            paint.setColor(i == selectedSmile ? Color.rgb(255, 193, 7) : Color.LTGRAY);
            canvas.drawCircle(cell * (i + 0.5f), getHeight() / 2f, radius, paint);
        }
    }
}
