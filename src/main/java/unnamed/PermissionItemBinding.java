/*
 * Data binding for a permission item layout with eight child views under a root ScrollView. The
 * constructor asks mapBindings for nine slots, where slot 0 is the root and VIEW_IDS places each
 * child id in slots 1 to 8. No variables are bound, so the only state is dirtyFlags. invalidateAll
 * marks it pending and requests a rebind, and executeBindings simply clears it. dirtyFlags is read
 * and written only while holding this object's lock.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;

public final class PermissionItemBinding extends ViewDataBinding2
{
    /**
     * Maps each child view id to its slot in the array that mapBindings returns; slot 0 stays
     * reserved for the root.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    public final RadioButton adminRadio;
    public final TextView errorView;
    public final RadioButton limitedRadio;
    public final RadioButton managerRadio;
    public final RadioButton rejectRadio;
    public final RadioButton regularRadio;
    public final RadioButton revokeRadio;
    public final TextView userEmail;
    /**
     * Pending-work marker. hasPendingBindings checks only for nonzero, so the -1 set in the
     * constructor and the 1 set by invalidateAll both count as pending.
     */
    public long dirtyFlags;

    static {
        PermissionItemBinding.VIEW_IDS.put(ViewIds2.errorView, 1);
        PermissionItemBinding.VIEW_IDS.put(ViewIds2.userEmail, 2);
        PermissionItemBinding.VIEW_IDS.put(ViewIds2.permissionAdminRadio, 3);
        PermissionItemBinding.VIEW_IDS.put(ViewIds2.permissionManagerRadio, 4);
        PermissionItemBinding.VIEW_IDS.put(ViewIds2.permissionRegularRadio, 5);
        PermissionItemBinding.VIEW_IDS.put(ViewIds2.permissionLimitedRadio, 6);
        PermissionItemBinding.VIEW_IDS.put(ViewIds2.permissionRevokeRadio, 7);
        PermissionItemBinding.VIEW_IDS.put(ViewIds2.permissionRejectRadio, 8);
    }

    public PermissionItemBinding(final View view) {
        super(0, view, null);
        // Nine slots, because indexes 1 to 8 come from VIEW_IDS and index 0 holds the root. Each
        // cast below must read the index that its id was put under.
        final Object[] mapBindings = ViewDataBinding2.mapBindings(view, 9, null, PermissionItemBinding.VIEW_IDS);
        this.errorView = (TextView)mapBindings[1];
        this.adminRadio = (RadioButton)mapBindings[3];
        this.limitedRadio = (RadioButton)mapBindings[6];
        this.managerRadio = (RadioButton)mapBindings[4];
        this.regularRadio = (RadioButton)mapBindings[5];
        this.rejectRadio = (RadioButton)mapBindings[8];
        this.revokeRadio = (RadioButton)mapBindings[7];
        this.userEmail = (TextView)mapBindings[2];
        this.dirtyFlags = -1L;
        ((ScrollView)mapBindings[0]).setTag(null);
        this.setRootTag(view);
        // Called last, after every view field is assigned, so the requested rebind sees a fully
        // built binding.
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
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
        // requestRebind runs after the synchronized block ends, so the lock is not held while the
        // rebind is requested.
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int n, final int n2, final Object o) {
        return false;
    }
}
