/*
 * Named output contract: write timed entries, then flush, close or read the bytes.
 */
package unnamed;

public interface Transport {
    String getName();

    void close();

    void flush();

    void write(long currentTimeMillis, String timestamp);

    byte[] getBytes();
}
