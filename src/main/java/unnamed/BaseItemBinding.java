/*
 * Base binding that keeps a title TextView and a divider View for an item layout. It passes 0 and
 * the root view to the ViewDataBinding2 constructor.
 */
package unnamed;

import androidx.databinding.DataBindingComponent;
import android.view.View;
import android.widget.TextView;

public abstract class BaseItemBinding extends ViewDataBinding2 {
    /**
     * Set once in the static block and always 0.
     */
    public static final int DEFAULT_FLAGS;
    public final TextView titleView;
    public final View dividerView;

    static {
        DEFAULT_FLAGS = 0;
    }

    /**
     * The caller supplies both views already resolved; the constructor only stores them.
     */
    public BaseItemBinding(DataBindingComponent bindingComponent, View root, TextView titleView, View dividerView) {
        super(0, root, bindingComponent);
        this.titleView = titleView;
        this.dividerView = dividerView;
    }
}
