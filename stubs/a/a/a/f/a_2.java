// Stand-in for the intro-highlight library's overlay (a.a.a.f.a_2): a dimmed layer with a hole at the target, once per id.
package a.a.a.f;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import a.a.a.c.b_2;
import a.a.a.c.c_2;
import a.a.a.c.e_2;
import a.a.a.c.f_2;

public class a_2 extends FrameLayout {
    private static final String PREFS = "intro_highlights";

    private final Paint dimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private c_2 focusGravity = c_2.CENTER;
    private b_2 focusType = b_2.MINIMUM;
    private f_2 shapeType = f_2.CIRCLE;
    private a.a.a.d.b_2 target;
    private int padding = 10;
    private String id;
    private a.a.a.a.c_2 listener;
    private e_2 shape;

    public a_2(Context context) {
        super(context);
        setWillNotDraw(false);
        dimPaint.setColor(0x99000000);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    private void dismiss() {
        if (getParent() instanceof ViewGroup) ((ViewGroup) getParent()).removeView(this);
        if (listener != null) listener.a();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Path path = new Path();
        path.setFillType(Path.FillType.EVEN_ODD);
        path.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        if (shape != null) shape.addTo(path, this);
        canvas.drawPath(path, dimPaint);
    }

    public static void a(a_2 view, c_2 gravity) {
        view.focusGravity = gravity;
    }

    public static void a(a_2 view, b_2 type) {
        view.focusType = type;
    }

    public static void a(a_2 view, f_2 type) {
        view.shapeType = type;
    }

    public static void a(a_2 view, a.a.a.d.b_2 target) {
        view.target = target;
    }

    public static void a(a_2 view, String usageId) {
        view.id = usageId;
    }

    public static void a(a_2 view, a.a.a.a.c_2 listener) {
        view.listener = listener;
    }

    public static void a(a_2 view, e_2 shape) {
        view.shape = shape;
    }

    /** Shows the overlay over the activity, unless one with this id was shown before. */
    public static void a(a_2 view, Activity activity) {
        SharedPreferences prefs = activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        if (view.id != null) {
            if (prefs.getBoolean(view.id, false)) return;
            prefs.edit().putBoolean(view.id, true).apply();
        }
        ((ViewGroup) activity.getWindow().getDecorView()).addView(view,
                new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** r, s, t, u, w: display options (animations, icon, info text) the plain stand-in does not draw. */
    public static void r(a_2 view) {
    }

    public static void s(a_2 view) {
    }

    public static void t(a_2 view) {
    }

    public static void u(a_2 view) {
    }

    public static void w(a_2 view) {
    }

    /** Whether a shape is already set (then the builder keeps it). */
    public static boolean x(a_2 view) {
        return view.shape != null;
    }

    public static f_2 y(a_2 view) {
        return view.shapeType;
    }

    public static a.a.a.d.b_2 z(a_2 view) {
        return view.target;
    }

    public static b_2 A(a_2 view) {
        return view.focusType;
    }

    public static c_2 B(a_2 view) {
        return view.focusGravity;
    }

    public static int C(a_2 view) {
        return view.padding;
    }

    /** Builder: holds the overlay (a_5) and the activity it will show over (b). */
    public static class a_3 {
        public final a_2 a_5;
        public final Activity b;

        public a_3(Activity activity) {
            b = activity;
            a_5 = new a_2(activity);
        }

        /** Keeps the defaults. */
        public a_3 a() {
            return this;
        }
    }
}
