/*
 * Wraps a mutable state so that a composition lookup reads the state's current value and ignores
 * the map passed in. Equality and hashCode both depend only on that one state.
 */
package unnamed;

public final class DynamicValueHolder implements CompositionValueHolder {
   public final MutableState2 state;

   public DynamicValueHolder(MutableState2 state) {
      this.state = state;
   }

   @Override
   public Object read(LocalValueMap map) {
      return ((ReadableState) this.state).getValue();
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof DynamicValueHolder)) {
         return false;
      } else {
         DynamicValueHolder holder = (DynamicValueHolder) other;
         // Compares by reference, not with equals, so two holders over distinct but equal states
         // are not equal.
         return this.state == holder.state;
      }
   }

   @Override
   public int hashCode() {
      return this.state.hashCode();
   }

   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("DynamicValueHolder(state=");
      builder.append(this.state);
      builder.append(')');
      return builder.toString();
   }
}
