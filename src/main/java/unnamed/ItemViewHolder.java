/*
 * A data-binding base for a row layout. Its child views arrive through the constructor and stay in
 * final fields, so callers reach them without view lookups.
 */
package unnamed;

import androidx.databinding.DataBindingComponent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvitia.roboform.uielements.canvas.CircleProgressBar;

public abstract class ItemViewHolder extends ViewDataBinding2 {
    public static final int DEFAULT_TYPE = 0;
    public final ImageButton actionButton;
    public final View dividerView;
    public final ImageView iconView;
    public final View labelView;
    public final CircleProgressBar progressBar;
    public final View subLabelView;
    public final TextView statusText;
    public final TextView titleText;
    public final TextView valueText;

    /**
     * The parameter order differs from the field order. view2, view3 and view4 go to the label,
     * sub-label and divider. textView goes to titleText, while textView2 and textView3 go to
     * valueText and statusText.
     */
    public ItemViewHolder(DataBindingComponent bindingComponent, View view, ImageButton imageButton, ImageView imageView, View view2, View view3, View view4, TextView textView, CircleProgressBar deterministicProgressBar, TextView textView2, TextView textView3) {
        // Hands the root view and the binding component to the base with 0 as its first argument.
        super(0, view, bindingComponent);

        this.actionButton = imageButton;
        this.iconView = imageView;
        this.labelView = view2;
        this.subLabelView = view3;
        this.dividerView = view4;
        this.titleText = textView;
        this.progressBar = deterministicProgressBar;
        this.valueText = textView2;
        this.statusText = textView3;
    }
}
