/*
 * Map key pairing an object, compared by reference, with an int slot, so one object can appear
 * once per slot.
 */
package unnamed;

public final class IdentityKey {
   public final Object key;
   public final int slot;

   public IdentityKey(int slot, Object key) {
      this.key = key;
      this.slot = slot;
   }

   public final boolean equals(Object other) {
      if (!(other instanceof IdentityKey)) {
         return false;
      } else {
         IdentityKey that = (IdentityKey)other;
         return this.key == that.key && this.slot == that.slot;
      }
   }

   // hashes by object identity, matching the reference comparison in equals
   public final int hashCode() {
      // Example: identity hash 2 and slot 3 give 2 * 65535 + 3 = 131073; larger products wrap
      // around in int arithmetic.
      return System.identityHashCode(this.key) * '\uffff' + this.slot;
   }
}
