/*
 * Builds a lookup table, sized to the number of AuthenticationFailureReason constants, that a
 * switch over that enum uses to pick a case number. Slots 5, 4, 1, 0 and 2 receive case numbers 1
 * to 5, in that order. Every other slot keeps the default 0, so a switch that reads it takes its
 * default branch.
 */
package unnamed;

import dev.tornelor.biometric.compat.AuthenticationFailureReason;

public abstract class BiometricReasonSwitchMap {
  public static final int[] $SwitchMap$dev$tornelor$biometric$compat$AuthenticationFailureReason;

  static {
    // Each entry is skipped if its constant is missing at runtime.
    int[] mapping = new int[AuthenticationFailureReason.values().length];
    try {
      AuthenticationFailureReason reason = AuthenticationFailureReason.NO_HARDWARE;
      // Case 1 is stored at slot 5; each later block follows the same pattern with the next case
      // number.
      mapping[5] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      AuthenticationFailureReason reason = AuthenticationFailureReason.NO_HARDWARE;
      mapping[4] = 2;
    } catch (NoSuchFieldError e) {}
    try {
      AuthenticationFailureReason reason = AuthenticationFailureReason.NO_HARDWARE;
      mapping[1] = 3;
    } catch (NoSuchFieldError e) {}
    try {
      AuthenticationFailureReason reason = AuthenticationFailureReason.NO_HARDWARE;
      mapping[0] = 4;
    } catch (NoSuchFieldError e) {}
    try {
      AuthenticationFailureReason reason = AuthenticationFailureReason.NO_HARDWARE;
      mapping[2] = 5;
    } catch (NoSuchFieldError e) {}
    // The table is published only once all the slots have been written.
    $SwitchMap$dev$tornelor$biometric$compat$AuthenticationFailureReason = mapping;
  }
}
