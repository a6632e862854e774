/*
 * Binds nine named constants to size tokens: eight CornerShape values, from SizeTokens.DP_4 up to
 * DP_48, and one CornerExtent from ZERO_DP. The static block also checks a fixed percent of 100
 * against [0, 100]. Both bounds hold, so that check never throws.
 */
package unnamed;

public abstract class EasingConstants {
    public static final CornerShape easeIn;
    public static final CornerShape easeOut;
    public static final CornerShape easeInOut;
    public static final CornerShape linear;
    public static final CornerShape fastOutSlowIn;
    public static final CornerShape decelerate;
    public static final CornerShape accelerate;
    public static final CornerShape bounce;
    public static final CornerExtent springInterpolator;

    static {
        easeIn = SizeTokens.DP_4;
        easeOut = SizeTokens.DP_8;
        easeInOut = SizeTokens.DP_12;
        linear = SizeTokens.DP_16;
        fastOutSlowIn = SizeTokens.DP_20;
        decelerate = SizeTokens.DP_28;
        accelerate = SizeTokens.DP_32;
        bounce = SizeTokens.DP_48;
        springInterpolator = SizeTokens.ZERO_DP;
        if (100.0F < 0.0F || 100.0F > 100.0F) {
            ThrowHelpers2.throwIllegalArgument("The percent should be in the range of [0, 100]");
        }
    }
}
