package unnamed;

public final class LineOffsetCache {
    public int cachedKey;
    public float cachedOffset;
    public final TextLayoutInfo layout;

    public LineOffsetCache(TextLayoutInfo layout) {
        this.layout = layout;
        this.cachedKey = -1;
    }

    public final float getHorizontalOffset(int offset, boolean upstream, boolean cache, boolean primary) {
        boolean atLineBoundary;
        TextLayoutInfo textLayoutInfo = this.layout;
        if (upstream) {
            int line = LayoutCompat.getLineForOffset(textLayoutInfo.layout, offset, upstream);
            int lineStart = textLayoutInfo.layout.getLineStart(line);
            int lineEnd = textLayoutInfo.getLineEnd(line);
            if (offset != lineStart && offset != lineEnd) {
                atLineBoundary = false;
            } else {
                atLineBoundary = true;
            }
        } else {
            atLineBoundary = false;
        }
        // four cache slots per offset: primary/secondary, at a line boundary or not
        int key = (offset * 4) + (primary ? (atLineBoundary ? 0 : 1) : (atLineBoundary ? 2 : 3));
        if (this.cachedKey == key) {
            return this.cachedOffset;
        }
        float result;
        if (primary) {
            result = textLayoutInfo.getPrimaryHorizontal(offset, upstream);
        } else {
            result = textLayoutInfo.getSecondaryHorizontal(offset, upstream);
        }
        if (cache) {
            this.cachedKey = key;
            this.cachedOffset = result;
        }
        return result;
    }
}
