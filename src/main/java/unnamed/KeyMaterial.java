package unnamed;

import java.security.InvalidAlgorithmParameterException;
import java.util.Objects;

/**
 * AesCmac PRF parameters.
 */
public final class KeyMaterial extends KeyAlgorithm {
    public final int keySize;

    /**
     * The constructor does not validate; create is the checked path.
     */
    public KeyMaterial(int keySize) {
        this.keySize = keySize;
    }

    /**
     * @param keySize size of the AES key in bytes. Valid values are 16 (128-bit keys) and 32
     *     (256-bit keys).
     * @throws InvalidAlgorithmParameterException if {@code keySize} is invalid
     */
    public static KeyMaterial create(int keySize) {
        try {
            if (keySize != 16 && keySize != 32) {
                // The message reports bits, not bytes: a keySize of 24 gives "Invalid key size
                // 192".
                throw new InvalidAlgorithmParameterException(
                        String.format(
                                "Invalid key size %d; only 128-bit and 256-bit are supported", Integer.valueOf(keySize * 8)));
            }

            return new KeyMaterial(keySize);
        } catch (Throwable thrown) {
            // sneakyThrow lets the checked InvalidAlgorithmParameterException escape even though
            // create declares no throws clause.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public boolean hasIdRequirement() {
        return false;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof KeyMaterial)) {
            return false;
        }
        KeyMaterial that = (KeyMaterial) o;

        return that.keySize == keySize;
    }

    @Override
    public int hashCode() {
        // Equality uses keySize only. Including the class keeps this hash from matching a bare
        // keySize hash.
        return Objects.hash(KeyMaterial.class, keySize);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("AesCmac PRF Parameters (");
        return HashUtils2.appendFields(builder, keySize, "-byte key)").toString();
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
