package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.databinding.DataBindingComponent;

import com.evvitia.roboform.R;

/**
 * The generated side of ImageButtonFrameBinding for menu_button_tabs_select: the frame (root), its
 * button and the title over it, mapped once by id. Nothing is data-bound.
 */
public class ImageButtonFrameBindingImpl extends ImageButtonFrameBinding {

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot 0 is the root frame.
        sViewsWithIds.put(R.id.btnTabChoice, 1);
        sViewsWithIds.put(R.id.tab_count, 2);
    }

    private long mDirtyFlags = -1L;

    public ImageButtonFrameBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(root, 3, null, sViewsWithIds));
    }

    private ImageButtonFrameBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (AppCompatImageButton) bindings[1], (FrameLayout) bindings[0],
                (TextView) bindings[2]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
