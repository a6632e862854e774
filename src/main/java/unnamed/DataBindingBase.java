package unnamed;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base of the hand-mapped bindings in this package: a ViewDataBinding whose subclasses keep their
 * own dirty flags. A rebind clears them (markUnchanged); scheduleRebind queues the rebind on the
 * root view as ViewDataBinding does.
 */
public abstract class DataBindingBase extends ViewDataBinding {

    protected DataBindingBase(int localFieldCount, View root, Object bindingComponent) {
        super(localFieldCount, root, bindingComponent);
    }

    /** Clears the subclass's dirty flags once its views are up to date. */
    public void markUnchanged() {
    }

    /** An observed field changed; true asks for a rebind. No field is observed by default. */
    public boolean onFieldChange(int localFieldId, int fieldId, Object value) {
        return false;
    }

    @Override
    protected void executeBindings() {
        markUnchanged();
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    protected final void scheduleRebind() {
        super.requestRebind();
    }
}
