/*
 * Wraps a resource handle in one of two modes chosen by the constructor used. Mode 1 lets close
 * reach the handle at most once. Mode 0 keeps a weak reference to an owning processor, registers a
 * close listener, and forwards every close.
 */
package unnamed;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

public final class CloseOnceWrapper extends BaseWrapper {
    public final Object guard;
    public final int variant;

    public CloseOnceWrapper(ResourceHandle handle) {
        super(handle);
        this.variant = 1;
        this.guard = new AtomicBoolean(false);
    }

    public CloseOnceWrapper(ResourceHandle resource, ImageBufferingProcessor owner) {
        super(resource);
        this.variant = 0;
        this.guard = new WeakReference(owner);
        addCloseListener(new CloseListener(0, this));
    }

    // Variant 1 forwards only the first close call to the wrapped resource.
    @Override
    public void close() {
        switch (this.variant) {
            case 1:
                // getAndSet flips the flag atomically, so among racing callers only the one that
                // reads false closes the handle, and later calls return at once.
                if (!((AtomicBoolean) this.guard).getAndSet(true)) {
                    super.close();
                    return;
                }
                return;
            default:
                super.close();
                return;
        }
    }
}
