package unnamed;

import android.view.View;
import android.widget.TextView;

public final class TextBinding extends ViewDataBinding2 {
    public final TextView textView;
    public long dirtyFlags;

    public TextBinding(final View view) {
        super(0, view, null);
        dirtyFlags = -1;
        final Object[] mapBindings = mapBindings(view, 1, null, null);
        textView = (TextView)mapBindings[0];
        textView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
            else {
                return false;
            }

        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final int fieldId, final Object obj) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            this.dirtyFlags = dirtyFlags;
        }
    }
}
