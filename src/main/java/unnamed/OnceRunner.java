/*
 * Runs a fixed action at most once across threads. A private lock guards the pending flag and the
 * action call, and isPending reads the flag under the same lock.
 */
package unnamed;

public final class OnceRunner {
  public final Object lock;

  public final Callback2 action;

  public boolean pending;

  public OnceRunner() {
    Object lock = new Object();
    // The action is a Callback2 built with the argument 28.
    Callback2 action = new Callback2(28);

    this.lock = lock;
    this.action = action;
    this.pending = true;
  }

  // Runs the action only on the first call; later calls return false.
  public boolean runOnce() {
    Object lock = this.lock;
    synchronized(lock) {
      // pending is cleared before the action runs, so an action that throws is not retried. A call
      // to runOnce made from inside the action re-enters the lock and returns false.
      if (pending) {
        pending = false;
        // The action runs while the lock is held, so other callers wait until it returns.
        action.invoke(this);
        return true;
      } else {
        return false;
      }
    }
  }

  public boolean isPending() {
    Object lock = this.lock;
    boolean pending;

    synchronized (lock) {
      pending = this.pending;
    }

    return pending;
  }

}
