/*
 * Binding for a layout that holds a name input, a server-only switch with its group, and a
 * progress bar. The static table maps view ids to slots that mapBindings fills, and the
 * constructor casts those slots into fields. Nothing is bound, so executeBindings only clears
 * dirtyFlags and hasPendingBindings reports whether any flag is still set.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.evvitia.roboform.uielements.RFTextInputEditText;
import com.evvitia.roboform.uielements.RFTextInputLayout;

public final class NameFieldBinding extends ViewDataBinding2 {
    /**
     * Gives slots 1 to 7 by view id. Slot 0 is the root, which the constructor casts to
     * ConstraintLayout, and the slot count 8 passed to mapBindings covers slots 0 to 7.
     */
    public static final SparseIntArray VIEWS_WITH_IDS;
    public final RFTextInputLayout nameLayout;
    public final RFTextInputEditText nameEditText;
    public final ProgressBar progressBar;
    public final Group serverOnlyGroup;
    public final SwitchCompat serverOnlySwitch;
    /**
     * Starts with all bits set. The constructor then narrows it to 1 through invalidateAll.
     */
    public long dirtyFlags = -1L;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEWS_WITH_IDS = sparseIntArray;
        sparseIntArray.put(ViewIds2.nameLayout, 1);
        sparseIntArray.put(ViewIds2.nameEditLayout, 2);
        sparseIntArray.put(ViewIds2.nameEditText, 3);
        sparseIntArray.put(ViewIds2.serverOnlyLayout, 4);
        sparseIntArray.put(ViewIds2.serverOnlyText, 5);
        sparseIntArray.put(ViewIds2.serverOnlySwitch, 6);
        sparseIntArray.put(ViewIds2.progress, 7);
    }

    public NameFieldBinding(View root) {
        super(0, root, null);
        Object[] bindings = ViewDataBinding2.mapBindings(root, 8, null, VIEWS_WITH_IDS);

        LinearLayout nameContainer = (LinearLayout) bindings[1];
        TextView serverOnlyText = (TextView) bindings[5];
        // Slot numbers follow the table, not the field names: the nameEditLayout view fills
        // nameLayout and the serverOnlyLayout view fills serverOnlyGroup.
        this.nameLayout = (RFTextInputLayout) bindings[2];
        this.nameEditText = (RFTextInputEditText) bindings[3];
        this.progressBar = (ProgressBar) bindings[7];
        this.serverOnlyGroup = (Group) bindings[4];
        this.serverOnlySwitch = (SwitchCompat) bindings[6];
        ((ConstraintLayout) bindings[0]).setTag(null);

        setRootTag(root);
        // Leaves bit 1 set, so hasPendingBindings is true until executeBindings runs.
        invalidateAll();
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
            if (this.dirtyFlags == 0) {
                return false;
            } else {
                return true;
            }
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        // No fields are observed, so a field change never marks the binding dirty.
        return false;
    }
}
