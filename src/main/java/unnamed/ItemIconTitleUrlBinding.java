/*
 * Data binding for a ConstraintLayout row holding an icon, a title view and a URL view, which
 * mapBindings finds by id in a four-slot table. The binding has no bound variables: invalidateAll
 * sets a single dirty bit and requests a rebind, and executeBindings only clears the flags.
 * onFieldChange reports no changes.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ItemIconTitleUrlBinding extends ViewDataBinding2 {
    public static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();
    public final ImageView iconView;
    public final TextView titleView;
    public final TextView urlView;
    public long dirtyFlags;

    static {
        // Slot 0 is the root layout, and these ids fill slots 1 to 3, which the private
        // constructor casts to the three views.
        VIEWS_WITH_IDS.put(ViewIds.icon, 1);
        VIEWS_WITH_IDS.put(ViewIds.title, 2);
        VIEWS_WITH_IDS.put(ViewIds.url, 3);
    }

    public ItemIconTitleUrlBinding(View view) {
        this(view, mapBindings(view, 4, null, VIEWS_WITH_IDS));
    }

    private ItemIconTitleUrlBinding(View view, Object[] bindings) {
        super(0, view, null);
        this.iconView = (ImageView) bindings[1];
        this.titleView = (TextView) bindings[2];
        this.urlView = (TextView) bindings[3];
        // dirtyFlags starts as -1, with all bits set, and invalidateAll below replaces it with 1
        // and requests a rebind. A new binding therefore reports pending bindings until
        // executeBindings runs.
        this.dirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        // Every read and write of dirtyFlags is made under the instance lock.
        synchronized (this) {
            this.dirtyFlags = 0L;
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
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int resource, int localFieldId, Object placement) {
        return false;
    }
}
