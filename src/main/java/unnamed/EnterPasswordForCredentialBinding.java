/*
 * Data-binding class for a password-entry layout. The constructor resolves ten view slots from the
 * root through viewIdMap, keeps five of them as typed fields and triggers a first binding pass.
 * pendingFlags records whether a rebind is due, and every access to it is synchronized on the
 * instance.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import android.widget.EditText;

public final class EnterPasswordForCredentialBinding extends DataBindingBase {
    public static final SparseIntArray viewIdMap;

    public final ScrollView scrollView;
    public final RelativeLayout errorContainer;
    public final Button loginButton;
    public final EditText passwordEditText;
    public final ProgressBar progressBar;
    public long pendingFlags;

    public EnterPasswordForCredentialBinding(View root) {
        super(0, root, null);
        // Slot 0 is the root itself, which has no entry in viewIdMap; slots 1 to 9 come from the
        // map, and slots 1, 2, 3, 5 and 8 are resolved but not kept.
        Object[] views = DataBindingBase.mapBindings(root, 10, null, viewIdMap);
        this.scrollView = (ScrollView) views[0];
        RelativeLayout errView = (RelativeLayout) views[7];
        Button ok = (Button) views[9];
        EditText pwd = (EditText) views[6];
        ProgressBar prog = (ProgressBar) views[4];
        this.errorContainer = errView;
        this.loginButton = ok;
        this.passwordEditText = pwd;
        this.progressBar = prog;
        // -1 sets every bit, so the first pass treats everything as dirty.
        this.pendingFlags = -1L;
        this.scrollView.setTag(null);
        setRootTag(root);
        requestRebind();
    }

    @Override
    public final void markUnchanged() {
        synchronized (this) {
            this.pendingFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.pendingFlags != 0L;
        }
    }

    @Override
    public final void requestRebind() {
        synchronized (this) {
            // Sets the single dirty bit before scheduleRebind, so hasPendingBindings reports true
            // until markUnchanged clears it.
            this.pendingFlags = 1L;
        }
        scheduleRebind();
    }

    @Override
    public final boolean onFieldChange(int onType, int id, Object onTypeValue) {
        // Always false, because this binding observes no fields.
        return false;
    }

    static {
        // Maps each view id to its slot. The indices must match the casts in the constructor; for
        // example, ViewIds.password maps to 6, which is cast to EditText.
        SparseIntArray map = new SparseIntArray();
        viewIdMap = map;
        map.put(ViewIds.header, 1);
        map.put(ViewIds.header_title, 2);
        map.put(ViewIds.imageView4, 3);
        map.put(ViewIds.progress, 4);
        map.put(ViewIds.description, 5);
        map.put(ViewIds.password, 6);
        map.put(ViewIds.error_view, 7);
        map.put(ViewIds.error, 8);
        map.put(ViewIds.ok, 9);
    }
}
