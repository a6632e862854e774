/*
 * Data-binding class for a server-location layout with no bindable variables. mapBindings fills
 * six slots. Slot 0 is the root ScrollView, and idToViewMap sends five view ids to slots 1 through
 * 5. dirtyFlags tracks pending work: invalidateAll sets it to 1 and requests a rebind,
 * executeBindings clears it, and hasPendingBindings reports whether it is nonzero. All three
 * methods lock on this.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class FChooseServerLocationBinding extends ViewDataBinding2 {

    /**
     * Filled by the static block during class initialization, before any constructor can pass it
     * to mapBindings.
     */
    public static final SparseIntArray idToViewMap = new SparseIntArray();
    public final View root;
    public long dirtyFlags;

    public FChooseServerLocationBinding(View view) {
        super(0, view, null);
        // Six is the slot count, which covers the root at 0 plus the five mapped ids.
        Object[] b = ViewDataBinding2.mapBindings(view, 6, null, idToViewMap);
        View divider = (View) b[4];
        Button nextButton = (Button) b[3];
        ConstraintLayout registrationLayout = (ConstraintLayout) b[1];
        RadioGroup serverRadioGroup = (RadioGroup) b[2];
        TextView signInText = (TextView) b[5];
        this.root = (View) b[0];
        // All bits set here. The invalidateAll call below immediately replaces this with 1.
        this.dirtyFlags = -1L;
        ((ScrollView) b[0]).setTag(null);
        this.setRootTag(view);
        this.invalidateAll();
    }

    static {
        idToViewMap.put(ViewIds2.registration_layout, 1);
        idToViewMap.put(ViewIds2.server_radio_group, 2);
        idToViewMap.put(ViewIds2.next_button, 3);
        idToViewMap.put(ViewIds2.divider, 4);
        idToViewMap.put(ViewIds2.sign_in_text, 5);
    }

    @Override
    public final void executeBindings() {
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
            this.dirtyFlags = 0x1L;
        }

        this.requestRebind();
    }

    /**
     * Returns false because the layout observes no fields, so no change ever marks the binding
     * dirty.
     */
    @Override
    public final boolean onFieldChange(int index, int fieldId, Object value) {
        return false;
    }
}
