/*
 * Holds the views of a base alert dialog layout as final fields, so callers reach the close, help
 * and positive buttons, the title, the message and the content container without looking them up.
 * The constructor hands the root view and binding component to ViewDataBinding2 with a first
 * argument of 0, then stores each child view it was given.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;

public abstract class AlertDialogBaseBinding extends ViewDataBinding2 {

    public final ImageButton closeButton;

    public final Button positiveButton;

    public final LinearLayout contentLayout;

    public final TextView titleView;

    public final TextView messageView;

    public final ImageButton helpButton;

    /**
     * Always 0, assigned once in the static initializer below.
     */
    public static final int DEFAULT_FLAGS;

    static {
        DEFAULT_FLAGS = 0;
    }

    public AlertDialogBaseBinding(DataBindingComponent bindingComponent, View view, LinearLayout contentLayout, TextView titleView,
                                  TextView messageView, ImageButton closeButton, Button positiveButton, ImageButton helpButton) {
        super(0, view, bindingComponent);
        this.contentLayout = contentLayout;
        this.titleView = titleView;
        this.messageView = messageView;
        this.closeButton = closeButton;
        this.positiveButton = positiveButton;
        this.helpButton = helpButton;
    }
}
