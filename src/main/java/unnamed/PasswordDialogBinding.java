package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.evvitia.roboform.uielements.RFEditText;

public final class PasswordDialogBinding extends androidx.databinding.ViewDataBinding {
    /**
     * Maps each layout view id to its slot in the array that
     * androidx.databinding.ViewDataBinding.mapBindings fills. The constructor reads
     * views back by exactly these slot numbers.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    public final RFEditText confirm;
    public final TextView error;
    public final Button ok;
    public final RFEditText password;
    public final ScrollView scroll;
    public final ImageButton strengthIcon;
    public final LinearLayout strengthLayout;
    public final TextView strengthTitle;
    public final CheckBox visible;
    // Non-zero while bindings are pending.
    public long dirtyFlags;

    static {
        VIEW_IDS.put(ViewIds.header, 1);
        VIEW_IDS.put(ViewIds.header_title, 2);
        VIEW_IDS.put(ViewIds.scroll, 3);
        VIEW_IDS.put(ViewIds.password, 4);
        VIEW_IDS.put(ViewIds.strength_layout, 5);
        VIEW_IDS.put(ViewIds.strength_icon, 6);
        VIEW_IDS.put(ViewIds.strength_title, 7);
        VIEW_IDS.put(ViewIds.visible, 8);
        VIEW_IDS.put(ViewIds.confirm, 9);
        VIEW_IDS.put(ViewIds.error, 10);
        VIEW_IDS.put(ViewIds.ok, 11);
    }

    public PasswordDialogBinding(View view) {
        super(0, view, null);
        // There are 12 slots. Slot 0 holds the root, which is cast to RelativeLayout below, and
        // slots 1 to 11 follow VIEW_IDS.
        Object[] objArr = androidx.databinding.ViewDataBinding.mapBindings(view, 12, null, VIEW_IDS);
        RFEditText confirmText = (RFEditText) objArr[9];
        TextView errorView = (TextView) objArr[10];
        RelativeLayout header = (RelativeLayout) objArr[1];
        TextView headerTitle = (TextView) objArr[2];
        Button okButton = (Button) objArr[11];
        RFEditText passwordText = (RFEditText) objArr[4];
        ScrollView scrollView = (ScrollView) objArr[3];
        ImageButton strengthIconButton = (ImageButton) objArr[6];
        LinearLayout strengthLayoutView = (LinearLayout) objArr[5];
        TextView strengthTitleView = (TextView) objArr[7];
        CheckBox visibleBox = (CheckBox) objArr[8];
        this.confirm = confirmText;
        this.error = errorView;
        this.ok = okButton;
        this.password = passwordText;
        this.scroll = scrollView;
        this.strengthIcon = strengthIconButton;
        this.strengthLayout = strengthLayoutView;
        this.strengthTitle = strengthTitleView;
        this.visible = visibleBox;
        // Starts with every bit set so that bindings count as pending. invalidateAll() below then
        // resets the value to 1.
        this.dirtyFlags = -1L;
        ((RelativeLayout) objArr[0]).setTag(null);
        // setRootTag(view) runs before invalidateAll(), so the view is attached before bindings are
        // marked pending and requestRebind() is called.
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // This clears the pending state under the same lock that hasPendingBindings() and
            // invalidateAll() use.
            dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        // The flag is read under the lock, so a value written by executeBindings() or
        // invalidateAll() on another thread is seen here.
        synchronized (this) {
            if (dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, int i2, Object obj) {
        // This binding has no variables, so no id is ever accepted.
        return false;
    }
}
