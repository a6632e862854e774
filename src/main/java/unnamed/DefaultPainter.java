/*
 * A SpanSolver built with no int or object slots and flags 3; its execute step uses only the
 * SlotTable, which it advances.
 */
package unnamed;

public final class DefaultPainter extends SpanSolver {
    public static final DefaultPainter DEFAULT = new DefaultPainter(0, 0, 3);


    public DefaultPainter(int intCount, int objectCount, int flags) {
        super(intCount, objectCount, flags);
    }

    @Override
    public final void execute(SelectionInfo tree, PainterTarget painter, SlotTable paintable, PaintContext context, PaintGroup group) {
        SlotTable node = paintable;
        node.advance();
    }
}
