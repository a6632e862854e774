package unnamed;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class TotpVerificationBinding extends SearchFieldHolder {
    public long dirtyFlags;
    public static final SparseIntArray idsByView = new SparseIntArray();

    static {
        idsByView.put(ViewIds.text, 1);
        idsByView.put(ViewIds.totpCode, 2);
        idsByView.put(ViewIds.progressFrame, 3);
        idsByView.put(ViewIds.verificationTimer, 4);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, int i2, Object obj) {
        return false;
    }

    public TotpVerificationBinding(DataBindingComponent bindingComponent, View view, ConstraintLayout constraintLayout, TextView textView, TextView textView2, ProgressBar progressBar) {
        super(bindingComponent, view, constraintLayout, textView, textView2, progressBar);
    }
}
