/*
 * SpanSolver singleton whose execute has the slot editor visit its current group with a
 * DispatchingLambda built from 2, the tracker and the slot editor.
 */
package unnamed;

public final class DefaultLayoutModifier extends SpanSolver {
   public static final DefaultLayoutModifier DEFAULT;

   @Override
   public final void execute(SelectionInfo info, NodeApplier applier, SlotEditor slots, RememberTracker tracker, OperationContext context) {
      DispatchingLambda block = new DispatchingLambda(2, tracker, slots);
      slots.visitGroup(slots.currentGroup, block);
   }

   public DefaultLayoutModifier(int intCount, int objectCount, int flags) {
      super(intCount, objectCount, flags);
   }

   static {
      // DEFAULT passes 0, 0 and 3 to SpanSolver and is the only instance made here.
      DefaultLayoutModifier instance = new DefaultLayoutModifier(0, 0, 3);
      DEFAULT = instance;
   }
}
