/*
 * Wraps a CornerRadii as a key whose equality and hash depend only on those radii. When the radii
 * are not uniform, it also builds a PathRect carrying them and holds it in cacheHandle.
 * getLayoutHelper copies the four corners into an OffsetPair, clockwise from top-left.
 */
package unnamed;

public final class AccountKey extends LayoutUtils {

    public final CornerRadii source;
    public final PathRect cacheHandle;

    public AccountKey(CornerRadii radii) {
        this.source = radii;
        // Only non-uniform radii get a path element with those radii.
        PathRect cacheElement;
        if (!ColorUtils2.isUniform(source)) {
            cacheElement = PathRectFactory.create();
            PathRect.setRadii(cacheElement, radii);
        } else {
            cacheElement = null;
        }

        this.cacheHandle = cacheElement;
    }

    @Override
    public final OffsetPair getLayoutHelper() {
        return new OffsetPair(source.topLeft, source.topRight, source.bottomRight, source.bottomLeft);
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof AccountKey) {
                CornerRadii radii = ((AccountKey) other).source;
                // cacheHandle is ignored here, so two keys with equal radii match even though each
                // built its own PathRect.
                if (source.equals(radii)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.source.hashCode();
    }

}
