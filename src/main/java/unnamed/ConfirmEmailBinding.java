/*
 * Binds a confirm-email layout: the constructor looks up nine views by id, keeps the email and
 * confirm fields, error text, OK button, progress bar and scroll view, and marks everything dirty.
 * No variables are bound, so executeBindings only clears the dirty flags and field changes never
 * trigger a rebind.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.evvitia.roboform.uielements.RFEditText;

public final class ConfirmEmailBinding extends ViewDataBinding2 {
    /**
     * Maps each view id to its slot in the array returned by mapBindings; slot 0 is the root view,
     * which is found without an id and so is not listed here.
     */
    public static final SparseIntArray sViewsWithIds;
    public final RFEditText confirm;
    public final RFEditText email;
    public final TextView error;
    public long mDirtyFlags;
    public final Button ok;
    public final ProgressBar progress;
    public final ScrollView scroll;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(ViewIds2.header, 1);
        sparseIntArray.put(ViewIds2.header_title, 2);
        sparseIntArray.put(ViewIds2.progress, 3);
        sparseIntArray.put(ViewIds2.scroll, 4);
        sparseIntArray.put(ViewIds2.email, 5);
        sparseIntArray.put(ViewIds2.confirm, 6);
        sparseIntArray.put(ViewIds2.error, 7);
        sparseIntArray.put(ViewIds2.ok, 8);
    }

    public ConfirmEmailBinding(View root) {
        super(0, root, null);
        // The count of 9 covers the root in slot 0 plus the eight ids above, so indexes 1 to 8
        // match the map.
        Object[] mapBindings = ViewDataBinding2.mapBindings(root, 9, null, sViewsWithIds);
        RFEditText confirm = (RFEditText) mapBindings[6];
        RFEditText email = (RFEditText) mapBindings[5];
        TextView error = (TextView) mapBindings[7];
        RelativeLayout header = (RelativeLayout) mapBindings[1];
        TextView headerTitle = (TextView) mapBindings[2];
        Button ok = (Button) mapBindings[8];
        ProgressBar progress = (ProgressBar) mapBindings[3];
        ScrollView scroll = (ScrollView) mapBindings[4];
        this.confirm = confirm;
        this.email = email;
        this.error = error;
        this.ok = ok;
        this.progress = progress;
        this.scroll = scroll;
        // All bits set counts as dirty until executeBindings clears the flags to 0.
        this.mDirtyFlags = -1L;
        RelativeLayout mboundView0 = (RelativeLayout) mapBindings[0];
        mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // With nothing to bind, running the bindings only marks them as done, so
            // hasPendingBindings then returns false.
            this.mDirtyFlags = 0L;
        }

    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }

        // requestRebind is called outside the lock, after the flag has been set.
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        return false;
    }
}
