/*
 * Answers getLayoutHelper with the offsets of the PathRect passed to the constructor.
 */
package unnamed;

public final class ValueSourceAdapter extends LayoutUtils {
    public final PathRect provider;

    public ValueSourceAdapter(PathRect pathRect) {
        this.provider = pathRect;
    }

    @Override
    public final OffsetPair getLayoutHelper() {
        return this.provider.getOffsets();
    }
}
