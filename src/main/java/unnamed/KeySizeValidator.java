/*
 * Pairs key material with a key spec only after checking that the declared key size equals the
 * spec's byte length. getResult returns the key and getCount always returns null.
 */
package unnamed;

public final class KeySizeValidator extends ValueHolder5 {
    public final KeyMaterial key;
    public final TypedHolder keySpec;

    public KeySizeValidator(KeyMaterial keyMaterial, TypedHolder typedHolder) {
        this.key = keyMaterial;
        this.keySpec = typedHolder;
    }

    public static KeySizeValidator create(KeyMaterial keyMaterial, TypedHolder typedHolder) {
        // typedHolder.value must be a ConfigSource, or the cast throws before the size check.
        if (keyMaterial.keySize == ((ConfigSource) typedHolder.value).bytes.length) {
            return new KeySizeValidator(keyMaterial, typedHolder);
        }
        KmsKeyProtoSerializer.throwGeneralSecurityException("Key size mismatch");
        return null;
    }

    @Override
    public final Integer getCount() {
        return null;
    }

    @Override
    public final KeyAlgorithm getResult() {
        return this.key;
    }
}
