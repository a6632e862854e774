/*
 * Encodes bytes as text using a caller-supplied 64-character alphabet with '=' padding, appending
 * the result to a StringBuilder. encodeTo writes whole three-byte groups itself and leaves any
 * one- or two-byte tail to the inherited encodeChunkTo.
 */
package unnamed;

import java.io.IOException;

public final class Base64Encoder extends StandardEncoding {

    public Base64Encoder(String s, String alphabet) {
        super(new EncodingAlphabet(s, alphabet.toCharArray()), Character.valueOf('='));

        // The alphabet has already been wrapped and passed to the superclass before its length is
        // checked here.
        if (alphabet.length() != 64) {
            MultiTypeHandler.throwIllegalArgument();
            throw null;
        }
    }

    @Override
    public final void encodeTo(StringBuilder target, byte[] source, int length) throws IOException {
        int offset = 0;
        ScopeHelper.checkPositionIndexes(0, length, source.length);
        int i2 = length;
        // Full three-byte groups map to four characters; any remainder goes to the chunk encoder.
        while (i2 >= 3) {
            // Packs three bytes into 24 bits. For example, 0x4D 0x61 0x6E gives 0x4D616E, which
            // splits into the 6-bit indices 19, 22, 5 and 46. The top index needs no mask because
            // bits stays below 2^24.
            int bits = (source[offset] & 255) << 16
                    | (source[offset + 1] & 255) << 8
                    | source[offset + 2] & 255;
            EncodingAlphabet encodingAlphabet = this.alphabet;
            char[] firstChars = encodingAlphabet.chars;
            char[] chars = encodingAlphabet.chars;
            ((Appendable) target).append(firstChars[bits >>> 18]);
            ((Appendable) target).append(chars[bits >>> 12 & 63]);
            ((Appendable) target).append(chars[bits >>> 6 & 63]);
            ((Appendable) target).append(chars[bits & 63]);
            offset += 3;
            i2 -= 3;
        }

        // With length 5, one group is written, offset becomes 3 and the last two bytes go to
        // encodeChunkTo. With a multiple of three, nothing is left over.
        if (offset < length) {
            this.encodeChunkTo(target, source, offset, length - offset);
        }
    }
}
