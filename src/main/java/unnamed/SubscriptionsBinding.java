/*
 * Data binding for a subscriptions screen inside a NestedScrollView. It keeps references to the
 * title, the subtitle and the subscriptions list. The constructor maps tagged views into a
 * seven-slot array and marks the binding dirty. No variables are bound, so a bind pass only clears
 * dirtyFlags.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.evvitia.lib_util.recyclerview.BaseRecyclerView;

public final class SubscriptionsBinding extends ViewDataBinding2
{
    /**
     * Filled in the static block at the end of the class; static initialization runs before any
     * constructor, so the map is ready when mapBindings reads it.
     */
    public static final SparseIntArray VIEW_IDS;
    public final BaseRecyclerView subscriptionsList;
    public final TextView subtitleView;
    public final TextView titleView;
    public long dirtyFlags;

    public SubscriptionsBinding(final View view) {
        super(0, view, null);
        // Seven slots: the root NestedScrollView at 0, and icon, title, subtitle, list, progress
        // and error views at 1 to 6.
        final Object[] views = ViewDataBinding2.mapBindings(view, 7, null, SubscriptionsBinding.VIEW_IDS);
        final TextView errorView = (TextView)views[6];
        final ImageView imageView = (ImageView)views[1];
        final ProgressBar progressBar = (ProgressBar)views[5];
        final BaseRecyclerView subscriptionsList = (BaseRecyclerView)views[4];
        final TextView subtitleView = (TextView)views[3];
        final TextView titleView = (TextView)views[2];
        this.subscriptionsList = subscriptionsList;
        this.subtitleView = subtitleView;
        this.titleView = titleView;
        // Starts at -1; invalidateAll below sets it to 1 and requests a rebind.
        this.dirtyFlags = -1L;
        ((NestedScrollView)views[0]).setTag((Object)null);
        this.setRootTag(view);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        // Clearing to 0 under the lock is the whole bind pass, after which hasPendingBindings
        // returns false.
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
        this.requestRebind();
    }

    /**
     * No observable fields are bound, so this never reports a change.
     */
    @Override
    public final boolean onFieldChange(final int localFieldId, final int binderIndex, final Object o) {
        return false;
    }

    static {
        (VIEW_IDS = new SparseIntArray()).put(ViewIds2.icon, 1);
        SubscriptionsBinding.VIEW_IDS.put(ViewIds2.title, 2);
        SubscriptionsBinding.VIEW_IDS.put(ViewIds2.subtitle, 3);
        SubscriptionsBinding.VIEW_IDS.put(ViewIds2.subscriptions_lv, 4);
        SubscriptionsBinding.VIEW_IDS.put(ViewIds2.progress, 5);
        SubscriptionsBinding.VIEW_IDS.put(ViewIds2.error_tv, 6);
    }
}
