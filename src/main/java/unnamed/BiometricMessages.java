/*
 * Resolves biometric strings by resource id through ResourceLookup, using the context from
 * dev.tornelor.common.contextprovider.a.b(), and tests UTF-8 bytes.
 */
package unnamed;

import java.util.Arrays;

public abstract class BiometricMessages {

    public static final String getString(int i, Object... args) {
        // The varargs array is copied with Arrays.copyOf before it is handed on.
        return ResourceLookup.INSTANCE.getString(dev.tornelor.common.contextprovider.a.b(), i, Arrays.copyOf(args, args.length));
    }

    public static final String getGenericErrorWithCode(int code) {
        // code is boxed and becomes the only format argument.
        return BiometricMessages.getString(BiometricStringRes.biometriccompat_generic_error_with_code, code);
    }

    public static final String getStartAuthenticationError() {
        return BiometricMessages.getString(BiometricStringRes.biometriccompat_start_authentication_error);
    }

    // True unless the byte is a UTF-8 continuation byte (0x80..0xBF)
    public static boolean isNotContinuationByte(byte value) {
        // Java bytes are signed: 0xBF is -65 and gives false, 0xC0 is -64 and gives true, and
        // ASCII bytes 0x00..0x7F are non-negative and give true.
        return value > -65;
    }

}
