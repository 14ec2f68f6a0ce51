// Stand-in for the CircleProgress library's dial: a plain view that keeps its value and draws an arc.
package at.grabner.circleprogress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class CircleProgressView extends View {
    /** Told of every new value. */
    public interface a_2 {
        default void a(float value) {
        }
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float value;
    private a_2 listener;

    /**
     * The attributes go only to View, so settings such as the bar color or the maximum value given
     * in layout XML are ignored here, unlike in the library's view, which reads its own
     * attributes.
     */
    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(8f);
        paint.setColor(Color.rgb(33, 150, 243));
    }

    public void setOnProgressChangedListener(a_2 listener) {
        this.listener = listener;
    }

    /** Sets the value, 0 to 100. */
    public void setValue(float value) {
        this.value = value;
        invalidate();
        if (listener != null) listener.a(value);
    }

    public float getValue() {
        return value;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float inset = paint.getStrokeWidth();
        canvas.drawArc(new RectF(inset, inset, getWidth() - inset, getHeight() - inset), -90f, value * 3.6f, false, paint);
    }
}
