/*
 * Wraps a Window.Callback and sends menu key down and key up events to a weakly held activity
 * instead of the wrapped callback. Every other key, and every key once the activity is gone, goes
 * to the wrapped callback.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.Window;

import com.evvitia.roboform.uielements.ProtectedFragmentsActivity;

import java.lang.ref.WeakReference;

public final class KeyEventWindowCallback extends DelegatingWindowCallback {
    /**
     * Weak so the callback does not keep the activity alive; get() may return null at any time.
     */
    public final WeakReference activityRef;

    public KeyEventWindowCallback(Window.Callback callback, ProtectedFragmentsActivity activity) {
        super(callback);
        this.activityRef = new WeakReference(activity);
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        int keyCode = event.getKeyCode();
        int action = event.getAction();
        // The referent is cast to OptionsMenuHost, so the activity must implement it or a
        // ClassCastException follows.
        if ((OptionsMenuHost)this.activityRef.get() != null) {
            // 82 is the menu key; 0 and 1 are key down and key up
            if (keyCode == 82 && action == 0) {
                OptionsMenuHost host = (OptionsMenuHost)this.activityRef.get();
                // Read again because the activity may be collected after the first check; in that
                // case the event is reported as unhandled and is not passed on.
                return host != null ? host.onKeyDown(event.getKeyCode(), event) : false;
            }

            if (keyCode == 82 && action == 1) {
                OptionsMenuHost host = (OptionsMenuHost)this.activityRef.get();
                return host != null ? host.onKeyUp(event.getKeyCode(), event) : false;
            }
        }

        return this.wrapped.dispatchKeyEvent(event);
    }
}
