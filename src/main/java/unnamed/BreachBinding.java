/*
 * Data binding for a breach row that maps four child views by id and evaluates no expressions. The
 * constructor fills the view fields from mapBindings, tags the root, and then marks everything
 * dirty. The dirty state is a single long guarded by the object's monitor.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class BreachBinding extends ViewDataBinding2 {
    /**
     * Maps each child view id to its slot in the array from mapBindings; slot 0 is the root
     * layout.
     */
    public static final SparseIntArray sViewsWithIds;
    public final ImageView breachImage;
    public final View breachesListSeparator;
    public final ImageView monitorImage;
    public final TextView serviceName;
    /**
     * Non-zero means a rebind is pending; all access happens inside synchronized (this).
     */
    public long dirtyFlags;

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // There are no bound variables, so executing bindings only clears the pending state.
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
    public final boolean onFieldChange(int i, int i2, Object obj) {
        return false;
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(ViewIds2.breach_mon_image, 1);
        sViewsWithIds.put(ViewIds2.breach_mon_service_name, 2);
        sViewsWithIds.put(ViewIds2.breach_mon_alert, 3);
        sViewsWithIds.put(ViewIds2.breach_mon_breaches_list_separator, 4);
    }

    public BreachBinding(View view) {
        super(0, view, null);
        // Five slots hold the root plus the four ids registered in sViewsWithIds.
        Object[] views = ViewDataBinding2.mapBindings(view, 5, null, sViewsWithIds);
        this.breachImage = (ImageView) views[3];
        this.breachesListSeparator = (View) views[4];
        this.monitorImage = (ImageView) views[1];
        this.serviceName = (TextView) views[2];
        // Starting at -1 marks every bit dirty until the first executeBindings call clears it.
        this.dirtyFlags = -1L;
        ((ConstraintLayout) views[0]).setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}
