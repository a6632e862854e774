package unnamed;

public final class TabSelectItemGeometry {
    public final int height;
    public final int width;

    public TabSelectItemGeometry(int i, int i2) {
        this.width = i;
        this.height = i2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TabSelectItemGeometry)) {
            return false;
        }
        TabSelectItemGeometry tabSelectItemGeometry = (TabSelectItemGeometry) obj;
        return this.width == tabSelectItemGeometry.width && this.height == tabSelectItemGeometry.height;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.height) + (Integer.hashCode(this.width) * 31);
    }

    @Override
    public final String toString() {
        return HashUtils2.concat("TabSelectItemGeometry(width=", this.width, ", height=", this.height, ")");
    }
}
