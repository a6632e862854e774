/*
 * Immutable value describing one download: url, display name, description, MIME type and an
 * optional TabPageHandle. It compares and hashes on all five fields.
 */
package unnamed;

public final class DownloadInfo {
   public final String url;
   public final String name;
   public final String description;
   public final String mimeType;
   public final TabPageHandle requestContext;

   public DownloadInfo(String url, String name, String description, String mimeType, TabPageHandle requestContext) {
      // url, description and mimeType are required, and a null here throws NullPointerException at
      // construction. name and requestContext may be null.
      java.util.Objects.requireNonNull(url);
      java.util.Objects.requireNonNull(description);
      java.util.Objects.requireNonNull(mimeType);
      this.url = url;
      this.name = name;
      this.description = description;
      this.mimeType = mimeType;
      this.requestContext = requestContext;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof DownloadInfo)) {
         return false;
      } else {
         DownloadInfo info = (DownloadInfo) other;
         // Objects.equals lets the nullable name and requestContext compare safely. Two nulls
         // count as equal.
         if (!java.util.Objects.equals(this.url, info.url)) {
            return false;
         } else if (!java.util.Objects.equals(this.name, info.name)) {
            return false;
         } else if (!java.util.Objects.equals(this.description, info.description)) {
            return false;
         } else if (!java.util.Objects.equals(this.mimeType, info.mimeType)) {
            return false;
         } else {
            return java.util.Objects.equals(this.requestContext, info.requestContext);
         }
      }
   }

   @Override
   public final int hashCode() {
      // url.hashCode() is called directly because the constructor guarantees url is non-null. The
      // other strings go through HashUtils2.combine, each with 31.
      int hash = HashUtils2.combine(HashUtils2.combine(HashUtils2.combine(this.url.hashCode() * 31, 31, this.name),
              31, this.description), 31, this.mimeType);
      TabPageHandle context = this.requestContext;
      // A null requestContext adds 0. For example, two infos that differ only in one having a null
      // context get hashes that differ by that context's hashCode.
      return hash + (context == null ? 0 : context.hashCode());
   }

   @Override
   public final String toString() {
      return "DownloadInfo(url="
         + this.url
         + ", name="
         + this.name
         + ", description="
         + this.description
         + ", mimeType="
         + this.mimeType
         + ", requestContext="
         + this.requestContext
         + ")";
   }
}
