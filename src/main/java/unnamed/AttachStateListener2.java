/*
 * Ties registrations to a target view's attach state, with the behavior chosen by type. Type 0
 * adds a global layout listener and a global focus listener to the target's tree observer on
 * attach, removes them on detach, and requests insets on attach. Type 1 cancels a pending runnable
 * and, on either event, unregisters and clears the listener held in an AtomicReference; on attach
 * it also posts a ViewPostTask. Any other type adds or removes a window focus listener and, on
 * both events, marks the shared state dirty and cancels its timers.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public final class AttachStateListener2 implements View.OnAttachStateChangeListener {
    public final int type;
    public final View target;
    public final Object primary;
    public final Object secondary;

    public AttachStateListener2(View view, Object primary, Object secondary, int type) {
        this.type = type;
        this.target = view;
        this.primary = primary;
        this.secondary = secondary;
    }

    @Override // android.view.View.OnAttachStateChangeListener
    public final void onViewAttachedToWindow(View view) {
        int type = this.type;
        Object first = this.primary;
        View targetView = this.target;
        Object second = this.secondary;
        switch (type) {
            case 0:
                // The tree observer comes from target, cast to ViewGroup, not from the view passed
                // in; a target that is not a ViewGroup makes the cast throw.
                ViewTreeObserver viewTreeObserver = ((ViewGroup) targetView).getViewTreeObserver();
                viewTreeObserver.addOnGlobalLayoutListener((LayoutChangeListener) first);
                viewTreeObserver.addOnGlobalFocusChangeListener((FocusChangeListener) second);
                WeakHashMap registry = ViewCompatSupport.registry;
                // Insets are requested on the attached view argument after both listeners are in
                // place.
                view.requestApplyInsets();
                return;
            case 1:
                targetView.removeCallbacks((PendingRunnable) first);
                AtomicReference reference = (AtomicReference) second;
                targetView.removeOnAttachStateChangeListener((View.OnAttachStateChangeListener) reference.get());
                // Clearing the reference means a later event finds null here and removes nothing
                // more.
                reference.set(null);
                // Only attach posts this follow-up task; detach does the same cleanup without it.
                view.post(new ViewPostTask(view, 1));
                return;
            default:
                SharedStateHolder sharedStateHolder = (SharedStateHolder) second;
                ViewTreeObserver windowObserver = ((ViewGroup) targetView).getViewTreeObserver();
                if (windowObserver != null) {
                    windowObserver.addOnWindowFocusChangeListener((WindowFocusListener) first);
                }
                ((AtomicBoolean) sharedStateHolder.dirty).set(true);
                sharedStateHolder.cancelTimers();
                return;
        }
    }

    @Override // android.view.View.OnAttachStateChangeListener
    public final void onViewDetachedFromWindow(View view) {
        int type = this.type;
        Object first = this.primary;
        View targetView = this.target;
        Object second = this.secondary;
        switch (type) {
            case 0:
                ViewTreeObserver viewTreeObserver = ((ViewGroup) targetView).getViewTreeObserver();
                // Removes the same two listener objects that attach added; both fields are final,
                // so they always match.
                viewTreeObserver.removeOnGlobalLayoutListener((LayoutChangeListener) first);
                viewTreeObserver.removeOnGlobalFocusChangeListener((FocusChangeListener) second);
                return;
            case 1:
                targetView.removeCallbacks((PendingRunnable) first);
                AtomicReference reference = (AtomicReference) second;
                targetView.removeOnAttachStateChangeListener((View.OnAttachStateChangeListener) reference.get());
                reference.set(null);
                return;
            default:
                SharedStateHolder sharedStateHolder = (SharedStateHolder) second;
                ViewTreeObserver windowObserver = ((ViewGroup) targetView).getViewTreeObserver();
                if (windowObserver != null) {
                    windowObserver.removeOnWindowFocusChangeListener((WindowFocusListener) first);
                }
                ((AtomicBoolean) sharedStateHolder.dirty).set(true);
                sharedStateHolder.cancelTimers();
                return;
        }
    }
}
