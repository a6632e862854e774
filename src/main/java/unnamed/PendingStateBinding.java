/*
 * Data binding with no bound values, where dirtyFlags only records whether a rebind is pending.
 * requestRebind sets it to 1 and schedules a rebind. executeBindings clears it without touching
 * any view, and hasPendingBindings reports true until then. Field changes never mark anything,
 * since onFieldChange always returns false.
 */
package unnamed;

import android.view.View;

public final class PendingStateBinding extends DataBindingBase {
    public long dirtyFlags;

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void requestRebind() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        scheduleRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        return false;
    }

    public PendingStateBinding(int bindingCount, View root, Object bindingComponent) {
        super(bindingCount, root, bindingComponent);
    }
}
