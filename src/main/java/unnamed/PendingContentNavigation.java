/*
 * Value that pairs a target URL with optional extra HTTP headers, with equality and hashing over
 * both.
 */
package unnamed;

import java.util.Map;

public final class PendingContentNavigation {
   public final String targetUrl;
   public final Map additionalHttpHeaders;

   public PendingContentNavigation(String targetUrl, Map additionalHttpHeaders) {
      this.targetUrl = targetUrl;
      this.additionalHttpHeaders = additionalHttpHeaders;
   }

   @Override
   public final boolean equals(Object other) {
      if (this != other) {
         if (other instanceof PendingContentNavigation) {
            PendingContentNavigation that = (PendingContentNavigation) other;
            // targetUrl is dereferenced directly, so it must be non-null; headers compare
            // null-safely, so two null maps match.
            if (!this.targetUrl.equals(that.targetUrl) || !kotlin.jvm.internal.Intrinsics.areEqual(this.additionalHttpHeaders, that.additionalHttpHeaders)) {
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
      int urlHash = this.targetUrl.hashCode();
      Map headers = this.additionalHttpHeaders;
      int headersHash;
      // Null headers hash as 0, so targetUrl "a" (hash 97) with null headers gives 97 * 31 + 0 =
      // 3007.
      if (headers == null) {
         headersHash = 0;
      } else {
         headersHash = headers.hashCode();
      }

      return urlHash * 31 + headersHash;
   }

   @Override
   public final String toString() {
      // Prints as PendingContentNavigation(targetUrl=..., additionalHttpHeaders=...), with null
      // headers shown as null.
      StringBuilder builder = new StringBuilder("PendingContentNavigation(targetUrl=");
      builder.append(this.targetUrl);
      builder.append(", additionalHttpHeaders=");
      builder.append(this.additionalHttpHeaders);
      builder.append(")");
      return builder.toString();
   }
}
