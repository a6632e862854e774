/*
 * Immutable dialog event carrying three values: whether to clear state, an optional saved fragment
 * state and an optional path. Equality and hashing cover all three fields and accept nulls, so two
 * events with the same values compare equal.
 */
package unnamed;

public final class StartPageFragmentKey extends DialogEvent {
    public final boolean clearState;
    public final com.evvitia.roboform.web.HistoryEntry.FragmentInfo savedState;
    public final String path;

    public StartPageFragmentKey(boolean clearState,
            com.evvitia.roboform.web.HistoryEntry.FragmentInfo savedState, String path) {
        this.clearState = clearState;
        this.savedState = savedState;
        this.path = path;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof StartPageFragmentKey)) {
            return false;
        }
        StartPageFragmentKey startPageFragmentKey = (StartPageFragmentKey) obj;
        if (this.clearState != startPageFragmentKey.clearState) {
            return false;
        }
        // Null-tolerant comparison: two null saved states are equal.
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.savedState, startPageFragmentKey.savedState)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.path, startPageFragmentKey.path)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Combines the fields with multiplier 31, counting nulls as 0. Example: clearState true
        // with both others null gives 1231 × 31 = 38161, then 38161 × 31 = 1182991.
        int result = Boolean.hashCode(this.clearState) * 31;
        com.evvitia.roboform.web.HistoryEntry.FragmentInfo state = this.savedState;
        int combined = (result + (state == null ? 0 : state.hashCode())) * 31;
        String pathValue = this.path;
        return combined + (pathValue != null ? pathValue.hashCode() : 0);
    }

    public final String toString() {
        // The printed label is ShowStartPageFragment, not the class name.
        StringBuilder sb = new StringBuilder("ShowStartPageFragment(clearState=");
        sb.append(this.clearState);
        sb.append(", savedState=");
        sb.append(this.savedState);
        sb.append(", path=");
        // The path and a closing parenthesis are handed to HashUtils2.finish to end the string.
        return HashUtils2.finish(sb, this.path, ')');
    }
}
