package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Binding of layout v_create_identity_instance_item: one identity group to create an instance
 * of, its icon and its title.
 */
public final class CreateIdentityInstanceBinding extends ViewDataBinding2 {

    /** Child view id to its slot in the bindings array; slot 0 is the root row. */
    public static final SparseIntArray sViewsWithIds;

    public final LinearLayout root;
    public final ImageView iconView;
    public final TextView titleView;
    public long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds2.icon, 1);
        sViewsWithIds.put(ViewIds2.title, 2);
    }

    public CreateIdentityInstanceBinding(View view) {
        super(0, view, null);
        Object[] mapBindings = ViewDataBinding2.mapBindings(view, 3, null, sViewsWithIds);
        this.mDirtyFlags = -1L;
        this.root = (LinearLayout) mapBindings[0];
        this.iconView = (ImageView) mapBindings[1];
        this.titleView = (TextView) mapBindings[2];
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
