/*
 * Immutable width with start and end insets in pixels; equality, hashing and printing all go by
 * value over the three fields.
 */
package unnamed;

public final class ContentRailPx {
    public final int endInsetPx;
    public final int startInsetPx;
    public final int widthPx;

    public ContentRailPx(int widthPx, int startInsetPx, int endInsetPx) {
        this.widthPx = widthPx;
        this.startInsetPx = startInsetPx;
        this.endInsetPx = endInsetPx;
    }

    /**
     * getStart and getEnd expose only the two insets; the width is read through the public widthPx
     * field.
     */
    public final int getStart() {
        return this.startInsetPx;
    }

    public final int getEnd() {
        return this.endInsetPx;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ContentRailPx)) {
            return false;
        }
        ContentRailPx contentRailPx = (ContentRailPx) obj;
        // All three fields must match, so two rails with equal insets but different widths are
        // unequal.
        if (this.widthPx != contentRailPx.widthPx || this.startInsetPx != contentRailPx.startInsetPx || this.endInsetPx != contentRailPx.endInsetPx) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Integer.hashCode returns the int itself, so width 10, start 2 and end 3 give (10*31 +
        // 2)*31 + 3 = 9675.
        return Integer.hashCode(this.endInsetPx) + (Integer.hashCode(this.widthPx) * 31 + Integer.hashCode(this.startInsetPx)) * 31;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("ContentRailPx(widthPx=");
        sb.append(this.widthPx);
        sb.append(", startInsetPx=");
        sb.append(this.startInsetPx);
        sb.append(", endInsetPx=");
        sb.append(this.endInsetPx);
        sb.append(")");
        return sb.toString();
    }
}
