// Stand-in for the intro-highlight library's circle shape (a.a.a.c.a_2): a circle around the target.
package a.a.a.c;

import android.graphics.Path;
import android.graphics.RectF;
import android.view.View;

public class a_2 extends e_2 {
    /** Focus type and gravity are accepted; the stand-in always centres a circle on the target. */
    public a_2(a.a.a.d.b_2 target, b_2 focusType, c_2 focusGravity, int padding) {
        super(target, padding);
    }

    @Override
    public void addTo(Path path, View overlay) {
        RectF r = target.boundsIn(overlay, padding);
        path.addCircle(r.centerX(), r.centerY(), Math.max(r.width(), r.height()) / 2f, Path.Direction.CW);
    }
}
