package unnamed;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.evvitia.lib_util.recyclerview.BaseRecyclerView;

public final class LoginPageBinding extends ActionBarBinding {
    public static final SparseIntArray VIEW_IDS;
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEW_IDS = sparseIntArray;
        sparseIntArray.put(ViewIds2.back, 1);
        sparseIntArray.put(ViewIds2.title, 2);
        sparseIntArray.put(ViewIds2.createLoginButton, 3);
        sparseIntArray.put(ViewIds2.recycler, 4);
    }

    @Override // unnamed.ViewDataBinding2
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override // unnamed.ViewDataBinding2
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override // unnamed.ViewDataBinding2
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override // unnamed.ViewDataBinding2
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        return false;
    }

    public LoginPageBinding(DataBindingComponent component, View root, ImageButton backButton, MaterialButton createLoginButton, BaseRecyclerView recycler, TextView title) {
        super(component, root, backButton, createLoginButton, recycler, title);
    }
}
