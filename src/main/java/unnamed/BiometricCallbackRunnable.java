/*
 * Deferred call that forwards its holder and start action to SharedStateHolder.handleStartAction,
 * choosing the boolean flag from variant, and returns kotlin.Unit for callers that expect a value.
 */
package unnamed;

public final class BiometricCallbackRunnable implements Invokable {
   public final SharedStateHolder holder;
   public final dev.tornelor.biometric.compat.impl.b startAction;
   public final int variant;

   public BiometricCallbackRunnable(SharedStateHolder holder, dev.tornelor.biometric.compat.impl.b startAction, int variant) {
      this.variant = variant;
      this.holder = holder;
      this.startAction = startAction;
   }

   @Override
   public final Object invoke() {
      kotlin.Unit unit = kotlin.Unit.INSTANCE;
      dev.tornelor.biometric.compat.impl.b action = this.startAction;
      SharedStateHolder holder = this.holder;
      // Variant 0 passes false; any other value, such as 1 or -1, passes true.
      switch (this.variant) {
         case 0:
            SharedStateHolder.handleStartAction(holder, action, false);
            break;
         default:
            SharedStateHolder.handleStartAction(holder, action, true);
      }

      return unit;
   }
}
