package unnamed;

import android.view.View;

/**
 * Binding of rfaccessactivity, RFAccessActivity's content: its root only, no bound views.
 */
public final class RFAccessActivityBinding extends ViewDataBinding2 {
    public long mDirtyFlags;

    public RFAccessActivityBinding(View view) {
        super(0, view, null);
        this.mDirtyFlags = -1L;
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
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

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        executePendingBindings();
    }

    @Override
    public final boolean onFieldChange(int i, int i2, Object obj) {
        return false;
    }
}
