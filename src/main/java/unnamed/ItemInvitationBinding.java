/*
 * Data binding for an invitation row. It finds the icon, name, account, decline, accept and status
 * views and keeps them in fields. The class tracks dirty state but binds no data, so
 * executeBindings only clears the flag.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class ItemInvitationBinding extends ViewDataBinding2 {
    /**
     * Maps each view id to its slot in the array that mapBindings returns. Slot 0 is the root, so
     * the numbering starts at 1.
     */
    public static final SparseIntArray sViewsWithIds;
    public final Button acceptButton;
    public final TextView accountText;
    public final Button declineButton;
    public final ImageView iconView;
    public final TextView nameText;
    public final TextView statusText;
    /**
     * Starts at -1 so that a new binding reports pending work; invalidateAll sets it to 1 and
     * executeBindings resets it to 0.
     */
    public long mDirtyFlags = -1L;


    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(ViewIds2.icon, 1);
        sparseIntArray.put(ViewIds2.name, 2);
        sparseIntArray.put(ViewIds2.account, 3);
        sparseIntArray.put(ViewIds2.decline, 4);
        sparseIntArray.put(ViewIds2.accept, 5);
        sparseIntArray.put(ViewIds2.status, 6);
    }

    public ItemInvitationBinding(View view) {
        super(0, view, null);
        // Asks for 7 slots, one for the root plus the six ids in sViewsWithIds; each cast below
        // must match the type of the view in the layout.
        Object[] featureAwareMapBindings = ViewDataBinding2.mapBindings(view, 7, null, sViewsWithIds);
        Button acceptView = (Button) featureAwareMapBindings[5];
        TextView accountView = (TextView) featureAwareMapBindings[3];
        Button declineView = (Button) featureAwareMapBindings[4];
        ImageView iconImage = (ImageView) featureAwareMapBindings[1];
        TextView nameView = (TextView) featureAwareMapBindings[2];
        TextView statusView = (TextView) featureAwareMapBindings[6];
        this.acceptButton = acceptView;
        this.accountText = accountView;
        this.declineButton = declineView;
        this.iconView = iconImage;
        this.nameText = nameView;
        this.statusText = statusView;
        LinearLayout linearLayout = (LinearLayout) featureAwareMapBindings[0];
        // The root's tag is cleared before setRootTag attaches this binding to the view.
        linearLayout.setTag(null);
        setRootTag(view);
        // Runs last, after every field is assigned, because it calls executeBindings at once.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // True only between invalidateAll setting the flag and executeBindings clearing it;
            // with the immediate call in invalidateAll, that window is normally closed.
            if (this.mDirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        executeBindings();
    }

    @Override
    public final boolean onFieldChange(int index, int id, Object obj) {
        // No observable fields are bound, so a field change never asks for a rebind.
        return false;
    }
}
