/*
 * Describes a node keyed by a NodeKey: makeNode creates a NodeImpl carrying the key, and update
 * copies the key onto an existing NodeImpl, so a reused node ends up like a fresh one.
 */
package unnamed;

final class KeyedNodeElement2 extends NodeElement {
   public final NodeKey key;

   public KeyedNodeElement2(NodeKey key) {
      this.key = key;
   }

   @Override
   public final boolean equals(Object other) {
      if (this != other) {
         if (other instanceof KeyedNodeElement2) {
            NodeKey otherKey = ((KeyedNodeElement2) other).key;
            // Keys are compared by identity, not equals; identical keys share a hash, so hashCode
            // stays consistent with this.
            if (this.key == otherKey) {
               return true;
            }
         }
         return false;
      }
      return true;
   }

   @Override
   public final int hashCode() {
      return key.hashCode();
   }

   @Override
   public final ElementNode makeNode() {
      NodeImpl node = new NodeImpl();
      node.key = key;
      return node;
   }

   /**
    * The node must be a NodeImpl, as made by makeNode, or the cast fails.
    */
   @Override
   public final void update(ElementNode node) {
      ((NodeImpl) node).key = key;
   }
}
