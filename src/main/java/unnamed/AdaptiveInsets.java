/*
 * Immutable value holding four integer insets, start, top, end and bottom, whose equality, hash
 * and text form are all built from those four fields.
 */
package unnamed;

public final class AdaptiveInsets {
    public final int start;
    public final int top;
    public final int end;
    public final int bottom;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AdaptiveInsets)) {
            return false;
        }
        AdaptiveInsets adaptiveInsets = (AdaptiveInsets) obj;
        // Fields are compared one at a time in declaration order, and the method returns false at
        // the first one that differs.
        if (this.start != adaptiveInsets.start) {
            return false;
        }
        if (this.top != adaptiveInsets.top) {
            return false;
        }
        if (this.end != adaptiveInsets.end) {
            return false;
        }
        return this.bottom == adaptiveInsets.bottom;
    }

    @Override
    public final int hashCode() {
        // Integer.hashCode returns the int itself, so this is ((start*31+top)*31+end)*31+bottom.
        // For (1,2,3,4) that gives 1026*31+4 = 31810, and any overflow simply wraps.
        return Integer.hashCode(this.bottom) + (((Integer.hashCode(this.start) * 31 + Integer.hashCode(this.top)) * 31) + Integer.hashCode(this.end)) * 31;
    }

    @Override
    public final String toString() {
        StringBuilder o = new StringBuilder("AdaptiveUnsafeInsetsPx(start=");
        o.append(this.start);
        o.append(", top=");
        o.append(this.top);
        o.append(", end=");
        o.append(this.end);
        o.append(", bottom=");
        o.append(this.bottom);
        o.append(")");
        return o.toString();
    }

    public AdaptiveInsets(int i, int i2, int i3, int i4) {
        this.start = i;
        this.top = i2;
        this.end = i3;
        this.bottom = i4;
    }
}
