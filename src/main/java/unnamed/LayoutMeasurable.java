/*
 * Answers measurement queries for the object of type k it is built with, which LayoutInfo holds as
 * coordinator. Remeasuring and the four intrinsic size queries are forwarded to the node reached
 * through the coordinator's u0 field. measure stores the constraints, marks each child NotUsed,
 * runs the node's measuring, stores the result through LayoutInfo and returns itself.
 * calculateAlignmentLine sets flags by layout state, runs a pass, then reads the line from a
 * cached map.
 */
package unnamed;

import androidx.compose.ui.node.LayoutNode$LayoutState;
import androidx.compose.ui.node.LayoutNode$UsageByParent;

public final class LayoutMeasurable extends LayoutInfo {
    public LayoutMeasurable(androidx.compose.ui.node.k layoutNode) {
        super(layoutNode);
    }

    @Override
    public void remeasureNodes() {
        coordinator.u0.M0.q.w0();
    }

    @Override
    public int maxIntrinsicWidth(int i) {
        // Each intrinsic query takes the NodeIntrinsics for the node and its NodeMeasurePolicy,
        // then passes the given size straight to the policy method of the same name.
        NodeIntrinsics intrinsics = coordinator.u0.t();
        NodeMeasurePolicy policy = intrinsics.measurePolicy();
        androidx.compose.ui.node.g node = (androidx.compose.ui.node.g) intrinsics.layoutNode;
        return policy.maxIntrinsicWidth((androidx.compose.ui.node.k)node.L0.f, node.l(), i);
    }

    @Override
    public int minIntrinsicWidth(int i) {
        NodeIntrinsics intrinsics = coordinator.u0.t();
        NodeMeasurePolicy policy = intrinsics.measurePolicy();
        androidx.compose.ui.node.g node = (androidx.compose.ui.node.g) intrinsics.layoutNode;
        return policy.minIntrinsicWidth((androidx.compose.ui.node.k)node.L0.f, node.l(), i);
    }

    @Override
    public int minIntrinsicHeight(int i) {
        NodeIntrinsics intrinsics = coordinator.u0.t();
        NodeMeasurePolicy policy = intrinsics.measurePolicy();
        androidx.compose.ui.node.g node = (androidx.compose.ui.node.g) intrinsics.layoutNode;
        return policy.minIntrinsicHeight((androidx.compose.ui.node.k)node.L0.f, node.l(), i);
    }

    @Override
    public int maxIntrinsicHeight(int i) {
        NodeIntrinsics intrinsics = coordinator.u0.t();
        NodeMeasurePolicy policy = intrinsics.measurePolicy();
        androidx.compose.ui.node.g node = (androidx.compose.ui.node.g) intrinsics.layoutNode;
        return policy.maxIntrinsicHeight((androidx.compose.ui.node.k)node.L0.f, node.l(), i);
    }

    @Override
    public MeasuredPlaceable measure(long j) {
        this.setMeasurementConstraints(j);
        androidx.compose.ui.node.k current = coordinator;
        NodeVector children = current.u0.z();
        int index = 0;
        Object[] content = children.content;
        int size = children.size;
        // Only the first size entries of content are visited. Each child gets NotUsed before the
        // parent itself measures.
        while (index < size) {
            ((androidx.compose.ui.node.g) content[index]).M0.q.p0 = LayoutNode$UsageByParent.NotUsed;
            ++index;
        }
        androidx.compose.ui.node.g node = current.u0;
        LayoutInfo.setMeasureResult(this, node.C0.measure(this, node.l(), j));
        return this;
    }

    @Override
    public final int calculateAlignmentLine(AlignmentLineKey alignmentLine) {
        androidx.compose.ui.node.i passDelegate = coordinator.u0.M0.q;
        NodeLayoutState layoutState = passDelegate.l0;
        LayoutNode$LayoutState currentState = layoutState.state;
        LayoutNode$LayoutState lookaheadMeasuring = LayoutNode$LayoutState.LookaheadMeasuring;
        androidx.compose.ui.node.a alignmentLines = passDelegate.w0;
        // In LookaheadMeasuring state, one flag is set, and layout and alignment layout are marked
        // pending only if b_2 is also set. In any other state a different flag is set instead.
        if(currentState == lookaheadMeasuring) {
            alignmentLines.d = true;
            if(alignmentLines.b_2) {
                layoutState.layoutPending = true;
                layoutState.alignmentLayoutPending = true;
            }
        }
        else {
            alignmentLines.e = true;
        }
        androidx.compose.ui.node.h lookaheadBefore = passDelegate.e().Y0;
        // q0 on the looked-up object is set to true just around the G() call and reset afterwards.
        // Y0 is read again after the call rather than reused, and a null at either read skips that
        // step.
        if(lookaheadBefore != null) {
            lookaheadBefore.q0 = true;
        }
        passDelegate.G();
        androidx.compose.ui.node.h lookaheadAfter = passDelegate.e().Y0;
        if(lookaheadAfter != null) {
            lookaheadAfter.q0 = false;
        }
        Integer cached = (Integer)alignmentLines.g.get(alignmentLine);
        // A line missing from the map gives 0x80000000, which is Integer.MIN_VALUE. That value is
        // recorded and returned just like a found one.
        int value = cached == null ? 0x80000000 : ((int)cached);
        cachedAlignmentLines.record(value, alignmentLine);
        return value;
    }
}
