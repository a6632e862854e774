/*
 * Finds the [start, end) range that contains a fixed position while ranges are offered to it in
 * turn. The range found is kept in matchStart and matchEnd, and both stay -1 until a range is
 * found.
 */
package unnamed;

public final class PositionMatcher implements CharSequenceMatcher {
    public final int position;
    public int matchStart = -1;
    public int matchEnd = -1;

    public PositionMatcher(int i) {
        this.position = i;
    }

    /**
     * Returns the matcher itself, so the caller reads matchStart and matchEnd from it.
     */
    @Override
    public final Object getResult() {
        return this;
    }

    @Override
    public final boolean matches(CharSequence charSequence, int start, int end, MatchContext context) {
        int i3 = this.position;
        if (start <= i3 && i3 < end) {
            this.matchStart = start;
            this.matchEnd = end;
            return false;
        }
        if (end <= i3) {
            return true;
        }
        return false;
    }
}
