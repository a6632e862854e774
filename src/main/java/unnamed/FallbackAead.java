/*
 * Provides authenticated encryption with a fallback on decrypt: encryption always uses the primary
 * primitive's source. Decryption asks the PrefixLookup for the candidate keys that match the
 * ciphertext and tries them in order. It returns the first plaintext that decrypts without error
 * and reports a failure when no candidate succeeds.
 */
package unnamed;

import java.security.GeneralSecurityException;

public final class FallbackAead implements AeadPrimitive {
    public final ValueHolder9 primary;
    public final PrefixLookup keysets;

    public FallbackAead(ValueHolder9 primitive, PrefixLookup prefixLookup) {

        keysets = prefixLookup;
        primary = primitive;
    }

    @Override
    public final byte[] encrypt(byte[] plaintext, byte[] associatedData) throws GeneralSecurityException {
        byte[] output = primary.source.encrypt(plaintext, associatedData);

        // The plaintext length is read here, but the result is returned unchanged.
        int outputPrefixLength = plaintext.length;
        return output;
    }

    @Override
    public final byte[] decrypt(byte[] ciphertext, byte[] associatedData) {
        Iterable keysetList = keysets.lookupCandidates(ciphertext);

        for (ValueHolder9 nextKeyset : (Iterable<ValueHolder9>) keysetList) {
            try {
                // The first candidate that decrypts wins; a GeneralSecurityException from one
                // candidate only moves the loop on to the next.
                return nextKeyset.source.decrypt(ciphertext, associatedData);
            } catch (GeneralSecurityException e) {
                // try the next candidate key
            }
        }

        // This is reached when the lookup returned no candidates or when every candidate failed.
        KmsKeyProtoSerializer.throwGeneralSecurityException("decryption failed");
        return null;
    }
}
