/*
 * Serves as a value key that pairs an image vector with integer configuration flags. Two keys are
 * equal only when their vectors are equal and their flags match. The hash is the vector's hash
 * times 31 plus the flags' hash. imageVector must not be null, since equals and hashCode call it
 * directly.
 */
package unnamed;

public final class ImageVectorCacheKey {
   public final TextRunStyle imageVector;
   public final int configFlags;

   public ImageVectorCacheKey(TextRunStyle imageVector, int configFlags) {
      this.imageVector = imageVector;
      this.configFlags = configFlags;
   }

   @Override
   public final boolean equals(Object other) {
      boolean result;
      if(this != other) {
         label50: {
            if(other instanceof ImageVectorCacheKey) {
               ImageVectorCacheKey key = (ImageVectorCacheKey)other;
               if(this.imageVector.equals(key.imageVector) && this.configFlags == key.configFlags) {
                  result = true;
                  break label50;
               }
            }

            result = false;
         }
      } else {
         result = true;
      }

      return result;
   }

   @Override
   public final int hashCode() {
      int hash = this.imageVector.hashCode() * 31;
      return Integer.hashCode(this.configFlags) + hash;
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder("ImageVectorEntry(imageVector=");
      builder.append(this.imageVector);
      builder.append(", configFlags=");
      return HashUtils2.finish(builder, this.configFlags, ')');
   }
}
