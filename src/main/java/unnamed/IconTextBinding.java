package unnamed;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class IconTextBinding extends BaseIconTextBinding {
    public static final SparseIntArray ICON_TEXT_IDS;
    public long pendingFlag;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        ICON_TEXT_IDS = sparseIntArray;
        sparseIntArray.put(ViewIds2.icon, 1);
        sparseIntArray.put(ViewIds2.text, 2);
    }

    public IconTextBinding(DataBindingComponent bindingComponent, View view, ConstraintLayout layout) {
        super(bindingComponent, view, layout);
    }

    @Override // unnamed.BaseIconTextBinding
    public final boolean onFieldChange(int i, int i2, Object obj) {
        return false;
    }

    @Override // unnamed.BaseIconTextBinding
    public final void executeBindings() {
        synchronized (this) {
            this.pendingFlag = 0L;
        }
    }

    @Override // unnamed.BaseIconTextBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.pendingFlag == 0) {
                return false;
            }
            return true;
        }
    }

    @Override // unnamed.BaseIconTextBinding
    public final void invalidateAll() {
        synchronized (this) {
            this.pendingFlag = 1L;
        }
        requestRebind();
    }
}
