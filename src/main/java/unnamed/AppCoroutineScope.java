/*
 * Joins a coroutine scope and an element sink into a single interface type.
 */
package unnamed;

import kotlinx.coroutines.CoroutineScope;

public interface AppCoroutineScope extends CoroutineScope, ElementSink {
}
