/*
 * Contract for a measurer that picks the modifiers it handles, reports whether it holds a node,
 * and places nodes while gathering hit results.
 */
package unnamed;

public interface LayoutMeasurer {
    boolean canHandle(ModifierNode modifier);

    boolean contains(androidx.compose.ui.node.g node);

    int getSize();

    void place(androidx.compose.ui.node.g node, long position, HitResults results, int pointerType, boolean inLayer);
}
