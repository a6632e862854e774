/*
 * Binds the views of a company-members screen. The static table assigns each view id a slot, and
 * the constructor looks the views up once into final fields. A single dirty flag, read and written
 * under the binding's lock, records whether a rebind is pending. The constructor sets the flag
 * through requestRebind, which also schedules the rebind. executeBindings and invalidateAll both
 * clear the flag without binding any values.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class CompanyMembersBinding extends ViewDataBinding2 {
    /**
     * Slots run from 1 to 8. Slot 0 is left for the root layout, which is why the constructor asks
     * mapBindings for 9 entries.
     */
    public static final SparseIntArray VIEW_ID_MAP;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEW_ID_MAP = sparseIntArray;
        sparseIntArray.put(ViewIds2.progress, 1);
        VIEW_ID_MAP.put(ViewIds2.addContactButton, 2);
        VIEW_ID_MAP.put(ViewIds2.timeoutSpinner, 3);
        VIEW_ID_MAP.put(ViewIds2.companySpinner, 4);
        VIEW_ID_MAP.put(ViewIds2.tittle, 5);
        VIEW_ID_MAP.put(ViewIds2.companyMembersRecycler, 6);
        VIEW_ID_MAP.put(ViewIds2.descriptionText, 7);
        VIEW_ID_MAP.put(ViewIds2.emptyView, 8);
    }

    public final Button addContactButton;
    public final RecyclerView companyMembersRecycler;
    public final Spinner companySpinner;
    public final TextView descriptionText;
    public final TextView emptyView;
    public final ProgressBar progressBar;
    public final Spinner timeoutSpinner;
    public final TextView titleText;
    /**
     * Nonzero means bindings are pending. It is only touched while synchronized on this binding.
     */
    public long dirtyFlags;

    public CompanyMembersBinding(View view) {
        super(0, view, null);
        // The array indices 0 to 8 match the slots in VIEW_ID_MAP, and index 0 is read as the root
        // ConstraintLayout.
        Object[] views = ViewDataBinding2.mapBindings(view, 9, null, VIEW_ID_MAP);
        this.addContactButton = (Button) views[2];
        this.companyMembersRecycler = (RecyclerView) views[6];
        this.companySpinner = (Spinner) views[4];
        this.descriptionText = (TextView) views[7];
        this.emptyView = (TextView) views[8];
        this.progressBar = (ProgressBar) views[1];
        this.timeoutSpinner = (Spinner) views[3];
        this.titleText = (TextView) views[5];
        this.dirtyFlags = -1;
        ((ConstraintLayout) views[0]).setTag(null);
        setRootTag(view);
        requestRebind();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public final void requestRebind() {
        // The flag is set inside the lock, and the rebind is scheduled after the lock is released.
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        scheduleRebind();
    }

    @Override
    public final boolean onFieldChange(int i, int i2, Object obj) {
        // No observable fields are bound, so no field change ever asks for a rebind.
        return false;
    }

    @Override
    protected final void executeBindings() {
        // There are no variables to push into the views, so executing the bindings only clears the
        // dirty flag.
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }
}
