package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.evvitia.roboform.R;

/**
 * Binding of layout v_chrome_autofill_list_item (ChromeAutofillAdapter): a browser's icon, name,
 * version and autofill switch.
 */
public final class ChromeAutofillItemBinding extends ViewDataBinding2 {
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    public final LinearLayout rootView;
    public final ImageView appIcon;
    public final TextView appNameText;
    public final TextView versionText;
    public final SwitchCompat autofillSwitch;
    public long dirtyFlags;

    static {
        VIEW_IDS.put(R.id.appIcon, 1);
        VIEW_IDS.put(R.id.appNameText, 2);
        VIEW_IDS.put(R.id.versionText, 3);
        VIEW_IDS.put(R.id.autofillSwitch, 4);
    }

    public ChromeAutofillItemBinding(View root) {
        super(0, root, null);
        // The root plus the mapped views; the slots match VIEW_IDS.
        Object[] views = ViewDataBinding2.mapBindings(root, 5, null, VIEW_IDS);
        this.dirtyFlags = -1L;
        this.rootView = (LinearLayout) views[0];
        this.appIcon = (ImageView) views[1];
        this.appNameText = (TextView) views[2];
        this.versionText = (TextView) views[3];
        this.autofillSwitch = (SwitchCompat) views[4];
        this.rootView.setTag(null);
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
