/*
 * Wraps Android's back-invoked API so callers can pass the dispatcher and callback around as plain
 * Object: it fetches an activity's dispatcher, registers a BackCallback built around an
 * ActivityDelegate, and later removes it.
 */
package unnamed;

import android.app.Activity;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import java.util.Objects;

public abstract class BackCompat {
    public static OnBackInvokedDispatcher getBackDispatcher(Activity activity) {
        return activity.getOnBackInvokedDispatcher();
    }

    public static OnBackInvokedCallback registerBackCallback(Object dispatcher, ActivityDelegate delegate) {
        Objects.requireNonNull(delegate);
        // The same instance is registered and returned, so the caller must keep it and pass it to
        // unregisterBackCallback.
        BackCallback backCallback = new BackCallback(1, delegate);
        AndroidApiHelper.registerBackCallback((OnBackInvokedDispatcher) dispatcher, backCallback);
        return backCallback;
    }

    public static void unregisterBackCallback(Object dispatcher, Object callback) {
        // The callback arrives as Object and is turned back into an OnBackInvokedCallback by
        // AndroidApiHelper before removal.
        OnBackInvokedCallback backCallback = AndroidApiHelper.asBackCallback(callback);
        ((OnBackInvokedDispatcher) dispatcher).unregisterOnBackInvokedCallback(backCallback);
    }
}
