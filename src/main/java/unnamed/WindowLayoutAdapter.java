/*
 * Adds nothing to WindowLayoutCompat: the constructor hands the window layout component and
 * handler straight to the parent.
 */
package unnamed;

import androidx.window.extensions.layout.WindowLayoutComponent;

public final class WindowLayoutAdapter
extends WindowLayoutCompat {
    public WindowLayoutAdapter(WindowLayoutComponent windowLayoutComponent, CompositeHandler2 compositeHandler2) {
        super(windowLayoutComponent, compositeHandler2);
    }
}
