package unnamed;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Row of the identity editor for a date field kept as one text (type 3): the one-line row, whose
 * box the adapter opens with its text selected.
 */
public final class DatePickerHolder extends OneLineEditHolder {
    public DatePickerHolder(View itemView, Function1<Boolean, Unit> onFocus, Function0 onEdit) {
        super(itemView, onFocus, onEdit);
    }
}
