package unnamed;

import android.view.View;

/**
 * Binding without bound variables; it only tracks a dirty flag.
 */
public final class DirtyFlagBinding extends ViewDataBinding2 {
    public long mDirtyFlags;

    @Override
    public final void clearDirtyFlags() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    /**
     * Sets the flag under the lock, so hasPendingBindings on another thread sees it, then executes
     * at once.
     */
    @Override
    public final void requestRebind() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        executePendingBindings();
    }

    /**
     * Nothing is observed, so no field change ever requests a rebind.
     */
    @Override
    public final boolean onFieldChange(int i, int i2, Object obj) {
        return false;
    }

    public DirtyFlagBinding(int i, View view, Object obj) {
        super(i, view, obj);
    }
}
