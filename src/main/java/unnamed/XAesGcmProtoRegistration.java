/*
 * Converts between Tink's OutputPrefixType and the OutputPrefixType5 variants, and builds four
 * static parser and serializer objects for the XAesGcmKey type URL. Only the TINK and RAW prefixes
 * are supported, in either direction, and the two mappings are inverses of each other.
 */
package unnamed;

import com.google.crypto.tink.proto.OutputPrefixType;

import java.security.GeneralSecurityException;

public abstract class XAesGcmProtoRegistration {
    public static final KeyParser xAesGcmKeyManager;
    public static final ConfigStatePair xAesGcmKeyTemplate;
    public static final ParametersParser xAesGcmPrivateKeyManager;
    public static final ParametersSerializer xAesGcmKeyTemplateNoPrefix;

    public static OutputPrefixType5 fromOutputPrefixType(OutputPrefixType type) throws GeneralSecurityException {
        int ordinal = type.ordinal();
        // In Tink's enum, ordinal 1 is TINK and 3 is RAW. Every other prefix, such as LEGACY or
        // CRUNCHY, throws GeneralSecurityException.
        if (ordinal != 1) {
            if (ordinal != 3) {
                throw new GeneralSecurityException("Unable to parse OutputPrefixType: " + type.b());
            } else {
                return OutputPrefixType5.NO_PREFIX_3;
            }
        } else {
            return OutputPrefixType5.TINK_3;
        }
    }

    public static OutputPrefixType toOutputPrefixType(OutputPrefixType5 variant) throws GeneralSecurityException {
        if (variant.equals(OutputPrefixType5.TINK_3)) {
            return OutputPrefixType.TINK;
        } else if (variant.equals(OutputPrefixType5.NO_PREFIX_3)) {
            return OutputPrefixType.RAW;
        } else {
            KmsKeyProtoSerializer.throwGeneralSecurityWithValue(variant, "Unable to serialize variant: ");
            // Reached only if throwGeneralSecurityWithValue returns.
            return null;
        }
    }

    static {
        // One type URL object is shared by the ConfigStatePair and the ParametersSerializer. The
        // two parsers are keyed by the XAesGcmKeyProto and XAesGcmKeyFormatProto classes.
        ConfigSource typeUrl = KeyTypeUrls.toBytes("type.googleapis.com/google.crypto.tink.XAesGcmKey");
        ErrorReporter2 keyManagerFactory = new ErrorReporter2(24);
        xAesGcmKeyManager = new KeyParser(XAesGcmKeyProto.class, keyManagerFactory);
        ErrorReporter2 templateFactory = new ErrorReporter2(25);
        xAesGcmKeyTemplate = new ConfigStatePair(typeUrl, templateFactory);
        ErrorReporter2 privateKeyManagerFactory = new ErrorReporter2(26);
        xAesGcmPrivateKeyManager = new ParametersParser(XAesGcmKeyFormatProto.class, privateKeyManagerFactory);
        ErrorReporter2 noPrefixTemplateFactory = new ErrorReporter2(27);
        xAesGcmKeyTemplateNoPrefix = new ParametersSerializer(typeUrl, noPrefixTemplateFactory);
    }
}
