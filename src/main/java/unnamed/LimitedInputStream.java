/*
 * Passes at most 1048577 bytes of the wrapped stream through and then reports end of stream.
 * remaining counts down on every read and skip. mark saves it together with the wrapped stream's
 * position, and reset restores both.
 */
package unnamed;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class LimitedInputStream extends FilterInputStream {
   /**
    * -1 means no mark has been set; otherwise it holds the remaining count at the last mark.
    */
   public long markRemaining;
   public long remaining;

   public LimitedInputStream(InputStream stream) {
      super(stream);
      this.markRemaining = -1L;
      this.remaining = 1048577L;
   }

   @Override
   public final int available() throws IOException {
      return (int)Math.min(this.in.available(), this.remaining);
   }

   @Override
   public final synchronized void mark(int readLimit) {
      this.in.mark(readLimit);
      this.markRemaining = this.remaining;
   }

   @Override
   public final int read() throws IOException {
      long left = this.remaining;
      // Once the limit is used up, -1 is returned without reading the wrapped stream.
      if (left == 0L) {
         return -1;
      } else {
         int value = this.in.read();
         if (value != -1) {
            --this.remaining;
         }

         return value;
      }
   }

   @Override
   public final int read(byte[] buffer, int offset, int length) throws IOException {
      long left = this.remaining;
      if (left == 0L) {
         return -1;
      } else {
         // Requests are cut to the remaining count: with 10 left, read(buf, 0, 4096) asks the
         // wrapped stream for 10 bytes.
         int toRead = (int)Math.min((long)length, left);
         length = this.in.read(buffer, offset, toRead);
         if (length != -1) {
            this.remaining -= (long)length;
         }

         return length;
      }
   }

   @Override
   public final synchronized void reset() throws IOException {
      if (!this.in.markSupported()) {
         throw new IOException("Mark not supported");
      } else if (this.markRemaining == -1L) {
         throw new IOException("Mark not set");
      } else {
         this.in.reset();
         // Restoring remaining means bytes read again after reset count against the limit only
         // once.
         this.remaining = this.markRemaining;
      }
   }

   @Override
   public final long skip(long count) throws IOException {
      count = Math.min(count, this.remaining);
      count = this.in.skip(count);
      this.remaining -= count;
      return count;
   }
}
