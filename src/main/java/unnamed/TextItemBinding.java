/*
 * Data binding for a layout whose only bound view is a TextView. With no variables, binding work
 * is just dirty-flag bookkeeping guarded by synchronized(this).
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

public final class TextItemBinding extends androidx.databinding.ViewDataBinding {
    public final TextView textView;
    public long mDirtyFlags;

    public TextItemBinding(View view) {
        super(0, view, null);
        // mapBindings collects one view from the root. Index 0 is the TextView, and its tag is
        // cleared after mapping.
        Object[] mapBindings = androidx.databinding.ViewDataBinding.mapBindings(view, 1, null, null);
        TextView textView = (TextView) mapBindings[0];
        this.textView = textView;
        this.mDirtyFlags = -1L;
        textView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Marks the single dirty bit, then requestRebind schedules executeBindings. That
            // resets the flags to 0, so hasPendingBindings turns false.
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, int i2, Object obj) {
        return false;
    }
}
