package unnamed;

import java.util.ArrayList;

/**
 * Removes the scope passed as argument 0 from the sink's observer store. When the scope
 * was tracked, the last entry of the sink's stack first becomes the sink's current one.
 */
public final class StackPopStep extends SpanSolver {
    /**
     * Shared instance.
     */
    public static final StackPopStep DEFAULT;

    static {
        DEFAULT = new StackPopStep(0, 1, 1);
    }

    @Override
    public final void apply(SelectionInfo selection, NodeApplier p1,
                            zp6 p2, OperationSink sink, ErrorContext p4) {
        jt5 ri = (jt5) selection.getValueAt(0);

        NestedObserverStore m2Impl = (NestedObserverStore) sink.observers;

        // Without an observer store, or for an untracked scope, nothing changes.
        if (m2Impl != null) {
            final ObserverEntry ref2Index = (ObserverEntry) m2Impl.get(ri);
            if (ref2Index != null) {
                ArrayList perFrameLayers = (ArrayList) sink.stack;

                if (perFrameLayers != null) {
                    // Removing the last element of an empty stack throws
                    // IndexOutOfBoundsException, so the stack must be non-empty whenever the scope
                    // is tracked.
                    ao4 sMutableVector =
                            (ao4) perFrameLayers.remove(perFrameLayers.size() - 1);
                    if (sMutableVector != null) {
                        // A null popped entry is still removed, but the current entry stays as it
                        // was.
                        sink.current = sMutableVector;
                    }
                }

                m2Impl.remove(ri);
            }
        }
    }

    public StackPopStep(final int ty,
                        final int pp,
                        final int gn) {
        super(ty, pp, gn);
    }
}
