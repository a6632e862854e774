/*
 * Builds a fresh BackCallback on each createCallback call, binding this provider and the given
 * ItemActionCallback together.
 */
package unnamed;

import android.window.OnBackInvokedCallback;

public final class BackCallbackProvider extends BackCallbackRegistrar {
    @Override
    public final OnBackInvokedCallback createCallback(ItemActionCallback itemActionCallback) {
        BackCallback backCallback = new BackCallback(this, itemActionCallback);
        return backCallback;
    }
}
