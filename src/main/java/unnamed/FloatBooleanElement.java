/*
 * Value element carrying a float amount and an enabled flag. i() creates a FloatBooleanNode with
 * both values, and j() copies them onto an existing node. The element thus describes a node and
 * can create or update one.
 */
package unnamed;

public final class FloatBooleanElement extends dl4 {
   public final float amount;
   public final boolean enabled;

   public FloatBooleanElement(float amount, boolean enabled) {
      this.amount = amount;
      this.enabled = enabled;
   }

   @Override
   public boolean equals(Object other) {
      boolean same = true;
      boolean result;
      if (this == other) {
         result = same;
      } else {
         FloatBooleanElement element;
         if (other instanceof FloatBooleanElement) {
            element = (FloatBooleanElement) other;
         } else {
            element = null;
         }

         if (element == null) {
            result = false;
         } else {
            // Amounts are compared with ==. Two NaN amounts are therefore never equal, though
            // Float.hashCode gives them the same hash. Also, 0.0 equals -0.0 although their hashes
            // differ.
            if (this.amount == element.amount && this.enabled == element.enabled) {
               result = same;
            } else {
               result = false;
            }

            return result;
         }
      }

      return result;
   }

   @Override
   public int hashCode() {
      int amountHash = Float.hashCode(this.amount);
      int enabledHash = Boolean.hashCode(this.enabled);
      return amountHash * 31 + enabledHash;
   }

   @Override
   public zk4 i() {
      FloatBooleanNode node = new FloatBooleanNode();
      float amount = this.amount;
      node.amount = amount;
      boolean enabled = this.enabled;
      node.enabled = enabled;
      return node;
   }

   @Override
   public void j(zk4 target) {
      // The cast throws ClassCastException when target is not a FloatBooleanNode.
      FloatBooleanNode node = (FloatBooleanNode) target;
      float amount = this.amount;
      node.amount = amount;
      boolean enabled = this.enabled;
      node.enabled = enabled;
   }
}
