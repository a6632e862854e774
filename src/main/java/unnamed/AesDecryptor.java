/*
 * Holds an AES key and, in invoke, either decrypts or encrypts a byte array depending on the mode
 * fixed at construction. Mode 0 reads an input laid out as a one-byte IV length, the IV and then
 * the ciphertext, and decrypts it with AES/GCM using a 128-bit tag. Any other mode hands the bytes
 * and key to GcmCipher.encrypt. Errors, checked ones included, reach the caller unchanged.
 */
package unnamed;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;

public final class AesDecryptor implements Callback4 {
    /**
     * Only 0 selects decryption; every other value selects encryption.
     */
    public final int mode;
    public final SecretKey key;

    public AesDecryptor(SecretKey secretKey, int mode) {
        this.mode = mode;
        this.key = secretKey;
    }

    @Override // unnamed.Callback4
    public final Object invoke(Object obj) {
        try {
            switch (this.mode) {
                case 0:
                    byte[] data = (byte[]) obj;
                    // Forces a NullPointerException at once when the input is null.
                    data.getClass();
                    ReadyValue readyValue = CryptoConstants.cipherLazy;
                    // Layout: one byte IV length, the IV, then the ciphertext.
                    Byte firstByte = data.length == 0 ? null : Byte.valueOf(data[0]);
                    byte ivLength = firstByte != null ? firstByte.byteValue() : (byte) 0;
                    // The length byte is signed, so a first byte above 127 reads as negative and
                    // is rejected. Example: a first byte of 12 needs at least 14 bytes in total;
                    // the IV is bytes 1 to 12 and the ciphertext starts at byte 13.
                    if (ivLength > 0 && data.length > ivLength + 1) {
                        byte[] iv = ArrayUtils2.copyRange(1, ivLength + 1, data);
                        byte[] cipherText = ArrayUtils2.copyRange(ivLength + 1, data.length, data);
                        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
                        // Mode 2 is Cipher.DECRYPT_MODE, and 128 is the GCM tag length in bits.
                        cipher.init(2, this.key, new GCMParameterSpec(128, iv));
                        byte[] plainText = cipher.doFinal(cipherText);
                        plainText.getClass();
                        return plainText;
                    }
                    // Reached for an empty input, a non-positive IV length or an input with no
                    // ciphertext after the IV.
                    ThrowHelpers2.throwIllegalArgument("Failed requirement.");
                    return null;
                default:
                    byte[] input = (byte[]) obj;
                    input.getClass();
                    ReadyValue readyValue2 = CryptoConstants.cipherLazy;
                    return GcmCipher.encrypt(this.key, input);
            }
        } catch (Throwable thrown) {
            // A tag mismatch from doFinal, such as AEADBadTagException, propagates as is rather
            // than wrapped.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
