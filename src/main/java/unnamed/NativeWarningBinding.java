package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvitia.roboform.R;

/**
 * Binding of layout a_native_warning (NativeWarningActivity): the warning text, the close and the wipe buttons.
 */
public final class NativeWarningBinding extends ViewDataBinding2 {
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    public final TextView messageText;
    public final Button primaryButton;
    public final Button secondaryButton;
    public long dirtyFlags;

    static {
        VIEW_IDS.put(R.id.messageText, 1);
        VIEW_IDS.put(R.id.primaryButton, 2);
        VIEW_IDS.put(R.id.secondaryButton, 3);
    }

    public NativeWarningBinding(View root) {
        super(0, root, null);
        // The root plus the mapped views; the slots match VIEW_IDS.
        Object[] views = ViewDataBinding2.mapBindings(root, 4, null, VIEW_IDS);
        this.dirtyFlags = -1L;
        this.messageText = (TextView) views[1];
        this.primaryButton = (Button) views[2];
        this.secondaryButton = (Button) views[3];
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
