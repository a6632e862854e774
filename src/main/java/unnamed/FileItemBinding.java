/*
 * Binds the child views of a list-row layout to typed fields. The static map pairs each view id
 * with a slot in the array that mapBindings fills, and the private constructor casts each slot to
 * its field. Slot 0 is the root ConstraintLayout and gets no field. No data is bound, so the only
 * state is a dirty flag: invalidateAll sets it, hasPendingBindings reads it and executeBindings
 * clears it, all under the same lock.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class FileItemBinding extends ViewDataBinding2 {
    /**
     * Maps each view id to its index in the bindings array. The 8 passed by the public constructor
     * is the array size, covering slots 0 to 7, with slot 0 left for the root.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    public final CheckBox checkBox;
    public final LinearLayout checkboxLayout;
    public final TextView dateText;
    public final View divider;
    public final ImageView iconView;
    public final TextView nameText;
    public final TextView statusText;
    public long dirtyFlags;

    static {
        viewIdMap.put(ViewIds.icon, 1);
        viewIdMap.put(ViewIds.name, 2);
        viewIdMap.put(ViewIds.status, 3);
        viewIdMap.put(ViewIds.date, 4);
        viewIdMap.put(ViewIds.divider, 5);
        viewIdMap.put(ViewIds.checkboxLayout, 6);
        viewIdMap.put(ViewIds.checkbox, 7);
    }

    /**
     * Delegates to the private constructor. The view passed in must fill slot 0 with a
     * ConstraintLayout, because that slot is cast to one.
     */
    public FileItemBinding(View view0) {
        // Зчитуємо ViewIds ідентифікатори
        this(view0, ViewDataBinding2.mapBindings(view0, 8, null, viewIdMap));
    }

    private FileItemBinding(View view0, Object[] bindings) {
        super(0, view0, null);
        this.checkBox = (CheckBox)bindings[7]; //checkbox
        this.checkboxLayout = (LinearLayout)bindings[6]; //checkboxLayout
        this.dateText = (TextView)bindings[4]; //date
        this.divider = (View)bindings[5]; //divider
        this.iconView = (ImageView)bindings[1]; //icon
        this.nameText = (TextView)bindings[2]; // name
        this.statusText = (TextView)bindings[3]; // status
        // -1L starts with every bit set, but invalidateAll at the end of this constructor replaces
        // it with 1L.
        this.dirtyFlags = -1L;

        ((ConstraintLayout)bindings[0]).setTag(null);
        setRootTag(view0);
        // Sets the flag and asks for a rebind, so hasPendingBindings reports true until
        // executeBindings runs.
        this.invalidateAll();
    }
    @Override
    public final void executeBindings() {
        // All three flag methods lock on this, so a clear, a set and a read of the flag never
        // interleave.
        synchronized(this) {
            this.dirtyFlags = 0L;
        }
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }
    @Override
    public final boolean onFieldChange(int i, int i1, Object object) {
        return false;
    }
}
