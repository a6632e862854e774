/*
 * Scales a 0–1 channel by 255, rounds and clamps to 0–255, e.g. 1.2 gives 255.
 */
package unnamed;

public final class ColorChannelUtils {
    public static final int toByteValue(ColorChannelUtils colorChannelUtils, double d) {
        return kotlin.ranges.RangesKt.coerceIn(UtilsKt.roundDoubleToInt(d * 255.0d), 0, 255);
    }
}
