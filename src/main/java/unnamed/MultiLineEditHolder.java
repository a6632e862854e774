package unnamed;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Row of the identity editor for a multi-line field (a note): edited like a one-line field, in a
 * box that grows with its text.
 */
public final class MultiLineEditHolder extends OneLineEditHolder {
    public MultiLineEditHolder(View itemView, Function1<Boolean, Unit> onFocus, Function0 onEdit) {
        super(itemView, onFocus, onEdit);
    }
}
