/*
 * Holds one static table that maps nine range constants to float factors.
 */
package unnamed;

import java.util.Map;

import kotlin.Pair;

import org.jetbrains.annotations.NotNull;

public abstract class EasingFactors {
    /**
     * Most ranges map to 1.0, the type range to 0.01, and the weight and style ranges to 0.4; a
     * key not listed here gets null from get.
     */
    @NotNull
    public static final Map factors = kotlin.collections.MapsKt.mapOf(new Pair[]{new Pair(RangePairConstants.sizeRange, Float.valueOf(1.0f)), new Pair(RangePairConstants.indentRange, Float.valueOf(1.0f)), new Pair(RangePairConstants.heightRange, Float.valueOf(1.0f)), new Pair(RangePairConstants.typeRange, Float.valueOf(1.0E-2f)), new Pair(RangePairConstants.marginRange, Float.valueOf(1.0f)), new Pair(RangePairConstants.spacingRange, Float.valueOf(1.0f)), new Pair(RangePairConstants.alignRange, Float.valueOf(1.0f)), new Pair(RangePairConstants.weightRange, Float.valueOf(0.4f)), new Pair(RangePairConstants.styleRange, Float.valueOf(0.4f))});
}
