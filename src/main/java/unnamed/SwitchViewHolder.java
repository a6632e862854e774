/*
 * Data-binding holder for a row with a switch and a label. The constructor passes 0 and the root
 * view to the base binding, and subclasses supply the binding logic.
 */
package unnamed;

import androidx.databinding.DataBindingComponent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

public abstract class SwitchViewHolder extends ViewDataBinding2 {
    public static final int VIEW_TYPE = 0;
    public final SwitchCompat toggleView;
    public final TextView labelView;

    public SwitchViewHolder(DataBindingComponent bindingComponent, View view, SwitchCompat switchCompat, TextView textView) {
        super(0, view, bindingComponent);
        this.toggleView = switchCompat;
        this.labelView = textView;
    }
}
