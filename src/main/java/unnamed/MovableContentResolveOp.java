/*
 * Composition operation for movable content. It reads four values from its selection slots and
 * asks the frame clock to resolve the content key. Then it reports that the state could not be
 * resolved and throws, so a call never returns normally.
 */
package unnamed;

import kotlin.KotlinNothingValueException;

public final class MovableContentResolveOp extends SpanSolver {

    public static final MovableContentResolveOp INSTANCE = new MovableContentResolveOp(0, 4, 1);

    @Override
    public final void execute(SelectionInfo selectionInfo, WriteBuffer writeBuffer, SlotTable slotTable, OpQueue opQueue, ApplyContext applyContext) {
        // Slots 0 to 3 must hold a ContentHolder, FrameClock, ContentKey and ContentKey in that
        // order, or the casts fail.
        ContentKey contentKey = (ContentKey) selectionInfo.getValueAt(2);
        ContentKey targetKey = (ContentKey) selectionInfo.getValueAt(3);
        FrameClock frameClock = (FrameClock) selectionInfo.getValueAt(1);
        ContentHolder contentHolder = (ContentHolder) selectionInfo.getValueAt(0);
        frameClock.resolve(contentKey);
        ErrorReporter.report("Could not resolve state for movable content");
        // Thrown after the error report so that the caller sees execution end at this point.
        throw new KotlinNothingValueException();
    }

    public MovableContentResolveOp(int first, int second, int third) {
        super(first, second, third);
    }
}
