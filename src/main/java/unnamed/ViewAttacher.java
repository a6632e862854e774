/*
 * Declares attach, which takes a View and a ColorScheme and returns a ComponentProvider, plus
 * isAttached.
 */
package unnamed;

import android.view.View;

public interface ViewAttacher {
    ComponentProvider attach(View view, ColorScheme colorScheme);

    boolean isAttached();
}
