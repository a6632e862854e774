/*
 * Data binding for a login screen with login and password fields, a save-password checkbox, a
 * progress layout, a matchings list and an empty-state text. The constructor maps the tagged views
 * into an eight-slot array and keeps references to them. No variables are bound, so
 * executeBindings only clears the dirty flag, and hasPendingBindings reports true until that
 * happens.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evvitia.lib_util.recyclerview.BaseRecyclerView;
import com.evvitia.roboform.uielements.RFEditText;

public final class LoginMatchingsBinding extends ViewDataBinding2 {
    /**
     * Maps each view id to its slot in the array from mapBindings; slot 0 is the root and is not
     * listed here.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    public final TextView emptyView;
    public final RFEditText loginEdit;
    public final BaseRecyclerView matchingsList;
    public final RFEditText passwordEdit;
    public final LinearLayout progressLayout;
    public final CheckBox savePassCheckBox;
    public long dirtyFlags;

    static {
        VIEW_IDS.put(ViewIds2.progress, 1);
        VIEW_IDS.put(ViewIds2.progressBar, 2);
        VIEW_IDS.put(ViewIds2.loginEdit, 3);
        VIEW_IDS.put(ViewIds2.passwordEdit, 4);
        VIEW_IDS.put(ViewIds2.savePass, 5);
        VIEW_IDS.put(ViewIds2.matchingsList, 6);
        VIEW_IDS.put(ViewIds2.empty, 7);
    }

    public LoginMatchingsBinding(View root) {
        super(0, root, null);
        // Eight slots: the root LinearLayout at 0 plus the seven ids in VIEW_IDS at 1 to 7.
        Object[] os = ViewDataBinding2.mapBindings(root, 8, null, VIEW_IDS);
        this.dirtyFlags = -1L;
        TextView textView0 = (TextView)os[7];
        this.emptyView = textView0;
        this.loginEdit = (RFEditText)os[3];
        BaseRecyclerView recyclerView = (BaseRecyclerView)os[6];
        this.matchingsList = recyclerView;
        this.passwordEdit = (RFEditText)os[4];
        LinearLayout linearLayout = (LinearLayout)os[1];
        this.progressLayout = linearLayout;
        ProgressBar progressBar = (ProgressBar)os[2];
        this.savePassCheckBox = (CheckBox)os[5];
        ((LinearLayout)os[0]).setTag(null);
        this.setRootTag(root);
        // Moves dirtyFlags from -1 to 1 and requests a rebind, so a first bind pass is scheduled.
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        // Every read and write of dirtyFlags holds this binding's lock, so invalidateAll,
        // executeBindings and hasPendingBindings see a consistent value.
        synchronized(this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int binderIndex, Object obj) {
        // No observable fields are bound, so no change is ever reported.
        return false;
    }
}
