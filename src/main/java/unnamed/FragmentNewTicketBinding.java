package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.evvitia.roboform.R;

/**
 * Binding of layout f_new_ticket (NewTicketFragment): the subject and message fields, the send button
 * and the link to the support site.
 */
public final class FragmentNewTicketBinding extends ViewDataBinding2 {
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    public final LinearLayout mainLayout;
    public final EditText tilSubject;
    public final EditText tilMessage;
    public final Button btnSend;
    public final Button btnGoToSupport;
    public long dirtyFlags;

    static {
        VIEW_IDS.put(R.id.tilSubject, 1);
        VIEW_IDS.put(R.id.tilMessage, 2);
        VIEW_IDS.put(R.id.btnSend, 3);
        VIEW_IDS.put(R.id.btnGoToSupport, 4);
    }

    public FragmentNewTicketBinding(View root) {
        super(0, root, null);
        // The root plus the mapped views; the slots match VIEW_IDS.
        Object[] views = ViewDataBinding2.mapBindings(root, 5, null, VIEW_IDS);
        this.dirtyFlags = -1L;
        this.mainLayout = (LinearLayout) views[0];
        this.tilSubject = (EditText) views[1];
        this.tilMessage = (EditText) views[2];
        this.btnSend = (Button) views[3];
        this.btnGoToSupport = (Button) views[4];
        this.mainLayout.setTag(null);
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
