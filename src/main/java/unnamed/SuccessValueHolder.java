/*
 * Keeps a value listener and exposes two shared SuccessValue constants, built from 1 and from 0.
 */
package unnamed;

public final class SuccessValueHolder {
   public static final SuccessValue POSITIVE = new SuccessValue(1);
   public static final SuccessValue NEGATIVE = new SuccessValue(0);
   public final ValueListener listener;

   public SuccessValueHolder(BreachMonitoringViewModel viewModel, ValueListener listener) {
      this.listener = listener;
   }
}
