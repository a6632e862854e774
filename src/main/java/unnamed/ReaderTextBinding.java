package unnamed;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ReaderTextBinding extends TextBindingBase {
    public static final SparseIntArray ID_MAP;
    public long state;

    public ReaderTextBinding(DataBindingComponent core, View root, ConstraintLayout view, TextView text,
            TextView valueView) {
        super(core, root, view, text, valueView);
    }

    @Override
    public final boolean onFieldChange(int fieldId, int propertyId, Object source) {
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.state = 1;
        }

        requestRebind();

    }

    @Override
    public final boolean hasPendingBindings() {

           synchronized (this) { return this.state != 0;}

    }

    @Override
    public final void reset() {
        synchronized (this) {
        this.state=0;}
    }

    static {
        ID_MAP = new SparseIntArray();
        ID_MAP.put(R.id.text, 1);
        ID_MAP.put(R.id.value, 2);
    }
}
