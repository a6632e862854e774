/*
 * Immutable record of a node with start and end offsets, a depth, a level and a generation number.
 * The constructor stores the values as given, without checking that start is at most end.
 */
package unnamed;

public final class SemanticsSpan {
    public final androidx.compose.ui.semantics.c node;
    public final int start;
    public final int end;
    public final int depth;
    public final int level;
    public final long generation;

    public SemanticsSpan(androidx.compose.ui.semantics.c node, int start, int end, int depth, int level, long generation) {
        this.node = node;
        this.start = start;
        this.end = end;
        this.depth = depth;
        this.level = level;
        this.generation = generation;
    }
}
