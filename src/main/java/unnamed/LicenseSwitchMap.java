/*
 * Lookup table from CanBuyRFSubscriptionState to switch case numbers, sized to the enum's value
 * count.
 */
package unnamed;

import com.evvitia.roboform.license.License;

public abstract class LicenseSwitchMap {
   public static final int[] $SwitchMap$com$evvitia$roboform$license$License$CanBuyRFSubscriptionState;

   static {
      int[] mapping = new int[License.CanBuyRFSubscriptionState.values().length];

      // Each assignment sits in its own try, so a missing enum constant, reported as
      // NoSuchFieldError, leaves only that slot at 0; slots that are never assigned also stay 0.
      try {
         License.CanBuyRFSubscriptionState state = License.CanBuyRFSubscriptionState.CAN_BUY;
         mapping[1] = 1;
      } catch (NoSuchFieldError e) {
      }

      try {
         License.CanBuyRFSubscriptionState state = License.CanBuyRFSubscriptionState.CAN_BUY;
         mapping[2] = 2;
      } catch (NoSuchFieldError e) {
      }

      $SwitchMap$com$evvitia$roboform$license$License$CanBuyRFSubscriptionState = mapping;
   }
}
