package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.evvitia.roboform.R;

/**
 * The binding of d_zoom (ZoomBottomSheetDialog): the zoom slider, its percent label, the zoom out
 * and in buttons and the close button. No variables.
 */
public class ViewBindingBase extends ViewDataBinding2 {
    private static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();

    static {
        VIEW_ID_MAP.put(R.id.seekBar, 1);
        VIEW_ID_MAP.put(R.id.zoomValueText, 2);
        VIEW_ID_MAP.put(R.id.zoomOutButton, 3);
        VIEW_ID_MAP.put(R.id.zoomInButton, 4);
        VIEW_ID_MAP.put(R.id.closeButton, 5);
    }

    public final SeekBar seekBar;
    public final TextView zoomValueText;
    public final View zoomOutButton;
    public final View zoomInButton;
    public final View closeButton;
    private long dirtyFlags = -1L;

    public ViewBindingBase(View root) {
        this(root, mapBindings(root, 6, null, VIEW_ID_MAP));
    }

    private ViewBindingBase(View root, Object[] bindings) {
        super(0, root, null);
        this.seekBar = (SeekBar) bindings[1];
        this.zoomValueText = (TextView) bindings[2];
        this.zoomOutButton = (View) bindings[3];
        this.zoomInButton = (View) bindings[4];
        this.closeButton = (View) bindings[5];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }
}
