package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/** Binding of layout v_choose_identity_for_save_item: one identity's name in the choose list. */
public final class ItemNameBinding extends ViewDataBinding2 {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long dirtyFlags;

    public final TextView nameView;

    static {
        // The name view sits in slot 1 of the bindings array; slot 0 is the root layout.
        sViewsWithIds.put(ViewIds2.name, 1);
    }

    public ItemNameBinding(View root) {
        // The 2 matches the two slots read from the bindings array below.
        this(root, ViewDataBinding2.mapBindings(root, 2, null, ItemNameBinding.sViewsWithIds));
    }

    // Views are mapped before the superclass constructor runs.
    private ItemNameBinding(View root, Object[] bindings) {
        super(0, root, null);
        LinearLayout rootLayout = (LinearLayout)bindings[0];
        TextView nameTextView = (TextView)bindings[1];
        this.nameView = nameTextView;
        // All bits set marks every field dirty until the first executeBindings or invalidateAll
        // call changes it.
        this.dirtyFlags = -1L;
        rootLayout.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the same lock that executeBindings and invalidateAll use when writing the
            // flags.
            if(this.dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 1L;
        }
        this.executePendingBindings();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        // No observable fields are bound, so a field change never triggers a rebind.
        return false;
    }
}
