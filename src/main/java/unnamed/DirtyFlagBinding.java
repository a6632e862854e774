package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding without bound variables; it only tracks a dirty flag.
 */
public final class DirtyFlagBinding extends ViewDataBinding2 {
    public long mDirtyFlags;

    /** Nothing is bound, so executing only clears the dirty flag. */
    @Override
    protected final void executeBindings() {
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
    public final void invalidateAll() {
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

    /** The form DataBindingUtil creates it in (DataBinderMapperImpl). */
    public DirtyFlagBinding(DataBindingComponent bindingComponent, View view) {
        this(0, view, bindingComponent);
    }
}
