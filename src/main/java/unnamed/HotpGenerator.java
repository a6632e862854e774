/*
 * Computes a numeric one-time code from a secret key and a timestamp, in HOTP style with a
 * time-derived counter. The secret is decoded according to the config's key representation. The
 * timestamp is divided by the config's step size to get a counter, and the counter's big-endian
 * bytes are signed with the config's HMAC function. Four hash bytes chosen by dynamic truncation
 * are then reduced modulo keyModulus.
 */
package unnamed;

import com.evvitia.lib_util.totp.googleauthmigration.Base163264$BASE;
import com.warrenstrange.googleauth.GoogleAuthenticatorException;
import com.warrenstrange.googleauth.HmacHashFunction;
import com.warrenstrange.googleauth.KeyRepresentation;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Locale;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class HotpGenerator {
    static {
        Math.pow(10.0, 8.0);
    }

    public final TotpConfig config;

    public HotpGenerator(TotpConfig config){
        this.config = config;
        try {
            SecureRandom.getInstanceStrong();
        } catch (NoSuchAlgorithmException e) {
            ExceptionRethrower.rethrow(e);
            throw null;
        }
    }

    public final int computeHotp(long codeTimeMillis, String secretKey) {
        KeyRepresentation keyRepresentation = (KeyRepresentation) this.config.keyRepresentation;
        byte[] key;
        // A null or unhandled representation reports an error and returns 0 instead of throwing.
        if (keyRepresentation != null) {
            switch(keyRepresentation) {
                case BASE32:
                    // Base32 input is upper-cased with Locale.ROOT so that lowercase secrets
                    // decode the same way. Base64 is case-sensitive and is passed unchanged.
                    key = AndroidBase64Wrapper.decode(secretKey.toUpperCase(Locale.ROOT), Base163264$BASE.BASE32);
                    break;
                case BASE64:
                    key = AndroidBase64Wrapper.decode(secretKey, Base163264$BASE.BASE64);
                    break;
                default:
                    JavaExtensionsKt.reportError("Unknown key representation type.");
                    return 0;
            }
        } else {
            JavaExtensionsKt.reportError("Unknown key representation type.");
            return 0;
        }

        // Example: with a 30000 ms step, time 95000 gives counter 3.
        long counter = codeTimeMillis / this.config.timeStepSizeInMillis;
        byte[] data = new byte[java.lang.Long.BYTES];

        // Fills the array from the last index backwards, eight bits at a time, giving big-endian
        // order. Counter 3 becomes seven zero bytes followed by 3.
        for(int i = data.length; i-- > 0; counter >>>= 8) {
            data[i] = (byte)((int)counter);
        }

        SecretKeySpec signKey = new SecretKeySpec(key, ((HmacHashFunction) this.config.hmacHashFunction).toString());
        long otp;
        try {
            Mac hmac = Mac.getInstance(((HmacHashFunction) this.config.hmacHashFunction).toString());
            hmac.init(signKey);
            byte[] hash = hmac.doFinal(data);
            // The low four bits of the last hash byte give an offset from 0 to 15, and the four
            // bytes starting there form the value. Example: a last byte of 0x5A gives offset 10.
            int offset = hash[hash.length - 1] & 15;
            long truncatedHash = 0L;

            for(int i = 0; i < Integer.BYTES; ++i) {
                truncatedHash <<= 8;
                truncatedHash |= (long)(hash[offset + i] & 255);
            }

            // Clearing the top bit keeps the value non-negative before the modulus is taken.
            truncatedHash &= Integer.MAX_VALUE;
            // For example, a modulus of 1000000 leaves a value of at most six digits.
            otp = truncatedHash % this.config.keyModulus;
        } catch (NoSuchAlgorithmException e) {
            // Both crypto failures surface as the same unchecked GoogleAuthenticatorException,
            // since the method declares no checked exceptions.
            throw new GoogleAuthenticatorException("The operation cannot be performed now.");
        } catch (InvalidKeyException e) {
            throw new GoogleAuthenticatorException("The operation cannot be performed now.");
        }

        // otp never exceeds Integer.MAX_VALUE, so the cast keeps its value.
        return (int)otp;
    }

}
