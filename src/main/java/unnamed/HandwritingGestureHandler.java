/*
 * Turns input gestures into edit commands sent through a DescriptorElementGetter. handleGesture
 * commits a gesture's fallback text. handleSelectWord takes a packed text range, can widen it over
 * adjacent whitespace, and then sends one batch: a collapsed selection at the range end, followed
 * by a CursorMoveCommand built from the range length.
 */
package unnamed;

import android.view.inputmethod.HandwritingGesture;

public abstract class HandwritingGestureHandler {
    /**
     * Returns 3 without sending anything when the gesture has no fallback text. Otherwise it sends
     * a CommitText built from the text and 1, then returns 5.
     */
    public static int handleGesture(final HandwritingGesture handwritingGesture, final DescriptorElementGetter callback) {
        final String fallbackText = handwritingGesture.getFallbackText();
        if (fallbackText == null) {
            return 3;
        }
        callback.invoke(new CommitText(fallbackText, 1));
        return 5;
    }

    /**
     * range holds the start in its high 32 bits and the end in its low 32 bits. When adjust is
     * false, the range goes through unchanged.
     */
    public static void handleSelectWord(final long range, final AnnotatedString start, final boolean adjust, final DescriptorElementGetter callback) {
        long packRange = range;
        if (adjust) {
            final int sentinel = TextRangeValues.sentinel;
            int high = (int)(packRange >> 32);
            int low = (int)(packRange & 0xffffffffL);
            // 10 stands in for the code point on a side that has no character, both before index 0
            // and at the end of the text. The checks below therefore see the same value at either
            // edge.
            int codePointAt = 10;
            int codePointBefore;
            if (high > 0) {
                codePointBefore = Character.codePointBefore(start, high);
            }
            else {
                codePointBefore = 10;
            }
            if (low < start.text.length()) {
                codePointAt = Character.codePointAt(start, low);
            }
            // Only one side is ever widened. Whitespace before the range, with a space or
            // punctuation right after it, pulls the start back. Failing that, whitespace after the
            // range, with a space or punctuation before it, pushes the end forward.
            if (TextLayoutUtils.isBreakingWhitespace(codePointBefore) && (TextLayoutUtils.isSpaceChar(codePointAt) || TextLayoutUtils.isPunctuation(codePointAt))) {
                // Extend the range backwards over the whitespace before it.
                do {
                    // Example: with the start at 5, breaking whitespace at indexes 4 and 3, and
                    // other text at 2, the start steps to 4, then to 3, and stops at 3. charCount
                    // keeps surrogate pairs whole.
                    high -= Character.charCount(codePointBefore);
                    // Stopping at 0 avoids calling codePointBefore at the very start of the text,
                    // where it would throw.
                    if (high == 0) {
                        break;
                    }
                    codePointBefore = Character.codePointBefore(start, high);
                } while (TextLayoutUtils.isBreakingWhitespace(codePointBefore));
                packRange = TextRanges.packRange(high, low);
            }
            else if (TextLayoutUtils.isBreakingWhitespace(codePointAt) && (TextLayoutUtils.isSpaceChar(codePointBefore) || TextLayoutUtils.isPunctuation(codePointBefore))) {
                // Extend the range forwards over the whitespace after it.
                while (true) {
                    low += Character.charCount(codePointAt);
                    // Reaching the text length ends the scan with the end set to that length, so
                    // codePointAt is never read past the last character.
                    if (low != start.text.length()) {
                        codePointAt = Character.codePointAt(start, low);
                        if (TextLayoutUtils.isBreakingWhitespace(codePointAt)) {
                            continue;
                        }
                    }
                    packRange = TextRanges.packRange(high, low);
                    break;
                }
            }
        }
        final int end;
        // Only the low 32 bits, the possibly widened end, are used for both ends. The result is an
        // empty selection at the end of the range.
        final SetSelectionCommand selection = new SetSelectionCommand(end = (int)(0xffffffffL & packRange), end);
        final int length = TextRangeValues.lengthOf(packRange);
        // Both commands go through a single callback call: the selection first, then the
        // CursorMoveCommand built from the range length and 0.
        callback.invoke(new BatchEditCommand(new EditCommand[] { selection, new CursorMoveCommand(length, 0) }));
    }
}
