/*
 * Creates AES keys inside the Android Keystore and turns an input packet's remaining bytes into a
 * byte array or a decoded string.
 */
package unnamed;

import android.security.keystore.KeyGenParameterSpec;

import java.io.EOFException;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.security.InvalidAlgorithmParameterException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;

import javax.crypto.KeyGenerator;

public abstract class KeyStoreUtil {
    public static void generateAesKey(String alias) throws InvalidAlgorithmParameterException, NoSuchAlgorithmException, NoSuchProviderException {
        // Purpose 3 combines the encrypt and decrypt flags; the key is 256-bit AES in GCM mode,
        // which takes no padding.
        KeyGenParameterSpec spec = new KeyGenParameterSpec.Builder(alias, 3).setKeySize(256).setBlockModes("GCM").setEncryptionPaddings("NoPadding").build();
        KeyGenerator keyGenerator = KeyGenerator.getInstance("AES", "AndroidKeyStore");
        keyGenerator.init(spec);
        // The returned key object is not kept; the key itself stays in the keystore under the
        // alias.
        keyGenerator.generateKey();
    }

    public static byte[] readByteArray(InputPacket packet) {
        long remaining = packet.remaining();
        // A Java array cannot hold more than Integer.MAX_VALUE bytes, so larger packets go to
        // throwIllegalArgument.
        if (remaining <= 2147483647L) {
            int size = (int) remaining;
            packet.getClass();
            // An empty packet returns the shared ChunkReads.EMPTY_BYTES instead of allocating a
            // new array.
            if (size == 0) {
                return ChunkReads.EMPTY_BYTES;
            }
            byte[] bytes = new byte[size];
            PacketChunk head = packet.head();
            PacketChunk chunk = packet.prepareRead(1, head);
            // With no first chunk the loop is skipped, size stays positive and the EOF error below
            // is thrown.
            if (chunk != null) {
                int offset = 0;
                while (true) {
                    int count;
                    try {
                        // Copies no more than this chunk holds between its read and write
                        // positions, and no more than is still needed.
                        count = Math.min(size, chunk.writePosition - chunk.readPosition);
                        VectorUtils.readBytes(chunk, bytes, offset, count);
                    } catch (Throwable th) {
                        // The current chunk goes through finish before the failure propagates,
                        // just as on the success path.
                        ChunkReads.finish(packet, chunk);
                        throw th;
                    }
                    size -= count;
                    offset += count;
                    if (size <= 0) {
                        ChunkReads.finish(packet, chunk);
                        break;
                    }
                    // A null from advance means the packet has no more chunks, so the loop exits
                    // with bytes still missing.
                    chunk = ChunkReads.advance(packet, chunk);
                    if (chunk == null) {
                        break;
                    }
                }
            }
            if (size > 0) {
                // The message gives the shortfall, not the total: a packet that reports 10 bytes
                // but whose chunks hold 6 gives "expected 4 bytes". sneakyThrow lets the checked
                // EOFException escape from a method that declares none.
                throw sneakyThrow(new EOFException(HashUtils2.concat("Premature end of stream: expected ", size, " bytes")));
            }
            return bytes;
        }
        ThrowHelpers2.throwIllegalArgument("Unable to convert to a ByteArray: packet is too big");
        return null;
    }

    public static String readString(InputPacket packet, Charset charset) {
        packet.getClass();
        charset.getClass();
        // The getClass calls throw NullPointerException for a null packet, charset or decoder
        // before decoding begins.
        CharsetDecoder decoder = charset.newDecoder();
        decoder.getClass();
        return PacketDecoding.decode(decoder, packet);
    }

    // Throws a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
