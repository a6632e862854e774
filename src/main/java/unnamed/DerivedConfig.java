/*
 * Pairs a CryptoKeys value with a MultiHolder. Equality compares the keys with equals but the
 * holder by reference, so two configs with equal keys and distinct but equal holders are not
 * equal.
 */
package unnamed;

public final class DerivedConfig {
    public final CryptoKeys valueKeys;
    public final MultiHolder fileNameCipher;

    public DerivedConfig(CryptoKeys cryptoKeys, MultiHolder multiHolder) {
        this.valueKeys = cryptoKeys;
        this.fileNameCipher = multiHolder;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DerivedConfig)) {
            return false;
        }
        DerivedConfig derivedConfig = (DerivedConfig) obj;
        return this.valueKeys.equals(derivedConfig.valueKeys) && this.fileNameCipher == derivedConfig.fileNameCipher;
    }

    @Override
    public int hashCode() {
        // Dereferences both fields, so a null one throws a NullPointerException. Equal configs
        // share one holder object, so their hashes agree.
        return this.fileNameCipher.hashCode() + (this.valueKeys.hashCode() * 31);
    }

    @Override
    public String toString() {
        return "DerivedConfig(valueKeys=" + this.valueKeys + ", fileNameCipher=" + this.fileNameCipher + ")";
    }
}
