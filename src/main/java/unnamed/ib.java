/*
 * Holds the AES-SIV serialization objects for Tink, all built in the static block around one
 * parsed type URL, plus two unmodifiable maps between AesSivVariant and OutputPrefixType.
 * serializeVariant and parseOutputPrefixType read those maps and throw GeneralSecurityException
 * for any value missing from them. The maps are not mirror images: LEGACY parses to CRUNCHY, but
 * CRUNCHY serializes back to CRUNCHY, so a LEGACY prefix does not round-trip.
 */
package unnamed;

import com.google.crypto.tink.proto.OutputPrefixType;

import java.security.GeneralSecurityException;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

public abstract class ib {
    public static final a35 AES_SIV_KEY_SERIALIZER;

    public static final ConfigStatePair AES_SIV_KEY_PARSER;

    public static final fu3 AES_SIV_PARAMS_SERIALIZER;

    public static final cu3 AES_SIV_PARAMS_PARSER;

    public static final Map<AesSivVariant, OutputPrefixType> VARIANT_TO_PREFIX;

    public static final Map<OutputPrefixType, AesSivVariant> PREFIX_TO_VARIANT;

    static {
        final ConfigSource typeUrl = KeyTypeUrls.parse("type.googleapis.com/google.crypto.tink.AesSivKey");
        AES_SIV_KEY_SERIALIZER = new a35(hb.class, new Logger5(3));
        AES_SIV_KEY_PARSER = new ConfigStatePair(typeUrl, new Logger5(4));
        AES_SIV_PARAMS_SERIALIZER = new fu3(AesSivKeyMaterial.class, new Logger5(5));
        AES_SIV_PARAMS_PARSER = new cu3(typeUrl, new Logger5(6));
        final HashMap<AesSivVariant, OutputPrefixType> variantToPrefix = new HashMap<>();
        variantToPrefix.put(AesSivVariant.RAW, OutputPrefixType.RAW);
        variantToPrefix.put(AesSivVariant.TINK, OutputPrefixType.TINK);
        variantToPrefix.put(AesSivVariant.CRUNCHY, OutputPrefixType.CRUNCHY);
        VARIANT_TO_PREFIX = Collections.unmodifiableMap(variantToPrefix);
        final EnumMap<OutputPrefixType, AesSivVariant> prefixToVariant = new EnumMap<>(OutputPrefixType.class);
        prefixToVariant.put(OutputPrefixType.RAW, AesSivVariant.RAW);
        prefixToVariant.put(OutputPrefixType.TINK, AesSivVariant.TINK);
        prefixToVariant.put(OutputPrefixType.CRUNCHY, AesSivVariant.CRUNCHY);
        // LEGACY is accepted on parse and folded into CRUNCHY; no variant maps back to LEGACY.
        prefixToVariant.put(OutputPrefixType.LEGACY, AesSivVariant.CRUNCHY);
        PREFIX_TO_VARIANT = Collections.unmodifiableMap(prefixToVariant);
    }

    public static OutputPrefixType serializeVariant(AesSivVariant key) throws GeneralSecurityException {
        // The containsKey test sends an unmapped variant, null included, to the error path rather
        // than returning null.
        if (VARIANT_TO_PREFIX.containsKey(key)) {
            return VARIANT_TO_PREFIX.get(key);
        }
        KmsKeyProtoSerializer.throwGeneralSecurityWithValue(key, "Unable to serialize variant: ");
        return null;
    }

    public static AesSivVariant parseOutputPrefixType(final OutputPrefixType prefixType) throws GeneralSecurityException {
        if (PREFIX_TO_VARIANT.containsKey(prefixType)) {
            return PREFIX_TO_VARIANT.get(prefixType);
        }
        // The message includes the prefix type's b() value to identify which prefix failed.
        throw new GeneralSecurityException("Unable to parse OutputPrefixType: " + prefixType.b());
    }
}
