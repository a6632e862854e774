/*
 * Data binding holder that keeps the views of a conversation layout as final fields: title and
 * subtitle text, icon, divider, a Flow, a button row and three buttons.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

public abstract class ConversationViewBinding extends ViewDataBinding2 {
    public static final int NO_FLAGS;
    public final View dividerView;
    public final Flow flowView;
    public final ImageView iconView;
    public final TextView titleText;
    public final Button primaryButton;
    public final Button secondaryButton;
    public final Button tertiaryButton;
    public final LinearLayout buttonRow;
    public final TextView subtitleText;

    static {
        // Stays 0 and is set only in this static block.
        NO_FLAGS = 0;
    }

    public ConversationViewBinding(DataBindingComponent component, View root, Flow flowView, View dividerView,
            ConstraintLayout container, LinearLayout buttonRow, TextView titleText, ImageView iconView,
            TextView subtitleText, Button primaryButton, Button secondaryButton, Button tertiaryButton) {
        // Passes 0 with root and component to ViewDataBinding2. The container argument is not
        // stored in any field.
        super(0, root, component);
        this.flowView = flowView;
        this.dividerView = dividerView;
        this.buttonRow = buttonRow;
        this.titleText = titleText;
        this.iconView = iconView;
        this.subtitleText = subtitleText;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.tertiaryButton = tertiaryButton;
    }
}
