package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

public final class IconNameUrlItemBinding extends ViewDataBinding2 {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final AppCompatImageView iconView;
    public long mDirtyFlags;
    public final TextView nameView;
    public final ImageButton removeButton;
    public final TextView urlView;

    static {
        sViewsWithIds.put(ViewIds2.icon, 1);
        sViewsWithIds.put(ViewIds2.name, 2);
        sViewsWithIds.put(ViewIds2.url, 3);
        sViewsWithIds.put(ViewIds2.remove, 4);
    }

    public IconNameUrlItemBinding(View root) {
        super(0, root, null);
        Object[] bindings = ViewDataBinding2.mapBindings(root, 5, null, sViewsWithIds);
        AppCompatImageView appCompatImageView = (AppCompatImageView) bindings[1];
        this.iconView = appCompatImageView;
        TextView textView = (TextView) bindings[2];
        this.nameView = textView;
        ImageButton imageButton = (ImageButton) bindings[4];
        this.removeButton = imageButton;
        TextView textView2 = (TextView) bindings[3];
        this.urlView = textView2;
        this.mDirtyFlags = -1L;
        LinearLayout linearLayout = (LinearLayout) bindings[0];
        linearLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object data) {
        return false;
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
            if (this.mDirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }
}
