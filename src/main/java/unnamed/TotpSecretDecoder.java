/*
 * Checks a TOTP secret string and decodes it to bytes as Base32 or, failing that, Base64.
 * Whitespace is stripped, trailing '=' padding is split off, the body's length remainder and
 * padding count must fit the chosen encoding, and the decoded bytes must re-encode to the same
 * body. Each failure goes through ThrowHelpers2.throwIllegalArgument with one shared message.
 */
package unnamed;

import kotlin.collections.ArraysKt;

import kotlin.text.StringsKt;

import com.evvitia.lib_util.totp.googleauthmigration.Base163264;

import java.util.Locale;
import java.util.regex.Pattern;

public abstract class TotpSecretDecoder {
    public static final Pattern BASE32_PATTERN = Pattern.compile("^[A-Z2-7]+=*$");
    public static final Pattern BASE64_PATTERN = Pattern.compile("^[A-Za-z0-9+/]+=*$");

    public static final byte[] decodeSecret(String str) {
        boolean z;
        str.getClass();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < str.length(); i++) {
            char charAt = str.charAt(i);
            // Spaces, tabs, CR and LF are removed wherever they appear, not only at the ends.
            if (charAt != ' ' && charAt != '\t' && charAt != '\r' && charAt != '\n') {
                sb.append(charAt);
            }
        }
        String string = sb.toString();
        String unpadded = StringsKt.trimEnd(string, '=');
        int paddingLength = string.length() - unpadded.length();
        // A string that is empty or only padding, such as "====", is rejected here.
        if (unpadded.length() <= 0) {
            ThrowHelpers2.throwIllegalArgument("Invalid TOTP secret encoding");
            return null;
        }
        for (int i2 = 0; i2 < unpadded.length(); i2++) {
            // Any character outside ASCII is rejected before the pattern checks.
            if (unpadded.charAt(i2) >= 128) {
                ThrowHelpers2.throwIllegalArgument("Invalid TOTP secret encoding");
                return null;
            }
        }
        String padding = StringsKt.drop(string, unpadded.length());
        for (int i3 = 0; i3 < padding.length(); i3++) {
            if (padding.charAt(i3) != '=') {
                ThrowHelpers2.throwIllegalArgument("Invalid TOTP secret encoding");
                return null;
            }
        }
        Locale locale = Locale.ROOT;
        locale.getClass();
        String upperCase = unpadded.toUpperCase(locale);
        upperCase.getClass();
        // The uppercased body is tested for Base32, so lowercase Base32 is accepted, while Base64
        // is tested in its original case. Base32 is tried first, so a body valid in both, such as
        // "ABCD", decodes as Base32.
        boolean matches = BASE32_PATTERN.matcher(upperCase).matches();
        if (matches || BASE64_PATTERN.matcher(unpadded).matches()) {
            int i4 = matches ? 8 : 4;
            // Allowed body length remainders are 0, 2, 4, 5 or 7 mod 8 for Base32 and 0, 2 or 3
            // mod 4 for Base64; e.g. a 10-character Base32 body leaves 2, which passes.
            z = ArraysKt.toList(matches ? new Integer[]{0, 2, 4, 5, 7} : new Integer[]{0, 2, 3}).contains(Integer.valueOf(unpadded.length() % i4));
            // Padding is optional, but if present it must exactly fill the last block; e.g. the
            // 10-character Base32 body needs (8 - 2) % 8 = 6 '=' signs, and a body already a
            // multiple of the block allows none.
            if (paddingLength != 0 && paddingLength != (i4 - (unpadded.length() % i4)) % i4) {
                z = false;
            }
        } else {
            z = false;
        }
        if (!z) {
            ThrowHelpers2.throwIllegalArgument("Invalid TOTP secret encoding");
            return null;
        }
        byte[] decoded = matches ? Base163264.decode(upperCase, Base163264.BASE.BASE32) : Base163264.decode(unpadded, Base163264.BASE.BASE64);
        String reencoded = matches ? Base163264.encode(decoded, Base163264.BASE.BASE32) : Base163264.encode(decoded, Base163264.BASE.BASE64);
        boolean z2 = decoded.length == 0;
        // An empty decode is rejected, and the body must equal the re-encoded bytes with '='
        // trimmed, compared with the uppercased body for Base32.
        if (z2 || !kotlin.jvm.internal.Intrinsics.areEqual(StringsKt.trimEnd(reencoded, '='), matches ? upperCase : unpadded)) {
            ThrowHelpers2.throwIllegalArgument("Invalid TOTP secret encoding");
            return null;
        }
        return decoded;
    }
}
