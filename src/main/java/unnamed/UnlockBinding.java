package unnamed;

import android.util.SparseIntArray;
import android.view.View;

public final class UnlockBinding extends ViewDataBinding2 {
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    public long dirtyFlags;

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        return false;
    }

    public UnlockBinding(int sdk, View root, Object bindings) {
        super(sdk, root, bindings);
    }

    static {
        VIEW_IDS.put(ViewIds2.triangle, 1);
        VIEW_IDS.put(ViewIds2.password_edit_layout, 2);
        VIEW_IDS.put(ViewIds2.password_edit_text, 3);
        VIEW_IDS.put(ViewIds2.error_text, 4);
        VIEW_IDS.put(ViewIds2.progress, 5);
        VIEW_IDS.put(ViewIds2.unlock_button, 6);
    }
}
