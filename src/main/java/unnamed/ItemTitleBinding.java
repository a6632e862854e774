/*
 * Data binding for a title-and-description item. A three-slot map holds a ConstraintLayout in slot
 * 0, the title in slot 1 and the description in slot 2. With no variables, the only state is a
 * dirty flag: invalidateAll sets it to 1 and executeBindings clears it, under synchronized(this).
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ItemTitleBinding extends ViewDataBinding2 {


    /**
     * The static block at the end of the class fills this map during class initialization, before
     * any instance maps its views.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags;
    public final TextView titleView;
    public final TextView descriptionView;

    public ItemTitleBinding(View v) {
        // Three slots are used and no included layouts.
        this(v, ViewDataBinding2.mapBindings(v, 3, null, ItemTitleBinding.sViewsWithIds));
    }

    // Takes the views already looked up in the layout.
    private ItemTitleBinding(View v, Object[] bindings) {
        super(0, v, null);

        TextView description = (TextView)bindings[2];
        TextView title = (TextView)bindings[1];

        this.descriptionView = description;
        this.titleView = title;
        // invalidateAll below replaces this with 1.
        this.mDirtyFlags = -1L;
        ((ConstraintLayout)bindings[0]).setTag(null);
        this.setRootTag(v);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags == 0L) {
                return false;
            }
            return true;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int opt, Object obj) {
        // No field is observed, so changes never mark this binding dirty.
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    static {
        ItemTitleBinding.sViewsWithIds.put(ViewIds2.title, 1);
        ItemTitleBinding.sViewsWithIds.put(ViewIds2.description, 2);
    }
}
