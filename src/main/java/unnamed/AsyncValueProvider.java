/*
 * Supplies a value through a call that takes a Kotlin Continuation, the convention used for
 * suspend functions, plus a Boolean flag, a DispatcherHolder snapshot and a Double score.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public interface AsyncValueProvider {
    Object fetchValue(Continuation continuation);

    Boolean getFlag();

    DispatcherHolder getSnapshot();

    Double getScore();
}
