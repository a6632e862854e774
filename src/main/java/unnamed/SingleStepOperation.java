/*
 * Shared singleton operation, built with 0 ints, 2 objects and flag 1. Its execute reads two
 * object slots from state and makes one writer.A call between writer.d() and writer.k().
 */
package unnamed;

public final class SingleStepOperation extends SpanSolver {
   public static final SingleStepOperation INSTANCE;

   static {
      INSTANCE = new SingleStepOperation(0, 2, 1);
   }

   public SingleStepOperation(int ints, int objects, int flags) {
      super(ints, objects, flags);
   }

   @Override
   public void execute(IntMap state, js applier, zp6 writer, o36 rememberTracker, vy4 errorContext) {
      // Slot 1 holds the key and slot 0 the location. The location's index within the key is
      // passed to writer.A.
      StyleKey key = (StyleKey)state.getValueAt(1);
      SourceLocation location = (SourceLocation)state.getValueAt(0);
      writer.d();
      writer.A(key, key.indexOf(location));
      writer.k();
   }
}
