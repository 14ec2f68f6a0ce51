// Stand-in for the intro-highlight library's highlight shape (a.a.a.c.e_2).
package a.a.a.c;

import android.graphics.Path;
import android.view.View;

public interface e_2 {
    /** Adds the highlight's outline, in the overlay's coordinates, to the path. */
    void addTo(Path path, View overlay);
}
