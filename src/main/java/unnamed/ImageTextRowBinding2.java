/*
 * Abstract data binding for a row made of an icon ImageView and a label TextView. It passes 0, the
 * root view and the component to ViewDataBinding2 and exposes both views to subclasses.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class ImageTextRowBinding2 extends ViewDataBinding2 {
    public static final int NO_FLAGS;
    public final ImageView iconView;
    public final TextView labelView;

    static {
        NO_FLAGS = 0;
    }

    public ImageTextRowBinding2(DataBindingComponent component, View root,
                                ImageView iconView, TextView labelView) {
        super(0, root, component);
        this.iconView = iconView;
        this.labelView = labelView;
    }
}
