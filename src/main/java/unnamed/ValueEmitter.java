/*
 * Joins ValueStream and ValueCollector and redeclares the continuation-passing emit of a value.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public interface ValueEmitter extends ValueStream, ValueCollector {
    @Override
    Object emit(Object value, Continuation continuation);
}
