/*
 * Holds the views of one row so callers can reach them directly: a constraint-layout root, a title
 * and a subtitle text, a separator, an icon and a check box. The constructor passes the root view
 * and binding component to ViewDataBinding2 and stores each child view once in a final field.
 */
package unnamed;

import androidx.databinding.DataBindingComponent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public abstract class ContactRowHolder extends ViewDataBinding2 {
    /**
     * Holds 0 but is assigned in a static block, so it is not a compile-time constant and is read
     * from this class at run time.
     */
    public static final int DEFAULT_TYPE;

    static {
        DEFAULT_TYPE = 0;
    }

    public ContactRowHolder(DataBindingComponent bindingComponent, View view, ConstraintLayout constraintLayout, TextView titleView, View separatorView, ImageView iconView, CheckBox checkBox, TextView subtitleView) {
        super(0, view, bindingComponent);
        this.rootLayout = constraintLayout;
        this.titleView = titleView;
        this.separatorView = separatorView;
        this.iconView = iconView;
        this.checkBox = checkBox;
        this.subtitleView = subtitleView;
    }

    public final ConstraintLayout rootLayout;
    public final TextView titleView;
    public final View separatorView;
    public final ImageView iconView;
    public final CheckBox checkBox;
    public final TextView subtitleView;
}
