/*
 * Holds two composable lambdas built once at class load and NaN-rejecting rounding helpers for
 * double to int, float to int and double to long.
 */
package unnamed;

public abstract class UtilsKt {
   public static final androidx.compose.runtime.internal.ComposableLambdaImpl mainContentLambda;
   public static final androidx.compose.runtime.internal.ComposableLambdaImpl overlayContentLambda;

   static {
      ContentLambdas mainContent = new ContentLambdas(0);
      mainContentLambda = new androidx.compose.runtime.internal.ComposableLambdaImpl(636288403, false, mainContent);
      ContentLambdas overlayContent = new ContentLambdas(1);
      overlayContentLambda = new androidx.compose.runtime.internal.ComposableLambdaImpl(-1357803046, false, overlayContent);
   }

   public static int roundDoubleToInt(double value) {
      if (!Double.isNaN(value)) {
         // Math.round on a double returns a long, so out-of-range values are clamped first; for
         // example, 3e9 returns Integer.MAX_VALUE.
         if (value > 2.147483647E9D) {
            return Integer.MAX_VALUE;
         }

         if (value < -2.147483648E9D) {
            return Integer.MIN_VALUE;
         }

         // Math.round rounds halves toward positive infinity, so 2.5 becomes 3 and -2.5 becomes
         // -2.
         return (int)Math.round(value);
      }

      ThrowHelpers2.throwIllegalArgument("Cannot round NaN value.");
      return 0;
   }

   public static int roundFloatToInt(float value) {
      if (!Float.isNaN(value)) {
         // Math.round on a float already saturates to the int range.
         return Math.round(value);
      }

      ThrowHelpers2.throwIllegalArgument("Cannot round NaN value.");
      return 0;
   }

   public static long roundDoubleToLong(double value) {
      if (!Double.isNaN(value)) {
         // Math.round on a double already saturates to the long range.
         return Math.round(value);
      }

      ThrowHelpers2.throwIllegalArgument("Cannot round NaN value.");
      return 0L;
   }
}
