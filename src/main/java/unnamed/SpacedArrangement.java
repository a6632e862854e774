/*
 * Places the children of a row or column with a fixed gap between them. A gap is shrunk where the
 * remaining space is too small. Any space left over is handed to an alignment function, and every
 * position is moved by the offset it returns. place is the left-to-right form of
 * placeWithDirection.
 */
package unnamed;

import androidx.compose.ui.unit.LayoutDirection;

public final class SpacedArrangement implements ps, rs {
    public final Invokable2 alignment;
    public final float spacing;
    public final float spacingPx;

    public SpacedArrangement(float f, Invokable2 alignment) {
        this.spacing = f;
        this.alignment = alignment;
        // Holds the same raw value as spacing, with no density conversion, so getSpacing returns
        // the unconverted value.
        this.spacingPx = f;
    }

    @Override
    public float getSpacing() {
        return this.spacingPx;
    }

    // Places the items with the spacing capped by the space left, then shifts them all by the alignment offset.
    @Override
    public void placeWithDirection(Measurer density, int totalSize, int[] sizes, LayoutDirection layoutDirection, int[] outPositions) {
        if (sizes.length != 0) {
            // Only this local value is in pixels. The gap is converted through the density on each
            // call.
            int spacePx = density.toPx(this.spacing);
            int occupied = 0;
            int lastSpace = 0;
            // Right-to-left walks from the last index, so the last item gets the smallest
            // position.
            if (layoutDirection == LayoutDirection.Rtl) {
                int index = sizes.length - 1;
                while (-1 < index) {
                    int size = sizes[index];
                    // Clamping keeps each item ending inside totalSize. With totalSize 100, sizes
                    // 40, 40, 40 and a gap of 10, the positions are 0, 50 and 60, and the third
                    // item overlaps the second.
                    int position = Math.min(occupied, totalSize - size);
                    outPositions[index] = position;
                    // The gap after an item is capped by the room still left after it. In the
                    // example above the gaps are 10, 10 and 0.
                    lastSpace = Math.min(spacePx, (totalSize - position) - size);
                    occupied = outPositions[index] + size + lastSpace;
                    index--;
                }
            } else {
                int index = 0;
                for (int size : sizes) {
                    int position = Math.min(occupied, totalSize - size);
                    outPositions[index] = position;
                    lastSpace = Math.min(spacePx, (totalSize - position) - size);
                    occupied = outPositions[index] + size + lastSpace;
                    index++;
                }
            }
            // The trailing gap is removed from the total. With totalSize 100, sizes 20 and 20 and
            // a gap of 10, positions are 0 and 30, occupied is 60 and consumed is 50.
            int consumed = occupied - lastSpace;
            if (consumed < totalSize) {
                // The alignment gets the leftover space and the direction and returns one offset
                // for every item. In the example above it gets 50.
                int offset = ((Number) this.alignment.invoke(Integer.valueOf(totalSize - consumed), layoutDirection)).intValue();
                int length = outPositions.length;
                for (int i = 0; i < length; i++) {
                    outPositions[i] = outPositions[i] + offset;
                }
            }
        }
    }

    @Override
    public void place(int totalSize, Measurer density, int[] sizes, int[] outPositions) {
        placeWithDirection(density, totalSize, sizes, LayoutDirection.Ltr, outPositions);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SpacedArrangement)) {
            return false;
        }
        SpacedArrangement spacedArrangement = (SpacedArrangement) other;
        // The alignment is compared by reference, so two equal but separate alignment objects make
        // the arrangements unequal.
        return DpHolder.isSame(this.spacing, spacedArrangement.spacing) && this.alignment == spacedArrangement.alignment;
    }

    @Override
    public int hashCode() {
        return this.alignment.hashCode() + HashUtils2.combine(Float.hashCode(this.spacing) * 31, 31, true);
    }

    @Override
    public String toString() {
        return "Arrangement#spacedAligned(" + DpHolder.describe(this.spacing) + ", " + this.alignment + ')';
    }
}
