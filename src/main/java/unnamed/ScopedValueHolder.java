/*
 * Pairs a scope with a value, a key and a mutable slot index taken from context, command and
 * position; composableLambda starts null.
 */
package unnamed;

public final class ScopedValueHolder {
   public androidx.compose.runtime.internal.ComposableLambdaImpl composableLambda;
   public final sx3 scope;
   public final Object value;
   public final Object key;
   public int slotIndex;

   public ScopedValueHolder(sx3 scope, int position, Object context, Object command) {
      this.scope = scope;
      this.value = context;
      this.key = command;
      this.slotIndex = position;
   }
}
