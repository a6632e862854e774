/*
 * Shared transfer state: a mutex, a 64 KiB buffer, the current session, a position counter,
 * four-slot start and end arrays, and closed and cancelled flags.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicLongArray;

public final class TransferState {

  public final kotlinx.coroutines.sync.Mutex mutex = ToggleAnimationKt.createMutex();
  public final byte[] buffer = new byte[65536];
  public volatile TransferSession session;
  public final AtomicLong position = new AtomicLong();
  public final AtomicLongArray starts = new AtomicLongArray(4);
  public final AtomicLongArray ends = new AtomicLongArray(4);

  public final AtomicBoolean closed = new AtomicBoolean();
  public final AtomicBoolean cancelled = new AtomicBoolean();

  public final void attach(TransferSession session, String source) {
    session.getClass();
    // Slot 0's start and end are both set to the current position, which makes an empty range,
    // before the session is published through the volatile field.
    starts.set(0, position.get());
    ends.set(0, position.get());
    this.session = session;
  }

  public final kotlinx.coroutines.sync.Mutex getMutex() {
    return mutex;
  }
}
