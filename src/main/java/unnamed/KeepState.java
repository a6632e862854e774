package unnamed;

public final class KeepState {
    public final KeepStore state;

    public KeepState(KeepStore state) {
        state.getClass();
        this.state = state;
    }

    @Override
    public final String toString() {
        return "Keep(state=" + this.state + ')';
    }

    @Override
    public final int hashCode() {
        return this.state.hashCode();
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof KeepState) {
                KeepState keep = (KeepState)other;
                if (kotlin.jvm.internal.Intrinsics.areEqual(this.state, keep.state)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }
}
