package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;

/**
 * Binding of layout v_identity_field_item: one identity field, its value under its label, and the
 * action button at the end (open address, call, show value).
 */
public final class IdentityFieldItemBinding extends ViewDataBinding2 {

    /** Child view id to its slot in the bindings array; slot 0 is the root row. */
    public static final SparseIntArray sViewsWithIds;

    public final LinearLayout container;
    public final TextInputLayout inputLayout;
    public final TextView valueView;
    public final ImageButton actionButton;
    public long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds2.text_input_layout, 1);
        sViewsWithIds.put(ViewIds2.value, 2);
        sViewsWithIds.put(ViewIds2.action, 3);
    }

    public IdentityFieldItemBinding(View view) {
        super(0, view, null);
        Object[] mapBindings = ViewDataBinding2.mapBindings(view, 4, null, sViewsWithIds);
        this.mDirtyFlags = -1L;
        this.container = (LinearLayout) mapBindings[0];
        this.inputLayout = (TextInputLayout) mapBindings[1];
        this.valueView = (TextView) mapBindings[2];
        this.actionButton = (ImageButton) mapBindings[3];
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        executePendingBindings();
    }

    @Override
    public final boolean onFieldChange(int i, int i2, Object obj) {
        return false;
    }
}
