package unnamed;

import java.util.Arrays;

/**
 * Pair of byte arrays compared and hashed by content.
 */
public final class EncryptionConfig {
    public static final ReadyValue LAZY_INSTANCE = kotlin.LazyKt.lazy(new ValueProvider2(21));
    public final byte[] password;
    public final byte[] salt;

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            // Requires the exact class, so subclass instances are never equal to this one.
            if (!EncryptionConfig.class.equals(obj != null ? obj.getClass() : null)) {
                return false;
            }
            obj.getClass();
            EncryptionConfig encryptionConfig = (EncryptionConfig) obj;
            if (Arrays.equals(this.password, encryptionConfig.password)) {
                if (Arrays.equals(this.salt, encryptionConfig.salt)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Hashes array contents in the same order equals compares them, so equal configs hash
        // alike.
        return Arrays.hashCode(this.salt) + (Arrays.hashCode(this.password) * 31);
    }

    @Override
    public final String toString() {
        String arrays = Arrays.toString(this.password);
        String arrays2 = Arrays.toString(this.salt);
        return HashUtils2.concat("EncryptionConfig(password=", arrays, ", salt=", arrays2, ")");
    }

    /**
     * Both arrays are stored as passed, so later changes by the caller show through here.
     */
    public EncryptionConfig(byte[] password, byte[] salt) {
        this.password = password;
        this.salt = salt;
    }
}
