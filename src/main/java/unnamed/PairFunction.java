package unnamed;

import kotlin.jvm.functions.Function2;

/**
 * A two-argument callback (item and position, or a composer and its flags), called through
 * invoke(a, b).
 */
public interface PairFunction extends Function2<Object, Object, Object> {
}
