package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;

import com.evvitia.roboform.R;

import unnamed.ViewDataBinding2;

/**
 * Binding of layout f_choose_server_location (ChooseServerLocationFragment): the list of regional
 * servers, one radio button each, and the continue and back buttons.
 */
public final class ChooseServerLocationBinding extends ViewDataBinding2 {
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    public final RadioGroup radioGroup;
    public final Button continueButton;
    public final Button backButton;
    public long dirtyFlags;

    public ChooseServerLocationBinding(View root) {
        super(0, root, null);
        this.dirtyFlags = -1L;
        this.radioGroup = root.findViewById(R.id.radioGroup);
        this.continueButton = root.findViewById(R.id.continue_button);
        this.backButton = root.findViewById(R.id.back_button);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    protected final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }
}
