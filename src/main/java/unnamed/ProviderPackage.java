/*
 * Pairs a WebView provider identity with its ApplicationInfo as a value object; two instances are
 * equal only when both parts are equal, and hashCode combines them as identity hash times 31 plus
 * the info hash.
 */
package unnamed;

import android.content.pm.ApplicationInfo;

public final class ProviderPackage {
   public final ApplicationInfo applicationInfo;
   public final WebViewProviderIdentity identity;

   public ProviderPackage(WebViewProviderIdentity identity, ApplicationInfo applicationInfo) {
      this.identity = identity;
      this.applicationInfo = applicationInfo;
   }

   @Override
   public final boolean equals(Object obj) {
      boolean result = true;
      if (this == obj) {
         return true;
      } else if (obj instanceof ProviderPackage) {
          ProviderPackage other = (ProviderPackage) obj;
         // Both fields are dereferenced directly here and in hashCode, so neither may be null.
         if (this.identity.equals(other.identity) && this.applicationInfo.equals(other.applicationInfo)) {
            return result;
         } else {
            return false;
         }
      } else {
         return false;
      }
   }

   @Override
   public final int hashCode() {
      return this.identity.hashCode() * 31 + this.applicationInfo.hashCode();
   }

   @Override
   public final String toString() {
      return "ResolvedWebViewProvider(identity=" + this.identity + ", applicationInfo=" + this.applicationInfo + ")";
   }
}
