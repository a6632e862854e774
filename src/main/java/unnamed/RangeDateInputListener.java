/*
 * Text-input listener for one field of a RangeDateSelector, built on the parent listener with a
 * date format, a layout and constraints. Type 0 targets the selector's Y field and any other value
 * targets Z. c() sets that field to null, and d(Long) stores the given value. Both then call
 * RangeDateSelector.b with startLayout, endLayout and validator.
 */
package unnamed;

import com.google.android.material.datepicker.CalendarConstraints;
import com.google.android.material.datepicker.RangeDateSelector;
import com.google.android.material.textfield.TextInputLayout;

import java.text.SimpleDateFormat;

public final class RangeDateInputListener extends com.google.android.material.datepicker.g {
    public final int type;
    public final TextInputLayout endLayout;
    public final RangeDateSelector selector;
    public final TextInputLayout startLayout;
    public final DateValidator validator;

    /**
     * The first TextInputLayout and the constraints go to the parent constructor, while the second
     * and third are kept as startLayout and endLayout for RangeDateSelector.b.
     */
    public RangeDateInputListener(RangeDateSelector rangeDateSelector, String str, SimpleDateFormat simpleDateFormat, TextInputLayout textInputLayout, CalendarConstraints calendarConstraints, TextInputLayout textInputLayout2, TextInputLayout textInputLayout3, DateValidator dateValidator, int i) {
        this.type = i;
        this.selector = rangeDateSelector;
        this.startLayout = textInputLayout2;
        this.endLayout = textInputLayout3;
        this.validator = dateValidator;
        super(str, simpleDateFormat, textInputLayout, calendarConstraints);
    }

    @Override
    public final void c() {
        // Each type clears only its own selector field, leaving the other field's value in place.
        switch (this.type) {
            case 0:
                RangeDateSelector rangeDateSelector = this.selector;
                rangeDateSelector.Y = null;
                RangeDateSelector.b(rangeDateSelector, this.startLayout, this.endLayout, this.validator);
                return;
            default:
                RangeDateSelector rangeDateSelector2 = this.selector;
                rangeDateSelector2.Z = null;
                RangeDateSelector.b(rangeDateSelector2, this.startLayout, this.endLayout, this.validator);
                return;
        }
    }

    @Override
    public final void d(Long l) {
        // The field is assigned before RangeDateSelector.b is called, so b runs with the new value
        // in both branches.
        switch (this.type) {
            case 0:
                RangeDateSelector rangeDateSelector = this.selector;
                rangeDateSelector.Y = l;
                RangeDateSelector.b(rangeDateSelector, this.startLayout, this.endLayout, this.validator);
                return;
            default:
                RangeDateSelector rangeDateSelector2 = this.selector;
                rangeDateSelector2.Z = l;
                RangeDateSelector.b(rangeDateSelector2, this.startLayout, this.endLayout, this.validator);
                return;
        }
    }
}
