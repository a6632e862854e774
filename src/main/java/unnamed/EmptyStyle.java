/*
 * Foreground style with nothing set: NaN alpha, an unspecified color and no brush, shared as one
 * instance.
 */
package unnamed;

public final class EmptyStyle implements ForegroundStyle {
    public static final EmptyStyle instance = new EmptyStyle();

    @Override
    public final float getAlpha() {
        return Float.NaN;
    }

    @Override
    public final long getColor() {
        int stable = Colors.STABLE;
        return Colors.UNSPECIFIED;
    }

    @Override
    public final BrushFill getBrush() {
        return null;
    }
}
