package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.evvitia.roboform.R;

/**
 * The generated side of UnlockRoboFormByWizardBinding for f_unlock_roboform_by_wizard: the included
 * toolbar in slot 1, the other views mapped once by id. Nothing is data-bound.
 */
public class UnlockRoboFormByWizardBindingImpl extends UnlockRoboFormByWizardBinding {

    private static final IncludedLayouts sIncludes = new IncludedLayouts(7);
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot 0 is the root.
        sIncludes.setIncludes(0, new String[]{"v_toolbar"}, new int[]{1}, new int[]{LayoutIds.v_toolbar});
        sViewsWithIds.put(R.id.loginMethodButton, 2);
        sViewsWithIds.put(R.id.ssoHint, 3);
        sViewsWithIds.put(R.id.pinButton, 4);
        sViewsWithIds.put(R.id.biometricButton, 5);
        sViewsWithIds.put(R.id.nextButton, 6);
    }

    private long mDirtyFlags = -1L;

    public UnlockRoboFormByWizardBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private UnlockRoboFormByWizardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ToolbarBinding) bindings[1], (Button) bindings[2], (TextView) bindings[3],
                (CheckedTextView) bindings[4], (CheckedTextView) bindings[5], (View) bindings[6]);
        ((LinearLayout) bindings[0]).setTag(null);
        setContainedBinding(toolbarLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        toolbarLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return toolbarLayout.hasPendingBindings();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        toolbarLayout.executePendingBindings();
    }
}
