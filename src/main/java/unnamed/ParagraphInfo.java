/*
 * Describes one paragraph placed in a larger text: its character range, its line range and its
 * vertical extent. It converts between global and paragraph-local coordinates: offsets move by the
 * paragraph's top in either direction, character ranges gain startIndex, and global indices are
 * clamped into the paragraph and then made local.
 */
package unnamed;

public final class ParagraphInfo {
    public final TextInfo paragraph;
    public final int startIndex;
    public final int endIndex;
    public final int startLineIndex;
    public final int endLineIndex;
    public final float top;
    public final float bottom;

    public ParagraphInfo(TextInfo paragraph,
                         int startIndex,
                         int endIndex,
                         int startLineIndex,
                         int endLineIndex,
                         float top,
                         float bottom) {
        this.paragraph = paragraph;
        this.startIndex = startIndex;
        this.endIndex = endIndex;
        this.startLineIndex = startLineIndex;
        this.endLineIndex = endLineIndex;
        this.top = top;
        this.bottom = bottom;
    }

    public final OffsetPair offsetByTop(OffsetPair offset) {
        // Pack x=0, y=top into a single long offset
        long delta = ((long)(Float.floatToRawIntBits(0.0f)) << 32)
                | (0xFFFFFFFFL & (long)Float.floatToRawIntBits(this.top));
        return offset.translate(delta);
    }

    public final long shiftByStartIndex(long range, boolean keepSentinel) {
        if (keepSentinel) {
            // The sentinel range is returned unshifted
            if (LongHalves.isEqual(range, LongHalves.SENTINEL)) {
                return LongHalves.SENTINEL;
            }
        }
        int marker = LongHalves.MARKER;
        // The range packs start in the high 32 bits and end in the low 32; with start 2, end 5 and
        // startIndex 10, the result packs 12 and 15.
        int start = (int) (range >> 32) + startIndex;
        int end = (int) (range & 0xFFFFFFFFL) + startIndex;

        return TextRanges.packRange(start, end);
    }

    /**
     * Packs the same pair as offsetByTop, with 0 in the high half, but puts -top in the low half.
     */
    public final OffsetPair offsetByNegatedTop(OffsetPair offset) {
        float negativeTop = -top;
        long delta = ((long)(Float.floatToRawIntBits(0.0f)) << 32)
                | (0xFFFFFFFFL & (long)Float.floatToRawIntBits(negativeTop));
        return offset.translate(delta);
    }

    public final int toLocalIndex(int globalIndex) {
        // The clamp is inclusive at both ends: with startIndex 10 and endIndex 20, index 25 gives
        // 10, index 20 gives 10 and index 3 gives 0, so out-of-range input is clamped rather than
        // rejected.
        int clamped = kotlin.ranges.RangesKt.coerceIn(globalIndex, startIndex, endIndex);
        return clamped - startIndex;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ParagraphInfo)) return false;

        ParagraphInfo that = (ParagraphInfo)other;
        // The paragraph is compared by identity and the floats with Float.compare, so NaN equals
        // NaN but 0.0 and -0.0 differ.
        if (this.paragraph != that.paragraph) return false;
        if (this.startIndex != that.startIndex) return false;
        if (this.endIndex != that.endIndex) return false;
        if (this.startLineIndex != that.startLineIndex) return false;
        if (this.endLineIndex != that.endLineIndex) return false;
        if (Float.compare(this.top, that.top) != 0) return false;
        return Float.compare(this.bottom, that.bottom) == 0;
    }

    @Override
    public final int hashCode() {
        int result = paragraph.hashCode();
        result = 31 * result + startIndex;
        result = 31 * result + endIndex;
        result = 31 * result + startLineIndex;
        result = 31 * result + endLineIndex;
        result = 31 * result + Float.hashCode(top);
        result = 31 * result + Float.hashCode(bottom);
        return result;
    }

    @Override
    public final String toString() {
        return "ParagraphInfo(paragraph=" + paragraph
                + ", startIndex=" + startIndex
                + ", endIndex=" + endIndex
                + ", startLineIndex=" + startLineIndex
                + ", endLineIndex=" + endLineIndex
                + ", top=" + top
                + ", bottom=" + bottom
                + ')';
    }
}
