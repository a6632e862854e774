/*
 * Counts the nodes that come before a target group inside its nearest enclosing node, moving the
 * slot table forward and reporting the nodes it enters to the consumer. The IntRef result and the
 * SourceLocation anchor come from the buffer's two object slots, which match DEFAULT's object
 * count of 2. The count is stored in the IntRef at the end.
 */
package unnamed;

public final class SpanMeasurer extends SpanSolver {
    public static final SpanMeasurer DEFAULT = new SpanMeasurer(0, 2, 1);

    @Override
    public final void measureSpan(SelectionInfo buffer, NodeApplier spanScanner$Consumer, SlotTable slotTable, RememberTracker shadowRealm, OperationContext coroutineScope) {
        IntRef result = (IntRef) buffer.getObject(0);
        int nodeStart = slotTable.anchorIndex((SourceLocation) buffer.getObject(1));
        // The target must lie ahead of the current group; otherwise a check failure is reported.
        if (slotTable.currentGroup >= nodeStart) {
            ErrorReporter.report("Check failed");
        }
        SlotNavigator.seekTo(slotTable, spanScanner$Consumer, nodeStart);
        int end = slotTable.currentGroup;
        // Walk up to the nearest enclosing node group.
        int parentAnchor;
        for (parentAnchor = slotTable.parent; parentAnchor >= 0 && !slotTable.isNode(parentAnchor); parentAnchor = slotTable.parentOf(parentAnchor, slotTable.groups)) {
        }
        // Count the nodes that come before the current group inside that parent.
        int width = 0;
        int pos = parentAnchor + 1;
        while (pos < end) {
            // When the current group is inside pos, the loop steps into pos and restarts the count
            // if pos is a node, so only nodes under the innermost node count. Other groups are
            // skipped whole, adding 1 for a node or else the masked value from slot 1 of the
            // group's record.
            if (slotTable.isInGroup(end, pos)) {
                if (slotTable.isNode(pos)) {
                    width = 0;
                }
                pos++;
            } else {
                width += slotTable.isNode(pos) ? 1 : slotTable.groups[slotTable.groupIndexToAddress(pos) * 5 + 1] & 67108863;
                pos += slotTable.groupSize(pos);
            }
        }
        // Advance to the target group, entering nodes on the way.
        while (slotTable.currentGroup < nodeStart) {
            // The table is moved by the same rule: groups holding the target are started, with
            // node groups entered and the count reset, and earlier groups are skipped, adding what
            // skipGroup returns.
            if (slotTable.isInGroup(nodeStart, slotTable.currentGroup)) {
                int current = slotTable.currentGroup;
                if (current < slotTable.currentGroupEnd) {
                    boolean isNodeGroup = (slotTable.groups[slotTable.groupIndexToAddress(current) * 5 + 1] & 1073741824) != 0;
                    if (isNodeGroup) {
                        spanScanner$Consumer.enterNode(slotTable.node(slotTable.currentGroup));
                        width = 0;
                    }
                }
                slotTable.startGroup();
            } else {
                width += slotTable.skipGroup();
            }
        }
        if (slotTable.currentGroup != nodeStart) {
            ErrorReporter.report("Check failed");
        }
        result.element = width;
    }

    public SpanMeasurer(int intCount, int objectCount, int mode) {
        super(intCount, objectCount, mode);
    }
}
