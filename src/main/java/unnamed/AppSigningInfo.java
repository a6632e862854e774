/*
 * Immutable value holding the current signatures, an optional signing lineage and a last update
 * time. equals, hashCode and toString are all based on these three fields.
 */
package unnamed;

import java.util.List;

public final class AppSigningInfo {
   public final List currentSignatures;
   public final List signingLineage;
   public final long lastUpdateTime;

   public AppSigningInfo(List currentSignatures, List signingLineage, long lastUpdateTime) {
      // A null currentSignatures reaches ArgumentCheck.fail. If fail returns, throw null raises a
      // NullPointerException, so construction never completes. signingLineage may be null.
      if (currentSignatures == null) {
         ArgumentCheck.fail("Null currentSignatures");
         throw null;
      }
      this.currentSignatures = currentSignatures;
      this.signingLineage = signingLineage;
      this.lastUpdateTime = lastUpdateTime;
   }

   @Override
   public boolean equals(Object other) {
      if(other != this) {
         if(other instanceof AppSigningInfo) {
            AppSigningInfo info = (AppSigningInfo)other;
            if(this.currentSignatures.equals(info.currentSignatures)) {
               List otherLineage = info.signingLineage;
               List lineage = this.signingLineage;
               // A null lineage equals only another null lineage. The times must match exactly.
               if((lineage == null ? otherLineage == null : lineage.equals(otherLineage)) && this.lastUpdateTime == info.lastUpdateTime) {
                  return true;
               }
            }
         }

         return false;
      }

      return true;
   }

   @Override
   public int hashCode() {
      // Each field is XORed in and multiplied by the prime 1000003. The long time is folded to an
      // int by XOR of its high and low 32 bits, the same folding Long.hashCode uses.
      int hash = (this.currentSignatures.hashCode() ^ 0x67fe08d9) * 1000003;
      List lineage = this.signingLineage;
      int lineageHash = (hash ^ (lineage == null ? 0 : lineage.hashCode())) * 1000003;
      long updateTime = this.lastUpdateTime;
      return (int)(updateTime >>> 32 ^ updateTime) ^ lineageHash;
   }

   @Override
   public String toString() {
      // The packageName text is fixed in the prefix and comes from no field, so every instance
      // prints the same package.
      StringBuilder builder = new StringBuilder("AppSigningInfo{packageName=com.example.app, currentSignatures=");
      builder.append(this.currentSignatures);
      builder.append(", signingLineage=");
      builder.append(this.signingLineage);
      builder.append(", lastUpdateTime=");
      builder.append(this.lastUpdateTime);
      builder.append("}");
      return builder.toString();
   }
}
