/*
 * Computes where a popup goes relative to an anchor inside a window. The position is returned as a
 * long with x in the high 32 bits and y in the low 32 bits. Each axis has an ordered list of three
 * candidate placements, and the first one that keeps the popup inside the window wins. After
 * choosing, it reports the anchor and the resulting rectangle to onPlaced.
 */
package unnamed;

import androidx.compose.ui.unit.LayoutDirection;

import java.util.Collection;
import java.util.List;

public final class PopupPositioner implements LayoutOffsetProvider
{
    /**
     * Added to the height in n's low 32 bits before any fit test, so a positive offset enlarges
     * the vertical room the popup may use.
     */
    public final int offset;
    public final MutableState2 compositionProvider;
    public final PositionCallback onPlaced;
    public final HorizontalMenuPositionProvider horizontalStartAnchor;
    public final HorizontalMenuPositionProvider horizontalEndAnchor;
    public final HorizontalWindowAlignment startPlacement;
    public final HorizontalWindowAlignment endPlacement;
    public final VerticalAnchorAlignment topPlacement;
    public final VerticalAnchorAlignment bottomPlacement;
    public final VerticalWindowAlignment leftPlacement;
    public final VerticalWindowAlignment rightPlacement;
    
    @Override
    public final long calculateOffset(final zm3 anchor, final long n, final LayoutDirection layoutDirection, final long n2) {
        final MutableState2 compositionProvider = this.compositionProvider;
        if (compositionProvider != null) {
            compositionProvider.getValue();
        }
        final int n3 = (int)(n >> 32);
        // Keeps the width in the high half and replaces the low half with height plus offset. For
        // n holding 1080 by 1920 and an offset of 100, n8 holds 1080 by 2020.
        final long n8 = (long)n3 << 32 | (int)(n & 0xFFFFFFFFL) + offset & 0xFFFFFFFFL;
        final int anchorX = (int)(anchor.a() >> 32);
        final int windowWidth = (int)(n8 >> 32);
        // The third horizontal candidate depends on the high 32 bits of anchor.a(): below half the
        // width selects startPlacement, otherwise endPlacement.
        final HorizontalWindowAlignment horizontalAlignment = anchorX < windowWidth / 2 ? startPlacement : endPlacement;
        int y = 0;
        final List list = kotlin.collections.CollectionsKt.listOf(new HorizontalAlignment[] { horizontalStartAnchor, horizontalEndAnchor, horizontalAlignment });
        final int size = ((Collection)list).size();
        // Take the first candidate that fits inside the window; the last one is used regardless.
        int index = 0;
        int x;
        while (true) {
            if (index >= size) {
                x = 0;
                break;
            }
            final HorizontalAlignment alignment = (HorizontalAlignment)list.get(index);
            final int popupWidth = (int)(n2 >> 32);
            x = alignment.position(anchor, n8, popupWidth, layoutDirection);
            // Example: with window width 1000 and popup width 400, a candidate giving x = 700
            // fails because 1100 exceeds 1000, so the next candidate is tried.
            if (index == list.size() - 1 || x >= 0 && popupWidth + x <= windowWidth) {
                break;
            }
            index++;
        }
        final int anchorY = (int)(anchor.a() & 0xFFFFFFFFL);
        final int windowHeight = (int)(n8 & 0xFFFFFFFFL);
        // Mirrors the horizontal choice, comparing the low 32 bits of anchor.a() with half of the
        // adjusted height.
        final VerticalWindowAlignment verticalAlignment = anchorY < windowHeight / 2 ? leftPlacement : rightPlacement;
        final List list2 = kotlin.collections.CollectionsKt.listOf(new ChunkReader[] { topPlacement, bottomPlacement, verticalAlignment });
        final int size2 = ((Collection)list2).size();
        for (int i = 0; i < size2; i++) {
            final ChunkReader chunkReader = (ChunkReader)list2.get(i);
            final int popupHeight = (int)(n2 & 0xFFFFFFFFL);
            final int a2 = chunkReader.position(anchor, n8, popupHeight);
            // The last candidate always breaks out, so y is always assigned by this loop.
            if (i == list2.size() - 1 || a2 >= 0 && popupHeight + a2 <= windowHeight) {
                y = a2;
                break;
            }
        }
        // Masking y keeps a negative y from overwriting the x bits in the high half.
        final long a3 = (long)x << 32 | y & 0xFFFFFFFFL;
        onPlaced.invoke(anchor, IntRectMath.fromOffsetAndSize(a3, n2));
        return a3;
    }
    
    public PopupPositioner(final at1 density, final int offset, final MutableState2 compositionProvider, final PositionCallback onPlaced) {
        // The value from density.h0(48.0f) is shared by leftPlacement and rightPlacement.
        final int h0 = density.h0(48.0f);
        this.offset = offset;
        this.compositionProvider = compositionProvider;
        this.onPlaced = onPlaced;
        this.horizontalStartAnchor = new HorizontalMenuPositionProvider(Alignments.START, Alignments.START);
        this.horizontalEndAnchor = new HorizontalMenuPositionProvider(Alignments.END, Alignments.END);
        this.startPlacement = new HorizontalWindowAlignment(HorizontalSides.LEFT);
        this.endPlacement = new HorizontalWindowAlignment(HorizontalSides.RIGHT);
        this.topPlacement = new VerticalAnchorAlignment(Alignments.TOP, Alignments.BOTTOM);
        this.bottomPlacement = new VerticalAnchorAlignment(Alignments.BOTTOM, Alignments.TOP);
        this.leftPlacement = new VerticalWindowAlignment(Alignments.TOP, h0);
        this.rightPlacement = new VerticalWindowAlignment(Alignments.BOTTOM, h0);
    }
}
