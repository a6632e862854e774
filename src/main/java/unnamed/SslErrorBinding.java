package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvitia.roboform.R;

/**
 * Binding of layout d_ssl_error (SslErrorDialog): the error text, the advanced details and the
 * proceed, advanced and back buttons.
 */
public final class SslErrorBinding extends ViewDataBinding2 {
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    public final TextView messageText;
    public final TextView advancedMessageText;
    public final Button proceedButton;
    public final Button advancedButton;
    public final Button backButton;
    public long dirtyFlags;

    static {
        VIEW_IDS.put(R.id.messageText, 1);
        VIEW_IDS.put(R.id.advancedMessageText, 2);
        VIEW_IDS.put(R.id.proceedButton, 3);
        VIEW_IDS.put(R.id.advancedButton, 4);
        VIEW_IDS.put(R.id.backButton, 5);
    }

    public SslErrorBinding(View root) {
        super(0, root, null);
        // The root plus the mapped views; the slots match VIEW_IDS.
        Object[] views = ViewDataBinding2.mapBindings(root, 6, null, VIEW_IDS);
        this.dirtyFlags = -1L;
        this.messageText = (TextView) views[1];
        this.advancedMessageText = (TextView) views[2];
        this.proceedButton = (Button) views[3];
        this.advancedButton = (Button) views[4];
        this.backButton = (Button) views[5];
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
