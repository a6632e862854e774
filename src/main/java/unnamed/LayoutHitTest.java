/*
 * Tests whether a window position lies inside a node's laid-out rectangle. It returns false
 * straight away unless both the node's modifierNode.t0 flag and its coordinator's X0.t0 flag are
 * set.
 */
package unnamed;

public abstract class LayoutHitTest {
    public static final boolean containsPosition(DragTargetNode node, long positionInWindow) {
        boolean inWindowBounds;
        if (node.modifierNode.t0) {
            androidx.compose.ui.node.c coordinator = (androidx.compose.ui.node.c) NodeTraversal.requireLayoutNode(node).L0.e;
            if (coordinator.X0.t0) {
                // Offset and position each pack two float bit patterns, x in the high 32 bits and
                // y in the low. Size packs integer width in the high bits and height in the low.
                // All four edges are inclusive: with left 10, top 20 and a size of 100 by 50, the
                // point (110, 70) counts as inside.
                long layoutOffset = coordinator.P(0L);
                float left = Float.intBitsToFloat((int)(layoutOffset >> 32));
                float top = Float.intBitsToFloat((int)(layoutOffset & 0xffffffffL));
                long size = node.size;
                float bottom = (float)((int)(size & 0xffffffffL)) + top;
                float positionX = Float.intBitsToFloat((int)(positionInWindow >> 32));
                if (left <= positionX && positionX <= (float)((int)(size >> 32)) + left) {
                    float positionY = Float.intBitsToFloat((int)(positionInWindow & 0xffffffffL));
                    if (top <= positionY && positionY <= bottom) {
                        inWindowBounds = true;
                    } else {
                        inWindowBounds = false;
                    }
                } else {
                    inWindowBounds = false;
                }
            } else {
                inWindowBounds = false;
            }
        } else {
            inWindowBounds = false;
        }

        return inWindowBounds;
    }
}
