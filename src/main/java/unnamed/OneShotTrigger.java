package unnamed;

public final class OneShotTrigger extends BaseTrigger {
   public boolean fired;
   public final long targetState;
   public final Counter sourceState;
   public final kotlin.jvm.functions.Function0<kotlin.Unit> onTrigger;

   public OneShotTrigger(long targetState, Counter sourceState, kotlin.jvm.functions.Function0<kotlin.Unit> onTrigger) {
      super();
      this.targetState = targetState;
      this.sourceState = sourceState;
      this.onTrigger = onTrigger;
   }

   @Override
   public final void check() {
      if (!this.fired) {
         long current = this.sourceState.value;
         if (this.targetState == current) {
            this.fired = true;
            this.onTrigger.invoke();
         }
      }

   }
}
