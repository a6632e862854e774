package unnamed;

public final class Geometry {
    public final int itemWidth;
    public final int itemEdgePadding;
    public final int spanCount;

    public Geometry(int spanCount, int itemEdgePadding, int itemWidth) {
        this.spanCount = spanCount;
        this.itemEdgePadding = itemEdgePadding;
        this.itemWidth = itemWidth;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Geometry)) {
            return false;
        }
        Geometry geometry = (Geometry) obj;
        return this.spanCount == geometry.spanCount && this.itemEdgePadding == geometry.itemEdgePadding && this.itemWidth == geometry.itemWidth;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.itemWidth) + HashUtils2.combine(this.itemEdgePadding, Integer.hashCode(this.spanCount) * 31, 31);
    }

    @Override
    public final String toString() {
        StringBuilder start = HashUtils2.startBuilder("Geometry(spanCount=", this.spanCount, ", itemEdgePadding=", this.itemEdgePadding, ", itemWidth=");
        return HashUtils2.appendFields(start, this.itemWidth, ")").toString();
    }
}
