/*
 * Exposes DimensionTokens.BASE_VALUE as the default elevation, read at class initialization.
 */
package unnamed;

public abstract class LayoutConstants {
    public static final float DEFAULT_ELEVATION = DimensionTokens.BASE_VALUE;
}
