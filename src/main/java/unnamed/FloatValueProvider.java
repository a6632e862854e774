package unnamed;

/**
 * Supplies one of two int values of the modifier's state as a float, chosen by {@code kind}.
 */
public final class FloatValueProvider implements NoArgFunction {
   public final int kind;
   public final ScrollableLayoutModifier modifier;

   public FloatValueProvider(ScrollableLayoutModifier scrollableLayoutModifier, int index) {
      this.kind = index;
      this.modifier = scrollableLayoutModifier;
   }

   @Override
   public final Object invoke() {
      // Kind 0 reads scrollState.first. Every other kind, not only 1, reads second.
      switch (this.kind) {
         case 0:
            return Float.valueOf(this.modifier.scrollState.first.getValue());
         default:
            return Float.valueOf(this.modifier.scrollState.second.getValue());
      }
   }
}
