package unnamed;

import kotlin.coroutines.Continuation;

// accepts values during collection
public interface ValueCollector {
  /**
   * Suspending emit: when it cannot finish at once, the result arrives through the Continuation.
   */
  Object emit(Object p1, Continuation p2);
}
