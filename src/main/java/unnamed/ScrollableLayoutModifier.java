package unnamed;

import androidx.compose.foundation.gestures.Orientation;

public final class ScrollableLayoutModifier extends ModifierNode
        implements androidx.compose.ui.node.d, SemanticsModifier {
    public MutatorScrollState scrollState;
    public boolean vertical;

    @Override
    public final int a(androidx.compose.ui.node.h node, FrameSource measurable, int i) {
        return measurable.fromIndex(vertical ? Integer.MAX_VALUE : i);
    }

    @Override
    public final int c(androidx.compose.ui.node.h node, FrameSource measurable, int i) {
        return measurable.getOffset(!vertical ? Integer.MAX_VALUE : i);
    }

    @Override
    public final MeasureResult d(MeasureScope scope, FrameSource measurable, long constraints) {
        ScrollChecks.checkConstraints(constraints,
                vertical ? Orientation.Vertical : Orientation.Horizontal);
        boolean isVertical = vertical;
        int childMaxHeight = isVertical ? Integer.MAX_VALUE : ConstraintsUtils.maxHeight(constraints);
        AlignedSizeDelegate m;
        m = measurable.getItem(ConstraintsUtils.copy(constraints, 0, isVertical ? ConstraintsUtils.maxWidth(constraints) : Integer.MAX_VALUE, 0, childMaxHeight, 5));
        int i = m.width;
        int h = ConstraintsUtils.maxWidth(constraints);
        if (i > h) {
            i = h;
        }
        int min = m.height;
        int g2 = ConstraintsUtils.maxHeight(constraints);
        if (min > g2) {
            min = g2;
        }
        int maxScroll = m.height - min;
        int i2 = m.width - i;
        if (!vertical) {
            maxScroll = i2;
        }
        MutatorScrollState mutatorScrollState = this.scrollState;
        MutableIntState maxValueState = mutatorScrollState.maxPosition;
        MutableIntState valueState = mutatorScrollState.position;
        maxValueState.setIntValue(maxScroll);
        AbstractSnapshot previousSnapshot = SnapshotUtils.getCurrentSnapshot();
        Callback4 readObserver = null;
        if (previousSnapshot != null) {
            readObserver = previousSnapshot.getReadObserver();
        }
        AbstractSnapshot currentSnapshot = SnapshotUtils.makeCurrent(previousSnapshot);
        try {
            if (valueState.getIntValue() > maxScroll) {
                valueState.setIntValue(maxScroll);
            }
        } finally {
            SnapshotUtils.restoreCurrent(previousSnapshot, currentSnapshot, readObserver);
        }
        MutatorScrollState mutatorScrollState2 = this.scrollState;
        int intValue3 = vertical ? min : i;
        mutatorScrollState2.pendingCount.setIntValue(intValue3);
        MutatorScrollState mutatorScrollState3 = this.scrollState;
        if (vertical) {
            intValue3 = m.height;
        } else {
            intValue3 = m.width;
        }
        mutatorScrollState3.lastValue.setIntValue(intValue3);
        LayoutPlacementAction placementBlock = new LayoutPlacementAction(this, maxScroll, m, 3);
        return scope.layout(i, min, kotlin.collections.MapsKt.emptyMap(), placementBlock);
    }

    @Override
    public final int h(androidx.compose.ui.node.h node, FrameSource measurable, int i) {
        return measurable.toIndex(!vertical ? Integer.MAX_VALUE : i);
    }

    @Override
    public final int g(androidx.compose.ui.node.h node, FrameSource measurable, int i) {
        return measurable.clampIndex(vertical ? Integer.MAX_VALUE : i);
    }

    @Override
    public final void applySemantics(SemanticsReceiver receiver) {
        androidx.compose.ui.semantics.f.f(receiver);
        ScrollAxisRange scrollAxisRange = new ScrollAxisRange(new FloatValueProvider(this, 0), new FloatValueProvider(this, 1));
        if (vertical) {
            receiver.set(androidx.compose.ui.semantics.d.v, scrollAxisRange);
        } else {
            receiver.set(androidx.compose.ui.semantics.d.u, scrollAxisRange);
        }
    }
}
