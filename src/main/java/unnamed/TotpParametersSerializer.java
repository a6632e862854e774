package unnamed;

import com.evvitia.lib_util.totp.googleauthmigration.Algorithm;
import com.evvitia.lib_util.totp.googleauthmigration.DigitCount;
import com.evvitia.lib_util.totp.googleauthmigration.TotpParameters;
import com.evvitia.lib_util.totp.googleauthmigration.TotpType;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

/**
 * Serializer for `TotpParameters` with ten elements. Only `secret` and `name` are required.
 */
public final class TotpParametersSerializer implements f23 {
    public static final TotpParametersSerializer INSTANCE = new TotpParametersSerializer();
    private static final SerialDescriptor descriptor;

    static {
        // The declaration order fixes element indices 0 to 9. `childSerializers`, `deserialize`
        // and `serialize` must all use the same order.
        na5 generatedDescriptor = new na5("com.evvitia.lib_util.totp.googleauthmigration.TotpParameters", INSTANCE, 10);
        generatedDescriptor.k("secret", false);
        generatedDescriptor.k("name", false);
        generatedDescriptor.k("issuer", true);
        generatedDescriptor.k("algorithm", true);
        generatedDescriptor.k("digits", true);
        generatedDescriptor.k("type", true);
        generatedDescriptor.k("counter", true);
        generatedDescriptor.k("email", true);
        generatedDescriptor.k("rawSecretString", true);
        generatedDescriptor.k("secretAsString", true);
        descriptor = generatedDescriptor;
    }

    @Override
    public final KSerializer[] childSerializers() {
        kotlin.Lazy[] serializers = TotpParameters.serializers;
        Object[] output = new KSerializer[10];
        output[0] = lk0.c;
        mz6 stringSerializer = mz6.a;
        output[1] = stringSerializer;
        output[2] = stringSerializer;
        output[3] = serializers[3].getValue();
        output[4] = serializers[4].getValue();
        output[5] = serializers[5].getValue();
        output[6] = ya4.a;
        output[7] = stringSerializer;
        // Element 8 is the only nullable one. The three enum serializers are taken from
        // `TotpParameters.serializers`.
        output[8] = zz9.a(stringSerializer);
        output[9] = stringSerializer;
        return (KSerializer[]) output;
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor descriptor = TotpParametersSerializer.descriptor;
        y21 composite = decoder.c(descriptor);
        kotlin.Lazy[] serializers = TotpParameters.serializers;
        // Bitmask of the elements seen, with bit i set for element i. For example, `secret` plus
        // `name` alone gives 0x3. The constructor receives it to tell present fields from absent
        // ones.
        int index = 0;

        byte[] secretBytes = null;
        String name = null;
        String issuer = null;
        Algorithm algorithm = null;
        DigitCount digits = null;
        TotpType type = null;
        long counter = 0;
        String email = null;
        String rawSecretString = null;
        String secretAsString = null;

        boolean continueDecoding = true;
        while (continueDecoding) {
            // -1 ends the loop. An unknown index goes to `tj2.a` and the method returns null.
            int decodedElementIndex = composite.y(descriptor);
            switch (decodedElementIndex) {
                case -1:
                    continueDecoding = false;
                    break;
                case 0:
                    // The previous value is passed in case the element appears more than once.
                    secretBytes = (byte[]) composite.k(descriptor, 0, lk0.c, secretBytes);
                    index |= 0x01;
                    break;
                case 1:
                    name = composite.w(descriptor, 1);
                    index |= 0x02;
                    break;
                case 2:
                    issuer = composite.w(descriptor, 2);
                    index |= 0x04;
                    break;
                case 3:
                    algorithm = (Algorithm) composite.k(descriptor, 3, (pt1) serializers[3].getValue(), algorithm);
                    index |= 0x08;
                    break;
                case 4:
                    digits = (DigitCount) composite.k(descriptor, 4, (pt1) serializers[4].getValue(), digits);
                    index |= 0x10;
                    break;
                case 5:
                    type = (TotpType) composite.k(descriptor, 5, (pt1) serializers[5].getValue(), type);
                    index |= 0x20;
                    break;
                case 6:
                    counter = composite.h(descriptor, 6);
                    index |= 0x40;
                    break;
                case 7:
                    email = composite.w(descriptor, 7);
                    index |= 0x80;
                    break;
                case 8:
                    rawSecretString = (String) composite.m(descriptor, 8, mz6.a, rawSecretString);
                    index |= 0x100;
                    break;
                case 9:
                    secretAsString = composite.w(descriptor, 9);
                    index |= 0x200;
                    break;
                default:
                    tj2.a(decodedElementIndex);
                    return null;
            }
        }
        // Ends the structure. It must follow the loop, before the object is built.
        composite.a(descriptor);
        return new TotpParameters(index, secretBytes, name, issuer, algorithm, digits, type, counter, email, rawSecretString, secretAsString);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        TotpParameters parameters = (TotpParameters) value;
        encoder.getClass();
        parameters.getClass();
        SerialDescriptor descriptor = TotpParametersSerializer.descriptor;
        z21 composite = encoder.c(descriptor);
        composite.h(descriptor, 0, lk0.c, parameters.secretBytes);
        // The two required elements are always written.
        composite.q(descriptor, 1, parameters.name);

        // Each optional element is written when the encoder asks for defaults or when the value
        // differs from its default. Decoding must restore these same defaults for a round trip to
        // hold.
        if (composite.C(descriptor) || !kotlin.jvm.internal.Intrinsics.areEqual(parameters.issuer, "")) {
            composite.q(descriptor, 2, parameters.issuer);
        }
        if (composite.C(descriptor) || parameters.algorithm != Algorithm.ALGORITHM_UNSPECIFIED) {
            composite.h(descriptor, 3, (KSerializer) TotpParameters.serializers[3].getValue(), parameters.algorithm);
        }
        if (composite.C(descriptor) || parameters.digits != DigitCount.DIGIT_COUNT_UNSPECIFIED) {
            composite.h(descriptor, 4, (KSerializer) TotpParameters.serializers[4].getValue(), parameters.digits);
        }
        if (composite.C(descriptor) || parameters.type != TotpType.OTP_TYPE_UNSPECIFIED) {
            composite.h(descriptor, 5, (KSerializer) TotpParameters.serializers[5].getValue(), parameters.type);
        }
        // 30 is the default for element 6.
        if (composite.C(descriptor) || parameters.counter != 30) {
            composite.B(descriptor, 6, parameters.counter);
        }
        // `label` is written under the "email" element.
        if (composite.C(descriptor) || !kotlin.jvm.internal.Intrinsics.areEqual(parameters.label, "")) {
            composite.q(descriptor, 7, parameters.label);
        }
        // Element 8 is omitted while `rawSecret` is null.
        if (composite.C(descriptor) || parameters.rawSecret != null) {
            composite.r(descriptor, 8, mz6.a, parameters.rawSecret);
        }
        // Omitted when it equals the string computed from the secret.
        if (composite.C(descriptor) || !kotlin.jvm.internal.Intrinsics.areEqual(parameters.secretBase32, parameters.computeSecretString())) {
            composite.q(descriptor, 9, parameters.secretBase32);
        }

        composite.a(descriptor);
    }
}
