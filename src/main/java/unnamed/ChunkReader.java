/*
 * Declares one read method taking a zm3 source, a long and an int, returning an int.
 */
package unnamed;

public interface ChunkReader {
    int read(zm3 source, long j, int i);
}
