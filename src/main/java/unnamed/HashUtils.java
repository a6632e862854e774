/*
 * Hashes text with SHA-256 over its UTF-8 bytes and renders bytes as uppercase hex, two characters
 * per byte, so a digest yields 64 characters.
 */
package unnamed;

import java.nio.charset.Charset;
import java.security.MessageDigest;

public abstract class HashUtils {
    public static final char[] hexDigits = {'0', '1', '2', '3', '4', '5', '6','7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};

    public static String toHex(byte[] bytes) {
        char[] chars = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            // Masking with 0xff turns a negative byte into 0..255 before the nibbles are split.
            // For example, -1 becomes 255 and is written as FF, and 10 is written as 0A.
            int v = bytes[i] & 0xff;
            chars[i * 2] = hexDigits[v >>> 4];
            chars[i * 2 + 1] = hexDigits[v & 0xf];
        }
        return new String(chars);
    }

    public static final synchronized String sha256Hex(String input) {
        String byteFormatHexString;
        try {
            MessageDigest mDigest = MessageDigest.getInstance("SHA-256");
            mDigest.reset();
            Charset charset = Charset.forName("UTF-8");
            byte[] bytes = input.getBytes(charset);
            mDigest.update(bytes);
            byte[] hash = mDigest.digest();
            byteFormatHexString = toHex(hash);
        } catch (Exception ex) {
            com.evvitia.lib_util.util.logs.RfLogger.logError("MalwareCheck", ex.getMessage(), ex);
            byteFormatHexString = "";
        }
        return byteFormatHexString;
    }

}
