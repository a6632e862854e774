/*
 * Steps the content cursor once for each unit of the count read from origin.getKeyAt(0); a count
 * of zero or less steps it not at all.
 */
package unnamed;

public final class RepeatStep extends SpanSolver {

    public static final RepeatStep DEFAULT = new RepeatStep(1, 0, 2);

    @Override
    public void applyRepeatedly(SelectionInfo origin, ContentCursor content, zp6 slots, BlockBuilder blockBuilder, CursorState cursor) {
        int count = origin.getKeyAt(0);
        for (int i = 0; i < count; i++) {
            content.step();
        }
    }

    public RepeatStep(int first, int second, int third) {
        super(first, second, third);
    }

}
