/*
 * Holds the views of a data-binding layout with a title, a subtitle, a list, a divider and two
 * buttons, so callers reach them as typed final fields instead of looking them up by ID.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

public abstract class AbstractButtonsBinding extends ViewDataBinding2 {
    public static final int DEFAULT_FLAG = 0;
    public final View divider;
    public final MaterialButton primaryButton;
    public final RecyclerView recyclerView;
    public final MaterialButton secondaryButton;
    public final TextView subtitleView;
    public final TextView titleView;

    /**
     * The parameters come in a different order than the fields are declared, but each view is
     * stored in the field of the same name.
     */
    public AbstractButtonsBinding(DataBindingComponent component, View root, MaterialButton primaryButton, View divider, MaterialButton secondaryButton, RecyclerView recyclerView, TextView titleView, TextView subtitleView) {
        super(0, root, component);
        this.primaryButton = primaryButton;
        this.divider = divider;
        this.secondaryButton = secondaryButton;
        this.recyclerView = recyclerView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }
}
