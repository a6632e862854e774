/*
 * Data-binding holder for a time picker layout, keeping references to its root and content
 * layouts, three text views and the hour, minute and second NumberPickers. The constructor stores
 * each view it receives after passing 0, the root view and the binding component to
 * ViewDataBinding2.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

public abstract class PickerViewHolder extends ViewDataBinding2 {
    public final LinearLayout rootLayout;
    public final TextView titleText;
    public final TextView messageText;
    public final TextView summaryText;
    public final NumberPicker hourPicker;
    public final ConstraintLayout contentLayout;
    public final NumberPicker minutePicker;
    public final NumberPicker secondPicker;
    public static final int INITIAL_STATE = 0;

    public PickerViewHolder(DataBindingComponent owner, View root, LinearLayout rootLayout, TextView titleText, TextView messageText, TextView summaryText, NumberPicker hourPicker, ConstraintLayout contentLayout, NumberPicker minutePicker, NumberPicker secondPicker) {
        super(0, root, owner);
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.messageText = messageText;
        this.summaryText = summaryText;
        this.hourPicker = hourPicker;
        this.contentLayout = contentLayout;
        this.minutePicker = minutePicker;
        this.secondPicker = secondPicker;
    }
}
