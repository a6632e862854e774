package unnamed;

import java.util.Collection;
import java.util.List;

public final class NestedPrefetchState {
    public final TargetView parentController;
    public final List states;
    public final List[] nestedLists;
    public int completedCount;
    public int pendingCount;
    public boolean finished;

    public NestedPrefetchState(TargetView parentController, List states) {
        this.parentController = parentController;
        this.states = states;
        this.nestedLists = new List[states.size()];
        if (((Collection) states).isEmpty()) {
            ThrowHelpers2.throwIllegalArgument("NestedPrefetchController shouldn't be created with no states");
        }
    }
}
