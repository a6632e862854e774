/*
 * Converts between FoldType variants and Tink's OutputPrefixType. At class load it registers a
 * parameters serializer and parser and a key serializer and parser for AES-GCM-SIV under one
 * shared type URL.
 */
package unnamed;

import com.google.crypto.tink.proto.OutputPrefixType;

import java.security.GeneralSecurityException;

public abstract class OutputPrefixConverter {
    public static final ParametersSerializer PARAMETERS_SERIALIZER;
    public static final ParametersParser PARAMETERS_PARSER;
    public static final KeySerializer KEY_SERIALIZER;
    public static final KeyParser KEY_PARSER;

    public static OutputPrefixType toOutputPrefixType(FoldType variant)
            throws GeneralSecurityException {
        if (FoldType.TINK == variant) {
            return OutputPrefixType.TINK;
        } else if (FoldType.CRUNCHY == variant) {
            return OutputPrefixType.CRUNCHY;
        } else if (FoldType.RAW == variant) {
            return OutputPrefixType.RAW;
        } else {
            // Any variant other than TINK, CRUNCHY or RAW, null included, goes to the helper with
            // this message prefix. The null return is reached only if that helper returns.
            KmsKeyProtoSerializer.throwGeneralSecurityWithValue(variant, "Unable to serialize variant: ");
            return null;
        }
    }

    public static FoldType fromOutputPrefixType(OutputPrefixType prefixType) throws GeneralSecurityException {
        // Matches on the enum's ordinal: 1 gives TINK and 3 gives RAW. Both 2 and 4 give CRUNCHY,
        // so converting either back yields OutputPrefixType.CRUNCHY. Every other ordinal throws.
        switch (prefixType.ordinal()) {
            case 1:
                return FoldType.TINK;
            case 2:
            case 4:
                return FoldType.CRUNCHY;
            case 3:
                return FoldType.RAW;
            default:
                throw new GeneralSecurityException("Unable to parse OutputPrefixType: " + prefixType.b());
        }
    }

    static {
        Bytes typeUrl =
                ByteUtil.fromAscii("type.googleapis.com/google.crypto.tink.AesGcmSivKey");
        PARAMETERS_SERIALIZER = new ParametersSerializer(AesGcmSivParameters.class, new IndexedLambda(28));
        PARAMETERS_PARSER = new ParametersParser(typeUrl, new IndexedLambda(29));
        KEY_SERIALIZER = new KeySerializer(AesGcmSivKey.class, new AesGcmSivKeyLambda(0));
        KEY_PARSER = new KeyParser(typeUrl, new AesGcmSivKeyLambda(1));
    }
}
