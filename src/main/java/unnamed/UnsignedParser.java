/*
 * Parses decimal strings into unsigned 32-bit and 64-bit values and returns null rather than
 * throwing on bad input. Both parsers accept an optional leading '+'. They reject empty strings, a
 * lone sign, other leading characters below '0' and any non-digit. Overflow is caught in two ways:
 * a cap on the running value before it is multiplied by 10, and a wrap check after each digit is
 * added.
 */
package unnamed;

import com.google.common.base.Optional;

public abstract class UnsignedParser {
    /**
     * Only acquires and releases this object's monitor.
     */
    public void syncPoint() {
        synchronized (this) {
            return;
        }
    }

    public static volatile Optional cache;

    public static final IntBox parseUnsignedInt(final String str) {

        CharClassifier.checkRadix(10);
        int length = str.length();
        if (length != 0) {
            int i = 0;
            int i2 = 0;
            // coarse limit, replaced by the exact unsigned limit once exceeded
            int i3 = 119304647;
            char charAt = str.charAt(0);
            // A first character below '0', such as '+' or '-', is treated as a sign; only '+' is
            // accepted and skipped, and only when digits follow it.
            if (kotlin.jvm.internal.Intrinsics.compare(charAt, 48) < 0) {
                i2 = 1;
                if (length == 1) {
                    return null;
                }
                if (charAt != '+') {
                    return null;
                }
            }
            for (int i4 = i2; i4 < length; i4++) {
                char charAt2 = str.charAt(i4);

                // Character.digit also accepts non-ASCII Unicode decimal digits.
                int digit = Character.digit((int) charAt2, 10);
                if (digit < 0) {
                    return null;
                }
                // Once the running value passes the coarse cap, the cap is switched, only once, to
                // the exact limit of 0xFFFFFFFF divided by 10 (429496729). A value above that
                // would overflow when multiplied by 10.
                if (Integer.compareUnsigned(i, i3) > 0) {
                    if (i3 != 119304647) {
                        return null;
                    }
                    i3 = Integer.divideUnsigned(-1, 10);
                    if (Integer.compareUnsigned(i, i3) > 0) {
                        return null;
                    }
                }
                int i5 = i * 10;

                i = digit + i5;
                // The sum is smaller than i5 only if adding the digit wrapped past 2^32. Example:
                // "4294967296" reaches 429496729, multiplies to 4294967290, and adding 6 wraps to
                // 0, so null is returned; "4294967295" returns the bit pattern -1.
                if (Integer.compareUnsigned(i, i5) < 0) {
                    return null;
                }
            }
            // The IntBox holds the unsigned value as raw int bits.
            return new IntBox(i);
        }
        return null;
    }

    public static final LongBox parseUnsignedLong(final String str) {

        long j = 0;
        CharClassifier.checkRadix(10);
        int length = str.length();
        if (length != 0) {
            int i = 0;
            // coarse limit, replaced by the exact unsigned limit once exceeded
            long j2 = 512409557603043100L;
            char charAt = str.charAt(0);
            if (kotlin.jvm.internal.Intrinsics.compare(charAt, 48) < 0) {
                i = 1;
                if (length == 1) {
                    return null;
                }
                if (charAt != '+') {
                    return null;
                }
            }
            for (int i2 = i; i2 < length; i2++) {
                char charAt2 = str.charAt(i2);

                int digit = Character.digit((int) charAt2, 10);
                if (digit < 0) {
                    return null;
                }
                if (Long.compareUnsigned(j, j2) > 0) {
                    if (j2 != 512409557603043100L) {
                        return null;
                    }
                    // The exact 64-bit limit is 18446744073709551615 divided by 10.
                    j2 = Long.divideUnsigned(-1L, 10L);
                    if (Long.compareUnsigned(j, j2) > 0) {
                        return null;
                    }
                }
                long j3 = j * 10;

                j = (digit & 4294967295L) + j3;
                // Same wrap check as the int parser: "18446744073709551615" parses to the bits of
                // -1L, and raising its last digit by one returns null.
                if (Long.compareUnsigned(j, j3) < 0) {
                    return null;
                }
            }
            return new LongBox(j);
        }
        return null;
    }
}
