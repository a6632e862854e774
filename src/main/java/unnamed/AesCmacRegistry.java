/*
 * Builds, once at class load, the static registration pieces for AES-CMAC keys in Tink: a key
 * creator, two primitive factories that turn a CmacKey into a streaming MAC or a plain MAC, and a
 * symmetric key-manager entry keyed by the AES-CMAC type URL. Both factories exist before the
 * registration helper runs and the manager entry is created.
 */
package unnamed;

import com.google.crypto.tink.proto.KeyData$KeyMaterialType;

public abstract class AesCmacRegistry {
    public static final KeyCreator keyCreator = new KeyCreator(0);
    public static final PrimitiveFactory streamingMacFactory;
    public static final PrimitiveFactory macFactory;
    public static final KeyManagerEntry keyManager;

    static {
        Class<CmacKey> keyClass = CmacKey.class;
        Class<StreamingMacPrimitive> streamingMacClass = StreamingMacPrimitive.class;
        Factory streamingMacCreator = new Factory(5);
        streamingMacFactory = new PrimitiveFactory(keyClass, streamingMacClass, streamingMacCreator);
        Class<CmacKey> keyClass2 = CmacKey.class;
        Class<MacPrimitive> macClass = MacPrimitive.class;
        Factory macCreator = new Factory(6);
        macFactory = new PrimitiveFactory(keyClass2, macClass, macCreator);
        CmacKeyConfig.ensureRegistered();
        keyManager = new KeyManagerEntry("type.googleapis.com/google.crypto.tink.AesCmacKey", MacPrimitive.class, KeyData$KeyMaterialType.SYMMETRIC);
    }
}
