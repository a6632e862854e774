package unnamed;

import kotlin.jvm.functions.Function0;

/**
 * A callback without arguments: invoke returns the result (a Kotlin Function0).
 */
public interface Callback0 extends Function0<Object> {
}
