/*
 * An immutable result holding one flag, succeeded, with equality decided by that flag alone.
 */
package unnamed;

public final class DownloadCleanupResult {
   public final boolean succeeded;

   public DownloadCleanupResult(boolean succeeded) {
      this.succeeded = succeeded;
   }

   @Override
   public boolean equals(Object other) {
      if (this != other) {
         if (other instanceof DownloadCleanupResult) {
            DownloadCleanupResult result = (DownloadCleanupResult) other;
            if (this.succeeded == result.succeeded) {
               return true;
            }
         }

         return false;
      } else {
         return true;
      }
   }

   @Override
   public int hashCode() {
      // The constant first term stands for the fixed true flag that toString also prints. Only
      // succeeded varies, so just two hash values occur.
      int hash = Boolean.hashCode(true) * 31;
      return hash + Boolean.hashCode(this.succeeded);
   }

   @Override
   public String toString() {
      return "AppDownloadSessionCleanupResult(databaseFilesCanBeExcluded=true, succeeded=" + this.succeeded + ")";
   }
}
