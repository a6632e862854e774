/*
 * Inclusive hit test against the pair's bounds; a point on an edge, such as x equal to maxX,
 * counts as inside.
 */
package unnamed;

public abstract class BoundsUtil {
    public static final boolean containsPoint(OffsetPair offsetPair, float x, float y) {
        return x <= offsetPair.maxX && offsetPair.minX <= x && y <= offsetPair.maxY && offsetPair.minY <= y;
    }
}
