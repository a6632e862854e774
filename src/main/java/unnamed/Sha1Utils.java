/*
 * Hashes a string's UTF-8 bytes with SHA-1 and returns the digest as lowercase hexadecimal. Any
 * failure, checked or not, is rethrown unchanged through the generic rethrow helper.
 */
package unnamed;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.Arrays;

public abstract class Sha1Utils {
   // Rethrows any throwable without declaring it
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      // T is erased, so the cast performs no run-time check and the original throwable is thrown
      // as is.
      throw (T) thrown;
   }

   public static final String sha1Hex(String text) {
      try {
         Object[] args = new Object[1];
         byte[] bytes = text.getBytes(kotlin.text.Charsets.UTF_8);
         byte[] digest = MessageDigest.getInstance("SHA-1").digest(bytes);
         // The width is twice the digest length, which is 40 digits for SHA-1's 20 bytes. Zero
         // padding keeps the leading zero digits that BigInteger's hex form would drop.
         String format = HashUtils2.concat("%0", digest.length * 2, "x");
         // Signum 1 makes the digest read as a non-negative number, so no minus sign appears.
         args[0] = new BigInteger(1, digest);
         return String.format(format, Arrays.copyOf(args, 1));
      } catch (Throwable error) {
         throw rethrow(error);
      }
   }
}
