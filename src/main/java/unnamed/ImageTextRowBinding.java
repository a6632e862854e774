package unnamed;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public final class ImageTextRowBinding extends ImageTextRowBindingBase
{
    public static final SparseIntArray viewIds;
    public long dirtyFlags;
    
    @Override
    public final void executeBindings() {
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
    
    @Override
    public final boolean onFieldChange(final int n, final int n2, final Object o) {
        return false;
    }
    
    static {
        (viewIds = new SparseIntArray()).put(ViewIds2.imageView, 1);
        ImageTextRowBinding.viewIds.put(ViewIds2.textView, 2);
        ImageTextRowBinding.viewIds.put(ViewIds2.dividerView, 3);
    }
    
    public ImageTextRowBinding(final DataBindingComponent bindingComponent, final View view, final View view2, final ImageView imageView, final TextView textView) {
        super(bindingComponent, view, view2, imageView, textView);
    }
}
