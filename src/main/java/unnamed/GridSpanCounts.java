/*
 * Immutable pair of grid span counts, one for portrait and one for landscape, compared, hashed and
 * printed by both values.
 */
package unnamed;

public final class GridSpanCounts {
    public final int portrait;
    public final int landscape;

    public GridSpanCounts(int portrait, int landscape) {
        this.portrait = portrait;
        this.landscape = landscape;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GridSpanCounts)) {
            return false;
        }
        GridSpanCounts other = (GridSpanCounts) obj;
        if (portrait != other.portrait) {
            return false;
        }
        return landscape == other.landscape;
    }

    @Override
    public final int hashCode() {
        // Integer.hashCode returns the int itself, so portrait 2 and landscape 3 hash to 2*31+3 =
        // 65; swapping them gives 3*31+2 = 95, so the hash depends on the order.
        int result = Integer.hashCode(portrait) * 31;
        return Integer.hashCode(landscape) + result;
    }

    @Override
    public final String toString() {
        return HashUtils2.format("GridSpanCounts(portrait=", portrait, ", landscape=", landscape, ")");
    }
}
