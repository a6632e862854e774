package unnamed;

public final class SelectionColors {
    public final long handleColor;
    public final long backgroundColor;

    public SelectionColors(long l, long l2) {
        this.handleColor = l;
        this.backgroundColor = l2;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof SelectionColors)) {
            return false;
        }
        SelectionColors other = (SelectionColors) object;
        long l = other.handleColor;
        if (!PackedColor.isSame(this.handleColor, l)) {
            return false;
        }
        if (!PackedColor.isSame(this.backgroundColor, other.backgroundColor)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int n = PackedColor.ZERO;
        int n1 = Long.hashCode(this.handleColor) * 31;
        return Long.hashCode(this.backgroundColor) + n1;
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder("SelectionColors(selectionHandleColor=");
        StringFormatter.appendColor(this.handleColor, ", selectionBackgroundColor=", stringBuilder);
        return stringBuilder.append((Object) PackedColor.describe(this.backgroundColor)).append(')').toString();
    }
}
