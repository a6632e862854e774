/*
 * Counts outstanding acquisitions under the instance lock. acquire returns whether it counted, and
 * each successful acquire must be matched by exactly one release.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Counts balanced acquire/release calls; acquiring is refused while {@code closed} is set.
 */
public final class BlockingGate {

  public final Function0 delegate;

  public final AtomicInteger blockCount;

  public final AtomicBoolean closed;

  public BlockingGate(Function0 delegate) {
    this.delegate = delegate;
    blockCount = new AtomicInteger(0);
    closed = new AtomicBoolean(false);
  }

  public final boolean acquire() {
    boolean success = false;
    synchronized (this) {
      if (!closed.get()) {
        blockCount.incrementAndGet();
        success = true;
      }
    }
    return success;
  }

  public final void release() {
    synchronized (this) {
      blockCount.decrementAndGet();
      // The decrement happens before the check, so an unbalanced release leaves the count at -1
      // when it throws.
      if (blockCount.get() < 0) {
        throw new IllegalStateException("Unbalanced call to unblock() detected.");
      }
    }
  }
}
