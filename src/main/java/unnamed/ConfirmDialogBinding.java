/*
 * Holds the views of a confirm dialog, which are looked up by id from an inflated view tree, and
 * tracks whether a binding pass is pending. The constructor maps six ids into a seven-slot array
 * whose slot 0 is the root, then keeps five of those views as fields. invalidateAll sets
 * dirtyFlags and requests a rebind, executeBindings clears it, and hasPendingBindings reports
 * whether it is nonzero.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ConfirmDialogBinding extends ViewDataBinding2 {

    @NonNull
    public final TextView messageView;

    @NonNull
    public final Button negativeButton;

    @NonNull
    public final Button neutralButton;

    @NonNull
    public final TextView overwriteMessageView;

    @NonNull
    public final Button positiveButton;

    public long dirtyFlags;
    public final static SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds2.icon, 1);
        sViewsWithIds.put(ViewIds2.message, 2);
        sViewsWithIds.put(ViewIds2.overwrite_message, 3);
        sViewsWithIds.put(ViewIds2.negative_button, 4);
        sViewsWithIds.put(ViewIds2.neutral_button, 5);
        sViewsWithIds.put(ViewIds2.positive_button, 6);
    }


    public ConfirmDialogBinding(@NonNull View view) {
        super(0, view, null);
        Object[] views = ViewDataBinding2.mapBindings(view, 7, null, sViewsWithIds);
        ImageView iconView = (ImageView) views[1];
        TextView messageText = (TextView) views[2];
        Button negative = (Button) views[4];
        Button neutral = (Button) views[5];
        TextView overwriteMessage = (TextView) views[3];
        Button positive = (Button) views[6];
        this.messageView = messageText;
        this.negativeButton = negative;
        this.neutralButton = neutral;
        this.overwriteMessageView = overwriteMessage;
        this.positiveButton = positive;
        this.dirtyFlags = -1L;
        ((ConstraintLayout) views[0]).setTag(null);
        setRootTag(view);
        // Replaces the -1 set just above with 1 and requests a rebind, so a new binding starts
        // with a pending pass.
        this.invalidateAll();
    }


    @Override
    public final boolean hasPendingBindings() {
        // Reads under the same lock that invalidateAll and executeBindings take when they write
        // dirtyFlags.
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }


    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the only flag ever set, and executeBindings resets it to 0.
            this.dirtyFlags = 1L;
        }
        // Called after the lock is released, so the rebind request does not run while holding this
        // binding's monitor.
        this.requestRebind();
    }


    @Override
    public final boolean onFieldChange(int i, int i2, @Nullable Object obj) {
        // No observed fields are registered, so a field change never marks this binding dirty.
        return false;
    }


    @Override
    public final void executeBindings() {
        synchronized (this) {
            // There are no expressions to evaluate; the pass only clears the flag, so
            // hasPendingBindings turns false afterwards.
            this.dirtyFlags = 0L;
        }
    }


}
