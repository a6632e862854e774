package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.evvitia.roboform.R;
import com.evvitia.roboform.dialog.secure.pincode.ui.PinCodeCellsLayout;

/**
 * The binding of v_set_pin_code_cellular_default (SetPinCodeDialog's content): the toolbar, the
 * cancel button, the frame the PIN animations run in, the PIN cells, the message below them and the
 * digit keyboard.
 */
public class PinCodeCellularBinding extends ViewDataBinding2 {
    private static final IncludedLayouts INCLUDES = new IncludedLayouts(8);
    private static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();

    static {
        INCLUDES.setIncludes(1, new String[]{"v_elevation_toolbar"}, new int[]{2}, new int[]{R.layout.v_elevation_toolbar});
        INCLUDES.setIncludes(0, new String[]{"v_pin_code_keyboard"}, new int[]{6}, new int[]{R.layout.v_pin_code_keyboard});
        VIEW_ID_MAP.put(R.id.cancelButton, 3);
        VIEW_ID_MAP.put(R.id.messageText, 7);
    }

    public final ToolbarBinding toolbarLayout;
    public final MaterialButton cancelButton;
    public final FrameLayout animationContainer;
    public final PinCodeCellsLayout cells;
    public final PinCodeKeyboardBinding keyboardBinding;
    public final TextView messageText;
    private long dirtyFlags = -1L;

    public PinCodeCellularBinding(View root) {
        this(root, mapBindings(root, 8, INCLUDES, VIEW_ID_MAP));
    }

    private PinCodeCellularBinding(View root, Object[] bindings) {
        super(0, root, null);
        this.toolbarLayout = (ToolbarBinding) bindings[2];
        this.cancelButton = (MaterialButton) bindings[3];
        this.animationContainer = (FrameLayout) bindings[4];
        this.cells = (PinCodeCellsLayout) bindings[5];
        this.keyboardBinding = (PinCodeKeyboardBinding) bindings[6];
        this.messageText = (TextView) bindings[7];
        ((View) bindings[0]).setTag(null);
        ((View) bindings[1]).setTag(null);
        this.animationContainer.setTag(null);
        this.cells.setTag(null);
        setContainedBinding(this.toolbarLayout);
        setContainedBinding(this.keyboardBinding);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        toolbarLayout.invalidateAll();
        keyboardBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return toolbarLayout.hasPendingBindings() || keyboardBinding.hasPendingBindings();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
        toolbarLayout.executePendingBindings();
        keyboardBinding.executePendingBindings();
    }
}
