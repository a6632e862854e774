/*
 * SpanSolver subclass with a shared default instance; binding records a remembered value in the
 * tracker.
 */
package unnamed;

public final class PrefetchBindingNode extends SpanSolver {
    public static final PrefetchBindingNode defaultInstance = new PrefetchBindingNode(0, 1, 1);

    @Override
    public final void bindPayload(SelectionInfo selectionInfo, OperationApplier applier, SlotTable slotTable, RememberEventTracker tracker, OperationErrorContext errorContext) {
        // Argument 0 is cast to RememberedValue, added to the tracker's buffer, then handed to its
        // consumer, in that order.
        RememberedValue value = (RememberedValue)selectionInfo.getArgument(0);
        ((ObjectArrayBuffer)tracker.buffer).add(value);
        ((ItemConsumer)tracker.consumer).accept(value);
    }

    public PrefetchBindingNode(int i, int i2, int i3) {
        super(i, i2, i3);
    }
}
