/*
 * Lifecycle observer whose behaviour depends on kind. Kind 0 expects the owner to hold a Runnable
 * and a CopyOnWriteArrayList. It adds the observer to that list on ON_RESUME and removes it on the
 * event that LifecycleEvents.downFrom returns for RESUMED, running the Runnable after each change.
 * Every kind calls unregisterListener on ON_DESTROY.
 */
package unnamed;

import androidx.lifecycle.Lifecycle$Event;
import androidx.lifecycle.Lifecycle$State;

import java.util.concurrent.CopyOnWriteArrayList;

public final class LifecycleRunnableObserver implements LifecycleEventObserver {
    public final MultiHolder owner;
    public final MenuCallbacks observer;
    public final int kind;

    public LifecycleRunnableObserver(final MultiHolder multiHolder, final MenuCallbacks menuCallbacks, final int kind) {
        this.kind = kind;
        switch (kind) {
            case 1:
                break;
            default: {
                final Lifecycle$State state = Lifecycle$State.DESTROYED;
                break;
            }
        }

        this.owner = multiHolder;
        this.observer = menuCallbacks;
    }

    @Override
    public final void onStateChanged(final LifecycleProvider lifecycleOwner, final Lifecycle$Event event) {
        final int kind = this.kind;
        final MenuCallbacks observer = this.observer;
        final MultiHolder owner = this.owner;
        switch (kind) {
            case 0: {
                // In kind 0, the owner's first slot must hold a Runnable and its second slot a
                // CopyOnWriteArrayList, or these casts throw ClassCastException.
                final Runnable runnable = (Runnable)owner.first;
                final CopyOnWriteArrayList list = (CopyOnWriteArrayList)owner.second;
                final Lifecycle$State resumed = Lifecycle$State.RESUMED;
                // The observer is in the list from ON_RESUME until the downFrom(RESUMED) event,
                // and the Runnable runs after each add and each removal.
                if (event == Lifecycle$Event.ON_RESUME) {
                    list.add(observer);
                    runnable.run();
                }
                else if (event == Lifecycle$Event.ON_DESTROY) {
                    // ON_DESTROY is checked before the downFrom event, so destruction always
                    // unregisters rather than only removing from the list.
                    owner.unregisterListener(observer);
                }
                else if (event == LifecycleEvents.downFrom(resumed)) {
                    list.remove(observer);
                    runnable.run();
                }
                return;
            }
            default: {
                // Kinds other than 0 touch neither the Runnable nor the list; they only unregister
                // on destroy.
                if (event == Lifecycle$Event.ON_DESTROY) {
                    owner.unregisterListener(observer);
                }
                return;
            }
        }
    }
}
