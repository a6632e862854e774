package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.fail;

import java.nio.charset.StandardCharsets;

import org.junit.Test;

// A TOTP secret typed in or scanned is Base32 (any case, spaced in groups) or Base64; anything
// else, or padding that does not fit, is refused before a code is made from it.
public class TotpSecretDecoderTest {
    @Test
    public void base32AndBase64SecretsDecode() {
        byte[] hello = {'H', 'e', 'l', 'l', 'o', '!', (byte) 0xDE, (byte) 0xAD, (byte) 0xBE, (byte) 0xEF};
        assertArrayEquals(hello, TotpSecretDecoder.decodeSecret("JBSWY3DPEHPK3PXP"));
        assertArrayEquals(hello, TotpSecretDecoder.decodeSecret("jbsw y3dp\tehpk 3pxp\n"));
        assertArrayEquals(bytes("foo"), TotpSecretDecoder.decodeSecret("MZXW6==="));
        assertArrayEquals(bytes("Hello"), TotpSecretDecoder.decodeSecret("SGVsbG8="));
    }

    @Test
    public void malformedSecretsAreRefused() {
        for (String secret : new String[]{"", " ====", "MZXW6=", "A", "JBSWY3DP!", "JBSWY3DPÉ", "MZXW6=A="}) {
            try {
                TotpSecretDecoder.decodeSecret(secret);
                fail("accepted '" + secret + "'");
            } catch (IllegalArgumentException expected) {
                // refused
            }
        }
    }

    private static byte[] bytes(String text) {
        return text.getBytes(StandardCharsets.US_ASCII);
    }
}
