package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.evvitia.lib_util.recyclerview.BaseRecyclerView;

public final class LoginMatchesBinding extends ActionBarBinding {
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    public LoginMatchesBinding(ComponentOwner componentOwner, View view, ImageButton imageButton, MaterialButton materialButton, BaseRecyclerView baseRecyclerView, TextView textView) {
        super(componentOwner, view, imageButton, materialButton, baseRecyclerView, textView);
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, int i2, Object obj) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(ViewIds.back, 1);
        sViewsWithIds.put(ViewIds.title, 2);
        sViewsWithIds.put(ViewIds.noMatchingLoginsTitle, 3);
        sViewsWithIds.put(ViewIds.createLoginButton, 4);
        sViewsWithIds.put(ViewIds.recycler, 5);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }
}
