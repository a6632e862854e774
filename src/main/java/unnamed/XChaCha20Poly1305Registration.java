/*
 * Holds the static parser and serializer objects for XChaCha20Poly1305 keys and parameters, with
 * both parsers built on one type URL. It also converts between e9 variants and Tink
 * OutputPrefixType values.
 */
package unnamed;

import com.google.crypto.tink.proto.OutputPrefixType;

import java.security.GeneralSecurityException;

public abstract class XChaCha20Poly1305Registration {
    public static final a35 parametersSerializer;
    public static final y25 parametersParser;
    public static final fu3 keySerializer;
    public static final cu3 keyParser;

    static {
        final vk0 typeUrl = nr7.c("type.googleapis.com/google.crypto.tink.XChaCha20Poly1305Key");
        parametersSerializer = new a35(td8.class, new ki7(29));
        parametersParser = new y25(typeUrl, new ud8());
        keySerializer = new fu3(qd8.class, new ud8());
        keyParser = new cu3(typeUrl, new ud8());
    }

    public static OutputPrefixType toOutputPrefixType(final e9 variant) throws GeneralSecurityException {
        // n maps to TINK, o to CRUNCHY and p to RAW. Any other variant goes to r83.r with the
        // message, and null is returned after it.
        if (e9.n == variant) {
            return OutputPrefixType.TINK;
        }
        if (e9.o == variant) {
            return OutputPrefixType.CRUNCHY;
        }
        if (e9.p == variant) {
            return OutputPrefixType.RAW;
        }
        r83.r(variant, "Unable to serialize variant: ");
        return null;
    }

    public static e9 toVariant(final OutputPrefixType outputPrefixType) throws GeneralSecurityException {
        final int ordinal = outputPrefixType.ordinal();
        if (ordinal == 1) {
            return e9.n;
        }
        // Ordinals 2 and 4 both give e9.o, so toOutputPrefixType turns either back into CRUNCHY.
        // Any other ordinal throws with the value's b() text.
        if (ordinal == 2 || ordinal == 4) {
            return e9.o;
        }
        if (ordinal == 3) {
            return e9.p;
        }
        throw new GeneralSecurityException("Unable to parse OutputPrefixType: " + outputPrefixType.b());
    }
}
