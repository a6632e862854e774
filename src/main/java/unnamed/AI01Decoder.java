/*
 * Builds a GTIN element string in the caller's buffer. appendGtin01 writes the "(01)" prefix and a
 * leading '9', then hands over to appendCheckDigit. That method appends four values from the
 * static helper c, called at bit offsets firstAIdigits, +10, +20 and +30 with width 10, each
 * padded to at least three digits. It then appends a mod-10 check digit computed over the 13
 * characters that start at the given position.
 */
package unnamed;

public abstract class AI01Decoder extends Toggler {
    public AI01Decoder(BitArray information) {
        super(information);
    }

    public final void appendGtin01(int firstAIdigits, StringBuilder buf) {
        buf.append("(01)");
        // Recorded after the prefix, so the checksum starts at the '9' and the "(01)" characters
        // are never summed.
        int initialPosition = buf.length();
        buf.append('9');
        appendCheckDigit(buf, firstAIdigits, initialPosition);
    }

    public final void appendCheckDigit(StringBuilder buf, int firstAIdigits, int currentPosition) {
        for (int i = 0; i < 4; i++) {
            int digit = com.google.zxing.oned.rss.expanded.decoders.b.c((i * 10) + firstAIdigits, 10,
                    ((com.google.zxing.oned.rss.expanded.decoders.b) this.information).a);
            // Pads small values to three characters: 7 becomes "007", 42 becomes "042", 512 stays
            // "512".
            if (digit / 100 == 0) {
                buf.append('0');
            }
            if (digit / 10 == 0) {
                buf.append('0');
            }
            buf.append(digit);
        }
        int i2 = 0;
        // Weights 3 and 1 alternate from the first digit, so offsets 0, 2, …, 12 count triple.
        // Example: a weighted sum of 87 gives 10 - 7 = 3; a sum of 90 gives 10, which the next
        // step turns into 0.
        for (int i3 = 0; i3 < 13; i3++) {
            int i4 = buf.charAt(i3 + currentPosition) - '0';
            if ((i3 & 1) == 0) {
                i4 *= 3;
            }
            i2 += i4;
        }
        int i5 = 10 - (i2 % 10);
        if (i5 == 10) {
            i5 = 0;
        }
        buf.append(i5);
    }
}
