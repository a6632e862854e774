/*
 * Wraps a Tink primitive so that its ciphertexts carry a key prefix unless the output prefix type
 * is RAW. encrypt puts prefix in front of the inner ciphertext, and decrypt checks for that
 * prefix, removes it, and decrypts the rest. In RAW mode both methods pass straight through to the
 * inner primitive.
 */
package unnamed;

import com.google.crypto.tink.proto.OutputPrefixType;

import java.security.GeneralSecurityException;
import java.util.Arrays;

public final class PrefixedPrimitive implements Primitive {
    public final Primitive primitive;
    public final OutputPrefixType outputPrefixType;
    public final byte[] prefix;

    public PrefixedPrimitive(
            final Primitive primitive,
            final OutputPrefixType outputPrefixType,
            final byte[] prefix
    ) {
        this.primitive = primitive;
        this.outputPrefixType = outputPrefixType;
        this.prefix = prefix;
    }

    @Override
    public final byte[] encrypt(final byte[] plaintext, final byte[] associatedData)
            throws GeneralSecurityException {
        // With a 5-byte prefix and 20 bytes of inner ciphertext, the non-RAW output is 25 bytes.
        // decrypt always strips exactly 5 bytes, so prefix must be 5 bytes long for encrypt and
        // decrypt to round-trip.
        return (this.outputPrefixType == OutputPrefixType.RAW) ? this.primitive.encrypt(plaintext, associatedData)
                : ByteArrayUtils.concat(this.prefix, this.primitive.encrypt(plaintext, associatedData));
    }

    @Override
    public final byte[] decrypt(final byte[] ciphertext, final byte[] associatedData)
            throws GeneralSecurityException {

        if (this.outputPrefixType == OutputPrefixType.RAW) {
            return this.primitive.decrypt(ciphertext, associatedData);
        }
        // In non-RAW mode only input that starts with prefix is accepted. Nothing tries to decrypt
        // the whole input without stripping.
        if (KeyTypeUrls.hasPrefix(this.prefix, ciphertext)) {
            // Strip the 5-byte output prefix
            byte[] ciphertextNoPrefix = Arrays.copyOfRange(ciphertext, 5, ciphertext.length);
            return this.primitive.decrypt(ciphertextNoPrefix, associatedData);
        }
        // Any other input is rejected with a "wrong prefix" security exception.
        KmsKeyProtoSerializer.throwGeneralSecurityException("wrong prefix");
        return null;
    }

}
