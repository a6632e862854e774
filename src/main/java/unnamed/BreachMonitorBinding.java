/*
 * Data binding for a breach-monitor screen that binds no variables of its own. The static block
 * marks one included toolbar layout and gives the views with ids their slots in a fifteen-slot
 * bindings array. The constructor pulls each view out of that array and registers the toolbar as a
 * contained binding. After that, one dirty-flag word and the toolbar's own state drive every
 * binding method: executeBindings clears the flags and forwards to the toolbar, hasPendingBindings
 * checks both, and invalidateAll dirties both and requests a rebind.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.evvitia.lib_util.recyclerview.BaseRecyclerView;

public final class BreachMonitorBinding extends ViewDataBinding2 {
    /**
     * The count must match the 15 passed to mapBindings; setIncludes(1, ...) records that the view
     * in slot 1 holds the include whose binding is placed in slot 2.
     */
    public static final IncludedLayouts sIncludes = new IncludedLayouts(15);
    public static final SparseIntArray sViewsWithIds;
    /**
     * Bit 1 is set by onFieldChange and bit 2 by invalidateAll, while -1 right after construction
     * marks everything dirty and zero means nothing is pending; every read and write is inside
     * synchronized(this).
     */
    public long mDirtyFlags;

    public final View backgroundGradient;

    public final ConstraintLayout breachMonAddEmail;

    public final TextView breachMonAddEmailsCount;

    public final TextView breachMonEmailsListHeader;

    public final View breachMonEmailsListSeparator;

    public final BaseRecyclerView breachMonEmailsRecycler;

    public final ProgressBar progress;

    public final ToolbarBinding toolbar;

    static {
        sIncludes.setIncludes(1, new String[]{"v_elevation_toolbar"}, new int[]{2}, new int[]{LayoutIds.v_elevation_toolbar});
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Only slots 3 through 14 are listed; the constructor reads slot 0 as the root layout,
        // slot 1 as the app bar and slot 2 as the toolbar binding.
        sparseIntArray.put(ViewIds2.coordinatorLayout, 3);
        sparseIntArray.put(ViewIds2.backgroundGradient, 4);
        sparseIntArray.put(ViewIds2.breach_mon_header, 5);
        sparseIntArray.put(ViewIds2.breach_mon_logo, 6);
        sparseIntArray.put(ViewIds2.breach_mon_title, 7);
        sparseIntArray.put(ViewIds2.breach_mon_emails_list_layout, 8);
        sparseIntArray.put(ViewIds2.breach_mon_emails_list_header, 9);
        sparseIntArray.put(ViewIds2.breach_mon_emails_list_separator, 10);
        sparseIntArray.put(ViewIds2.breach_mon_emails_recycler, 11);
        sparseIntArray.put(ViewIds2.breach_mon_add_email, 12);
        sparseIntArray.put(ViewIds2.breach_mon_add_emails_count, 13);
        sparseIntArray.put(ViewIds2.progress, 14);
    }

    public BreachMonitorBinding(View view) {
        super(1, view, null);
        // The slot indexes cast below must agree with the static tables; a view moved to another
        // slot makes its cast throw ClassCastException.
        Object[] os = ViewDataBinding2.mapBindings(view, 15, sIncludes, sViewsWithIds);
        // The app bar, header, logo, title, list layout and coordinator are kept only as locals,
        // so only the views stored in fields are reachable from outside.
        View appBarLayout = (AppBarLayout) os[1];
        View gradientView = (View) os[4];
        ConstraintLayout addEmailLayout = (ConstraintLayout) os[12];
        TextView addEmailsCountView = (TextView) os[13];
        TextView listHeaderView = (TextView) os[9];
        LinearLayout listLayout = (LinearLayout) os[8];
        View separatorView = (View) os[10];
        BaseRecyclerView recyclerView = (BaseRecyclerView) os[11];
        LinearLayout headerLayout = (LinearLayout) os[5];
        ImageView logoView = (ImageView) os[6];
        TextView titleView = (TextView) os[7];
        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) os[3];
        View rootLayout = (LinearLayout) os[0];
        ProgressBar progressBar = (ProgressBar) os[14];
        ToolbarBinding toolbarBinding = (ToolbarBinding) os[2];
        this.backgroundGradient = gradientView;
        this.breachMonAddEmail = addEmailLayout;
        this.breachMonAddEmailsCount = addEmailsCountView;
        this.breachMonEmailsListHeader = listHeaderView;
        this.breachMonEmailsListSeparator = separatorView;
        this.breachMonEmailsRecycler = recyclerView;
        this.progress = progressBar;
        this.toolbar = toolbarBinding;
        this.mDirtyFlags = -1L;
        appBarLayout.setTag(null);
        rootLayout.setTag(null);
        if (this.toolbar != null) {
            setContainedBinding(this.toolbar);
        }
        setRootTag(view);
        // Runs last and overwrites the -1 set above with 2, then schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // The flags are cleared under the lock before the toolbar runs, so a change reported
            // during that run sets a bit again and shows up in hasPendingBindings.
            this.mDirtyFlags = 0L;
        }
        this.toolbar.executePendingBindings();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        // The toolbar is asked outside the lock, and only when this binding has no dirty bits of
        // its own.
        if (this.toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        this.toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        // Only local field 0 with field id 0 dirties the binding and returns true; any other pair
        // returns false and leaves the flags unchanged.
        if (localFieldId == 0) {
            ToolbarBinding binding = (ToolbarBinding) object;
            if (fieldId == 0) {
                synchronized (this) {
                    this.mDirtyFlags |= 1L;
                }
                return true;
            }
        }
        return false;
    }
}
