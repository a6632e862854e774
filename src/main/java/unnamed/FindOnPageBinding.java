package unnamed;

import android.view.View;

/**
 * Binding of the find-on-page bar (layout v_find_on_page) that the web page screen's binding
 * (DataBindingLayout) includes; the bar has no bound expressions, so only its root is held.
 */
public final class FindOnPageBinding extends ViewDataBinding2 {
    public long mDirtyFlags;

    public FindOnPageBinding(View root) {
        super(0, root, null);
        mDirtyFlags = -1L;
        root.setTag(null);
        root.setTag(DataBindingIds.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object obj) {
        return false;
    }
}
