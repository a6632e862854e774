/*
 * Closeable channel that sends and receives objects one at a time.
 */
package unnamed;

import java.io.Closeable;

public interface ObjectChannel extends Closeable {
  void send(Object obj);

  Object receive();
}
