/*
 * Holds the static registration objects for one AEAD key type, built once when the class is first
 * initialized. The key type URL and SYMMETRIC material type go into a KeyTypeInfo bound to
 * AeadCipher, a PrimitiveRegistration maps AesGcmKeyData to AeadCipher, and the FIPS field marks
 * the algorithm as requiring BoringCrypto.
 */
package unnamed;

import com.google.crypto.tink.config.internal.TinkFipsUtil$AlgorithmFipsCompatibility;
import com.google.crypto.tink.proto.KeyData$KeyMaterialType;

public abstract class AeadKeyRegistrations {
    public static final KeyTypeInfo keyTypeInfo;
    public static final KeyTypeConverter primitiveRegistration;
    /**
     * Built in its field initializer, so it is set before the static block below runs; the 21
     * passed to Factory is used as given.
     */
    public static final PrimitiveRegistration keyManagerRegistration = new PrimitiveRegistration(AesGcmKeyData.class, AeadCipher.class, new Factory(21));
    public static final KeyFormatRegistration keyFormatRegistration;
    public static final TinkFipsUtil$AlgorithmFipsCompatibility fipsCompatibility;

    static {
        // Called before the other fields are built; its return value is discarded.
        VersionedKeyValue.parser();
        keyTypeInfo = new KeyTypeInfo("type.googleapis.com/google.crypto.tink.AesGcmKey", AeadCipher.class, KeyData$KeyMaterialType.SYMMETRIC);
        keyFormatRegistration = new KeyFormatRegistration();
        primitiveRegistration = new KeyTypeConverter(3);
        fipsCompatibility = TinkFipsUtil$AlgorithmFipsCompatibility.ALGORITHM_REQUIRES_BORINGCRYPTO;
    }
}
