/*
 * Ties a pre-draw listener and a lifecycle observer to a view's attachment. On attach, while
 * isAttached is true, it registers the observer with the lifecycle found for the view and adds the
 * pre-draw listener to the current ViewTreeObserver. On detach it removes all registrations and
 * then runs onDetach. detach can also be called directly, and it clears isAttached so later window
 * callbacks are ignored.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

public final class PreDrawAttachListener implements View.OnAttachStateChangeListener {

    public final View view;
    public final ViewTreeObserver.OnPreDrawListener preDrawListener;
    public final Invokable onDetach;
    public boolean isAttached;
    public LifecycleHandle lifecycle;
    public final LifecycleCallback lifecycleObserver;
    /**
     * Kept so that removal targets the ViewTreeObserver the listener was added to, since a view
     * can hand out a different one later.
     */
    public ViewTreeObserver observer;

    public PreDrawAttachListener(View view, ViewTreeObserver.OnPreDrawListener preDrawListener, Invokable onDetach) {
        this.view = view;
        this.preDrawListener = preDrawListener;
        this.onDetach = onDetach;
        this.lifecycleObserver = new LifecycleCallback(2, this);
    }

    public final void detach() {
        this.isAttached = false;
        this.view.removeOnAttachStateChangeListener(this);
        LifecycleHandle lc = this.lifecycle;
        if (lc != null) {
            lc.removeObserver(this.lifecycleObserver);
        }
        this.lifecycle = null;

        ViewTreeObserver.OnPreDrawListener listener = this.preDrawListener;
        if (listener != null) {
            ViewTreeObserver vto = this.observer;
            if (vto != null) {
                // A dead ViewTreeObserver throws IllegalStateException on removal, so it is
                // skipped.
                if (!vto.isAlive()) vto = null;
                if (vto != null) {
                    vto.removeOnPreDrawListener(listener);
                }
            }
        }
        this.observer = null;
    }

    @Override
    public final void onViewAttachedToWindow(View v) {
        v.getClass();
        if (!this.isAttached) return;

        LifecycleProvider provider = StreamUtils.findLifecycleProvider(this.view);
        LifecycleHandle lc = provider != null ? provider.getLifecycle() : null;
        this.lifecycle = lc;
        if (lc != null) {
            lc.addObserver(this.lifecycleObserver);
        }
        if (this.isAttached) {
            ViewTreeObserver.OnPreDrawListener listener = this.preDrawListener;
            if (listener == null) return;
            ViewTreeObserver vto = this.view.getViewTreeObserver();
            this.observer = vto;
            if (vto != null) {
                vto.addOnPreDrawListener(listener);
            }
        }
    }

    @Override
    public final void onViewDetachedFromWindow(View v) {
        v.getClass();
        // Because detach clears isAttached, onDetach runs at most once until isAttached is set
        // true again.
        if (!this.isAttached) return;
        detach();
        this.onDetach.invoke();
    }
}
