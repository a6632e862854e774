/*
 * Maps each item, which must be a NodeFilter, to its getLimit() value.
 */
package unnamed;

import java.util.function.ToIntFunction;

public final class IntSizeMapper implements ToIntFunction {
    @Override
    public final int applyAsInt(Object item) {
        return ((NodeFilter)item).getLimit();
    }
}
