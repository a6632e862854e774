/*
 * SpanSolver operation whose callback step takes the Producer at position 0 of the selection and
 * appends it to the collector's buffer.
 */
package unnamed;

public final class ClickActionOperation extends SpanSolver {
    public static final ClickActionOperation DEFAULT = new ClickActionOperation(0, 1, 1);

    public ClickActionOperation(int i, int i2, int i3) {
        super(i, i2, i3);
    }

    @Override
    public final void registerCallback(SelectionInfo selectionInfo, OperationTarget target, SlotEditor slotEditor, CallbackCollector collector, OperationExtras extras) {
        // The cast throws ClassCastException if slot 0 holds something other than a Producer, and
        // collector.vector must be an ObjectArrayBuffer.
        Producer callback = (Producer) selectionInfo.getValueAt(0);
        ((ObjectArrayBuffer) collector.vector).add(callback);
    }
}
