/*
 * Builds ten parameter sets once, during class initialization, and exposes them as constants.
 * These are two CipherSpecs, two IvCipherSpecs, two CompositeCipherSpecs and four
 * NonceCipherSpecs, the last of which is the same instance as secondKindNonce8. Each spec is built
 * in its own try block, so any failure stops class initialization and leaves every constant
 * unavailable.
 */
package unnamed;

import com.google.crypto.tink.internal.TinkBugException;

public abstract class TinkKeyTemplates {
    /**
     * cipher16 and cipher32 differ only in key size, 16 and 32; their IV and tag sizes come from
     * the builder defaults.
     */
    public static final CipherSpec cipher16;
    public static final CipherSpec cipher32;
    /**
     * Both IvCipherSpecs fix the IV size at 16 and differ only in key size.
     */
    public static final IvCipherSpec ivCipher16;
    public static final IvCipherSpec ivCipher32;
    /**
     * Both composite specs use a MAC key size of 32 and an IV size of 16. The cipher key size and
     * tag size move together: 16 and 16 for composite16, 32 and 32 for composite32.
     */
    public static final CompositeCipherSpec composite16;
    public static final CompositeCipherSpec composite32;
    /**
     * The nonce specs pair a CipherKind with a size: FIRST with 12, and SECOND with 12 and with 8.
     */
    public static final NonceCipherSpec firstKindNonce12;
    public static final NonceCipherSpec secondKindNonce12;
    public static final NonceCipherSpec secondKindNonce8;
    /**
     * secondKindNonce8Alias is the same object as secondKindNonce8, so an identity comparison
     * between them is true.
     */
    public static final NonceCipherSpec secondKindNonce8Alias;

    // Predefined parameter sets; a failure while building one is a programming error.
    static {
        // The enum choices are read once and reused, so both specs in each family get the same
        // variant.
        CipherKind secondKind = CipherKind.SECOND;
        CompositeVariant compositeVariant = CompositeVariant.PRIMARY;
        HashKind hashKind = HashKind.PRIMARY;
        IvVariant ivVariant = IvVariant.PRIMARY;
        CipherVariant cipherVariant = CipherVariant.PRIMARY;
        CipherSpec cipherSpec16;
        try {
            CipherSpecBuilder builder = CipherSpec.builder();
            builder.applyDefaultIvSize();
            builder.setKeySize(16);
            builder.applyDefaultTagSize();
            builder.variant = cipherVariant;
            cipherSpec16 = builder.build();
        } catch (Exception e) {
            // A static initializer may not throw checked exceptions, so each build failure is
            // wrapped in the unchecked TinkBugException.
            throw new TinkBugException(e);
        }
        cipher16 = cipherSpec16;
        CipherSpec cipherSpec32;
        try {
            CipherSpecBuilder builder = CipherSpec.builder();
            builder.applyDefaultIvSize();
            builder.setKeySize(32);
            builder.applyDefaultTagSize();
            builder.variant = cipherVariant;
            cipherSpec32 = builder.build();
        } catch (Exception e) {
            throw new TinkBugException(e);
        }
        cipher32 = cipherSpec32;
        IvCipherSpec ivSpec16;
        try {
            IvCipherSpecBuilder builder = IvCipherSpec.builder();
            builder.setIvSize(16);
            builder.setKeySize(16);
            builder.applyDefaultTagSize();
            builder.variant = ivVariant;
            ivSpec16 = builder.build();
        } catch (Exception e) {
            throw new TinkBugException(e);
        }
        ivCipher16 = ivSpec16;
        IvCipherSpec ivSpec32;
        try {
            IvCipherSpecBuilder builder = IvCipherSpec.builder();
            builder.setIvSize(16);
            builder.setKeySize(32);
            builder.applyDefaultTagSize();
            builder.variant = ivVariant;
            ivSpec32 = builder.build();
        } catch (Exception e) {
            throw new TinkBugException(e);
        }
        ivCipher32 = ivSpec32;
        CompositeCipherSpec compositeSpec16;
        try {
            CompositeCipherSpecBuilder builder = CompositeCipherSpec.builder();
            builder.setCipherKeySize(16);
            builder.setMacKeySize(32);
            builder.setTagSize(16);
            builder.setIvSize(16);
            // Only the composite builder takes a hash kind, and both composite specs use
            // HashKind.PRIMARY.
            builder.hashKind = hashKind;
            builder.variant = compositeVariant;
            compositeSpec16 = builder.build();
        } catch (Exception e) {
            throw new TinkBugException(e);
        }
        composite16 = compositeSpec16;
        CompositeCipherSpec compositeSpec32;
        try {
            CompositeCipherSpecBuilder builder = CompositeCipherSpec.builder();
            builder.setCipherKeySize(32);
            builder.setMacKeySize(32);
            builder.setTagSize(32);
            builder.setIvSize(16);
            builder.hashKind = hashKind;
            builder.variant = compositeVariant;
            compositeSpec32 = builder.build();
        } catch (Exception e) {
            throw new TinkBugException(e);
        }
        composite32 = compositeSpec32;
        NonceCipherSpec firstNonce12;
        try {
            // NonceCipherSpec is made by a factory that takes just a kind and a size, with no
            // builder step.
            firstNonce12 = NonceCipherSpec.create(CipherKind.FIRST, 12);
        } catch (Exception e) {
            throw new TinkBugException(e);
        }
        firstKindNonce12 = firstNonce12;
        NonceCipherSpec secondNonce12;
        try {
            secondNonce12 = NonceCipherSpec.create(secondKind, 12);
        } catch (Exception e) {
            throw new TinkBugException(e);
        }
        secondKindNonce12 = secondNonce12;
        NonceCipherSpec secondNonce8;
        try {
            secondNonce8 = NonceCipherSpec.create(secondKind, 8);
        } catch (Exception e) {
            throw new TinkBugException(e);
        }
        secondKindNonce8 = secondNonce8;
        // No new spec is built here; the alias copies the existing reference.
        secondKindNonce8Alias = secondKindNonce8;
    }
}
