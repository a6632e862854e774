/*
 * Decides which network transports a download may use, from the network preference, the consent
 * state and a snapshot of validated networks. It also scales the alpha of a packed color. Every
 * result of resolveTransports carries a flag that is true exactly when its transport list is
 * empty.
 */
package unnamed;

import kotlin.collections.CollectionsKt;

import com.evvitia.roboform.web.download.AppDownloadConsentState;
import com.evvitia.roboform.web.download.AppDownloadNetworkPreference;
import com.evvitia.roboform.web.download.AppDownloadTransport;

import java.util.List;

import kotlin.collections.EmptyList;
import kotlin.collections.builders.ListBuilder;

public abstract class DownloadPolicy {
   public static PolicyResult resolveTransports(AppDownloadNetworkPreference preference, AppDownloadConsentState consentState, AppDownloadNetworkSnapshot snapshot) {
      boolean defaultValidated = snapshot.defaultValidated;
      boolean wifiValidated = snapshot.wifiValidated;
      // Pending consent, and Wi-Fi-only without validated Wi-Fi, both return no transports before
      // any other rule is checked.
      if (consentState == AppDownloadConsentState.PENDING) {
         return new PolicyResult(EmptyList.INSTANCE, true);
      } else if (preference == AppDownloadNetworkPreference.WIFI_ONLY && !wifiValidated) {
         return new PolicyResult(EmptyList.INSTANCE, true);
      } else if (snapshot.vpnActive) {
         List list = CollectionsKt.listOfNotNull(defaultValidated ? AppDownloadTransport.DEFAULT : null);
         return new PolicyResult(list, list.isEmpty());
      } else {
         switch (preference.ordinal()) {
            case 0: {
               List list = CollectionsKt.listOfNotNull(defaultValidated ? AppDownloadTransport.DEFAULT : null);
               return new PolicyResult(list, list.isEmpty());
            }
            case 1: {
               List list = CollectionsKt.listOfNotNull(wifiValidated ? AppDownloadTransport.WIFI : null);
               return new PolicyResult(list, list.isEmpty());
            }
            case 2: {
               // Cellular needs accepted consent and CellularPolicy approval. Wi-Fi is added
               // first, so when both qualify the list is [WIFI, CELLULAR].
               boolean preferCellular = consentState == AppDownloadConsentState.ACCEPTED && CellularPolicy.isCellularAllowed(snapshot);
               ListBuilder builder = CollectionUtils.newListBuilder();
               if (wifiValidated) {
                  builder.add(AppDownloadTransport.WIFI);
               }

               if (preferCellular) {
                  builder.add(AppDownloadTransport.CELLULAR);
               }

               ListBuilder list = CollectionUtils.build(builder);
               return new PolicyResult(list, list.isEmpty());
            }
            default:
               KotlinRuntime.throwNoWhenBranchMatched();
               return null;
         }
      }
   }

   /**
    * NaN or a factor of 1 or more returns the color unchanged. Otherwise alpha is multiplied by
    * the factor, so alpha 0.8 with factor 0.5 becomes 0.4.
    */
   public static final long scaleTextUnit(float factor, long color) {
      if (!Float.isNaN(factor) && !(factor >= 1.0F)) {
         float alpha = PackedColor.getAlpha(color) * factor;
         return PackedColor.withAlpha(alpha, color);
      } else {
         return color;
      }
   }
}
