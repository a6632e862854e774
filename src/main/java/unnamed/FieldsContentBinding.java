package unnamed;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;

import androidx.core.widget.NestedScrollView;

import com.evvitia.lib_util.recyclerview.BaseRecyclerView;

public final class FieldsContentBinding extends ContentDataBinding {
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

    public FieldsContentBinding(DataBindingComponent bindingComponent, View root, NestedScrollView bottomContentLayout, BaseRecyclerView fieldsRecyclerView) {
        super(bindingComponent, root, bottomContentLayout, fieldsRecyclerView);
    }

    static {
        VIEW_IDS.put(ViewIds2.bottomContentLayout, 1);
        VIEW_IDS.put(ViewIds2.titleTextView, 2);
        VIEW_IDS.put(ViewIds2.fieldsRecyclerView, 3);
    }
}
