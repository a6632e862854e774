/*
 * Maps a start and length within a byte block to bytes.
 */
package unnamed;

public interface ByteBlockCodec {
    byte[] transformBytes(int start, int length, byte[] block);
}
