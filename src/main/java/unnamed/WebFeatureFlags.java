/*
 * Holds three feature flags as a value type. equals compares the three booleans in order and stops
 * at the first mismatch, hashCode folds them in the same order, and toString labels them as
 * BridgeFeatureMatrix.
 */
package unnamed;

public final class WebFeatureFlags {
   public final boolean webMessageListener;
   public final boolean documentStartScript;
   public final boolean jsInjection;

   public WebFeatureFlags(boolean webMessageListener, boolean documentStartScript, boolean jsInjection) {
      this.webMessageListener = webMessageListener;
      this.documentStartScript = documentStartScript;
      this.jsInjection = jsInjection;
   }

   @Override
   public final boolean equals(Object other) {
      boolean result = true;
      if(this != other) {
         if(!(other instanceof WebFeatureFlags)) {
            result = false;
         } else {
            WebFeatureFlags flags = (WebFeatureFlags)other;
            if(this.webMessageListener != flags.webMessageListener) {
               return false;
            }

            if(this.documentStartScript != flags.documentStartScript) {
               return false;
            }

            if(this.jsInjection != flags.jsInjection) {
               result = false;
            }
         }
      }

      return result;
   }

   @Override
   public final int hashCode() {
      // Starts from webMessageListener's hash times 31, folds in documentStartScript through
      // HashUtils2.combine with factor 31, then adds jsInjection's hash, so equal flags always
      // give equal hashes.
      int hash = HashUtils2.combine(Boolean.hashCode(this.webMessageListener) * 31, 31, this.documentStartScript);
      return Boolean.hashCode(this.jsInjection) + hash;
   }

   @Override
   public final String toString() {
      // The string names the values hasWebMessageListener, hasDocumentStartScript and
      // hasJsInjectionInFrameAndWorld rather than the Java field names.
      return HashUtils2.concat(")", StringFormatter.start("BridgeFeatureMatrix(hasWebMessageListener=", ", hasDocumentStartScript=", ", hasJsInjectionInFrameAndWorld=", this.webMessageListener, this.documentStartScript), this.jsInjection);
   }
}
