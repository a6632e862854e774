package unnamed;

import android.util.SparseIntArray;
import android.view.View;

public final class WelcomeBinding extends ViewDataBinding2 {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags;

    static {
        sViewsWithIds.put(ViewIds.logo_image, 1);
        sViewsWithIds.put(ViewIds.welcome_to, 2);
        sViewsWithIds.put(ViewIds.disclosure_text, 3);
        sViewsWithIds.put(ViewIds.accept_button, 4);
        sViewsWithIds.put(ViewIds.close_button, 5);
        sViewsWithIds.put(ViewIds.copyright, 6);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
            return;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        return false;
    }

    public WelcomeBinding(int i, View root, Object bindingComponent) {
        // Unlike DeviceInfoBinding, this constructor maps no views and does not call
        // invalidateAll, so mDirtyFlags starts at 0.
        super(i, root, bindingComponent);
    }
}
