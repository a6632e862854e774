/*
 * Decorates another Factory2: create asks the delegate for a Timeline and wraps it in an
 * OffsetTimeline carrying the stored millisecond value. Equality and hashing both use the delegate
 * and that value.
 */
package unnamed;

public final class DelegatingCacheStrategy implements Factory2 {
  public final Factory2 delegate;
  public final long maxAgeMillis;

  public DelegatingCacheStrategy(AppSessionSource appSessionSource, long j) {
    this.delegate = appSessionSource;
    this.maxAgeMillis = j;
  }

  @Override
  public final Timeline create(IntRangePair intRangePair) {
    Timeline timeline =
        this.delegate.create(intRangePair);
    return new OffsetTimeline(timeline, this.maxAgeMillis);
  }

  @Override
  public final boolean equals(Object obj) {
    if (obj instanceof DelegatingCacheStrategy) {
      DelegatingCacheStrategy delegatingCacheStrategy = (DelegatingCacheStrategy) obj;
      return delegatingCacheStrategy.maxAgeMillis == this.maxAgeMillis
          && kotlin.jvm.internal.Intrinsics.areEqual(delegatingCacheStrategy.delegate, this.delegate);
    }
    return false;
  }

  @Override
  public final int hashCode() {
    // Hash is 31 times the delegate hash plus the long hash, so instances equal under equals share
    // a hash; a null delegate would throw here.
    return Long.hashCode(this.maxAgeMillis)
        + (this.delegate.hashCode() * 31);
  }
}
