package unnamed;

import kotlin.jvm.functions.Function0;

/**
 * Runnable that invokes action only if conditionHolder reports enabled at the moment run executes.
 * The check is repeated on each run rather than fixed at construction.
 */
public final class ConditionalInvoker implements Runnable {
   public final int kind;
   public final SharedStateHolder conditionHolder;
   public final Function0 action;

   public ConditionalInvoker(SharedStateHolder conditionHolder, Function0 action, int kind) {
      super();
      this.kind = kind;
      this.conditionHolder = conditionHolder;
      this.action = action;
   }

   @Override
   public final void run() {
      // All three kind branches do the same thing, so every kind value behaves identically.
      switch(this.kind) {
      case 0:
         if (this.conditionHolder.isEnabled()) {
            this.action.invoke();
         }
         break;
      case 1:
         if (this.conditionHolder.isEnabled()) {
            this.action.invoke();
         }
         break;
      default:
         if (this.conditionHolder.isEnabled()) {
            this.action.invoke();
         }
      }

   }
}
