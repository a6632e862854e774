package unnamed;

import java.io.Closeable;

/**
 * Closeable, so every instance must be closed when reading ends.
 */
public interface ByteSource extends Closeable {
  long read(Buffer2 sink, long byteCount);

  SourceTimeout timeout();
}
