/*
 * Immutable three-part key of scope, provider and name for use in hashed collections. The hash is
 * computed once in the constructor, and equals compares the same three fields.
 */
package unnamed;

import java.util.Arrays;

public final class CompositeKey {
   public final int hash;
   public final DataRepository scope;
   public final KeyInterface provider;
   public final String name;


   public CompositeKey(DataRepository scope, KeyInterface provider, String name) {
      this.scope = scope;
      this.provider = provider;
      this.name = name;
      // Arrays.hashCode accepts null elements, so any part may be null here. Caching the result is
      // sound because all three fields are final.
      this.hash = Arrays.hashCode(new Object[]{scope, provider, name});
   }

   @Override
   public final boolean equals(Object other) {
      if (other == null) {
         return false;
      } else if (other == this) {
         return true;
      } else if (!(other instanceof CompositeKey)) {
         return false;
      } else {
         CompositeKey otherKey = (CompositeKey)other;
         return ObjectsUtil.equal(this.scope, otherKey.scope) && ObjectsUtil.equal(this.provider, otherKey.provider) && ObjectsUtil.equal(this.name, otherKey.name);
      }
   }

   @Override
   public final int hashCode() {
      return this.hash;
   }
}
