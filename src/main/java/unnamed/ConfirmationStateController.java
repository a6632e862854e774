package unnamed;

import com.evvitia.roboform.sync.fragments.ConfirmationFragment;

import java.util.ArrayList;

/**
 * Walks ConfirmationFragment through its confirmation states (shared, company and emergency
 * requests) one after another. The same role stands in MessengerIpcClient (its kind 2).
 */
public final class ConfirmationStateController {
    public final ConfirmationFragment fragment;
    // The states in the order the fragment added them.
    public final Object primary;
    // The state nextItem returned last.
    public ConfirmationState current;
    public int counter;

    public ConfirmationStateController(ConfirmationFragment fragment) {
        this.fragment = fragment;
        this.primary = new ArrayList<>();
        // -1 so that the first nextItem call lands on index 0.
        this.counter = -1;
    }

    public ConfirmationState nextItem() {
        ArrayList items = (ArrayList) primary;
        if (!items.isEmpty()) {
            // counter starts at -1, so the first call returns item 0. It keeps growing past the
            // end, and every later call returns null. An empty list leaves counter unchanged.
            counter++;
            int size = items.size();
            int index = counter;
            if (size > index) {
                ConfirmationState nextState = (ConfirmationState) items.get(index);
                current = nextState;
                return nextState;
            }
        }
        return null;
    }

    public void notifyStateChanged() {
        ArrayList items = (ArrayList) primary;
        // Once the last state has been passed and the flow completed, skip and back do nothing.
        if (items.isEmpty() || items.size() <= counter) return;
        ConfirmationState state = current;
        // Releases the current state's handle before asking the fragment's controller for the
        // next state. Throws if stateController was never set.
        if (state != null) {
            StateHandle handle = state.handle;
            if (handle != null) {
                handle.release();
            }
        }
        ConfirmationStateController stateMachine = fragment.stateController;
        if (stateMachine == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("stateController");
            throw null;
        }
        fragment.setState(stateMachine.nextItem());
    }
}
