/*
 * Fixed holder of a key type, a typed holder, a config source and an optional Integer id.
 * getAlgorithm returns the AesCmacKeyType as its KeyAlgorithm, and createTabContent returns the
 * stored config source rather than building one.
 */
package unnamed;

public final class ResponseHolder extends TabContentBase {
    public final AesCmacKeyType keyType;
    public final TypedHolder holder;
    public final ConfigSource configSource;
    public final Integer id;

    public ResponseHolder(AesCmacKeyType aesCmacKeyType, TypedHolder typedHolder, ConfigSource configSource, Integer num) {
        this.keyType = aesCmacKeyType;
        this.holder = typedHolder;
        this.configSource = configSource;
        this.id = num;
    }

    @Override
    public final Integer getId() {
        return this.id;
    }

    @Override
    public final KeyAlgorithm getAlgorithm() {
        return this.keyType;
    }

    @Override
    public final ConfigSource createTabContent() {
        return this.configSource;
    }
}
