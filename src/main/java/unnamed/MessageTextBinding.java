/*
 * A view binding for a layout with a ConstraintLayout root and one message TextView. It has no
 * bound variables, so executing bindings only clears the pending flags. The constructor maps the
 * views, clears the root's tag, tags the root and calls invalidateAll, which marks the binding
 * dirty and requests a rebind.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class MessageTextBinding extends ViewDataBinding2 {
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        // The TextView id goes to slot 1 of the bindings array; slot 0 is read as the root.
        viewIdMap.put(ViewIds2.messageTextView, 1);
    }

    public final TextView messageTextView;
    public long pendingFlags;

    public MessageTextBinding(View view) {
        super(0, view, null);
        Object[] bindings = ViewDataBinding2.mapBindings(view, 2, null, viewIdMap);
        this.messageTextView = (TextView) bindings[1];
        ConstraintLayout messageCardView = (ConstraintLayout) bindings[0];
        // -1 sets every flag bit, so the binding counts as pending until the first
        // executeBindings.
        this.pendingFlags = -1;
        messageCardView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // There are no expressions to evaluate; clearing the flags under the same lock as
            // invalidateAll and hasPendingBindings is the whole binding step.
            this.pendingFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.pendingFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.pendingFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int index, int i, Object obj) {
        // No fields are observed, so no change ever asks for a rebind.
        return false;
    }
}
