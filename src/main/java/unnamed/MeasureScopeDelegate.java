/*
 * Serves as the measure scope handed to subcomposing layout code. Unit conversions, density, font
 * scale, layout direction and layout calls go to the InnerMeasureScope read from the scope object
 * at construction. subcompose works on that same scope object's slot maps, child list and counters
 * Y, Z and u0. It records each slot id in call order, obtains or reuses a child node for it,
 * composes content into it when needed and returns the node's measurables. The delegate is
 * captured once, so a later change to scope.n0 is not seen here.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

import androidx.compose.ui.unit.LayoutDirection;

import java.util.List;
import java.util.Map;

import kotlin.collections.EmptyList;

public final class MeasureScopeDelegate implements SubcomposeScope, MeasureScope {
    public final InnerMeasureScope delegate;
    public final androidx.compose.ui.layout.e scope;

    public MeasureScopeDelegate(androidx.compose.ui.layout.e scope) {
        this.scope = scope;
        this.delegate = scope.n0;
    }

    @Override
    public final MeasureResult layoutWithRulers(int i, int i2, Map map, Callback4 rulers, Callback4 placementBlock) {
        return this.delegate.layoutWithRulers(i, i2, map, rulers, placementBlock);
    }

    @Override
    public final long toSpFromDp(float f) {
        return this.delegate.toSpFromDp(f);
    }

    @Override
    public final long toSp(float f) {
        return this.delegate.toSp(f);
    }

    /**
     * Returns the measurables for slotId, creating or reusing a child node as needed; calls made
     * in one pass fill the approach id list in order.
     */
    @Override
    public final List subcompose(Object slotId, Function2 content) {
        androidx.compose.ui.layout.e state = this.scope;
        SlotMap precomposedSlots = state.p0;
        SlotMap approachSlots = state.r0;
        androidx.compose.ui.node.g root = state.b_2;
        SlotMap activeSlots = state.m0;
        androidx.compose.ui.node.g activeNode = (androidx.compose.ui.node.g) activeSlots.get(slotId);
        // Fast path: a node already active for this slot whose child index is below state.Y
        // returns its m() without touching any counter or map.
        if (activeNode != null && ((IndexedVector) ((VectorList) root.o()).vector).indexOf(activeNode) < state.Y) {
            return activeNode.m();
        }
        IndexedVector approachIds = state.s0;
        // Z may equal the list size, meaning append, but not exceed it; a larger Z is reported and
        // the method continues.
        if (approachIds.size < state.Z) {
            ErrorReporter.report("Error: currentApproachIndex cannot be greater than the size of theapproachComposedSlotIds list.");
        }
        androidx.compose.ui.node.g reusableNode = (androidx.compose.ui.node.g) activeSlots.get(slotId);
        int approachCount = approachIds.size;
        int approachIndex = state.Z;
        // Writes the slot id at position Z. With size 2 and Z 2 it is appended at index 2; with
        // size 5 and Z 2 it overwrites index 2. Either way Z then becomes 3.
        if (approachCount == approachIndex) {
            approachIds.add(slotId);
        } else {
            approachIds.content[approachIndex] = slotId;
        }
        state.Z++;
        boolean precomposed = precomposedSlots.containsKey(slotId);
        // Neither precomposed nor active: a node is found or created and composed only when
        // root.H() holds, but the approach entry is set in every case.
        if (!precomposed && reusableNode == null) {
            if (root.H()) {
                state.g();
                if (!activeSlots.hasSlot(slotId)) {
                    approachSlots.remove(slotId);
                    Object node = precomposedSlots.get(slotId);
                    if (node == null) {
                        // With no precomposed node, state.l(slotId) is tried first; a node it
                        // returns is passed to state.i with its child index and the child count.
                        node = state.l(slotId);
                        if (node != null) {
                            state.i(((IndexedVector) ((VectorList) root.o()).vector).indexOf(node), ((IndexedVector) ((VectorList) root.o()).vector).size);
                            state.u0++;
                        } else {
                            int insertIndex = ((IndexedVector) ((VectorList) root.o()).vector).size;
                            // Otherwise a new node is inserted at the end of root's children, with
                            // w0 true only around the insertion; u0 is incremented on both paths.
                            androidx.compose.ui.node.g newNode = new androidx.compose.ui.node.g(2);
                            root.w0 = true;
                            root.B(insertIndex, newNode);
                            root.w0 = false;
                            state.u0++;
                            node = newNode;
                        }
                        // Stored in precomposedSlots before composing, so the final lookup below
                        // finds it.
                        precomposedSlots.set(slotId, node);
                    }
                    state.k((androidx.compose.ui.node.g) node, slotId, false, content);
                }
            }
            approachSlots.set(slotId, state.e(slotId));
        } else {
            // An active node that is not yet precomposed moves from activeSlots to
            // precomposedSlots, after state.i receives its child index and the child count.
            if (!precomposed && reusableNode != null) {
                state.i(((IndexedVector) ((VectorList) root.o()).vector).indexOf(reusableNode), ((IndexedVector) ((VectorList) root.o()).vector).size);
                state.u0++;
                activeSlots.remove(slotId);
                precomposedSlots.set(slotId, reusableNode);
                approachSlots.set(slotId, state.e(slotId));
                if (root.H()) {
                    state.g();
                }
            }
            androidx.compose.ui.node.g node = (androidx.compose.ui.node.g) precomposedSlots.get(slotId);
            NodeState nodeState;
            if (node != null) {
                nodeState = (NodeState) state.l0.g(node);
            } else {
                nodeState = null;
            }
            // An existing precomposed node is composed again only when its entry from l0 is
            // flagged needsRecompose; an entry holding a composition is then passed to state.c.
            if (nodeState != null && nodeState.needsRecompose) {
                state.k(node, slotId, false, content);
            }
            if ((nodeState != null ? nodeState.composition : null) != null) {
                state.c(nodeState, true);
            }
        }
        // The returned list is the node's own list, with every element's l0.b flag set to true
        // first; a slot that ends without a node yields an empty list.
        androidx.compose.ui.node.g resultNode = (androidx.compose.ui.node.g) precomposedSlots.get(slotId);
        if (resultNode != null) {
            List measurables = resultNode.M0.p.l0();
            int size = measurables.size();
            for (int i = 0; i < size; i++) {
                ((androidx.compose.ui.node.j) ((VectorList) measurables).get(i)).l0.b = true;
            }
            return measurables;
        }
        return EmptyList.INSTANCE;
    }

    @Override
    public final long dpSizeToSize(long j) {
        return this.delegate.dpSizeToSize(j);
    }

    @Override
    public final float spToPx(long j) {
        return this.delegate.spToPx(j);
    }

    @Override
    public final long sizeToDpSize(long j) {
        return this.delegate.sizeToDpSize(j);
    }

    @Override
    public final float spToDp(long j) {
        return this.delegate.spToDp(j);
    }

    @Override
    public final float toDp(int i) {
        return this.delegate.toDp(i);
    }

    @Override
    public final float pxToDp(float f) {
        // Divides by the delegate's density: with density 2.5, 10 px gives 4 dp, and dpToPx turns
        // 4 back into 10.
        return f / this.delegate.getDensity();
    }

    @Override
    public final float dpToPx(float f) {
        return this.delegate.getDensity() * f;
    }

    @Override
    public final int roundToPx(float f) {
        return this.delegate.roundToPx(f);
    }

    @Override
    public final float getDensity() {
        return this.delegate.density;
    }

    @Override
    public final float getFontScale() {
        return this.delegate.fontScale;
    }

    @Override
    public final boolean isLookingAhead() {
        return this.delegate.isLookingAhead();
    }

    @Override
    public final LayoutDirection getLayoutDirection() {
        return this.delegate.layoutDirection;
    }

    @Override
    public final MeasureResult layout(int i, int i2, Map map, Callback4 placementBlock) {
        // Same as layoutWithRulers with no rulers.
        return this.delegate.layoutWithRulers(i, i2, map, null, placementBlock);
    }
}
