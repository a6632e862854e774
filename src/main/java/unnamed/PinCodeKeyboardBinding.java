package unnamed;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * The binding of v_pin_code_keyboard: the digit keyboard NumberKeyboard drives (its root is the
 * container). No variables.
 */
public class PinCodeKeyboardBinding extends ViewDataBinding2 {
    public final ConstraintLayout keyboardContainer;
    private long dirtyFlags = -1L;

    public PinCodeKeyboardBinding(View root) {
        this(root, mapBindings(root, 1, null, null));
    }

    private PinCodeKeyboardBinding(View root, Object[] bindings) {
        super(0, root, null);
        this.keyboardContainer = (ConstraintLayout) bindings[0];
        this.keyboardContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }
}
