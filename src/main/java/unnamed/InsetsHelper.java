/*
 * Runs a view's system-window inset computation on a plain rectangle and writes the resulting
 * insets back into that rectangle.
 */
package unnamed;

import android.graphics.Insets;
import android.graphics.Rect;
import android.view.View;
import android.view.WindowInsets;

public abstract class InsetsHelper {

    public static void computeInsets(View view, Rect inOutInsets, Rect inOutInputRect) {
        // The second rectangle is handed to the platform as its output rectangle, so its old
        // contents are replaced.
        WindowInsets insets = view.computeSystemWindowInsets(new WindowInsets.Builder()
                .setSystemWindowInsets(Insets.of(inOutInsets))
                .build(), inOutInputRect);
        Insets systemWindowInsets = insets.getSystemWindowInsets();
        inOutInsets.set(systemWindowInsets.left, systemWindowInsets.top, systemWindowInsets.right, systemWindowInsets.bottom);
    }
}
