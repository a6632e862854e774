/*
 * Reads and writes TotpParameters with kotlinx.serialization through a descriptor of ten named
 * elements, of which secret and name are required and the rest optional. deserialize loops over
 * decodeElementIndex, keeps each element it reads and records it in a bitmask, then hands the mask
 * and values to a TotpParameters constructor. serialize always writes elements 0 and 1. It writes
 * each optional element only when the value differs from a fixed default or the format asks for
 * defaults. childSerializers lists the per-element serializers in the descriptor's index order.
 */
package unnamed;

import com.evvitia.lib_util.totp.googleauthmigration.Algorithm;
import com.evvitia.lib_util.totp.googleauthmigration.DigitCount;
import com.evvitia.lib_util.totp.googleauthmigration.TotpParameters;
import com.evvitia.lib_util.totp.googleauthmigration.TotpType;

import kotlinx.serialization.DeserializationStrategy;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.ByteArraySerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.StringSerializer;

public final class TotpParametersSerializer implements GeneratedSerializer {
    /**
     * Declared before the static block so INSTANCE is already non-null when the descriptor is
     * built with it. Static initializers run in textual order, so placing it after the block would
     * hand the descriptor a null serializer.
     */
    public static final TotpParametersSerializer INSTANCE = new TotpParametersSerializer();
    private static final SerialDescriptor descriptor;

    static {
        // The last argument, 10, is the element count and must match the addElement calls below.
        // Each element's index is its position here, from secret at 0 to secretAsString at 9.
        PluginGeneratedSerialDescriptor generatedDescriptor = new PluginGeneratedSerialDescriptor("com.evvitia.lib_util.totp.googleauthmigration.TotpParameters", INSTANCE, 10);
        // The second argument marks optionality: false for secret and name, true for every other
        // element.
        generatedDescriptor.addElement("secret", false);
        generatedDescriptor.addElement("name", false);
        generatedDescriptor.addElement("issuer", true);
        generatedDescriptor.addElement("algorithm", true);
        generatedDescriptor.addElement("digits", true);
        generatedDescriptor.addElement("type", true);
        generatedDescriptor.addElement("counter", true);
        generatedDescriptor.addElement("email", true);
        generatedDescriptor.addElement("rawSecretString", true);
        generatedDescriptor.addElement("secretAsString", true);
        descriptor = generatedDescriptor;
    }

    @Override
    public final KSerializer[] childSerializers() {
        // Only entries 3, 4 and 5 of this lazy array are read, for algorithm, digits and type.
        kotlin.Lazy[] serializers = TotpParameters.serializers;
        Object[] output = new KSerializer[10];
        output[0] = ByteArraySerializer.INSTANCE;
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        output[1] = stringSerializer;
        output[2] = stringSerializer;
        output[3] = serializers[3].getValue();
        output[4] = serializers[4].getValue();
        output[5] = serializers[5].getValue();
        output[6] = LongSerializer.INSTANCE;
        output[7] = stringSerializer;
        // Element 8 is the only nullable one, matching the nullable read and write of
        // rawSecretString.
        output[8] = BuiltinSerializersKt.getNullable(stringSerializer);
        output[9] = stringSerializer;
        return (KSerializer[]) output;
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor descriptor = TotpParametersSerializer.descriptor;
        CompositeDecoder composite = decoder.beginStructure(descriptor);
        kotlin.Lazy[] serializers = TotpParameters.serializers;
        // Bit i of this mask is set when element i was read. For example, input with only secret,
        // name and digits gives 0x01 | 0x02 | 0x10 = 0x13.
        int index = 0;

        byte[] secretBytes = null;
        String name = null;
        String issuer = null;
        Algorithm algorithm = null;
        DigitCount digits = null;
        TotpType type = null;
        // Absent elements keep these starting values, and their bits stay clear in the mask.
        long counter = 0;
        String email = null;
        String rawSecretString = null;
        String secretAsString = null;

        boolean continueDecoding = true;
        while (continueDecoding) {
            // -1 ends the loop. An unknown index throws UnknownFieldException.
            int decodedElementIndex = composite.decodeElementIndex(descriptor);
            switch (decodedElementIndex) {
                case -1:
                    continueDecoding = false;
                    break;
                case 0:
                    // A repeated element is decoded again with the earlier value handed to the
                    // decoder, and the result replaces it. Setting the bit a second time changes
                    // nothing.
                    secretBytes = (byte[]) composite.decodeSerializableElement(descriptor, 0, ByteArraySerializer.INSTANCE, secretBytes);
                    index |= 0x01;
                    break;
                case 1:
                    name = composite.decodeStringElement(descriptor, 1);
                    index |= 0x02;
                    break;
                case 2:
                    issuer = composite.decodeStringElement(descriptor, 2);
                    index |= 0x04;
                    break;
                case 3:
                    algorithm = (Algorithm) composite.decodeSerializableElement(descriptor, 3, (DeserializationStrategy) serializers[3].getValue(), algorithm);
                    index |= 0x08;
                    break;
                case 4:
                    digits = (DigitCount) composite.decodeSerializableElement(descriptor, 4, (DeserializationStrategy) serializers[4].getValue(), digits);
                    index |= 0x10;
                    break;
                case 5:
                    type = (TotpType) composite.decodeSerializableElement(descriptor, 5, (DeserializationStrategy) serializers[5].getValue(), type);
                    index |= 0x20;
                    break;
                case 6:
                    counter = composite.decodeLongElement(descriptor, 6);
                    index |= 0x40;
                    break;
                case 7:
                    email = composite.decodeStringElement(descriptor, 7);
                    index |= 0x80;
                    break;
                case 8:
                    rawSecretString = (String) composite.decodeNullableSerializableElement(descriptor, 8, StringSerializer.INSTANCE, rawSecretString);
                    index |= 0x100;
                    break;
                case 9:
                    secretAsString = composite.decodeStringElement(descriptor, 9);
                    index |= 0x200;
                    break;
                default:
                    throw new UnknownFieldException(decodedElementIndex);
            }
        }
        // Must follow the last element so the decoder can finish the structure.
        composite.endStructure(descriptor);
        // The mask goes first so the constructor can tell which elements were supplied.
        return new TotpParameters(index, secretBytes, name, issuer, algorithm, digits, type, counter, email, rawSecretString, secretAsString);
    }

    @Override
    public final KSerializer[] typeParametersSerializers() {
        // No type-parameter serializers are reported.
        return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        TotpParameters parameters = (TotpParameters) value;
        // Null-checks encoder and value before anything is written.
        encoder.getClass();
        parameters.getClass();
        SerialDescriptor descriptor = TotpParametersSerializer.descriptor;
        CompositeEncoder composite = encoder.beginStructure(descriptor);
        composite.encodeSerializableElement(descriptor, 0, ByteArraySerializer.INSTANCE, parameters.secretBytes);
        // Elements 0 and 1 are required, so they are written unconditionally.
        composite.encodeStringElement(descriptor, 1, parameters.name);

        // shouldEncodeElementDefault is true when the format is set to encode defaults. Otherwise
        // issuer is written only when it is not empty.
        if (composite.shouldEncodeElementDefault(descriptor, 2) || !kotlin.jvm.internal.Intrinsics.areEqual(parameters.issuer, "")) {
            composite.encodeStringElement(descriptor, 2, parameters.issuer);
        }
        if (composite.shouldEncodeElementDefault(descriptor, 3) || parameters.algorithm != Algorithm.ALGORITHM_UNSPECIFIED) {
            composite.encodeSerializableElement(descriptor, 3, (KSerializer) TotpParameters.serializers[3].getValue(), parameters.algorithm);
        }
        if (composite.shouldEncodeElementDefault(descriptor, 4) || parameters.digits != DigitCount.DIGIT_COUNT_UNSPECIFIED) {
            composite.encodeSerializableElement(descriptor, 4, (KSerializer) TotpParameters.serializers[4].getValue(), parameters.digits);
        }
        if (composite.shouldEncodeElementDefault(descriptor, 5) || parameters.type != TotpType.OTP_TYPE_UNSPECIFIED) {
            composite.encodeSerializableElement(descriptor, 5, (KSerializer) TotpParameters.serializers[5].getValue(), parameters.type);
        }
        // The default compared here is 30. With defaults off, counter 30 is omitted and 31 is
        // written.
        if (composite.shouldEncodeElementDefault(descriptor, 6) || parameters.counter != 30) {
            composite.encodeLongElement(descriptor, 6, parameters.counter);
        }
        if (composite.shouldEncodeElementDefault(descriptor, 7) || !kotlin.jvm.internal.Intrinsics.areEqual(parameters.label, "")) {
            // Element 7 is named email in the descriptor but is written from label.
            composite.encodeStringElement(descriptor, 7, parameters.label);
        }
        if (composite.shouldEncodeElementDefault(descriptor, 8) || parameters.rawSecret != null) {
            // Written only when rawSecret is non-null, unless defaults are encoded, in which case
            // a null is written too.
            composite.encodeNullableSerializableElement(descriptor, 8, StringSerializer.INSTANCE, parameters.rawSecret);
        }
        // secretBase32 is written only when it differs from what encodeSecret() returns. When
        // shouldEncodeElementDefault is true, encodeSecret is not called at all.
        if (composite.shouldEncodeElementDefault(descriptor, 9) || !kotlin.jvm.internal.Intrinsics.areEqual(parameters.secretBase32, parameters.encodeSecret())) {
            composite.encodeStringElement(descriptor, 9, parameters.secretBase32);
        }

        // Closes the structure opened above; every write in between used the same descriptor.
        composite.endStructure(descriptor);
    }
}
