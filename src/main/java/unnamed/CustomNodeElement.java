/*
 * Describes a modifier node keyed by a LambdaDispatcher2. createNode builds a CustomNode that
 * holds the key, and updateNode writes the current key into an existing node and then passes that
 * node to NodeUpdater.update.
 */
package unnamed;

public final class CustomNodeElement extends ModifierNodeElement {
    public final LambdaDispatcher2 key;

    public CustomNodeElement(LambdaDispatcher2 lambdaDispatcher2) {
        this.key = lambdaDispatcher2;
    }

    @Override
    public final ModifierNode createNode() {
        CustomNode customNode = new CustomNode();
        customNode.key = this.key;
        return customNode;
    }

    @Override
    public final void updateNode(ModifierNode modifierNode) {
        CustomNode customNode = (CustomNode) modifierNode;
        customNode.key = this.key;
        NodeUpdater.update(customNode);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof CustomNodeElement) {
                LambdaDispatcher2 lambdaDispatcher2 = ((CustomNodeElement) obj).key;
                // Equality compares the keys by reference, not with key.equals. hashCode uses
                // key.hashCode, and this stays consistent because the same reference always gives
                // the same hash.
                return this.key == lambdaDispatcher2;
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.key.hashCode();
    }
}
