package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;
import com.evvitia.roboform.R;

/**
 * The binding of d_enter_secret_key (EnterSecretKeyDialog): the authenticator key field and the
 * input layout that holds its hint. No variables.
 */
public class EnterSecretKeyBinding extends ViewDataBinding2 {
    private static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();

    static {
        VIEW_ID_MAP.put(R.id.secretKeyLayout, 1);
        VIEW_ID_MAP.put(R.id.secretKeyEdit, 2);
    }

    public final TextInputLayout secretKeyLayout;
    public final EditText secretKeyEdit;
    private long dirtyFlags = -1L;

    public EnterSecretKeyBinding(View root) {
        this(root, mapBindings(root, 3, null, VIEW_ID_MAP));
    }

    private EnterSecretKeyBinding(View root, Object[] bindings) {
        super(0, root, null);
        this.secretKeyLayout = (TextInputLayout) bindings[1];
        this.secretKeyEdit = (EditText) bindings[2];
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
