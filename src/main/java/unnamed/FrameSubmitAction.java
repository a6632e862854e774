/*
 * Function2 that, when invoked with a composer, calls Preconditions3.render with the stored
 * target, threshold and delay, and then returns Unit.
 */
package unnamed;

public final class FrameSubmitAction implements kotlin.jvm.functions.Function2 {
   public final ContentSlot target;
   public final float threshold;
   public final long delayMillis;

   public FrameSubmitAction(ContentSlot target, float threshold, long delayMillis, int flags) {
      this.target = target;
      this.threshold = threshold;
      this.delayMillis = delayMillis;
   }

   @Override
   public final Object invoke(Object composer, Object changed) {
      // The changed argument is not read. The flags passed to render come from
      // ComposerFlags.update(7) on every call.
      int updatedFlags = ComposerFlags.update(7);
      Preconditions3.render(this.target, this.threshold, this.delayMillis, (w21) composer, updatedFlags);
      return kotlin.Unit.INSTANCE;
   }
}
