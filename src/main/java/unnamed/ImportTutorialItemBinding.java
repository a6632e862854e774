package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Binding of layout v_import_tutorial_recycler (a step row of the import tutorial): the step's icon
 * and text. The adapter finds both by id on the row and uses only the root here.
 */
public final class ImportTutorialItemBinding extends ViewDataBinding2 {
    public final View root;
    public final ImageView icon;
    public final TextView text;
    public long mDirtyFlags;

    public ImportTutorialItemBinding(View view) {
        super(0, view, null);
        this.mDirtyFlags = -1L;
        this.root = view;
        this.icon = view.findViewById(ViewIds2.icon);
        this.text = view.findViewById(ViewIds2.text);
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
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        executePendingBindings();
    }

    @Override
    public final boolean onFieldChange(int i, int i2, Object obj) {
        return false;
    }
}
