/*
 * Builds the static Tink registration objects for HMAC keys once, when the class loads. These are
 * two primitive registrations from SettingsItem to CmacPrimitive and to CmacKey, key type info
 * with SYMMETRIC material, a key format, a format template converter and the FIPS setting.
 * HmacKeySetup.initialize() runs after the two registrations and before the key type info is
 * created.
 */
package unnamed;

import com.google.crypto.tink.config.internal.TinkFipsUtil$AlgorithmFipsCompatibility;
import com.google.crypto.tink.proto.KeyData$KeyMaterialType;

public abstract class HmacRegistry {
    public static final PrimitiveRegistration hmacKeyManager;
    public static final PrimitiveRegistration hmacKeyManagerLite;
    public static final KeyTypeInfo hmacKeyTypeInfo;
    public static final KeyFormat hmacKeyFormat;
    public static final KeyTypeConverter hmacKeyFormatTemplate;
    public static final TinkFipsUtil$AlgorithmFipsCompatibility hmacFipsCompatibility;

    static {
        MultiTypeAdapter2 hmacKeyCreator = new MultiTypeAdapter2(25);
        hmacKeyManager = new PrimitiveRegistration(
            SettingsItem.class,
            CmacPrimitive.class,
            hmacKeyCreator
        );
        MultiTypeAdapter2 hmacKeyCreatorLite = new MultiTypeAdapter2(26);
        hmacKeyManagerLite = new PrimitiveRegistration(
            SettingsItem.class,
            CmacKey.class,
            hmacKeyCreatorLite
        );
        HmacKeySetup.initialize();
        hmacKeyTypeInfo = new KeyTypeInfo(
            "type.googleapis.com/google.crypto.tink.HmacKey",
            CmacKey.class,
            KeyData$KeyMaterialType.SYMMETRIC
        );
        hmacKeyFormat = new KeyFormat();
        hmacKeyFormatTemplate = new KeyTypeConverter(7);
        // Tink lets HMAC run in FIPS-only mode only when its BoringCrypto backend is available.
        hmacFipsCompatibility = TinkFipsUtil$AlgorithmFipsCompatibility.ALGORITHM_REQUIRES_BORINGCRYPTO;
    }
}
