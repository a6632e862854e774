package unnamed;

import kotlin.jvm.functions.Function1;

/**
 * A one-argument callback: invoke takes the value and returns the result (a Kotlin Function1).
 */
public interface Callback4 extends Function1<Object, Object> {
}
