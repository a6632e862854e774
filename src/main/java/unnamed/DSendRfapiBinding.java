package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evvitia.roboform.R;

/**
 * The binding of d_send_rfapi (SendViaRFAPIDialog): the recipient's e-mail field and the error text
 * under it. No variables.
 */
public class DSendRfapiBinding extends ViewDataBinding2 {
    private static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();

    static {
        VIEW_ID_MAP.put(R.id.emailEditText, 1);
        VIEW_ID_MAP.put(R.id.errorTextView, 2);
    }

    public final EditText emailEditText;
    public final TextView errorTextView;
    private long dirtyFlags = -1L;

    public DSendRfapiBinding(View root) {
        this(root, mapBindings(root, 3, null, VIEW_ID_MAP));
    }

    private DSendRfapiBinding(View root, Object[] bindings) {
        super(0, root, null);
        this.emailEditText = (EditText) bindings[1];
        this.errorTextView = (TextView) bindings[2];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }
}
