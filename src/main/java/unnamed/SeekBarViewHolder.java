package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evvitia.roboform.R;

import com.evvitia.roboform.uielements.ObservableScrollView;

/**
 * Binding of read_log (LogActivity): the included toolbar, the scrolling log text and the seek bar
 * under it. Nothing is data-bound; the views are mapped once by id.
 */
public class SeekBarViewHolder extends ViewDataBinding {

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot 0 is the root.
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.scroll, 2);
        sViewsWithIds.put(R.id.txt_flog, 3);
        sViewsWithIds.put(R.id.sb_log_progress, 4);
    }

    public final ToolbarBinding indicator;
    public final ObservableScrollView scrollView;
    public final TextView label;
    public final SeekBar seekBar;

    private long mDirtyFlags = -1L;

    public SeekBarViewHolder(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private SeekBarViewHolder(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        indicator = new ToolbarBinding((View) bindings[1]);
        scrollView = (ObservableScrollView) bindings[2];
        label = (TextView) bindings[3];
        seekBar = (SeekBar) bindings[4];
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
