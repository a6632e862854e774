/*
 * Singleton ValueCollector whose emit discards each value and returns kotlin.Unit at once, without
 * suspending.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class NoOpCollector implements ValueCollector {
    public static final NoOpCollector INSTANCE = new NoOpCollector();

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        return kotlin.Unit.INSTANCE;
    }
}
