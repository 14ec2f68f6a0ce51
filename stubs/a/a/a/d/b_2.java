// Stand-in for the intro-highlight library's view target (a.a.a.d.b_2).
package a.a.a.d;

import android.graphics.RectF;
import android.view.View;

public class b_2 {
    private final View view;

    public b_2(View view) {
        this.view = view;
    }

    /** The target's bounds in the overlay's coordinates, grown by padding on each side. */
    public RectF boundsIn(View overlay, int padding) {
        int[] at = new int[2];
        int[] origin = new int[2];
        view.getLocationOnScreen(at);
        overlay.getLocationOnScreen(origin);
        float left = at[0] - origin[0];
        float top = at[1] - origin[1];
        return new RectF(left - padding, top - padding, left + view.getWidth() + padding, top + view.getHeight() + padding);
    }
}
