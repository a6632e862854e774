/*
 * Data binding for a list item with an icon, a title and an expand arrow; it binds no variables
 * and tracks only a dirty-flag word. The constructor looks up the views through mapBindings using
 * the static id-to-slot table, then marks the binding pending with invalidateAll. executeBindings
 * clears the flag, so hasPendingBindings turns false after each pass.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ItemBinding extends ViewDataBinding2 {
    public long dirtyFlags;
    public final ImageView expandImageView;
    public final ImageView iconImageView;
    public final ConstraintLayout rootLayout;
    public final TextView titleTextView;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(ViewIds.iconImageView, 1);
        sViewsWithIds.put(ViewIds.titleTextView, 2);
        sViewsWithIds.put(ViewIds.expandImageView, 3);
    }

	public ItemBinding(final View root) {
		super(
            0,
            root,
            (androidx.databinding.DataBindingComponent)null
        );
		// Four slots are mapped: slot 0 is the root layout, and slots 1 to 3 come from
		// sViewsWithIds, matching the indexes read below.
		final Object[] mapBindings = mapBindings(root, 4, null, ItemBinding.sViewsWithIds);
		rootLayout = (ConstraintLayout) mapBindings[0];
        rootLayout.setTag((Object)null);
		expandImageView = (ImageView) mapBindings[3];
		iconImageView = (ImageView) mapBindings[1];
		titleTextView = (TextView) mapBindings[2];
		// -1 marks everything dirty until the first pass; invalidateAll then narrows it to 1.
		dirtyFlags = -1L;
        setRootTag(root);
        // Runs last, after every view field is assigned, so the scheduled rebind sees a fully
        // built binding.
        invalidateAll();
	}

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        this.scheduleRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

	@Override
	public final void executeBindings() {
		synchronized (this) {
			dirtyFlags = 0L;
		}
	}

	@Override
    public final boolean onFieldChange(final int n, final int n2, final Object o) {
        // No observable fields are bound, so field changes never request a rebind.
        return false;
    }
}
