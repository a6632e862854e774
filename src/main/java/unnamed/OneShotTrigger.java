package unnamed;

public final class OneShotTrigger extends BaseTrigger {
   public boolean fired;
   public final long targetState;
   public final StateHolder sourceState;
   public final UnitCallback onTrigger;

   public OneShotTrigger(long targetState, StateHolder sourceState, UnitCallback onTrigger) {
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
