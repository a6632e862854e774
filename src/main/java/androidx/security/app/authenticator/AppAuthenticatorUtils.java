/*
 * Hashes bytes with a MessageDigest algorithm chosen by name and returns the digest as lowercase
 * hexadecimal. An unknown algorithm name surfaces as the unchecked nested exception instead of the
 * checked NoSuchAlgorithmException.
 */
package androidx.security.app.authenticator;

import android.content.Context;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class AppAuthenticatorUtils {

    /**
     * Lookup table indexed by a 4-bit value from 0 to 15, giving one hex digit per nibble.
     */
    public static final char[] b = "0123456789abcdef".toCharArray();

    public Context a;

    public AppAuthenticatorUtils(Context context){
        this.a = context;
    }

    public static String a(String digest, byte[] byteInput){
        MessageDigest messageDigest;
        try {
            messageDigest = MessageDigest.getInstance(digest);
        } catch (NoSuchAlgorithmException e){
            throw new AppAuthenticatorUtilsException(digest + " not supported on this device", e);
        }

        return b(messageDigest.digest(byteInput));
    }

    public static String b(byte[] arrayByte) {
        final char[] hexCharArray = new char[arrayByte.length * 2];
        for (int i=0; i<arrayByte.length; i++){
            // Masking turns the signed byte into 0 to 255, so byte -1 becomes 255, whose nibbles
            // 15 and 15 give "ff". Each byte yields two chars, high nibble first, so output length
            // is twice the input length.
            int v = arrayByte[i] & 0xFF;
            hexCharArray[i * 2] = b[v >> 4 & 0x0f];
            hexCharArray[i * 2 + 1] = b[v & 0x0f];
        }
        return new String(hexCharArray);
    }

    public static class AppAuthenticatorUtilsException extends RuntimeException {
        public AppAuthenticatorUtilsException(String message,
                                               Throwable cause) {
            super(message, cause);
        }
    }
}
