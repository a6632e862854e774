/*
 * Holds four static bindings for the AES-CMAC key type and converts between the Tink proto
 * OutputPrefixType enum and the OutputPrefixType5 variant enum. The static block builds the type
 * URL once. It hands that same URL to the key serializer and the parameters serializer, so both
 * write the same URL. The two parsers are instead bound to the AesCmacKeyType and ResponseHolder
 * classes, and each binding gets its own numbered Factory.
 */
package unnamed;

import com.google.crypto.tink.proto.OutputPrefixType;

import java.security.GeneralSecurityException;

public abstract class AesCmacProtoSerialization {
    public static final KeyClassBinding aesCmacKeyParser;
    public static final ConfigStatePair aesCmacKeySerializer;
    public static final ParametersClassBinding aesCmacParametersParser;
    public static final ParametersUrlBinding aesCmacParametersSerializer;

    static {
        AsciiBytes typeUrl = KeyTypeUrls.of("type.googleapis.com/google.crypto.tink.AesCmacKey");
        aesCmacKeyParser = new KeyClassBinding(AesCmacKeyType.class, new Factory(7));
        aesCmacKeySerializer = new ConfigStatePair(typeUrl, new Factory(8));
        aesCmacParametersParser = new ParametersClassBinding(ResponseHolder.class, new Factory(9));
        aesCmacParametersSerializer = new ParametersUrlBinding(typeUrl, new Factory(10));
    }

    /**
     * Matches each variant by identity, and NO_PREFIX_0 maps to RAW. Any other value, including
     * null, is passed with the message prefix to the helper that raises GeneralSecurityException.
     */
    public static OutputPrefixType toOutputPrefixType(OutputPrefixType5 outputPrefixType5) throws GeneralSecurityException {
        if (OutputPrefixType5.TINK_0 == outputPrefixType5) {
            return OutputPrefixType.TINK;
        }
        if (OutputPrefixType5.CRUNCHY_0 == outputPrefixType5) {
            return OutputPrefixType.CRUNCHY;
        }
        if (OutputPrefixType5.NO_PREFIX_0 == outputPrefixType5) {
            return OutputPrefixType.RAW;
        }
        if (OutputPrefixType5.LEGACY_0 == outputPrefixType5) {
            return OutputPrefixType.LEGACY;
        }
        KmsKeyProtoSerializer.throwGeneralSecurityWithValue(outputPrefixType5, "Unable to serialize variant: ");
        return null;
    }

    /**
     * Matches on the enum ordinal rather than on the constant. Ordinals 1 to 4 give TINK_0,
     * LEGACY_0, NO_PREFIX_0 and CRUNCHY_0, so the order of the OutputPrefixType constants must not
     * change. Ordinal 0, or anything above 4, throws. A null argument fails at ordinal() with a
     * NullPointerException.
     */
    public static OutputPrefixType5 fromOutputPrefixType(OutputPrefixType outputPrefixType) throws GeneralSecurityException {
        int ordinal = outputPrefixType.ordinal();
        if (ordinal == 1) {
            return OutputPrefixType5.TINK_0;
        }
        if (ordinal == 2) {
            return OutputPrefixType5.LEGACY_0;
        }
        if (ordinal == 3) {
            return OutputPrefixType5.NO_PREFIX_0;
        }
        if (ordinal == 4) {
            return OutputPrefixType5.CRUNCHY_0;
        }
        throw new GeneralSecurityException("Unable to parse OutputPrefixType: " + outputPrefixType.b());
    }
}
