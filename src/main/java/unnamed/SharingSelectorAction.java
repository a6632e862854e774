package unnamed;

/**
 * A tab asks its host for the sharing selector with two values, handed on as a SharingSelectorEntry.
 */
public final class SharingSelectorAction extends UiEvent {
    public final String first;
    public final String second;

    public SharingSelectorAction(String first, String second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SharingSelectorAction)) {
            return false;
        }
        SharingSelectorAction other = (SharingSelectorAction) obj;
        return kotlin.jvm.internal.Intrinsics.areEqual(this.first, other.first) &&
                kotlin.jvm.internal.Intrinsics.areEqual(this.second, other.second);
    }

    @Override
    public final int hashCode() {
        return (this.first == null ? 0 : this.first.hashCode()) * 31 + (this.second == null ? 0 : this.second.hashCode());
    }

    @Override
    public final String toString() {
        return "SharingSelectorAction(first=" + this.first + ", second=" + this.second + ")";
    }
}
