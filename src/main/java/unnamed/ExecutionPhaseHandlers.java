/*
 * Holds the cancellation handlers registered for one execution phase, copy-on-write. Every
 * instance starts on a read-only view of one shared empty list and gets its own private list on
 * its first addHandler.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class ExecutionPhaseHandlers {
    public static final ArrayList EMPTY_LIST = new ArrayList();
    public final BaseDelegate2 host;
    public List handlers;
    public final ExecutionPhase phase;
    public boolean sharedHandlers;

    public ExecutionPhaseHandlers(ExecutionPhase executionPhase, BaseDelegate2 baseDelegate2) {
        executionPhase.getClass();
        EMPTY_LIST.getClass();
        List list = CollectionUtils2.asReadOnly(EMPTY_LIST);
        list.getClass();
        this.phase = executionPhase;
        this.host = baseDelegate2;
        this.handlers = list;
        this.sharedHandlers = true;
        // EMPTY_LIST is public and mutable. If anything has added to it, construction fails rather
        // than starting with stray handlers.
        if (!EMPTY_LIST.isEmpty()) {
            ThrowHelpers2.throwIllegalState("The shared empty array list has been modified");
            throw null;
        }
    }

    public final void addHandler(CancellationHandler cancellationHandler) {
        // The copy happens once. After it, sharedHandlers stays false and later adds go straight
        // to the private list.
        if (this.sharedHandlers) {
            ArrayList arrayList = new ArrayList();
            arrayList.addAll(this.handlers);
            this.handlers = arrayList;
            this.sharedHandlers = false;
        }
        this.handlers.add(cancellationHandler);
    }

    @Override
    public final String toString() {
        return "Phase `" + this.phase.name + "`, " + this.handlers.size() + " handlers";
    }
}
