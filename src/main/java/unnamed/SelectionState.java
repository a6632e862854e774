/*
 * Holds selection and layout fields. getAdjacentIndex returns the index after the last measured
 * item or before the first one, and needs a non-empty items list.
 */
package unnamed;

public final class SelectionState {
    public int count;
    public boolean expanded;
    public float fraction;
    public int index;
    public ListLayoutState layoutInfo;

    public static int getAdjacentIndex(MeasuredList result, boolean forward) {
        if (forward) {
            return ((MeasuredItem) kotlin.collections.CollectionsKt.lastOrNull(result.items)).index + 1;
        }
        return ((MeasuredItem) kotlin.collections.CollectionsKt.first(result.items)).index - 1;
    }
}
