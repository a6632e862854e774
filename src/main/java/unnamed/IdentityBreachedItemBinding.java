/*
 * Data binding for a breached-identity screen layout. The constructor maps its 16 slots into
 * fields: slot 0 is the root, slot 1 the container holding an included item layout, slot 2 that
 * included binding, and slots 3 to 15 views found by ID. The dirty flags track a full rebind and
 * changes reported by the included binding. executeBindings, hasPendingBindings and invalidateAll
 * all pass their work on to that included binding after handling the flags.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.evvitia.lib_util.recyclerview.BaseRecyclerView;
import com.evvitia.roboform.uielements.SafeNestedScrollView;

public final class IdentityBreachedItemBinding extends ViewDataBinding2 {
    public final AppBarLayout appBarLayout;
    public final View appBarLayoutBackground;
    public final BreachedItemBinding includedLayout;
    public final FrameLayout identityBreachedContainer;
    public long mDirtyFlags;
    public final ConstraintLayout rootLayout;
    public static final IncludedLayouts includes = new IncludedLayouts(16);
    public static final SparseIntArray sViewsWithIds;
    public final Button emptyViewButton;
    public final TextView emptyViewTitle;
    public final View gradientLayoutForRecycler;
    public final ImageView logoImageView;
    public final CoordinatorLayout mainLayout;
    public final SafeNestedScrollView nestedScrollView;
    public final FrameLayout radialGradientLayout;
    public final BaseRecyclerView recyclerView;
    public final TextView titleTextView;
    public final Toolbar toolbar;
    public final CollapsingToolbarLayout toolbarLayout;

    static {
        // Slot 1 holds the include of v_identity_breached_item, and its binding is stored at index
        // 2 of the mapped array.
        includes.setIncludes(1, new String[]{"v_identity_breached_item"}, new int[]{2}, new int[]{LayoutIds.v_identity_breached_item});
        // Each view ID maps to a fixed index in the bindings array, and the constructor casts the
        // same indices, so the two must change together.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.appBarLayoutBackground, 3);
        sViewsWithIds.put(ViewIds.gradientLayoutForRecycler, 4);
        sViewsWithIds.put(ViewIds.mainLayout, 5);
        sViewsWithIds.put(ViewIds.appBarLayout, 6);
        sViewsWithIds.put(ViewIds.toolbarLayout, 7);
        sViewsWithIds.put(ViewIds.radialGradient, 8);
        sViewsWithIds.put(ViewIds.logoImageView, 9);
        sViewsWithIds.put(ViewIds.toolbar, 10);
        sViewsWithIds.put(ViewIds.titleTv, 11);
        sViewsWithIds.put(ViewIds.nestedScrollView, 12);
        sViewsWithIds.put(ViewIds.recyclerView, 13);
        sViewsWithIds.put(ViewIds.emptyViewTittle, 14);
        sViewsWithIds.put(ViewIds.emptyViewButton, 15);
    }

    public IdentityBreachedItemBinding(View root) {
        super(1, root, null);
        // Starts with every bit set; the invalidateAll call at the end narrows it to the
        // full-rebind value.
        this.mDirtyFlags = -1L;
        // 16 covers the root at index 0 through the highest index 15.
        Object[] bindings = mapBindings(root, 16, includes, sViewsWithIds);
        this.appBarLayout = (AppBarLayout) bindings[6];
        this.appBarLayoutBackground = (View) bindings[3];
        this.includedLayout = (BreachedItemBinding) bindings[2];
        this.identityBreachedContainer = (FrameLayout) bindings[1];
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.emptyViewButton = (Button) bindings[15];
        this.emptyViewTitle = (TextView) bindings[14];
        this.gradientLayoutForRecycler = (View) bindings[4];
        this.logoImageView = (ImageView) bindings[9];
        this.mainLayout = (CoordinatorLayout) bindings[5];
        this.nestedScrollView = (SafeNestedScrollView) bindings[12];
        this.radialGradientLayout = (FrameLayout) bindings[8];
        this.recyclerView = (BaseRecyclerView) bindings[13];
        this.titleTextView = (TextView) bindings[11];
        this.toolbar = (Toolbar) bindings[10];
        this.toolbarLayout = (CollapsingToolbarLayout) bindings[7];
        BreachedItemBinding breachedItemBinding = this.includedLayout;
        if (breachedItemBinding != null) {
            // Attaches the included binding as a child of this one.
            setContainedBinding(breachedItemBinding);
        }
        // Clearing the tags removes the markers used to find these views during mapping.
        this.identityBreachedContainer.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Flags are cleared under the lock before binding runs, so a change that arrives
            // during the run marks the binding dirty again.
            this.mDirtyFlags = 0L;
        }
        // The included layout does all the actual binding work.
        this.includedLayout.executeBindingsInternal();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Checks its own flags first, then the included binding's pending state; either one
            // makes the answer true.
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.includedLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Bit 2 marks a full rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        // The included binding is invalidated too, so a full rebind reaches it.
        this.includedLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        switch (localFieldId) {
            case 0:
                // Local field 0 is the included binding. Only its field ID 0 sets flag value 1 and
                // reports a change; any other ID or local field returns false.
                BreachedItemBinding changedBinding = (BreachedItemBinding) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 1;
                    }
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

}
