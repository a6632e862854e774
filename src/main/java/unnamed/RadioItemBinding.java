/*
 * Data binding for a layout whose root is a LinearLayout holding a TextView and a RadioButton. No
 * variables are bound, so dirtyFlags only records whether a rebind is pending. A nonzero value
 * means pending, and executeBindings just clears it.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

public final class RadioItemBinding extends ViewDataBinding2 {

    public long dirtyFlags;

    public final RadioButton radioButton;

    public final TextView textView;

    @Override
    public void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
         if (this.dirtyFlags == 0L) return false;

            return true;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // The flag is set before calling requestRebind(), so the pending state is visible when the rebind
            // is requested.
            this.dirtyFlags = 1L;
        }

        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, int fieldId, Object obj) {
        return false;
    }

    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    public RadioItemBinding(View root) {
        super(0, root, null);
        // VIEW_IDS maps the text view id to slot 1 and the radio button id to slot 2. Slot 0 is
        // the root, which gives the three slots read below.
        Object[] objects = ViewDataBinding2.n(root, 3, null, VIEW_IDS);
        this.radioButton = (RadioButton) objects[2];
        this.textView = (TextView) objects[1];
        // The binding is marked fully dirty here, then invalidateAll sets the flag to 1 and
        // requests a rebind.
        this.dirtyFlags = -1L;
        ((LinearLayout) objects[0]).setTag((Object) null);
        setRootTag(root);
        this.invalidateAll();
    }

    static {
        VIEW_IDS.put(ViewIds2.textView, 1  );
        VIEW_IDS.put(ViewIds2.radioButton, 2  );
    }
}
