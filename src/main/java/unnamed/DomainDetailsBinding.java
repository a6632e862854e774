/*
 * View binding for a details screen. The static table maps 22 view ids to slots 1..22, and
 * mapBindings fills a 23-slot array from the inflated root, with slot 0 holding the root
 * CoordinatorLayout. The constructor then casts each slot into its typed field. No variables are
 * bound, so the dirty flag only tracks whether a rebind is pending: invalidateAll sets it and
 * requests a rebind, executeBindings clears it, and onFieldChange never reports a change.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.card.MaterialCardView;
import com.evvitia.lib_util.recyclerview.BaseRecyclerView;

public final class DomainDetailsBinding extends ViewDataBinding2 {
    public final AppBarLayout appBarLayout;
    public final CoordinatorLayout coordinatorLayout;
    public final TextView domainTextView;
    public final TextView goFillButton;
    public final MaterialCardView goFillCardView;
    public final MaterialCardView goToCardView;
    public final ConstraintLayout gradientLayout;
    public final LinearLayout gradientLayoutForRecycler;
    public final Guideline guideline;
    public final ImageView iconImageView;
    public final TextView loginInButton;
    public final MaterialCardView loginInCardView;
    public final BaseRecyclerView recyclerView;
    public final Toolbar toolbar;
    public final CollapsingToolbarLayout toolbarLayout;
    public final View navigationBar;
    public final View headerBackground;
    public final TextView titleView;
    public final TextView openUrlView;
    public final com.google.android.material.floatingactionbutton.FloatingActionButton addButton;
    public final android.widget.Button openUrlButton;
    public final LinearLayout expandedContainer;
    /**
     * A nonzero value means a rebind is pending. It is read and written only while holding this
     * instance's lock.
     */
    public long dirtyFlags;

    /**
     * Each slot number is an index into the array mapBindings returns, and each field below reads
     * the slot its id is given here. Changing a number without changing the matching cast assigns
     * the wrong view or throws ClassCastException.
     */
    public static final SparseIntArray ID_VIEW_MAP;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        ID_VIEW_MAP = sparseIntArray;
        sparseIntArray.put(ViewIds2.appBarLayout, 1);
        sparseIntArray.put(ViewIds2.toolbarLayout, 2);
        sparseIntArray.put(ViewIds2.iconImageView, 3);
        sparseIntArray.put(ViewIds2.domainTextView, 4);
        sparseIntArray.put(ViewIds2.toolbar, 5);
        sparseIntArray.put(ViewIds2.gradientLayoutForRecycler, 6);
        sparseIntArray.put(ViewIds2.gradientLayout, 7);
        sparseIntArray.put(ViewIds2.guideline, 8);
        sparseIntArray.put(ViewIds2.loginInCardView, 9);
        sparseIntArray.put(ViewIds2.loginInButton, 10);
        sparseIntArray.put(ViewIds2.goFillCardView, 11);
        sparseIntArray.put(ViewIds2.goFillButton, 12);
        sparseIntArray.put(ViewIds2.goToCardView, 13);
        sparseIntArray.put(ViewIds2.goToButton, 14);
        sparseIntArray.put(ViewIds2.recyclerView, 15);
        sparseIntArray.put(com.evvitia.roboform.R.id.navigationBar, 16);
        sparseIntArray.put(com.evvitia.roboform.R.id.headerBackground, 17);
        sparseIntArray.put(com.evvitia.roboform.R.id.titleView, 18);
        sparseIntArray.put(com.evvitia.roboform.R.id.openUrlView, 19);
        sparseIntArray.put(com.evvitia.roboform.R.id.addButton, 20);
        sparseIntArray.put(com.evvitia.roboform.R.id.openUrlButton, 21);
        sparseIntArray.put(com.evvitia.roboform.R.id.expandedContainer, 22);
    }

    public DomainDetailsBinding(View arg1) {
        super(0, arg1, null);
        // This value is overwritten with 1 by invalidateAll at the end of the constructor.
        dirtyFlags = -1L;
        // 23 slots means the root plus the 22 ids in ID_VIEW_MAP. This count must grow with the
        // map.
        Object[] objectArray = ViewDataBinding2.mapBindings(arg1, 23, null, ID_VIEW_MAP);
        appBarLayout = (AppBarLayout) objectArray[1];
        // The root is slot 0 and has no entry in ID_VIEW_MAP. Its tag is cleared here.
        coordinatorLayout = (CoordinatorLayout) objectArray[0];
        coordinatorLayout.setTag(null);
        domainTextView = (TextView) objectArray[4];
        goFillButton = (TextView) objectArray[12];
        goFillCardView = (MaterialCardView) objectArray[11];
        goToCardView = (MaterialCardView) objectArray[13];
        gradientLayout = (ConstraintLayout) objectArray[7];
        gradientLayoutForRecycler = (LinearLayout) objectArray[6];
        guideline = (Guideline) objectArray[8];
        iconImageView = (ImageView) objectArray[3];
        loginInButton = (TextView) objectArray[10];
        loginInCardView = (MaterialCardView) objectArray[9];
        recyclerView = (BaseRecyclerView) objectArray[15];
        toolbar = (Toolbar) objectArray[5];
        toolbarLayout = (CollapsingToolbarLayout) objectArray[2];
        navigationBar = (View) objectArray[16];
        headerBackground = (View) objectArray[17];
        titleView = (TextView) objectArray[18];
        openUrlView = (TextView) objectArray[19];
        addButton = (com.google.android.material.floatingactionbutton.FloatingActionButton) objectArray[20];
        openUrlButton = (android.widget.Button) objectArray[21];
        expandedContainer = (LinearLayout) objectArray[22];
        setRootTag(arg1);
        // Runs after every field is assigned, so the requested rebind never sees an unassigned
        // view.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        // Sharing this lock with hasPendingBindings and executeBindings keeps their reads and
        // writes of dirtyFlags from racing across threads.
        synchronized (this) {
            dirtyFlags = 1L;
        }
        // The rebind request is made after the lock is released.
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Returns true from construction, or any invalidateAll, until executeBindings next
            // runs.
            if (dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    protected final void executeBindings() {
        synchronized (this) {
            // Nothing is bound, so executing the bindings only clears the pending state.
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean onFieldChange(int i, int i2, Object obj) {
        // No observable fields are registered, so every change notification is ignored by
        // returning false.
        return false;
    }
}
