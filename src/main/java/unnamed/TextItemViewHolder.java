/*
 * Data binding for a layout whose only bound view is its root TextView. It has no variables, so
 * binding only tracks a dirty flag, which is guarded by the instance lock.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

public final class TextItemViewHolder extends ViewDataBinding2 {
    public long mDirtyFlags;
    public final TextView mboundView0;

    public TextItemViewHolder(View view) {
        super(0, view, null);
        this.mDirtyFlags = -1L;
        // mapBindings is asked for one binding slot, and slot 0 is the root TextView; its tag is
        // cleared after the lookup.
        TextView textView = (TextView) mapBindings(view, 1, null, null)[0];
        this.mboundView0 = textView;
        textView.setTag(null);
        setRootTag(view);
        // Sets the flag from -1 to 1 and requests the first rebind.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // No view is written here; executing only marks the bindings clean, so
            // hasPendingBindings then returns false.
            this.mDirtyFlags = 0L;
        }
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

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, int i2, Object obj) {
        // With no observable fields, a change never triggers a rebind.
        return false;
    }
}
