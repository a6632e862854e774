/*
 * Fills two lookup tables at class setup. One is for CanBuyRFSubscriptionState and one is for
 * LicenseInfoState. Each turns an enum ordinal into a small case number, and the two tables are
 * independent of each other.
 */
package unnamed;

import com.evvitia.roboform.LicenseInfoState;
import com.evvitia.roboform.license.License;

// Ordinal lookup tables for switches over subscription and license states.
public abstract class LicenseSwitchMappings {
   public static final int[] $SwitchMap$com$evvitia$roboform$license$License$CanBuyRFSubscriptionState;
   public static final int[] $SwitchMap$com$evvitia$roboform$LicenseInfoState;

   static {
      // Sized by the enum's constant count, so every ordinal is a valid index. Ordinals not listed
      // below keep 0, which selects no numbered case.
      int[] subscriptionMap = new int[License.CanBuyRFSubscriptionState.values().length];
      try {
         License.CanBuyRFSubscriptionState state = License.CanBuyRFSubscriptionState.CAN_BUY;
         // Ordinal 2 maps to case 1 and ordinal 1 maps to case 2. With this table, ordinal 0 stays
         // 0.
         subscriptionMap[2] = 1;
      } catch (NoSuchFieldError e) {
      }
      try {
         License.CanBuyRFSubscriptionState state = License.CanBuyRFSubscriptionState.CAN_BUY;
         subscriptionMap[1] = 2;
      } catch (NoSuchFieldError e) {
      }
      $SwitchMap$com$evvitia$roboform$license$License$CanBuyRFSubscriptionState = subscriptionMap;
      // Same ordinal-to-case layout as LicenseInfoStateMapping: ordinal 3 maps to 1, 1 to 2, 0 to
      // 3 and 2 to 4.
      int[] licenseMap = new int[LicenseInfoState.values().length];
      try {
         LicenseInfoState state = LicenseInfoState.LICENSE_ENFORCE;
         licenseMap[3] = 1;
      } catch (NoSuchFieldError e) {
      }
      try {
         LicenseInfoState state = LicenseInfoState.LICENSE_ENFORCE;
         licenseMap[1] = 2;
      } catch (NoSuchFieldError e) {
      }
      try {
         LicenseInfoState state = LicenseInfoState.LICENSE_ENFORCE;
         licenseMap[0] = 3;
      } catch (NoSuchFieldError e) {
      }
      try {
         LicenseInfoState state = LicenseInfoState.LICENSE_ENFORCE;
         licenseMap[2] = 4;
      } catch (NoSuchFieldError e) {
      }
      $SwitchMap$com$evvitia$roboform$LicenseInfoState = licenseMap;
   }
}
