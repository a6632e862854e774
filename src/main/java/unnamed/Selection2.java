package unnamed;

public final class Selection2 {
    public final String tag;
    public final int position;

    public Selection2(String str, int i) {
        this.tag = str;
        this.position = i;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Selection2)) {
            return false;
        }
        Selection2 selection2 = (Selection2) obj;
        return kotlin.jvm.internal.Intrinsics.areEqual(this.tag, selection2.tag) && this.position == selection2.position;
    }

    @Override
    public final int hashCode() {
        // This is consistent with equals, but it throws if tag is null, even though equals
        // compares tags through kotlin.jvm.internal.Intrinsics.areEqual.
        return Integer.hashCode(this.position) + (this.tag.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "Selection(tag=" + this.tag + ", position=" + this.position + ")";
    }
}
