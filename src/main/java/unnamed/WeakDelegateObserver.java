/*
 * Wraps a TrackedObserver by weak reference and watches the delegate's table names, so this
 * wrapper does not keep the delegate reachable.
 */
package unnamed;

import java.lang.ref.WeakReference;
import java.util.Set;

public final class WeakDelegateObserver extends ItemCollector {
    public final androidx.room.a tracker;
    public final WeakReference delegateRef;

    public WeakDelegateObserver(androidx.room.a tracker, TrackedObserver delegate) {
        super(delegate.tableNames);
        this.tracker = tracker;
        this.delegateRef = new WeakReference<>(delegate);
    }

    // Forwards to the delegate while it is alive, otherwise unregisters itself.
    @Override
    public final void collect(Set set) {
        ItemCollector itemCollector = (ItemCollector) this.delegateRef.get();
        if (itemCollector != null) {
            itemCollector.collect(set);
        } else {
            // Reached once the delegate has been garbage collected, and every such call hands this
            // wrapper to tracker.c.
            this.tracker.c(this);
        }
    }
}
