package unnamed;

/**
 * The -1 and 1 horizontal bias alignments of both kinds
 * (moved out of HashUtils, which shared one name with them).
 */
public abstract class HorizontalBiases {
    public static final AbsoluteHorizontalBias negativeOneLeft = new AbsoluteHorizontalBias(-1.0f);
    public static final AbsoluteHorizontalBias positiveOneLeft = new AbsoluteHorizontalBias(1.0f);

    public static final HorizontalBiasAlignment negativeOneRight = new HorizontalBiasAlignment(-1.0f);
    public static final HorizontalBiasAlignment positiveOneRight = new HorizontalBiasAlignment(1.0f);
}
