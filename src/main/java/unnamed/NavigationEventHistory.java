/*
 * Immutable value that pairs a merged list of navigation events with the index of the current one;
 * the constructor checks that the index fits the list.
 */
package unnamed;

import kotlin.collections.CollectionsKt;

import java.util.Collection;
import java.util.List;

import kotlin.collections.EmptyList;

public final class NavigationEventHistory {

    public final List mergedHistory;

    public final int currentIndex;

    public NavigationEventHistory(int currentIndex, List mergedHistory) {
        this.mergedHistory = mergedHistory;
        this.currentIndex = currentIndex;
        // The allowed states are an empty list with index -1, or a non-empty list with 0 <= index
        // < size. A size-3 list with index 3, or an empty list with index 0, goes to
        // ErrorHelper.fail with the valid index range in the message.
        if ((!mergedHistory.isEmpty()) || currentIndex != -1) {
            Collection bounds = mergedHistory;
            if (bounds.isEmpty() || (currentIndex < 0 || currentIndex >= bounds.size())) {
                ErrorHelper.fail(TypeRegistry2.concat(currentIndex,
                        "Invalid 'NavigationEventHistory' state:  'currentIndex' must be within the bounds of 'mergedHistory' (or -1 if empty). Received: currentIndex = '",
                        "', bounds = '"), CollectionsKt.getIndices(bounds), "'.");
                // If fail returns, throw null raises a NullPointerException, so no instance is
                // built from an invalid state.
                throw null;
            }
        }
    }

    /**
     * The empty history: no events and current index -1.
     */
    public NavigationEventHistory() {
        this(-1, EmptyList.INSTANCE);
    }

    @Override
    public final  String toString() {
        return "NavigationEventHistory(currentIndex=" + this.currentIndex + ", mergedHistory=" + this.mergedHistory + ")";
    }

    @Override
    public final  int hashCode() {
        // Equal objects have the same list and index, so they always get the same hash.
        return this.mergedHistory.hashCode() + this.currentIndex * 31;
    }

    @Override
    public final  boolean equals(Object other) {
        boolean same = this == other;
        if (same) {
            return true;
        } else if ((other != null && NavigationEventHistory.class == other.getClass())) {
            NavigationEventHistory that = (NavigationEventHistory) other;
            // The cheap int comparison runs first; the lists are compared only when the indices
            // match.
            return (this.currentIndex != that.currentIndex) ? false : kotlin.jvm.internal.Intrinsics.areEqual(this.mergedHistory, that.mergedHistory);
        }
        return false;
    }
}
