package unnamed;

import java.util.LinkedHashSet;
import java.util.Objects;
import java.util.Set;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * ServerLocalNetworkAccess's requests for the local network permission: the request waiting for
 * the user's answer (first), the same requests as a read-only stream (second), and the hosts the
 * user refused (third).
 */
public final class LocalNetworkRequestState {
    public final MutableStateFlow<StringBufferHolder> first = StateFlowKt.MutableStateFlow(null);
    public final StateFlow<StringBufferHolder> second = FlowKt.asStateFlow(first);
    public final LinkedHashSet<String> third = new LinkedHashSet<>();

    public void updateSelection(StringBufferHolder editAction, boolean value) {
        Objects.requireNonNull(editAction);
        String editorId = editAction.text;
        MutableStateFlow<StringBufferHolder> pendingAction = this.first;
        // Only the action currently held in first is applied; any other call is ignored. A true
        // value removes the editor id from the set, and false adds it.
        if (pendingAction.getValue() != editAction) {
            return;
        }
        Set<String> selectedEditors = this.third;
        if (value) {
            selectedEditors.remove(editorId);
        } else {
            selectedEditors.add(editorId);
        }

        pendingAction.setValue(null);
        editAction.buffer.complete(value);
    }
}
