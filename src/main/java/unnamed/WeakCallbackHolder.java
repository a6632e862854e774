/*
 * Holds its BaseViewModel only through a WeakReference, so this holder does not keep the view
 * model reachable.
 */
package unnamed;

import java.lang.ref.WeakReference;

public final class WeakCallbackHolder extends CallbackBase {
    public final WeakReference callbackRef;

    public WeakCallbackHolder(BaseViewModel callback) {
        callbackRef = new WeakReference(callback);
    }
}
