/*
 * Data binding for a root view holding one text view and no bound variables. dirtyFlags marks a
 * pending rebind, and executeBindings clears it without touching the view.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

public final class ItemTextBinding2 extends ViewDataBinding2 {
    public long dirtyFlags;
    public final TextView textView;

    public ItemTextBinding2(View root) {
        super(0, root, null);
        final Object[] bindings = ViewDataBinding2.mapBindings(root, 1, null, null);
        this.textView = ((TextView) bindings[0]);
        // All bits are set until invalidateAll narrows the value to 1 and requests a rebind; any
        // nonzero value counts as pending.
        this.dirtyFlags = -1L;
        this.textView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) { dirtyFlags = 0L; }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) { dirtyFlags = 0x1L; }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) { if (dirtyFlags != 0) return true; }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) { return false; }

}
