package unnamed;

/**
 * Shared RoundedShape constants, each made by RoundedShapes.uniform from a single dp size, plus a
 * zero-size DpCorner in ZERO_DP. All of them are created once, when the class is initialized.
 */
public abstract class SizeTokens {
    public static final RoundedShape DP_48 = RoundedShapes.uniform(48.0f);
    public static final RoundedShape DP_28 = RoundedShapes.uniform(28.0f);
    public static final RoundedShape DP_32 = RoundedShapes.uniform(32.0f);
    public static final RoundedShape DP_4 = RoundedShapes.uniform(4.0f);
    public static final RoundedShape DP_16 = RoundedShapes.uniform(16.0f);
    public static final RoundedShape DP_20 = RoundedShapes.uniform(20.0f);
    public static final RoundedShape DP_12 = RoundedShapes.uniform(12.0f);
    public static final RoundedShape DP_8 = RoundedShapes.uniform(8.0f);
    public static final DpCorner ZERO_DP;

    static {
        new DpCorner(48.0f);
        new DpCorner(28.0f);
        new DpCorner(32.0f);
        new DpCorner(4.0f);
        new DpCorner(16.0f);
        new DpCorner(20.0f);
        new DpCorner(12.0f);
        ZERO_DP = new DpCorner(0.0f);
        new DpCorner(8.0f);
    }
}
