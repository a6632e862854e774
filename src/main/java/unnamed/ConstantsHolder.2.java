/*
 * Defines NO_FLAGS as 0; the static block discards FlagValues.value.
 */
package unnamed;

public abstract class ConstantsHolder {
   public static final int NO_FLAGS;

   static {
      NO_FLAGS = 0;
      int flags = FlagValues.value;
   }
}
