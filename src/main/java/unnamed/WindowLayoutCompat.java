/*
 * Passes a WindowLayoutComponent and a CompositeHandler2 straight to ExtensionsWindowLayoutAdapter
 * and adds no behavior of its own.
 */
package unnamed;

import androidx.window.extensions.layout.WindowLayoutComponent;

public class WindowLayoutCompat extends ExtensionsWindowLayoutAdapter {
    public WindowLayoutCompat(WindowLayoutComponent windowLayoutComponent, CompositeHandler2 compositeHandler2) {
        super(windowLayoutComponent, compositeHandler2);
    }
}
