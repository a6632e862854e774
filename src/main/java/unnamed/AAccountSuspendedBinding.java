package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvitia.roboform.R;

/**
 * Binding of layout a_account_suspended (AccountSuspendedActivity): the message and the log-out button.
 */
public final class AAccountSuspendedBinding extends ViewDataBinding2 {
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    public final TextView tvMessage;
    public final Button btnLogOut;
    public long dirtyFlags;

    static {
        VIEW_IDS.put(R.id.tvMessage, 1);
        VIEW_IDS.put(R.id.btnLogOut, 2);
    }

    public AAccountSuspendedBinding(View root) {
        super(0, root, null);
        // The root plus the mapped views; the slots match VIEW_IDS.
        Object[] views = ViewDataBinding2.mapBindings(root, 3, null, VIEW_IDS);
        this.dirtyFlags = -1L;
        this.tvMessage = (TextView) views[1];
        this.btnLogOut = (Button) views[2];
        ((LinearLayout) views[0]).setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    protected final void executeBindings() {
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
}
