/*
 * Data-binding class for a row with an icon, name, status, a positive button and a progress bar,
 * none of them bound to variables. Views are looked up once in the constructor. dirtyFlags is
 * guarded by this object's monitor and only tracks whether a rebind is pending; executeBindings
 * just clears it.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ItemViewBinding extends ViewDataBinding2
{
    /**
     * Maps each view id to its slot in the array that collectViews fills; slot 0 is left for the
     * root, which is why six slots are asked for.
     */
    public static final SparseIntArray VIEW_ID_TO_INDEX;

    // region Static Initializer

    static
    {
        VIEW_ID_TO_INDEX = new SparseIntArray();
        VIEW_ID_TO_INDEX.put(ViewIds2.icon, 1);
        VIEW_ID_TO_INDEX.put(ViewIds2.name, 2);
        VIEW_ID_TO_INDEX.put(ViewIds2.status, 3);
        VIEW_ID_TO_INDEX.put(ViewIds2.positiveButton, 4);
        VIEW_ID_TO_INDEX.put(ViewIds2.progress, 5);
    }

    // endregion

    public final ImageView icon;
    public final TextView name;
    public long dirtyFlags;
    public final Button positiveButton;
    public final ProgressBar progress;
    public final TextView status;

    // region Constructors

    public ItemViewBinding(View view)
    {
        super(0, view, null);
        Object[] o = ViewDataBinding2.collectViews(view, 6, null, VIEW_ID_TO_INDEX);
        this.icon = (ImageView) o[1];
        this.name = (TextView) o[2];
        this.positiveButton = (Button) o[4];
        this.progress = (ProgressBar) o[5];
        this.status = (TextView) o[3];
        // Starts with every bit set; invalidateAll then sets it to 1 and schedules a rebind.
        this.dirtyFlags = -1L;
        ((ConstraintLayout) o[0]).setTag((Object) null);
        setRootTag(view);
        this.invalidateAll();
    }

    // endregion

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
            return;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }


    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        this.scheduleRebind();
    }

    @Override
    public final boolean onFieldChange(final int n, final int n2, final Object o) {
        // There are no observable fields, so a field change never marks anything dirty.
        return false;
    }
}
