/*
 * Applies batches of edit commands for a text field. submit copies the given commands, puts a
 * LeadingEditCommand in front, has the repository's data holder apply the whole list, and hands
 * the resulting TextFieldValueState to onSubmit. The constructor only stores its arguments, and
 * clock is always ViewUtilsDefaults.DEFAULT.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class ListSubmitter {

    public final LayoutCoordinatesHolder repository;
    public final androidx.compose.foundation.text.selection.f selection;
    public final TextFieldValueState state;
    public final Callback4 onSubmit;
    public final boolean isSingleLine;
    public final boolean isEnabled;
    public final FloatHolder filter;
    public final OffsetMapper scope;
    public final EditDispatcher dispatcher;
    public final EditHandler handler;
    public final ViewUtils clock;
    public final int maxCount;

    public ListSubmitter(LayoutCoordinatesHolder repository, androidx.compose.foundation.text.selection.f selection, TextFieldValueState state, boolean isSingleLine, boolean isEnabled, FloatHolder filter, OffsetMapper scope, EditDispatcher dispatcher, EditHandler handler, Callback4 onSubmit, int maxCount) {
        this.repository = repository;
        this.selection = selection;
        this.state = state;
        this.isSingleLine = isSingleLine;
        this.isEnabled = isEnabled;
        this.filter = filter;
        this.scope = scope;
        this.dispatcher = dispatcher;
        this.handler = handler;
        this.onSubmit = onSubmit;
        this.maxCount = maxCount;

        clock = ViewUtilsDefaults.DEFAULT;
    }

    public final void submit(List list) {
        DataHolderRoles dataHolder3 = repository.dataHolder;

        // Copying leaves the caller's list unchanged when the leading command is inserted at index
        // 0.
        ArrayList list2 = new ArrayList<>((Collection) list);
        LeadingEditCommand leadingCommand = new LeadingEditCommand();
        list2.add(0, leadingCommand);

        TextFieldValueState applied = dataHolder3.applyEditCommands(list2);
        // onSubmit receives the state produced by applying the commands, not the state field
        // stored in this object.
        onSubmit.invoke(applied);
    }
}
