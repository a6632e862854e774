/*
 * Result of a connection check: a success flag plus an error text. Equality and hashing cover both
 * fields, so two results match only when the flag and the error text are the same.
 */
package unnamed;

public final class ConnectCheckResult {
   public final boolean success;
   public final String error;

   public ConnectCheckResult(boolean success, String error) {
      this.success = success;
      this.error = error;
   }

   @Override
   public final boolean equals(Object other) {
      if (this != other) {
         if (other instanceof ConnectCheckResult) {
            ConnectCheckResult that = (ConnectCheckResult) other;
            // Any other ConnectCheckResult differs if either the flag or the error text differs;
            // the error is dereferenced here, so it is expected to be non-null.
            if (this.success != that.success || !this.error.equals(that.error)) {
               return false;
            }
         } else {
            return false;
         }
      }

      return true;
   }

   @Override
   public final int hashCode() {
      // Mixes the same two fields that equals compares, using the usual multiply-by-31 step, so
      // equal results hash alike.
      return Boolean.hashCode(this.success) * 31 + this.error.hashCode();
   }

   @Override
   public final String toString() {
      return "ConnectCheckResult(success=" + this.success + ", error=" + this.error + ")";
   }
}
