/*
 * Binds a layout with three checkboxes (browsing history, cookies, cache), finding its views once
 * in the constructor and having no variables to update. mDirtyFlags tracks whether a rebind is
 * pending: invalidateAll sets it and requests a rebind, executeBindings clears it, and
 * hasPendingBindings reports it, each under the object's lock.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ClearBrowsingDataBinding extends ViewDataBinding2 {
    public final CheckBox browsingHistoryCheckBox;
    public final CheckBox cacheCheckBox;
    public long mDirtyFlags;
    public final CheckBox cookiesCheckBox;
    /**
     * Maps view IDs to slots in the array that mapBindings returns; slot 0 holds the root layout.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        // The text view gets slot 1 but no field, so it is found but not kept.
        sparseIntArray.put(ViewIds.text, 1);
        sparseIntArray.put(ViewIds.browsing_history_checkbox, 2);
        sparseIntArray.put(ViewIds.cookies_checkbox, 3);
        sparseIntArray.put(ViewIds.cache_checkbox, 4);
        sViewsWithIds = sparseIntArray;
    }

    public ClearBrowsingDataBinding(View view) {
        super(0, view, null);
        // 5 is the slot count: the root plus the four mapped IDs.
        Object[] bindings = ViewDataBinding2.mapBindings(view, 5, null, sViewsWithIds);
        // The cookies box is in slot 3 and the cache box in slot 4, so the slots are read out of
        // order to match the fields.
        CheckBox checkBox = (CheckBox) bindings[2];
        CheckBox checkBox2 = (CheckBox) bindings[4];
        CheckBox checkBox3 = (CheckBox) bindings[3];
        this.browsingHistoryCheckBox = checkBox;
        this.cacheCheckBox = checkBox2;
        this.cookiesCheckBox = checkBox3;
        // -1 sets every dirty bit; invalidateAll below then narrows the value to 1.
        this.mDirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // With no variables, a binding pass only has to clear the pending flag.
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, int i2, Object obj) {
        // Returns false because no observed field is registered.
        return false;
    }
}
