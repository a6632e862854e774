/*
 * Data binding for a layout with an icon and a title under a ConstraintLayout root. It binds no
 * variables, so the dirty flag only tracks whether a rebind was requested.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class IconTitleBinding extends ViewDataBinding2 {
    public static final SparseIntArray sViewsWithIds;

    public final ImageView icon;
    public final TextView title;
    public long mDirtyFlags;

    public IconTitleBinding(View view) {
        super(0, view, null);
        // mapBindings fills three slots: slot 0 is the root, and sViewsWithIds sends the icon and
        // title views to slots 1 and 2.
        final Object[] bindings = ViewDataBinding2.mapBindings(view, 3, null, sViewsWithIds);
        this.icon = (ImageView) bindings[1];
        this.title = (TextView) bindings[2];

        this.mDirtyFlags = -1L;

        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(view);
        // Sets the dirty flag to 1 and requests a rebind, so hasPendingBindings stays true until
        // executeBindings clears the flag.
        this.invalidateAll();
    }

    @Override
    protected final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        return false;
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds2.icon, 1);
        sViewsWithIds.put(ViewIds2.title, 2);
    }
}
