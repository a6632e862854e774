/*
 * Holds static registration objects for a deterministic-cipher key type, plus a check on its
 * parameters. The static fields are built once, when the class loads, and the key-type info ties
 * the type URL to DeterministicCipher with symmetric key material. validateKeySize rejects any
 * parameters whose key size is not exactly 64 bytes.
 */
package unnamed;

import com.google.crypto.tink.proto.KeyData$KeyMaterialType;

import java.security.InvalidAlgorithmParameterException;

public abstract class AesSivKeys {
    public static final PrimitiveRegistration primitiveFactory = new PrimitiveRegistration(SivKey.class, DeterministicCipher.class, new AesKeyManager(2));
    public static final KeyTypeInfo keyTypeInfo;
    public static final KeyDerivation keyDerivation;
    public static final KeyTypeConverter keyTypeMapper;

    static {
        KeyValueMessage.getParser();
        keyTypeInfo = new KeyTypeInfo("type.googleapis.com/google.crypto.tink.AesSivKey", DeterministicCipher.class, KeyData$KeyMaterialType.SYMMETRIC);
        keyDerivation = new KeyDerivation();
        keyTypeMapper = new KeyTypeConverter(5);
    }

    public static void validateKeySize(SivParameters aesSivParameters) throws InvalidAlgorithmParameterException {
        // Any size other than 64 throws, and the rejected size is put into the exception message.
        if (aesSivParameters.keySizeBytes != 64) {
            StringBuilder sb = new StringBuilder("invalid key size: ");
            throw new InvalidAlgorithmParameterException(HashUtils2.appendFields(sb, aesSivParameters.keySizeBytes, ". Valid keys must have 64 bytes.").toString());
        }
    }
}
