/*
 * Binds an alert dialog layout that has no bound expressions. The static table maps view ids to
 * slots in the array that mapBindings fills, and the private constructor casts those slots to the
 * view types the parent class expects. Rebinding is tracked by one dirty-flag word guarded by the
 * instance lock: invalidateAll sets it and requests a rebind, executeBindings clears it without
 * touching any view, and hasPendingBindings reports whether it is set.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class AlertDialogBinding extends ConversationViewBinding {

    /**
     * Each id is put at a slot from 1 to 11 of the 12-slot array that mapBindings returns; the
     * constructor reads slots 2 through 10 and passes root itself as the ConstraintLayout.
     */
    public static final SparseIntArray sViewsWithIds;

    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(ViewIds.content, 1);
        sparseIntArray.put(ViewIds.icon, 2);
        sparseIntArray.put(ViewIds.dialog_title, 3);
        sparseIntArray.put(ViewIds.titleBarrier, 4);
        sparseIntArray.put(ViewIds.message, 5);
        sparseIntArray.put(ViewIds.content_panel, 6);
        sparseIntArray.put(ViewIds.buttonsContainer, 7);
        sparseIntArray.put(ViewIds.negative_button, 8);
        sparseIntArray.put(ViewIds.neutral_button, 9);
        sparseIntArray.put(ViewIds.positive_button, 10);
        sparseIntArray.put(ViewIds.buttonsContainerBottom, 11);
    }

    public AlertDialogBinding(View root) {
        this(root, mapBindings(root, 12, null, sViewsWithIds));
    }

    private AlertDialogBinding(View root, Object[] views) {
        super(null, root, (Flow) views[7], (View) views[4], (ConstraintLayout) root, (LinearLayout) views[6],
                (TextView) views[3], (ImageView) views[2], (TextView) views[5], (Button) views[8], (Button) views[9],
                (Button) views[10]);
        setRootTag(root);
        // Called as the constructor's last step, so the binding starts out dirty with its views
        // already stored and set up for a first rebind pass.
        invalidateAll();
    }

    /**
     * @return whether any dirty flag is set
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected final boolean onFieldChange(int index, int i2, Object obj) {
        // No observable fields are bound here, so a field change is never reported as needing a
        // rebind.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

}
