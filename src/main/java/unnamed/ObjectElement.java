/*
 * Element that creates and updates an object node carrying a callback: create builds a fresh node
 * holding the callback, and update reassigns it on an existing node. Two elements are equal only
 * when they hold the same callback reference, and hashCode uses that callback's own hash.
 */
package unnamed;

final class ObjectElement extends NodeElement {
   public final ElementCallback key;

   public ObjectElement(ElementCallback key) {
      this.key = key;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof ObjectElement)) {
         return false;
      } else {
         return this.key == ((ObjectElement)other).key;
      }
   }

   @Override
   public final int hashCode() {
      return this.key.hashCode();
   }

   @Override
   public final ElementNode create() {
      ObjectNode node = new ObjectNode();
      node.callback = this.key;
      return node;
   }

   @Override
   public final void update(ElementNode node) {
      ((ObjectNode)node).callback = this.key;
   }
}
