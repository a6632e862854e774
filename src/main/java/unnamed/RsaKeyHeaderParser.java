/*
 * Holds five SectionIndex constants and parses the fixed-size RSA key header. parseHeader rejects
 * any array that is not exactly 48 bytes with RsaKeyDataException, naming the actual length. It
 * then passes the values in read order to the RsaKeyHeader constructor.
 */
package unnamed;

import com.evvitia.roboform.secure.storage.rsa.RsaKeyDataException;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public abstract class RsaKeyHeaderParser {

  public static final SectionIndex HEADER_CODEC_1 =
      new SectionIndex(20, new IndexedCallback(13),
          new Callback2(8));

  public static final SectionIndex HEADER_CODEC_2 =
      new SectionIndex(20, new IndexedCallback(14),
          new Callback2(9));

  public static final SectionIndex HEADER_CODEC_3 =
      new SectionIndex(20, new IndexedCallback(15),
          new Callback2(10));

  public static final SectionIndex HEADER_CODEC_4 =
      new SectionIndex(20, new IndexedCallback(16),
          new Callback2(11));

  public static final SectionIndex HEADER_CODEC_5 =
      new SectionIndex(20, new IndexedCallback(17),
          new Callback2(12));

  /**
   * Reads a 48-byte header made of six native-order longs, each narrowed to an int.
   */
  public static RsaKeyHeader parseHeader(byte[] data)
      throws RsaKeyDataException {

    if (data.length != 48) {
      throw new RsaKeyDataException(IntConcat.concat(data.length, "RsaKeyHeader unexpected data length ", ". Expected 48"));
    }

    ByteBuffer buffer = ByteBuffer.wrap(data);
    // Without this call ByteBuffer reads big-endian, so the same bytes would decode differently on
    // a little-endian device.
    buffer.order(ByteOrder.nativeOrder());

    // Each cast keeps only the low 32 bits, so a stored long of 0x100000005 becomes 5. The first 8
    // bytes feed the first argument.
    return new RsaKeyHeader((int) buffer.getLong(), (int) buffer.getLong(),
        (int) buffer.getLong(), (int) buffer.getLong(), (int) buffer.getLong(),
        (int) buffer.getLong());
  }
}
