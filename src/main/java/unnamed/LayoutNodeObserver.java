/*
 * Extends PointerModifier with a single callback, onNodeAttached, which receives a node of type k.
 */
package unnamed;

public interface LayoutNodeObserver extends PointerModifier {
    void onNodeAttached(androidx.compose.ui.node.k node);
}
