/*
 * Pairs a camera2 OutputConfiguration with an optional ImageReader so the two can be passed around
 * and released as one AutoCloseable value. Equality, hashing and the string form all use both
 * fields. outputConfiguration must be non-null, because each of those methods dereferences it
 * directly.
 */
package unnamed;

import android.hardware.camera2.params.OutputConfiguration;
import android.media.ImageReader;

public final class CloseableOutputConfiguration implements AutoCloseable {

   public final ImageReader imageReader;
   public final OutputConfiguration outputConfiguration;


   public CloseableOutputConfiguration(OutputConfiguration outputConfiguration, ImageReader imageReader) {
      this.outputConfiguration = outputConfiguration;
      this.imageReader = imageReader;
   }

   @Override
   public final void close() {
      // Only the reader is closed and the OutputConfiguration is left untouched; when the reader
      // is null, close does nothing.
      ImageReader reader = this.imageReader;
      if (reader != null) {
         reader.close();
      }
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof CloseableOutputConfiguration)) {
         return false;
      } else {
         CloseableOutputConfiguration otherConfiguration = (CloseableOutputConfiguration)other;
         // The reader comparison goes through Intrinsics.areEqual, which accepts nulls, so two
         // instances with null readers and equal configurations are equal.
         if (this.outputConfiguration.equals(otherConfiguration.outputConfiguration) && kotlin.jvm.internal.Intrinsics.areEqual(this.imageReader, otherConfiguration.imageReader)) {
            return true;
         } else {
            return false;
         }
      }
   }

   @Override
   public final int hashCode() {
      // Combines the fields as 31 * configuration hash + reader hash, using 0 for a null reader,
      // so instances that equals treats as equal get equal hashes.
      int configurationHash = this.outputConfiguration.hashCode() * 31;
      ImageReader reader = this.imageReader;
      int readerHash = 0;
      if (reader == null) {
         readerHash = 0;
      } else {
         readerHash = reader.hashCode();
      }

      return configurationHash + readerHash;
   }

   @Override
   public final String toString() {
      OutputConfiguration configuration = this.outputConfiguration;
      ImageReader reader = this.imageReader;
      StringBuilder builder = new StringBuilder();
      builder.append("CloseableOutputConfiguration(value=");
      builder.append(configuration);
      builder.append(", backingImageReader=");
      builder.append(reader);
      builder.append(")");
      return builder.toString();
   }
}
