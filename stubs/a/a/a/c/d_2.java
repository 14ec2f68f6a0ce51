// Stand-in for the intro-highlight library's rectangle shape (a.a.a.c.d_2): a box around the target.
package a.a.a.c;

import android.graphics.Path;
import android.view.View;

public class d_2 extends e_2 {
    /** Focus type and gravity are accepted; the stand-in always boxes the whole target. */
    public d_2(a.a.a.d.b_2 target, b_2 focusType, c_2 focusGravity, int padding) {
        super(target, padding);
    }

    @Override
    public void addTo(Path path, View overlay) {
        path.addRect(target.boundsIn(overlay, padding), Path.Direction.CW);
    }
}
