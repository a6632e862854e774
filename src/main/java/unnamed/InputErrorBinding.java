package unnamed;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

public final class InputErrorBinding extends TextEditFieldBinding {
    public static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();
    public long busyFlag;

    static {
        VIEW_ID_MAP.put(ViewIds2.input, 1);
        VIEW_ID_MAP.put(ViewIds2.error, 2);
    }

    public InputErrorBinding(DataBindingComponent bindingComponent, View view, TextView textView, EditText editText) {
        super(bindingComponent, view, textView, editText);
    }

    @Override // unnamed.ViewDataBinding2
    public final void executeBindings() {
        synchronized (this) {
            this.busyFlag = 0L;
        }
    }

    @Override // unnamed.ViewDataBinding2
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.busyFlag != 0;
        }
    }

    @Override // unnamed.ViewDataBinding2
    public final void invalidateAll() {
        synchronized (this) {
            this.busyFlag = 1L;
        }
        requestRebind();
    }

    @Override // unnamed.ViewDataBinding2
    public final boolean onFieldChange(int i, int i2, Object obj) {
        return false;
    }
}
