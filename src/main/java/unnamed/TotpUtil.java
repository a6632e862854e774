/*
 * Generates and verifies time-based codes through the GoogleAuthenticator library, using its
 * default configuration. generateCode turns the raw secret into unpadded Base32 of its UTF-8
 * bytes, then asks the library for the code at the given time. verifyCode compares a code against
 * generateCode at eleven times around the current clock. An empty secret yields an empty code or a
 * failed check.
 */
package unnamed;

import com.evvitia.lib_util.totp.googleauthmigration.Base163264;
import com.warrenstrange.googleauth.GoogleAuthenticator;
import com.warrenstrange.googleauth.GoogleAuthenticatorConfig;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

public abstract class TotpUtil {

    public static String generateCode(long time, String secret) {
        if (secret.length() == 0) {
            return "";
        }
        DecimalFormatSymbols symbols = new DecimalFormatSymbols();
        symbols.setGroupingSeparator(' ');
        // The pattern zero-pads to at least six digits and groups them in threes with a space,
        // which is stripped again below. Only the padding remains: 4217 formats as "004 217" and
        // is returned as "004217".
        DecimalFormat formatter = new DecimalFormat("000,000", symbols);

        GoogleAuthenticator hotp = new GoogleAuthenticator(new GoogleAuthenticatorConfig());

        byte[] secretBytes = secret.getBytes(kotlin.text.Charsets.UTF_8);
        String totpSecret;
        if (secretBytes.length == 0) {
            totpSecret = "";
        } else {
            totpSecret = Base163264.encode(secretBytes, Base163264.BASE.BASE32);
            char paddingChar = '=';
            // Trailing '=' padding is removed one character at a time until none is left.
            while (kotlin.text.StringsKt.endsWith(totpSecret, String.valueOf(paddingChar), false)) {
                totpSecret = kotlin.text.StringsKt.removeSuffix(totpSecret, String.valueOf(paddingChar));
            }
        }
        Integer hotpValue = Integer.valueOf(hotp.getTotpPassword(totpSecret, time));

        String otp = formatter.format(hotpValue);
        String otpWithoutWhitespace = otp.replace(" ", "");
        return otpWithoutWhitespace;

    }

    public static boolean verifyCode(String code, String secret) {
        if (secret.length() == 0) {
            return false;
        }
        if (code.length() == 0) {
            return false;
        }
        long now = System.currentTimeMillis();
        // LinkedHashSet keeps insertion order, so now is tried first, then alternately one step
        // earlier and one step later, moving outward.
        Set<Long> timestamps = new LinkedHashSet<>(java.util.Arrays.asList(now));
        // Accept codes from up to five 30-second steps before or after now.
        for (int i = 1; i < 6; i++) {
            // Example: with now at 100000 ms, i = 1 adds 70000 and 130000.
            timestamps.add(now - TimeUnit.SECONDS.toMillis(30 * i));
            timestamps.add(TimeUnit.SECONDS.toMillis(30 * i) + now);
        }
        for (long timestamp : timestamps) {
            // Returns on the first match; each candidate regenerates its code from scratch.
            if(generateCode(timestamp, secret).equals(code)){
                return true;
            }
        }

        return false;
    }

    public static void checkNotNull(Object ref, String errorMessage){
        if (ref == null) {
            // Throws a NullPointerException carrying errorMessage; a non-null ref passes without
            // effect.
            kotlin.jvm.internal.Intrinsics.throwJavaNpe(errorMessage);
        }
    }
}
