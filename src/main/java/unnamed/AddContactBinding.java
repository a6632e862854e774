/*
 * Maps the views of an add-contact layout into typed fields and tracks pending rebinds with a
 * dirty-flag word. The public constructor fills an 11-slot bindings array through mapBindings and
 * the static id-to-slot table. The private constructor then casts each slot to its view type and
 * keeps six of them as fields. Every read or write of dirtyFlags is synchronized on the instance.
 * requestRebind marks the binding dirty and schedules a rebind, and executeBindings only clears
 * the flags.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.evvitia.lib_util.recyclerview.BaseRecyclerView;
import com.evvitia.roboform.uielements.RFTextInputEditText;
import com.evvitia.roboform.uielements.RFTextInputLayout;

public final class AddContactBinding extends ViewDataBinding2 {
    /**
     * Maps each view id to its index in the bindings array. Slot 0 is not in the table; it is the
     * root, which the private constructor casts to ConstraintLayout.
     */
    public static final SparseIntArray sViewsWithIds;
    public final Button addContactButton;
    public final ScrollView scrollView;
    public final RFTextInputEditText emailEditText;
    public final FrameLayout progressLayout;
    public final BaseRecyclerView recyclerView;
    public final EditText timeOutEditText;
    public long dirtyFlags;

    public AddContactBinding(View view) {
        // 11 is the size of the bindings array: slot 0 plus the ten ids in sViewsWithIds.
        this(view, mapBindings(view, 11, null, sViewsWithIds));
    }

    private AddContactBinding(View view, Object[] bindings) {
        super(0, view, null);
        // Each index matches the static table; for example, addContactButton's id is put at 9, so
        // slot 9 is cast to Button.
        Button addContactButton = (Button) bindings[9];
        ScrollView scrollView = (ScrollView) bindings[1];
        TextView descriptionText = (TextView) bindings[2];
        RFTextInputEditText emailEditText = (RFTextInputEditText) bindings[4];
        RFTextInputLayout emailLayout = (RFTextInputLayout) bindings[3];
        FrameLayout progressLayout = (FrameLayout) bindings[10];
        BaseRecyclerView recyclerView = (BaseRecyclerView) bindings[8];
        LinearLayout timeOutContentLayout = (LinearLayout) bindings[5];
        EditText timeOutEditText = (EditText) bindings[7];
        RFTextInputLayout timeOutInputLayout = (RFTextInputLayout) bindings[6];
        this.addContactButton = addContactButton;
        this.scrollView = scrollView;
        this.emailEditText = emailEditText;
        this.progressLayout = progressLayout;
        this.recyclerView = recyclerView;
        this.timeOutEditText = timeOutEditText;
        // Starts with every bit set, but requestRebind at the end of this constructor overwrites
        // it with 0x1.
        dirtyFlags = -1L;
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        constraintLayout.setTag(null);
        setRootTag(view);
        requestRebind();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending, so this is true from construction until
            // executeBindings clears the flags.
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        // No observable fields are bound here, so a field change never triggers a rebind.
        return false;
    }

    @Override
    public final void requestRebind() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        scheduleRebind();
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.container, 1);
        sViewsWithIds.put(ViewIds.descriptionText, 2);
        sViewsWithIds.put(ViewIds.emailLayout, 3);
        sViewsWithIds.put(ViewIds.emailEditText, 4);
        sViewsWithIds.put(ViewIds.timeOutContentLayout, 5);
        sViewsWithIds.put(ViewIds.timeOutInputLayout, 6);
        sViewsWithIds.put(ViewIds.timeOutEditText, 7);
        // The timeOutContent id lands in slot 8, which the constructor stores as recyclerView.
        sViewsWithIds.put(ViewIds.timeOutContent, 8);
        sViewsWithIds.put(ViewIds.addContactButton, 9);
        sViewsWithIds.put(ViewIds.progressLayout, 10);
    }

    @Override
    protected final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }
}
