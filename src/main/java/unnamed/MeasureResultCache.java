/*
 * Remembers only the last offset computed by the delegate. When a call repeats the previous
 * anchor, both packed sizes and the layout direction, the stored result is returned without
 * calling the delegate. Any difference calls the delegate and replaces every remembered input and
 * the result.
 */
package unnamed;

import androidx.compose.ui.unit.LayoutDirection;

public final class MeasureResultCache implements LayoutOffsetProvider {
    public PackedResult cachedResult;
    public final VariantHolder delegate;
    public zm3 lastAnchor;
    public LayoutDirection lastDirection;
    public PackedSize lastFirstSize;
    public PackedSize lastSecondSize;

    public MeasureResultCache(
            VariantHolder offsetProvider) {
        this.delegate = offsetProvider;
    }

    @Override
    public final long calculateOffset(zm3 anchor, long size1, LayoutDirection direction, long size2) {
        PackedResult result = cachedResult;
        // Before the first call all remembered fields are null, so the first call always reaches
        // the delegate.
        if (result != null) {
            PackedSize firstSize = this.lastFirstSize;
            // A hit needs the anchor, both sizes and the direction equal to the last call.
            if ((firstSize == null ? false : PackedSize.valueEquals(firstSize.value, size1)) && lastDirection == direction && anchor.equals(lastAnchor)) {
                PackedSize secondSize = this.lastSecondSize;
                if (secondSize != null ? PackedSize.valueEquals(secondSize.value, size2) : false) {
                    return result.value;
                }
            }
        }
        // The delegate is called before any remembered field changes, so if it throws, the
        // previous entry stays as it was.
        long calculateOffset = delegate.calculateOffset(anchor, size1, direction, size2);
        lastFirstSize = new PackedSize(size1);
        this.lastAnchor = anchor;
        this.lastDirection = direction;
        this.lastSecondSize = new PackedSize(size2);
        cachedResult = new PackedResult(calculateOffset);
        return calculateOffset;
    }
}
