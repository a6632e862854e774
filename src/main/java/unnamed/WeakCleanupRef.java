/*
 * Weak reference to a ViewDataBinding, enqueued on the given queue after collection. It also holds
 * a LiveData in entries, so that unlink can detach the observer from it.
 */
package unnamed;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

public final class WeakCleanupRef extends WeakReference {
    public final th1 observer;
    public final int slot;
    public Object entries;

    public WeakCleanupRef(androidx.databinding.ViewDataBinding owner, int slot, th1 observer, ReferenceQueue queue) {
        super(owner, queue);
        this.slot = slot;
        this.observer = observer;
    }

    public final boolean unlink() {
        Object entries = this.entries;
        boolean unlinked;
        if (entries != null) {
            th1 observer = this.observer;
            observer.getClass();
            ((androidx.lifecycle.LiveData) entries).k(observer);
            unlinked = true;
        } else {
            unlinked = false;
        }
        // entries is cleared on both paths, so a second unlink returns false.
        this.entries = null;
        return unlinked;
    }
}
