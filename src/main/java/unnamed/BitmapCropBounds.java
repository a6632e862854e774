package unnamed;

public final class BitmapCropBounds {
    public final int left;
    public final int top;
    public final int width;
    public final int height;

    public BitmapCropBounds(int left, int top, int width, int height) {
        this.left = left;
        this.top = top;
        this.width = width;
        this.height = height;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BitmapCropBounds)) {
            return false;
        }
        BitmapCropBounds that = (BitmapCropBounds) other;
        return this.left == that.left && this.top == that.top && this.width == that.width && this.height == that.height;
    }

    @Override
    public int hashCode() {
        int a = HashUtils2.combine(this.top, Integer.hashCode(this.left) * 31, 31);
        int a1 = HashUtils2.combine(this.width, a, 31);
        return Integer.hashCode(this.height) + a1;
    }

    @Override
    public String toString() {
        StringBuilder sbO = HashUtils2.startBuilder("BitmapCropBounds(left=", this.left, ", top=", this.top, ", width=");
        sbO.append(this.width);
        sbO.append(", height=");
        sbO.append(this.height);
        sbO.append(')');
        return sbO.toString();
    }
}
