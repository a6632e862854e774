/*
 * Describes a scroll layout node bound to a MutatorScrollState: makeNode builds a
 * ScrollableLayoutModifier, and update rewrites an existing one, always with vertical set to true.
 */
package unnamed;

public final class ValueNodeElement extends NodeElement {
   public final MutatorScrollState value;

   public ValueNodeElement(MutatorScrollState value) {
      this.value = value;
   }

   @Override
   public final boolean equals(Object other) {
      if (other instanceof ValueNodeElement) {
         MutatorScrollState otherValue = ((ValueNodeElement) other).value;
         if (kotlin.jvm.internal.Intrinsics.areEqual(this.value, otherValue)) {
            return true;
         }
      }
      return false;
   }

   @Override
   public final int hashCode() {
      // Only value varies here, so equal values give equal hashes; the other inputs are constants.
      int hash = HashUtils2.combine(value.hashCode() * 31, 31, false);
      return Boolean.hashCode(true) + hash;
   }

   @Override
   public final ElementNode makeNode() {
      ScrollableLayoutModifier node = new ScrollableLayoutModifier();
      // vertical is always true, which is why equals and hashCode can ignore it.
      node.scrollState = value;
      node.vertical = true;
      return node;
   }

   @Override
   public final void update(ElementNode node) {
      ScrollableLayoutModifier modifier = (ScrollableLayoutModifier) node;
      modifier.scrollState = value;
      modifier.vertical = true;
   }
}
