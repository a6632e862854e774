package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class ItemNameBinding extends androidx.databinding.ViewDataBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long dirtyFlags;

    public final TextView nameView;

    static {
        // The name view sits in slot 1 of the bindings array; slot 0 is the root layout.
        sViewsWithIds.put(ViewIds2.name, 1);
    }

    public ItemNameBinding(View root) {
        // The 2 matches the two slots read from the bindings array below.
        this(root, androidx.databinding.ViewDataBinding.mapBindings(root, 2, null, ItemNameBinding.sViewsWithIds));
    }

    // Views are mapped before the superclass constructor runs.
    private ItemNameBinding(View root, Object[] bindings) {
        super(0, root, null);
        LinearLayout rootLayout = (LinearLayout)bindings[0];
        TextView nameTextView = (TextView)bindings[1];
        this.nameView = nameTextView;
        // All bits set marks every field dirty until the first k() or f() call changes it.
        this.dirtyFlags = -1L;
        rootLayout.setTag(null);
        this.z(root);
        this.k();
    }

    @Override
    public final void f() {
        synchronized(this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean j() {
        synchronized(this) {
            // Read under the same lock that f() and k() use when writing the flags.
            if(this.dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void k() {
        synchronized(this) {
            this.dirtyFlags = 1L;
        }
        this.t();
    }

    @Override
    public final boolean p(int localFieldId, int fieldId, Object object) {
        // No observable fields are bound, so a field change never triggers a rebind.
        return false;
    }
}
