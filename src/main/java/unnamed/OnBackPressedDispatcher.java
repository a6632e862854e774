/*
 * Registers back-press callbacks tied to a lifecycle owner and forwards them to a lazily created
 * LiveDataBinder. addCallback wraps the callback in a handle and registers the handle with the
 * binder's observer. It then attaches a lifecycle observer that holds the handle and this
 * dispatcher, and the callback keeps references to both. registerCallbacks adds two entries for a
 * platform OnBackInvokedDispatcher, built with the values 0 and 1000000.
 */
package unnamed;

import android.window.OnBackInvokedDispatcher;

import androidx.lifecycle.Lifecycle$State;

public final class OnBackPressedDispatcher {
    public final Runnable callback;
    public final ReadyValue dispatcher;

    public OnBackPressedDispatcher(Runnable callback) {
        this.callback = callback;
        // The binder is not built here; IndexedSupplier kind 28 creates it from this instance on
        // first access.
        dispatcher = kotlin.LazyKt.lazy(new IndexedSupplier(28, this));
    }

    public final void addCallback(OnBackPressedCallback onBackPressedCallback, ClassLoaderAnchor owner) {
        LifecycleHost lifecycle = owner.getLifecycle();
        // Callbacks are not added for an owner that is already destroyed.
        if (((LifecycleStateHolder) lifecycle).currentState == Lifecycle$State.DESTROYED) {
            return;
        }
        OnBackPressedCallbackInfo info = new OnBackPressedCallbackInfo(onBackPressedCallback, owner);
        OnBackPressedHandle handle = new OnBackPressedHandle(onBackPressedCallback, info);
        onBackPressedCallback.callbacks.add(handle);
        handle.setEnabled(false);
        SharedStateHolder.register(getDispatcher().observer, handle);
        LifecycleBinding binding = new LifecycleBinding(handle, this, lifecycle);
        lifecycle.addObserver(binding);
        onBackPressedCallback.observers.add(binding);
    }

    public final void clear() {
        getDispatcher().clearAll();
    }

    /**
     * The first read of the lazy value creates the binder, and later calls reuse that same binder.
     */
    public final LiveDataBinder getDispatcher() {
        return (LiveDataBinder) dispatcher.getValue();
    }

    public final void registerCallbacks(OnBackInvokedDispatcher onBackInvokedDispatcher) {
        getDispatcher().observer.addCallback(new BackInvokedCallbackEntry(onBackInvokedDispatcher, 0), 1);
        getDispatcher().observer.addCallback(new BackInvokedCallbackEntry(onBackInvokedDispatcher, 1000000), 0);
    }
}
