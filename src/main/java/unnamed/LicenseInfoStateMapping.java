/*
 * Builds a table that turns a LicenseInfoState ordinal into a small case number from 1 to 4.
 */
package unnamed;

import com.evvitia.roboform.LicenseInfoState;

// Ordinal lookup table for switches over license states.
public abstract class LicenseInfoStateMapping {
   public static final int[] $SwitchMap$com$evvitia$roboform$LicenseInfoState;

   static {
      // The size comes from values().length, so any ordinal of the enum indexes safely. Ordinals
      // never assigned stay 0, which matches no numbered case.
      int[] map = new int[LicenseInfoState.values().length];
      try {
         LicenseInfoState state = LicenseInfoState.LICENSE_ENFORCE;
         // For example, the state with ordinal 3 maps to case 1 and ordinal 0 maps to case 3.
         map[3] = 1;
      } catch (NoSuchFieldError e) {
      }
      try {
         LicenseInfoState state = LicenseInfoState.LICENSE_ENFORCE;
         map[1] = 2;
      } catch (NoSuchFieldError e) {
      }
      try {
         LicenseInfoState state = LicenseInfoState.LICENSE_ENFORCE;
         map[0] = 3;
      } catch (NoSuchFieldError e) {
      }
      try {
         LicenseInfoState state = LicenseInfoState.LICENSE_ENFORCE;
         map[2] = 4;
      } catch (NoSuchFieldError e) {
      }
      $SwitchMap$com$evvitia$roboform$LicenseInfoState = map;
   }
}
