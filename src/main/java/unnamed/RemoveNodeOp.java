/*
 * Composition operation that removes one node from the slot table.
 */
package unnamed;

public final class RemoveNodeOp extends SpanSolver {

    public static final RemoveNodeOp INSTANCE = new RemoveNodeOp(0, 1, 1);

    @Override
    public final void execute(SelectionInfo selectionInfo, WriteBuffer writeBuffer, SlotTable slotTable, OpQueue opQueue, ApplyContext applyContext) {
        // The node to remove is whatever the selection holds in slot 0.
        slotTable.removeNode(selectionInfo.getValueAt(0));
    }

    public RemoveNodeOp(int first, int second, int third) {
        super(first, second, third);
    }
}
