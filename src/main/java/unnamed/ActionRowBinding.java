/*
 * Binds a row layout whose LinearLayout root holds an icon, a title and an action view, found
 * through the id table below. No variables are bound, so the binding keeps a single dirty flag
 * that invalidateAll sets and executeBindings clears.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class ActionRowBinding extends ViewDataBinding2 {

    /**
     * Maps each child view id to its slot in the array that mapBindings returns. Slot 0 is the
     * root, so four slots are requested for three children.
     */
    public static final SparseIntArray sViewsWithIds;

    public final TextView actionView;
    public final ImageView iconView;
    public final TextView titleView;
    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(ViewIds2.icon, 1);
        sViewsWithIds.put(ViewIds2.title, 2);
        sViewsWithIds.put(ViewIds2.action, 3);
    }

    public ActionRowBinding(View view) {
        super(0, view, null);
        Object[] mapBindings = ViewDataBinding2.mapBindings(view, 4, null, sViewsWithIds);
        TextView textView = (TextView) mapBindings[3];
        ImageView imageView = (ImageView) mapBindings[1];
        TextView textView2 = (TextView) mapBindings[2];
        // With all bits set, hasPendingBindings reports true until an execution clears the flag;
        // invalidateAll below then sets it to 1.
        this.mDirtyFlags = -1L;
        ((LinearLayout) mapBindings[0]).setTag(null);
        this.actionView = textView;
        this.iconView = imageView;
        this.titleView = textView2;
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
