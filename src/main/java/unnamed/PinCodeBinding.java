/*
 * Data binding for a PIN code screen. The constructor maps five views from the layout, and the
 * keyboard comes from an included v_pin_code_keyboard layout. mDirtyFlags keeps a bit set of
 * pending changes, and invalidateAll, onFieldChange and executeBindings set or clear those bits
 * under the instance lock. Each of them also forwards to the included keyboard binding, so both
 * rebind together, and hasPendingBindings reports work if either binding has any.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.evvitia.roboform.dialog.secure.pincode.ui.PinCodeCellsLayout;

public final class PinCodeBinding extends ViewDataBinding2 {
    public static final IncludedLayouts sIncludes = new IncludedLayouts(5);
    public static final SparseIntArray sViewsWithIds;
    public final PinCodeCellsLayout cellsLayout;
    public final TextView infoText;
    public final PinCodeKeyboardBinding keyboardBinding;
    public final ProgressBar progressBar;
    public long mDirtyFlags;

    static {
        // Slot 0 is the root, whose included layout goes into slot 1; the lines below fill slots 2
        // to 4 from view ids.
        sIncludes.setIncludes(0, new String[]{"v_pin_code_keyboard"}, new int[]{1}, new int[]{LayoutIds.v_pin_code_keyboard});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.info_text, 2);
        sViewsWithIds.put(ViewIds.progress, 3);
        sViewsWithIds.put(ViewIds.cell_container, 4);
    }

    public PinCodeBinding(View view) {
        super(1, view, null);
        // The array indexes match the slot numbers set up in the static block.
        Object[] mapBindings = mapBindings(view, 5, sIncludes, sViewsWithIds);
        this.cellsLayout = (PinCodeCellsLayout) mapBindings[4];
        this.infoText = (TextView) mapBindings[2];
        this.keyboardBinding = (PinCodeKeyboardBinding) mapBindings[1];
        this.progressBar = (ProgressBar) mapBindings[3];
        // Marks every bit dirty until invalidateAll below replaces the value with bit 2.
        this.mDirtyFlags = -1L;
        ((ConstraintLayout) mapBindings[0]).setTag(null);
        // Registers the keyboard as a child binding only when the layout produced one.
        if (this.keyboardBinding != null) {
            setContainedBinding(this.keyboardBinding);
        }
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        // Flags are cleared under the lock before the keyboard rebinds, so a change flagged during
        // that rebind stays set for the next pass.
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
        this.keyboardBinding.executePendingBindings();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return this.keyboardBinding.hasPendingBindings();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 2 means a full rebind; it replaces any earlier bits instead of adding to them.
            this.mDirtyFlags = 2L;
        }
        this.keyboardBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, int i2, Object obj) {
        // Only local field 0 with field id 0, which is the keyboard binding, sets bit 1; any other
        // change returns false and causes no rebind.
        if (i == 0) {
            PinCodeKeyboardBinding pinCodeKeyboardBinding = (PinCodeKeyboardBinding) obj;
            if (i2 == 0) {
                synchronized (this) {
                    this.mDirtyFlags |= 1L;
                    return true;
                }
            }
        }
        return false;
    }
}
