/*
 * Mutable holder for an item list, a size limit field set to 5 and two timestamps that both start
 * at zero.
 */
package unnamed;

import java.util.ArrayList;

public final class ChunkBuffer {
  public final ArrayList items;
  public final int maxSize;
  public long firstTimestamp;
  public long lastTimestamp;

  public ChunkBuffer() {
    this.items = new ArrayList();
    this.maxSize = 5;
    this.firstTimestamp = 0L;
    this.lastTimestamp = 0L;
  }
}
