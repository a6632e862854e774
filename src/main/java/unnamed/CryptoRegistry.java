/*
 * Creates the static registration objects for the XChaCha20Poly1305 AEAD key type once, at class
 * load: a primitive registration tying the key class to AeadCipher, key type info with its type
 * URL and symmetric material type, a template generator and a parameters converter.
 */
package unnamed;

import com.google.crypto.tink.proto.KeyData$KeyMaterialType;

public abstract class CryptoRegistry {
    public static final PrimitiveRegistration keyManager;
    public static final KeyTemplateGen keyTemplates;
    public static final KeyTypeConverter parametersSerializer;
    public static final KeyTypeInfo keyTypeInfo;

    static {
        PrimitiveRegistration xChaCha20Poly1305KeyManager = new PrimitiveRegistration(XChaChaPolyKey.class, AeadCipher.class, new AnimationUtils2(28));
        keyManager =  xChaCha20Poly1305KeyManager;
        // Called only for its side effect; the returned parser is discarded.
        VersionedKeyValue2.getParser();
        keyTypeInfo = new KeyTypeInfo("type.googleapis.com/google.crypto.tink.XChaCha20Poly1305Key", AeadCipher.class, KeyData$KeyMaterialType.SYMMETRIC);
        keyTemplates = new KeyTemplateGen();
        parametersSerializer = new KeyTypeConverter(12);
    }
}
