/*
 * Walks a text and yields, as IntRange values, the stretches between matches found by the
 * sequence's finder, ending with the tail after the last match, much like a split. hasNext and
 * next each compute the next range lazily through advance, which moves searchStart and nextIndex
 * past each match. For example, with the text "a,b" and a match at index 1 of length 1, it yields
 * 0..0 and then 2..2.
 */
package unnamed;

import java.util.Iterator;

import kotlin.Pair;

public final class RegexMatchIterator implements Iterator, KotlinMappedMarker {
    public IntRange currentMatch;
    public int matchCount;
    public final RegexSequence input;
    /**
     * Holds -1 when the next range has not been computed yet, 1 when currentMatch is ready, and 0
     * when iteration has finished.
     */
    public int nextState;
    public int searchStart;
    public int nextIndex;

    public RegexMatchIterator(RegexSequence sequence) {
        this.input = sequence;
        nextState = -1;
        // The search starts at index 0, clamped to the text length.
        nextIndex = searchStart = ClampUtils.coerceRange(0, 0, sequence.text.length());
    }

    public final void advance() {
        RegexSequence input = this.input;
        CharSequence text = input.text;
        int index = nextIndex;
        int extraStep = 0;
        // A negative nextIndex means the tail range has already been produced, so iteration ends.
        if (index < 0) {
            this.nextState = 0;
            currentMatch = null;
            return;
        }
        int limit = input.limit;
        // When limit is positive, the limit-th range takes the whole rest of the text; for
        // example, limit 2 yields at most two ranges. An index past the end, left by an empty
        // match at the end, also ends with the tail.
        if (limit > 0 && ++matchCount >= limit || index > text.length()) {
            currentMatch = new IntRange(searchStart, kotlin.text.StringsKt.getLastIndex(text), 1);
            nextIndex = -1;
        } else {
            // The finder returns the start and length of the next match from nextIndex, or null
            // when there is none.
            Pair pair = (Pair) input.finder.invoke(text, nextIndex);
            if (pair == null) {
                currentMatch = new IntRange(searchStart, kotlin.text.StringsKt.getLastIndex(text), 1);
                nextIndex = -1;
            } else {
                int matchStart = ((Number) pair.getFirst()).intValue();
                int matchLength = ((Number) pair.getSecond()).intValue();
                // The range runs from the previous end up to the match start, and a match at
                // searchStart gives an empty range.
                currentMatch = ClampUtils.rangeUntil(searchStart, matchStart);
                // An empty match still has to move the search forward
                nextIndex = (searchStart = matchStart + matchLength) + (matchLength == 0 ? 1 : extraStep);
            }
        }
        this.nextState = 1;
    }

    @Override
    public final boolean hasNext() {
        if (nextState == -1) {
            advance();
        }
        return nextState == 1;
    }

    @Override
    public final Object next() {
        if (nextState == -1) {
            advance();
        }
        if (nextState != 0) {
            IntRange match = currentMatch;
            match.getClass();
            // Clearing the state forces the next hasNext or next to call advance again.
            currentMatch = null;
            nextState = -1;
            return match;
        }
        AnimationUtils2.throwNoSuchElement();
        return null;
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
