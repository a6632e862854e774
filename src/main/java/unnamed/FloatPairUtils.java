/*
 * Static helpers for two tasks: shrinking a pair of floats packed into one long, and counting the
 * UTF-8 bytes of a string without encoding it.
 */
package unnamed;

public abstract class FloatPairUtils {
  /**
   * The upper 32 bits hold one float and the lower 32 the other. Both are reduced by f and clamped
   * at zero: with upper 10, lower 3 and f = 5 the result packs upper 5 and lower 0.
   */
  public static final long subtractPackedFloats(float f, long j) {
    float high = Math.max(0.0f, Float.intBitsToFloat((int) (j >> 32)) - f);
    float low = Math.max(0.0f, Float.intBitsToFloat((int) j) - f);
    // The mask keeps the lower float's bits from sign-extending into the upper half.
    return (((long) Float.floatToRawIntBits(low)) & 4294967295L) | (((long) Float.floatToRawIntBits(high)) << 32);
  }

  /**
   * Returns the number of bytes needed to encode the given string as UTF-8, counting an unpaired
   * surrogate as a single byte.
   */
  public static long utf8Length(String sequence) {
    int utf16Length = sequence.length();
    long count = 0L;
    if (utf16Length >= 0) {
      if (utf16Length <= sequence.length()) {
        int i = 0;
        while (i < utf16Length) {
          char nextChar = sequence.charAt(i);
          // Byte count by code range: below 128 takes one byte, below 2048 two, a valid surrogate
          // pair four, and any other char three. For example "aé€" plus one emoji gives 1 + 2 + 3
          // + 4 = 10.
          if (nextChar < 128) {
            count += 1L;
          } else {
            long charBytes;
            if (nextChar < 2048) {
              charBytes = 2L;
            } else {
              if (nextChar >= '\ud800' && nextChar <= '\udfff') {
                int next = i + 1;
                char low;
                if (next < utf16Length) {
                  low = sequence.charAt(next);
                } else {
                  // At the end of the string there is no following char, so a trailing high
                  // surrogate fails the pair test below.
                  low = '\0';
                }
                if (nextChar <= '\udbff' && low >= '\udc00' && low <= '\udfff') {
                  // a high surrogate followed by a low surrogate takes four bytes
                  count += 4L;
                  i += 2;
                  continue;
                }
                count += 1L;
                // Advances by one char only, so the char after an unpaired surrogate is counted on
                // its own.
                i = next;
                continue;
              }
              charBytes = 3L;
            }
            count += charBytes;
          }
          i++;
        }
        return count;
      }
      StringBuilder builder = HashUtils2.startBuilder("endIndex > string.length: ", utf16Length, " > ");
      Failures.failWithValue(sequence.length(), builder);
      return 0L;
    }
    Failures.fail(StringFormatter.formatPair(utf16Length, 0, "endIndex < beginIndex: ", " < "));
    return 0L;
  }
}
