/*
 * Data binding for a root ConstraintLayout that holds one included layout, whose binding is kept
 * in includedBinding. The bindings are mapped from the view and the root's tag is cleared. The
 * class then marks itself dirty and requests a rebind. dirtyFlags records pending work under this
 * object's monitor, and each rebind or invalidation is passed on to the included binding.
 */
package unnamed;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class SetPinCodeCellularDefaultBinding extends ViewDataBinding2 {
    public static final IncludedLayouts INCLUDES;
    public long dirtyFlags;
    public final PinCodeCellularBinding includedBinding;

    static {
        // There are two binding slots: slot 0 is the root layout and slot 1 is the included
        // layout.
        IncludedLayouts includedLayouts = new IncludedLayouts(2);
        INCLUDES = includedLayouts;
        // Puts the named layout inside the slot-0 root and maps its binding to slot 1.
        includedLayouts.setIncludes(0, new String[]{"v_set_pin_code_cellular_default"}, new int[]{1}, new int[]{LayoutIds.v_set_pin_code_cellular_default});
    }

    public SetPinCodeCellularDefaultBinding(View view) {
        // The bindings are mapped before the base constructor runs.
        this(view, mapBindings(view, 2, INCLUDES, null));
    }

    private SetPinCodeCellularDefaultBinding(View view, Object[] mapBindings) {
        super(1, view, null);
        // All bits are set so that every part counts as dirty until the first binding pass.
        this.dirtyFlags = -1L;
        ((ConstraintLayout) mapBindings[0]).setTag(null);
        PinCodeCellularBinding binding = (PinCodeCellularBinding) mapBindings[1];
        this.includedBinding = binding;
        if (binding != null) {
            setContainedBinding(binding);
        }
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
        this.includedBinding.executePendingBindings();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return this.includedBinding.hasPendingBindings();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 2 marks a full rebind. Bit 1 is set separately by onFieldChange.
            this.dirtyFlags = 2L;
        }
        this.includedBinding.invalidateAll();
        requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int index, int fieldId, Object object) {
        // The tracked included binding is at index 0. A change with fieldId 0 sets dirty bit 1 and
        // reports that a rebind is needed.
        if (index == 0) {
            PinCodeCellularBinding binding = (PinCodeCellularBinding) object;
            if (fieldId == 0) {
                synchronized (this) {
                    this.dirtyFlags |= 1L;
                }
                return true;
            }
        }
        return false;
    }
}
