/*
 * Abstract data-binding base for a layout that holds an action button, a title, a frame container
 * and a RecyclerView. Subclasses pass the four views to the constructor, which keeps them as final
 * fields.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public abstract class ItemBinding2 extends ViewDataBinding2 {

    public final Button actionButton;
    public final TextView titleText;
    public final FrameLayout containerLayout;
    public final RecyclerView recyclerView;

    public static final int NO_TAG = 0;

    public ItemBinding2(DataBindingComponent bindingComponent, View root, Button actionButton, TextView titleText,
                       FrameLayout containerLayout, RecyclerView recyclerView) {
        // The views are assigned only after the base constructor returns, so the base class cannot
        // see them during its own setup.
        super(NO_TAG, root, bindingComponent);
        this.actionButton = actionButton;
        this.titleText = titleText;
        this.containerLayout = containerLayout;
        this.recyclerView = recyclerView;
    }
}
