/*
 * An immutable snapshot of a network and its status flags. fromCapabilities reads the platform's
 * NetworkCapabilities into a new snapshot through copy$default, keeping the existing blocked flag.
 * copy$default takes each field either from its argument or, when that field's mask bit is set,
 * from the source instance. isUsable reduces the flags to one answer, and equals, hashCode and
 * toString cover all seven fields.
 */
package unnamed;

import android.net.Network;
import android.net.NetworkCapabilities;

public final class ObservedDownloadNetwork {
   public final Network network;
   public final boolean hasInternet;
   public final boolean validated;
   public final boolean suspended;
   public final boolean roaming;
   public final boolean blocked;
   public final boolean vpn;

   public ObservedDownloadNetwork(Network network, boolean hasInternet, boolean validated, boolean suspended, boolean roaming, boolean blocked, boolean vpn) {
      this.network = network;
      this.hasInternet = hasInternet;
      this.validated = validated;
      this.suspended = suspended;
      this.roaming = roaming;
      this.blocked = blocked;
      this.vpn = vpn;
   }

   public static ObservedDownloadNetwork copy$default(ObservedDownloadNetwork observedDownloadNetwork, Network network, boolean z, boolean z2, boolean z3, boolean z4, boolean z5, boolean z6, int i) {
      // Bit n of i selects the source's value for the nth field in declaration order (1 network, 2
      // hasInternet, up to 64 vpn); e.g. i = 32 keeps the source's blocked value and uses every
      // other argument as passed.
      if ((i & 1) != 0) {
         network = observedDownloadNetwork.network;
      }

      if ((i & 2) != 0) {
         z = observedDownloadNetwork.hasInternet;
      }

      if ((i & 4) != 0) {
         z2 = observedDownloadNetwork.validated;
      }

      if ((i & 8) != 0) {
         z3 = observedDownloadNetwork.suspended;
      }

      if ((i & 16) != 0) {
         z4 = observedDownloadNetwork.roaming;
      }

      if ((i & 32) != 0) {
         z5 = observedDownloadNetwork.blocked;
      }

      if ((i & 64) != 0) {
         z6 = observedDownloadNetwork.vpn;
      }

      return new ObservedDownloadNetwork(network, z, z2, z3, z4, z5, z6);
   }

   public final boolean isUsable() {
      boolean usable;
      // Roaming and vpn never affect the result; a null network, missing internet or validation,
      // suspension, or a block each make it false.
      if (this.network != null && this.hasInternet && this.validated && !this.suspended && !this.blocked) {
         usable = true;
      } else {
         usable = false;
      }

      return usable;
   }

   // Capabilities: 12 INTERNET, 16 VALIDATED, 21 NOT_SUSPENDED, 18 NOT_ROAMING; transport 4 is VPN.
   // Mask 32 keeps the current "blocked" value.
   public final ObservedDownloadNetwork fromCapabilities(Network network, NetworkCapabilities capabilities) {
      // The two NOT_ capabilities are inverted with ^ true, so suspended and roaming hold when the
      // condition is present; the false passed for blocked is ignored because of the mask, and
      // this snapshot is left unchanged.
      return copy$default(this, network, capabilities.hasCapability(12), capabilities.hasCapability(16), capabilities.hasCapability(21) ^ true, capabilities.hasCapability(18) ^ true, false, capabilities.hasTransport(4), 32);
   }

   @Override
   public final boolean equals(Object o) {
      if (this == o) {
         return true;
      } else if (!(o instanceof ObservedDownloadNetwork)) {
         return false;
      } else {
         ObservedDownloadNetwork other = (ObservedDownloadNetwork)o;
         // Kotlin's null-safe equality is used, so two snapshots without a network are equal when
         // their flags match.
         if (!kotlin.jvm.internal.Intrinsics.areEqual(this.network, other.network)) {
            return false;
         } else if (this.hasInternet != other.hasInternet) {
            return false;
         } else if (this.validated != other.validated) {
            return false;
         } else if (this.suspended != other.suspended) {
            return false;
         } else if (this.roaming != other.roaming) {
            return false;
         } else if (this.blocked != other.blocked) {
            return false;
         } else {
            return this.vpn == other.vpn;
         }
      }
   }

   @Override
   public final int hashCode() {
      Network network = this.network;
      // Fields are folded in the same order that equals checks them, and a null network
      // contributes 0, so equal snapshots produce equal hashes.
      int result = HashUtils2.combine(HashUtils2.combine(HashUtils2.combine(HashUtils2.combine(HashUtils2.combine((network == null ? 0 : network.hashCode()) * 31, 31, this.hasInternet), 31, this.validated), 31, this.suspended), 31, this.roaming), 31, this.blocked);
      return Boolean.hashCode(this.vpn) + result;
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder("ObservedDownloadNetwork(network=");
      builder.append(this.network);
      builder.append(", hasInternet=");
      builder.append(this.hasInternet);
      builder.append(", validated=");
      HashUtils2.appendFields(builder, this.validated, ", suspended=", this.suspended, ", roaming=");
      HashUtils2.appendFields(builder, this.roaming, ", blocked=", this.blocked, ", vpn=");
      return HashUtils2.appendFields(builder, this.vpn, ")").toString();
   }

   /** No network: every flag false. */
   public ObservedDownloadNetwork() {
      this(null, 1);
   }

   public ObservedDownloadNetwork(Network network, int i) {
      // When bit 1 of i is set, the network argument is replaced by null; every flag starts false
      // either way.
      this((i & 1) != 0 ? null : network, false, false, false, false, false, false);
   }
}
