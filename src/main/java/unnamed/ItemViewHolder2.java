/*
 * Abstract data-binding holder for a row built from a ConstraintLayout root, title and subtitle
 * text views, an icon and a divider view. The constructor hands the inflated view and binding
 * component to ViewDataBinding2 and keeps the child views in public final fields for subclasses
 * and callers.
 */
package unnamed;

import androidx.databinding.DataBindingComponent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public abstract class ItemViewHolder2 extends ViewDataBinding2 {
    public static final int DEFAULT_MODE = 0;
    public final View divider;
    public final ImageView iconView;
    public final ConstraintLayout root;
    public final TextView subtitleView;
    public final TextView titleView;

    public ItemViewHolder2(DataBindingComponent bindingComponent, View view, ConstraintLayout rootView, TextView titleView, View dividerView, ImageView iconView, TextView subtitleView) {
        // The leading 0 is passed straight to the ViewDataBinding2 constructor.
        super(0, view, bindingComponent);
        this.root = rootView;
        this.titleView = titleView;
        this.divider = dividerView;
        this.iconView = iconView;
        this.subtitleView = subtitleView;
    }
}
