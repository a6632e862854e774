/*
 * Data binding for a master password layout that declares five id-mapped views but binds no
 * values. Its only state is a dirty flag, set by invalidateAll and cleared by executeBindings.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

public final class MasterPasswordBinding extends ViewDataBinding2 {
    /**
     * Maps five view ids to slots 1 through 5 of a bindings array.
     */
    public static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();
    public long dirtyFlags;

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0L) {
                return false;
            }
        }

        return true;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }

        requestRebind();
    }

    /**
     * No observable fields are tracked, so field changes never mark this binding dirty.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        return false;
    }

    static {
        VIEWS_WITH_IDS.put(ViewIds2.master_password_additional, 1);
        VIEWS_WITH_IDS.put(ViewIds2.master_password_wrong, 2);
        VIEWS_WITH_IDS.put(ViewIds2.master_password_do_not_match, 3);
        VIEWS_WITH_IDS.put(ViewIds2.master_password, 4);
        VIEWS_WITH_IDS.put(ViewIds2.master_password_confirmation, 5);
    }

    /**
     * The caller supplies the local field count and the binding component, which go straight to
     * the superclass.
     */
    public MasterPasswordBinding(int localFieldCount, View root, Object bindingComponent) {
        super(localFieldCount, root, bindingComponent);
    }

}
