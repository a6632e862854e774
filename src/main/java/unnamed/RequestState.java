/*
 * Holds a request's owner, a fixed limit and a wrapped flag, with progress starting at 0. The
 * owner references, pending list, head and tail indexes and status flags start at null, 0 or false
 * and are set from outside.
 */
package unnamed;

import java.util.ArrayList;

public final class RequestState {
    public final ConstraintWidget owner;
    public final int limit;
    public final boolean wrapped;
    public float progress;

    public ConstraintWidget leftOwner;
    public ConstraintWidget topOwner;
    public ConstraintWidget rightOwner;
    public ConstraintWidget bottomOwner;
    public ArrayList pendingItems;
    public int headIndex;
    public int tailIndex;
    public ConstraintWidget networkOwner;
    public ConstraintWidget cacheOwner;
    public boolean needsRefresh;
    public boolean isResolved;
    public boolean hasFlag;
    public boolean isDirty;

    public RequestState(ConstraintWidget owner, int limit, boolean wrapped) {
        this.progress = 0.0f;
        this.owner = owner;
        this.limit = limit;
        this.wrapped = wrapped;
    }
}
