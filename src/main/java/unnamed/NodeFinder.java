package unnamed;

// finds the first following node whose kind matches the given mask; stops at a node of kind 2
public abstract class NodeFinder {
  public static final ModifierNode findNodeWithFlag(NodeListener nodeD, int i) {
    ModifierNode modifierNode = ((ModifierNode) nodeD).chain.next;
    // The aggregateMask test skips the walk entirely when no following node carries a wanted kind
    // bit.
    if (modifierNode != null && (modifierNode.aggregateMask & i) != 0) {
      while (modifierNode != null) {
        int i2 = modifierNode.kind;
        // The kind-2 check comes before the match check, so a node with both bits ends the search
        // with null.
        if ((i2 & 2) != 0) {
          return null;
        }
        if ((i2 & i) != 0) {
          return modifierNode;
        }
        modifierNode = modifierNode.next;
      }
    }
    return null;
  }
}
