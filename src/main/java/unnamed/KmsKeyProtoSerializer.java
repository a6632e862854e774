/*
 * Converts between protobuf key templates or serialized keys and parameter and key objects for KMS
 * AEAD, KMS envelope AEAD and HMAC keys, and builds primitives. Each interface method switches on
 * variant, and any variant not listed in a method falls to that method's default branch. In
 * create, serializeKey, serializeParameters and the final branch of createKeyFromFormat, that
 * default is the envelope AEAD form. In getPrimitive the default is CMAC. Each parse checks the
 * type URL first, then parses the value with an empty extension registry, then rejects key
 * versions other than 0. The static helpers build a message from their arguments and throw.
 */
package unnamed;

import com.google.crypto.tink.proto.KeyData$KeyMaterialType;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;

import java.security.GeneralSecurityException;
import java.security.InvalidKeyException;

public final class KmsKeyProtoSerializer implements KeyGenerator2, KeySerializerFunction, KeyParserFunction,
        ParametersSerializerFunction, KeyCreator, PrimitiveConstructorFunction {
    public final int variant;

    public KmsKeyProtoSerializer(int variant) {
        this.variant = variant;
    }

    /**
     * Every helper below throws, and none returns normally.
     */
    public static void throwSubfieldNull(int index, Object source) {
        String message = "Source subfield " + index + " is present but null: " + source;
        throw new IllegalStateException(message);
    }

    public static void throwIllegalArgumentWithChar(int ch, Object value, String prefix) {
        // ch is appended as a char after value, so ch 41 adds ')' to the end of the message.
        String message = new StringBuilder(prefix).append(value).append((char) ch).toString();
        throw new IllegalArgumentException(message.toString());
    }

    public static void throwIllegalState(Object value, String prefix) {
        throw new IllegalStateException(new StringBuilder(prefix).append(value).toString());
    }

    /**
     * InvalidKeyException is checked. It is caught and rethrown through sneakyThrow, so the method
     * needs no throws clause, yet callers still receive the original exception.
     */
    public static void throwInvalidKey(String message) {
        try {
            throw new InvalidKeyException(message);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static void throwIllegalArgumentWithDouble(String prefix, double value) {
        throw new IllegalArgumentException(new StringBuilder(prefix).append(value).toString());
    }

    public static void throwIllegalArgumentWithPair(String prefix, Object first, Object second) {
        String message = new StringBuilder(prefix).append(first).append(second).toString();
        throw new IllegalArgumentException(message);
    }

    public static void throwIllegalArgumentWithParts(String prefix, Object first, Object second, Object third,
            Object fourth, Object fifth) {
        throw new IllegalArgumentException(new StringBuilder(prefix).append(first).append(second).append(third)
                .append(fourth).append(fifth).toString());
    }

    public static void throwIllegalStateWithCause(String message, Throwable cause) {
        throw new IllegalStateException(message, cause);
    }

    public static void throwRuntime(Throwable cause) {
        throw new RuntimeException(cause);
    }

    public static void throwIllegalStateWithValue(Object value, String prefix) {
        String message = new StringBuilder(prefix).append(value).toString();
        throw new IllegalStateException(message);
    }

    /**
     * Uses the same rethrow as throwInvalidKey, so a checked GeneralSecurityException escapes a
     * method that does not declare it.
     */
    public static void throwGeneralSecurityException(String message) {
        try {
            throw new GeneralSecurityException(message);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static void throwNumberFormat(String prefix, Object first, Object second) {
        String message = new StringBuilder(prefix).append(first).append(second).toString();
        throw new NumberFormatException(message);
    }

    public static void throwGeneralSecurityWithValue(Object value, String prefix) throws GeneralSecurityException {
        throw new GeneralSecurityException(new StringBuilder(prefix).append(value).toString());
    }

    public static void throwIndexOutOfBounds(String message) {
        throw new IndexOutOfBoundsException(message);
    }

    public static void throwIllegalArgumentConcat(String prefix, Object first, Object second) {
        throw new IllegalArgumentException(new StringBuilder(prefix).append(first).append(second).toString());
    }

    /**
     * Reads parameters from a key template. Variant 18 expects the KMS AEAD type URL and builds
     * parameters from the key URI and the template's output prefix type. Any other variant expects
     * the envelope type URL.
     */
    @Override
    public final KeyAlgorithm create(EngineLock data) throws GeneralSecurityException {
        switch (this.variant) {
            case 18:
                KeyTemplateProto aeadTemplate = (KeyTemplateProto) data.template;
                if (aeadTemplate.getTypeUrl().equals("type.googleapis.com/google.crypto.tink.KmsAeadKey")) {
                    KmsAeadKeyFormatProto aeadFormat;
                    try {
                        // A malformed template value becomes a GeneralSecurityException that keeps
                        // the protobuf error as its cause.
                        aeadFormat = KmsAeadKeyFormatProto.parseFrom(aeadTemplate.getValue(), ExtensionRegistries.empty());
                    } catch (InvalidProtocolBufferException e) {
                        throw new GeneralSecurityException("Parsing KmsAeadKeyFormat failed: ", e);
                    }

                    String keyUri = aeadFormat.getKeyUri();
                    OutputPrefixType5 aeadVariant = KmsAeadVariants.toVariant(aeadTemplate.getOutputPrefixType());
                    return new KmsAeadParameters(keyUri, aeadVariant);
                }

                // A template with a different type URL is reported through ArgumentCheck.fail,
                // with that URL appended to the message.
                ArgumentCheck.fail(aeadTemplate.getTypeUrl(), "Wrong type URL in call to LegacyKmsAeadProtoSerialization.parseParameters: ");
                return null;
            default:
                KeyTemplateProto envelopeTemplate = (KeyTemplateProto) data.template;
                if (envelopeTemplate.getTypeUrl().equals("type.googleapis.com/google.crypto.tink.KmsEnvelopeAeadKey")) {
                    KmsEnvelopeAeadKeyFormatProto envelopeFormat;
                    try {
                        envelopeFormat = KmsEnvelopeAeadKeyFormatProto.parseFrom(envelopeTemplate.getValue(), ExtensionRegistries.empty());
                    } catch (InvalidProtocolBufferException e) {
                        throw new GeneralSecurityException("Parsing KmsEnvelopeAeadKeyFormat failed: ", e);
                    }

                    // The envelope format and the prefix type are both handed to
                    // KmsEnvelopeAeadConverter, which produces the parameters.
                    return KmsEnvelopeAeadConverter.toParameters(envelopeFormat, envelopeTemplate.getOutputPrefixType());
                }

                ArgumentCheck.fail(envelopeTemplate.getTypeUrl(), "Wrong type URL in call to LegacyKmsEnvelopeAeadProtoSerialization.parseParameters: ");
                return null;
        }
    }

    @Override
    public final SerializedKey serializeKey(ValueHolder5 key) throws GeneralSecurityException {
        // Both branches serialize with material type REMOTE, and the proto built below carries
        // only parameters, never raw key bytes.
        KeyData$KeyMaterialType materialType = KeyData$KeyMaterialType.REMOTE;
        switch (this.variant) {
            case 19:
                KmsAeadKeyValue aeadKey = (KmsAeadKeyValue) key;
                AbstractProtoBuilder keyBuilder = KmsAeadKeyProto.newBuilder();
                AbstractProtoBuilder formatBuilder = KmsAeadKeyFormatProto.newBuilder();
                String keyUri = aeadKey.parameters.keyUri;

                // Each direct write to a builder's instance is preceded by ensureMutable.
                formatBuilder.ensureMutable();
                KmsAeadKeyFormatProto.setKeyUri((KmsAeadKeyFormatProto) formatBuilder.instance, keyUri);
                KmsAeadKeyFormatProto format = (KmsAeadKeyFormatProto) formatBuilder.build();
                keyBuilder.ensureMutable();
                KmsAeadKeyProto.setParams((KmsAeadKeyProto) keyBuilder.instance, format);
                KmsAeadKeyProto aeadProto = (KmsAeadKeyProto) keyBuilder.build();
                // The key's id requirement is passed through unchanged, and the prefix type is
                // derived from the parameters' variant.
                return SerializedKey.create("type.googleapis.com/google.crypto.tink.KmsAeadKey", aeadProto.toByteString(),
                        materialType, KmsAeadVariants.toOutputPrefix(aeadKey.parameters.variant), aeadKey.idRequirement);
            default:
                KmsEnvelopeAeadKeyValue envelopeKey = (KmsEnvelopeAeadKeyValue) key;
                AbstractProtoBuilder envelopeBuilder = KmsEnvelopeAeadKeyProto.newBuilder();
                KmsEnvelopeAeadKeyFormatProto envelopeFormat = KmsEnvelopeAeadConverter.toFormat(envelopeKey.parameters);
                envelopeBuilder.ensureMutable();
                KmsEnvelopeAeadKeyProto.setParams((KmsEnvelopeAeadKeyProto) envelopeBuilder.instance, envelopeFormat);
                KmsEnvelopeAeadKeyProto envelopeProto = (KmsEnvelopeAeadKeyProto) envelopeBuilder.build();
                return SerializedKey.create("type.googleapis.com/google.crypto.tink.KmsEnvelopeAeadKey",
                        envelopeProto.toByteString(), materialType,
                        KmsEnvelopeAeadConverter.toOutputPrefix(envelopeKey.parameters.variant), envelopeKey.idRequirement);
        }
    }

    /**
     * Parses a serialized key. Variant 0 handles HMAC, 20 handles KMS AEAD and any other value
     * handles KMS envelope AEAD.
     */
    @Override
    public final ValueHolder5 createKeyFromFormat(KeySerialization input) throws GeneralSecurityException {
        switch (this.variant) {
            case 0:
                SerializedKey hmacSerialization = (SerializedKey) input;
                if (hmacSerialization.typeUrl.equals("type.googleapis.com/google.crypto.tink.HmacKey")) {
                    try {
                        HmacKeyProto hmacKey = HmacKeyProto.parseFrom(hmacSerialization.value, ExtensionRegistries.empty());
                        // Inside the try, this GeneralSecurityException is not caught by the
                        // handlers below, so it propagates with its own message.
                        if (hmacKey.getVersion() != 0) {
                            throw new GeneralSecurityException("Only version 0 keys are accepted");
                        }

                        HmacParametersBuilder builder = HmacParameterSet.builder();
                        // The key size comes from the stored key bytes, so a 32-byte key value
                        // gives keySizeBytes 32. Tag size, hash and variant come from the params
                        // and the prefix type.
                        builder.keySizeBytes = hmacKey.getKeyValue().size();
                        builder.tagSizeBytes = hmacKey.getParams().getTagSize();
                        builder.hashType = (HmacHashType) HmacEnumConverters.HASH_TYPES.convert(hmacKey.getParams().getHash());
                        builder.variant = (HmacVariant) HmacEnumConverters.VARIANTS.convert(hmacSerialization.outputPrefixType);
                        HmacParameterSet parameters = builder.build();
                        // The holder's three slots are filled with the parameters, the wrapped key
                        // bytes and the id requirement before buildKey assembles the key.
                        MultiHolder holder = new MultiHolder((char) 0, 6);
                        holder.second = null;
                        holder.third = null;
                        holder.first = parameters;
                        byte[] keyBytes = hmacKey.getKeyValue().toByteArray();
                        holder.second = new TypedHolder(12, ConfigSource.copyFrom(keyBytes));
                        holder.third = hmacSerialization.idRequirement;
                        return holder.buildKey();
                    } catch (InvalidProtocolBufferException e) {
                        throwGeneralSecurityException("Parsing HmacKey failed");
                    } catch (IllegalArgumentException e) {
                        throwGeneralSecurityException("Parsing HmacKey failed");
                    }
                } else {
                    ThrowHelpers2.throwIllegalArgument("Wrong type URL in call to HmacProtoSerialization.parseKey");
                }

                return null;
            case 20:
                SerializedKey aeadSerialization = (SerializedKey) input;
                if (aeadSerialization.typeUrl.equals("type.googleapis.com/google.crypto.tink.KmsAeadKey")) {
                    KmsAeadKeyProto aeadProto;
                    try {
                        aeadProto = KmsAeadKeyProto.parseFrom(aeadSerialization.value, ExtensionRegistries.empty());
                    } catch (InvalidProtocolBufferException e) {
                        throw new GeneralSecurityException("Parsing KmsAeadKey failed: ", e);
                    }

                    if (aeadProto.getVersion() != 0) {
                        // The whole parsed proto is appended to the error message.
                        throw new GeneralSecurityException("KmsAeadKey are only accepted with version 0, got " + aeadProto);
                    }

                    String keyUri = aeadProto.getParams().getKeyUri();
                    OutputPrefixType5 aeadVariant = KmsAeadVariants.toVariant(aeadSerialization.outputPrefixType);
                    return KmsAeadKeyValue.create(new KmsAeadParameters(keyUri, aeadVariant), aeadSerialization.idRequirement);
                }

                ThrowHelpers2.throwIllegalArgument("Wrong type URL in call to LegacyKmsAeadProtoSerialization.parseKey");
                return null;
            default:
                SerializedKey envelopeSerialization = (SerializedKey) input;
                // The envelope branch checks its type URL first and returns early, unlike the
                // other two branches.
                if (!envelopeSerialization.typeUrl.equals("type.googleapis.com/google.crypto.tink.KmsEnvelopeAeadKey")) {
                    ThrowHelpers2.throwIllegalArgument("Wrong type URL in call to LegacyKmsEnvelopeAeadProtoSerialization.parseKey");
                    return null;
                }

                KmsEnvelopeAeadKeyProto envelopeProto;
                try {
                    envelopeProto = KmsEnvelopeAeadKeyProto.parseFrom(envelopeSerialization.value, ExtensionRegistries.empty());
                } catch (InvalidProtocolBufferException e) {
                    throw new GeneralSecurityException("Parsing KmsEnvelopeAeadKey failed: ", e);
                }

                if (envelopeProto.getVersion() != 0) {
                    throw new GeneralSecurityException("KmsEnvelopeAeadKeys are only accepted with version 0, got " + envelopeProto);
                }

                return KmsEnvelopeAeadKeyValue.create(
                        KmsEnvelopeAeadConverter.toParameters(envelopeProto.getParams(), envelopeSerialization.outputPrefixType),
                        envelopeSerialization.idRequirement);
        }
    }

    /**
     * Builds a key template from parameters, the reverse of create. It sets the type URL, the
     * format bytes and the output prefix type. Variant 17 handles KMS AEAD and any other value
     * handles envelope AEAD.
     */
    @Override
    public final EngineLock serializeParameters(KeyAlgorithm parameters) throws GeneralSecurityException {
        switch (this.variant) {
            case 17:
                KmsAeadParameters aeadParameters = (KmsAeadParameters) parameters;
                KeyTemplateBuilder aeadTemplate = KeyTemplateProto.newBuilder();
                aeadTemplate.setTypeUrl("type.googleapis.com/google.crypto.tink.KmsAeadKey");
                AbstractProtoBuilder formatBuilder = KmsAeadKeyFormatProto.newBuilder();
                String keyUri = aeadParameters.keyUri;
                formatBuilder.ensureMutable();
                KmsAeadKeyFormatProto.setKeyUri((KmsAeadKeyFormatProto) formatBuilder.instance, keyUri);
                aeadTemplate.setValue(((KmsAeadKeyFormatProto) formatBuilder.build()).toByteString());
                aeadTemplate.setOutputPrefixType(KmsAeadVariants.toOutputPrefix(aeadParameters.variant));
                return EngineLock.of((KeyTemplateProto) aeadTemplate.build());
            default:
                KmsEnvelopeAeadParameters envelopeParameters = (KmsEnvelopeAeadParameters) parameters;
                KeyTemplateBuilder envelopeTemplate = KeyTemplateProto.newBuilder();
                envelopeTemplate.setTypeUrl("type.googleapis.com/google.crypto.tink.KmsEnvelopeAeadKey");
                envelopeTemplate.setValue(KmsEnvelopeAeadConverter.toFormat(envelopeParameters).toByteString());
                envelopeTemplate.setOutputPrefixType(KmsEnvelopeAeadConverter.toOutputPrefix(envelopeParameters.variant));
                return EngineLock.of((KeyTemplateProto) envelopeTemplate.build());
        }
    }

    /**
     * Builds a primitive. Variant 13 wraps a remote KMS AEAD, 14 builds an envelope AEAD and any
     * other value builds a CMAC from a proto-backed key.
     */
    @Override
    public final Object getPrimitive(ValueHolder5 key) throws GeneralSecurityException {
        switch (this.variant) {
            case 13:
                KmsAeadKeyValue aeadKey = (KmsAeadKeyValue) key;
                // The URI is passed to KmsUris.check before a client is looked up for it in
                // KmsClientRegistry.
                KmsUris.check(aeadKey.parameters.keyUri);
                RemoteAead aead = KmsClientRegistry.aeadFor(aeadKey.parameters.keyUri);
                ConfigSource aeadPrefix = aeadKey.outputPrefix;
                // The remote AEAD is wrapped so the key's output prefix bytes apply to its
                // ciphertexts.
                return new PrefixedAead(aead, aeadPrefix.toByteArray());
            case 14:
                KmsEnvelopeAeadKeyValue envelopeKey = (KmsEnvelopeAeadKeyValue) key;
                KmsEnvelopeAeadParameters parameters = envelopeKey.parameters;
                String kekUri = parameters.kekUri;
                AeadParameterSpec dekParameters = parameters.dekParameters;
                KmsUris.check(kekUri);
                RemoteAead remoteAead = KmsClientRegistry.aeadFor(kekUri);
                // Reading the field makes sure EnvelopeAead is initialised.
                byte[] envelopeBytes = EnvelopeAead.CONSTANT_BYTES;

                KeyTemplateProto dekTemplate;
                try {
                    // The DEK parameters are turned into template bytes and then parsed back into
                    // a KeyTemplateProto. EnvelopeAead combines that template with the remote AEAD
                    // for the KEK URI.
                    dekTemplate = KeyTemplateProto.parseFrom(ParametersSerializer.toTemplateBytes(dekParameters), ExtensionRegistries.empty());
                } catch (InvalidProtocolBufferException e) {
                    throw new GeneralSecurityException(e);
                }

                return new PrefixedAead(new EnvelopeAead(dekTemplate, remoteAead), envelopeKey.outputPrefix.toByteArray());
            default:
                SerializedKey serialization = ((ProtoBackedKey) key).serialization;
                // The serialization is validated before its value is parsed into a CmacKey through
                // the parser registry.
                ProtoBackedKey.validate(serialization);
                Integer idRequirement = serialization.idRequirement;
                CmacKey cmacKey = (CmacKey) KeyParserRegistry.INSTANCE.lookup(serialization.typeUrl, CmacKey.class)
                        .parse(serialization.value);
                // Prefix type ordinal 1 uses a tink prefix from the id, 2 and 4 use a legacy
                // prefix, and 3 uses the empty prefix. Any other ordinal, 0 included, is rejected
                // as unknown.
                int ordinal = serialization.outputPrefixType.ordinal();
                byte[] outputPrefix;
                if (ordinal != 1) {
                    if (ordinal != 2) {
                        if (ordinal == 3) {
                            outputPrefix = OutputPrefixes.EMPTY.toByteArray();
                        } else {
                            if (ordinal != 4) {
                                throwGeneralSecurityException("unknown output prefix type");
                                return null;
                            }
                            outputPrefix = OutputPrefixes.legacyPrefix(idRequirement).toByteArray();
                        }
                    } else {
                        outputPrefix = OutputPrefixes.legacyPrefix(idRequirement).toByteArray();
                    }
                } else {
                    outputPrefix = OutputPrefixes.tinkPrefix(idRequirement).toByteArray();
                }
                return new CmacPrimitive(cmacKey, outputPrefix);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
