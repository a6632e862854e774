/*
 * Immutable triple of a compose node g with two flags for whether it is initialized and visible,
 * all set once in the constructor.
 */
package unnamed;

public final class NodeState {
    public final androidx.compose.ui.node.g node;
    public final boolean isInitialized;
    public final boolean isVisible;

    public NodeState(androidx.compose.ui.node.g fl, boolean z, boolean z2) {
        this.node = fl;
        this.isInitialized = z;
        this.isVisible = z2;
    }
}
