/*
 * Wraps a composable lambda as a two-argument function that Compose calls with a composer and a
 * change mask. It hands the lambda to one of two screen Content functions, chosen by kind, and
 * every call returns Unit.
 */
package unnamed;

public final class ComposableBridge implements kotlin.jvm.functions.Function2 {
   public final androidx.compose.runtime.internal.ComposableLambdaImpl content;
   public final int kind;

   public ComposableBridge(androidx.compose.runtime.internal.ComposableLambdaImpl content, int index, int kind) {
      this.kind = kind;
      this.content = content;
   }

   public final Object invoke(Object composer, Object changed) {
      kotlin.Unit result = kotlin.Unit.INSTANCE;
      androidx.compose.runtime.internal.ComposableLambdaImpl content = this.content;
      w21 composerInstance = (w21)composer;
      ((Integer)changed).intValue();
      // Kind 0 passes changedFlags(7) and any other kind passes changedFlags(55). The incoming
      // mask is unboxed here but not passed on.
      switch (this.kind) {
         case 0:
            ComposableScreen.Content(content, composerInstance, ComposerFlags.changedFlags(7));
            break;
         default:
            int flags = ComposerFlags.changedFlags(55);
            FallbackScreen.Content(content, composerInstance, flags);
      }

      return result;
   }
}
