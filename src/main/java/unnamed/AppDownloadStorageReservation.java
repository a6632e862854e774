/*
 * Immutable record of bytes reserved on a storage volume, keyed by volumeKey, whose only mutable
 * part is an AtomicBoolean settled flag that starts false.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

public final class AppDownloadStorageReservation {
   public final String volumeKey;
   public final long reservedBytes;
   public final AtomicBoolean settled;

   public AppDownloadStorageReservation(String volumeKey, long reservedBytes) {
      // Each instance gets its own flag, and AtomicBoolean keeps Object identity equality, so
      // equals is true only for the very same object.
      AtomicBoolean settled = new AtomicBoolean();
      this.volumeKey = volumeKey;
      this.reservedBytes = reservedBytes;
      this.settled = settled;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (other instanceof AppDownloadStorageReservation) {
         AppDownloadStorageReservation that = (AppDownloadStorageReservation) other;
         if (!kotlin.jvm.internal.Intrinsics.areEqual(this.volumeKey, that.volumeKey)) {
            return false;
         } else if (this.reservedBytes != that.reservedBytes) {
            return false;
         } else {
            return kotlin.jvm.internal.Intrinsics.areEqual(this.settled, that.settled);
         }
      } else {
         return false;
      }
   }

   @Override
   public final int hashCode() {
      // volumeKey must be non-null here, unlike in equals, where it is compared null-safely; the
      // flag adds its identity hash.
      int hash = HashUtils2.combine(this.volumeKey.hashCode() * 31, this.reservedBytes, 31);
      return this.settled.hashCode() + hash;
   }

   @Override
   public final String toString() {
      // For example "vol", 1024 and an unsettled flag print as
      // AppDownloadStorageReservation(volumeKey=vol, reservedBytes=1024, settled=false).
      StringBuilder builder = new StringBuilder("AppDownloadStorageReservation(volumeKey=");
      builder.append(this.volumeKey);
      builder.append(", reservedBytes=");
      builder.append(this.reservedBytes);
      builder.append(", settled=");
      builder.append(this.settled);
      builder.append(")");
      return builder.toString();
   }
}
