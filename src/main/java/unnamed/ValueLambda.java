/*
 * Computes, on each call, one of four values from a material3 drag state, chosen by the kind fixed
 * at construction. Kinds 0 and 1 resolve a target value from k, the offset from i.f() and the
 * current value in g; kind 2 returns the anchor set from d(); any other kind pairs that anchor set
 * with the value of h.
 */
package unnamed;

import kotlin.Pair;

public final class ValueLambda implements NullaryFunction
{
    public final int kind;
    public final androidx.compose.material3.internal.d state;

    public ValueLambda(final androidx.compose.material3.internal.d d, final int kind) {
        this.kind = kind;
        this.state = d;
    }

    @Override
    public final Object invoke() {
        final androidx.compose.material3.internal.d state = this.state;
        switch (kind) {
            // Kind 0: the k value when non-null; otherwise, when the offset is a number, the
            // result of c(offset, 0, current g value), else the g value itself.
            case 0: {
                final Object o = ((SnapshotState) state.k).getValue();
                Object value;
                if (o == null) {
                    final float f = state.i.f();
                    if (!Float.isNaN(f)) {
                        value = state.c(f, 0.0f, ((SnapshotState) state.g).getValue());
                    }
                    else {
                        value = ((SnapshotState) state.g).getValue();
                    }
                }
                else {
                    value = o;
                }
                return value;
            }
            // Kind 1: with k null and a numeric offset, searches for the closest anchor in the
            // direction of travel: an offset above the current value's anchor position searches
            // with true, below it with false. E.g. current value anchored at 100 and offset 140
            // asks closestAnchor(140, true). It falls back to the current g value when the
            // positions match, the position is NaN, or no anchor is found.
            case 1: {
                Object value = ((SnapshotState) state.k).getValue();
                if (value == null) {
                    final float f = state.i.f();
                    final boolean naN = Float.isNaN(f);
                    final ObservableState g = state.g;
                    if (!naN) {
                        final Object current = ((SnapshotState) g).getValue();
                        final DraggableAnchorSet anchors = state.d();
                        final float position = anchors.positionOf(current);
                        if (position != f && !Float.isNaN(position)) {
                            if (position < f) {
                                value = anchors.closestAnchor(f, true);
                                if (value != null) {
                                    return value;
                                }
                            }
                            else {
                                value = anchors.closestAnchor(f, false);
                                if (value != null) {
                                    return value;
                                }
                            }
                        }
                        value = current;
                    }
                    else {
                        value = ((SnapshotState) g).getValue();
                    }
                }
                return value;
            }
            case 2:
                return state.d();
            default: {
                final DraggableAnchorSet anchors = state.d();
                final Object value = state.h.getValue();
                return new Pair<>(anchors, value);
            }
        }
    }
}
