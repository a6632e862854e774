/*
 * A claim succeeds only while the stored value is still null: the compare-and-set swaps it for
 * RESOLVED, completes this object and returns true, and otherwise returns false.
 */
package unnamed;

public final class ClaimOnce extends ClaimableBase {
  public ClaimOnce() {}

  public final boolean tryClaim(Object value) {
    if (valueUpdater.compareAndSetValue(this, null, ClaimableBase.RESOLVED)) {
      complete(this);
      return true;
    }
    return false;
  }
}
