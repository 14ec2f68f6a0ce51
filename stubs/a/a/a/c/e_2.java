// Stand-in for the intro-highlight library's highlight shape (a.a.a.c.e_2): an outline around a target.
package a.a.a.c;

import android.graphics.Path;
import android.view.View;

public abstract class e_2 {
    final a.a.a.d.b_2 target;
    final int padding;

    e_2(a.a.a.d.b_2 target, int padding) {
        this.target = target;
        this.padding = padding;
    }

    /** Adds the highlight's outline, in the overlay's coordinates, to the path. */
    public abstract void addTo(Path path, View overlay);
}
