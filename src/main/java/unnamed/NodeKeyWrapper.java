/*
 * Modifier element that creates and refreshes an AppDialogFragment node carrying a NodeKey. create
 * wires a new node to a SwitchCallback through an ActionHolder, while update only replaces
 * contentState and keeps the node's existing callback.
 */
package unnamed;

final class NodeKeyWrapper extends ModifierNodeElement {
  public final NodeKey key;

  public NodeKeyWrapper(NodeKey key) {
    this.key = key;
  }

  @Override
  public final boolean equals(Object other) {
    if (this != other) {
      if (other instanceof NodeKeyWrapper) {
        // Keys are compared by identity. Identical references also share a hashCode, so equals and
        // hashCode stay consistent.
        if (this.key == ((NodeKeyWrapper) other).key) {
          return true;
        }
      }

      return false;
    } else {
      return true;
    }
  }

  @Override
  public final int hashCode() {
    return this.key.hashCode();
  }

  @Override
  public final ModifierNode create() {
    AppDialogFragment node = new AppDialogFragment();
    node.contentState = this.key;
    SwitchCallback switchCallback = new SwitchCallback(6, node);
    ActionHolder actionHolder = new ActionHolder();
    actionHolder.callback = switchCallback;
    node.setActionHolder(actionHolder);
    return node;
  }

  @Override
  public final void update(ModifierNode node) {
    AppDialogFragment dialogNode = (AppDialogFragment) node;
    dialogNode.contentState = this.key;
  }
}
