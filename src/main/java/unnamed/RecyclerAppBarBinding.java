/*
 * Data binding for a layout whose root CoordinatorLayout holds an app bar with a collapsing
 * toolbar, an icon, domain text and a toolbar, plus a gradient layout and a recycler view. The
 * constructor maps the view tree once into eight slots and keeps each view in a final field. The
 * binding has no variables, so the dirty flags only record whether a rebind is pending.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.evvitia.lib_util.recyclerview.BaseRecyclerView;

public final class RecyclerAppBarBinding extends ViewDataBinding2 {
    /**
     * Maps each view id to its slot in the array mapBindings fills; slot 0 has no entry here and
     * is read as the CoordinatorLayout.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    public final AppBarLayout appBarLayout;
    public final CoordinatorLayout coordinatorLayout;
    public final TextView domainTextView;
    public final LinearLayout gradientLayoutForRecycler;
    public final ImageView iconImageView;
    public final BaseRecyclerView recyclerView;
    public final Toolbar toolbar;
    public final CollapsingToolbarLayout toolbarLayout;
    public long mDirtyFlags;

    static {
        VIEW_IDS.put(ViewIds.appBarLayout, 1);
        VIEW_IDS.put(ViewIds.toolbarLayout, 2);
        VIEW_IDS.put(ViewIds.iconImageView, 3);
        VIEW_IDS.put(ViewIds.domainTextView, 4);
        VIEW_IDS.put(ViewIds.toolbar, 5);
        VIEW_IDS.put(ViewIds.gradientLayoutForRecycler, 6);
        VIEW_IDS.put(ViewIds.recyclerView, 7);
    }

    public RecyclerAppBarBinding(View root) {
        super(0, root, null);
        // 8 is the slot count: slot 0 plus the seven entries of VIEW_IDS.
        Object[] bindings = ViewDataBinding2.mapBindings(root, 8, null, VIEW_IDS);
        AppBarLayout appBarLayout = (AppBarLayout) bindings[1];
        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) bindings[0];
        TextView domainTextView = (TextView) bindings[4];
        LinearLayout gradientLayoutForRecycler = (LinearLayout) bindings[6];
        ImageView iconImageView = (ImageView) bindings[3];
        BaseRecyclerView recyclerView = (BaseRecyclerView) bindings[7];
        Toolbar toolbar = (Toolbar) bindings[5];
        CollapsingToolbarLayout toolbarLayout = (CollapsingToolbarLayout) bindings[2];
        this.appBarLayout = appBarLayout;
        this.coordinatorLayout = coordinatorLayout;
        this.domainTextView = domainTextView;
        this.gradientLayoutForRecycler = gradientLayoutForRecycler;
        this.iconImageView = iconImageView;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
        this.toolbarLayout = toolbarLayout;
        // Starts with every flag bit set. invalidateAll below then overwrites it with 1 and
        // schedules a rebind.
        this.mDirtyFlags = -1L;
        // The root's tag is cleared only after mapBindings has read the tree.
        this.coordinatorLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Nothing is bound, so a pass only clears the flags and hasPendingBindings reports
            // false until the next invalidateAll.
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
        scheduleRebind();
    }

    @Override
    public final boolean onFieldChange(int field, int ignored, Object object) {
        // Reports every field change as not needing a rebind, since no observable fields are
        // tracked.
        return false;
    }
}
