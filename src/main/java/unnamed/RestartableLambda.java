/*
 * Stores the arguments of one ComposableContent.render call and replays it on invoke with the
 * given composer scope. ChangedFlags.update receives the flags with their lowest bit forced on.
 * Both switch branches make the same call, so classId does not change the outcome.
 */
package unnamed;

public final class RestartableLambda implements PairFunction {
   public final int classId;
   public final int mode;
   public final long timeMillis;
   public final int flags;

   public RestartableLambda(int mode, int flags, int classId, long timeMillis) {
      this.classId = classId;
      this.mode = mode;
      this.timeMillis = timeMillis;
      this.flags = flags;
   }

   @Override
   public final Object invoke(Object composer, Object changed) {
      int classId = this.classId;
      kotlin.Unit unit = kotlin.Unit.INSTANCE;
      int flags = this.flags;
      long timeMillis = this.timeMillis;
      int mode = this.mode;
      ComposerScope scope = (ComposerScope) composer;
      switch (classId) {
         case 0:
            ComposableContent.render(mode, timeMillis, scope, ChangedFlags.update(flags | 1));
            return unit;
         default:
            ComposableContent.render(mode, timeMillis, scope, ChangedFlags.update(flags | 1));
            return unit;
      }
   }
}
