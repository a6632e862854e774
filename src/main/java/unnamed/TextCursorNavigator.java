/*
 * Computes caret and selection moves for a text field from one TextFieldValueState snapshot.
 * Movement methods write the result into the mutable selection through setSelection. Layout-based
 * queries use the optional layout taken from handleData and return null when there is none.
 * offsetMapping translates between original text offsets and the transformed offsets used by the
 * layout. goalXState is a shared holder for the horizontal target of vertical moves.
 * getVerticalOffset fills it when empty, while horizontal and line moves reset it to null.
 */
package unnamed;

import kotlin.collections.CollectionsKt;

import androidx.compose.ui.text.style.ResolvedTextDirection;

import java.util.List;

public final class TextCursorNavigator {
    public final StyledText originalText;
    /**
     * Both text and originalText reference the same textFieldValue.text object, so their lengths
     * always agree.
     */
    public final StyledText text;
    /**
     * Kept unchanged so extendSelection can take its high half as the anchor after later moves.
     */
    public final long initialSelection;
    public final TextFieldValueState textFieldValue;
    public final TextLayoutData layoutResult;
    public final OffsetMapper offsetMapping;
    public final HandleData handleData;
    /**
     * A null value means no remembered column. Vertical moves capture one from the cursor rect and
     * later vertical moves reuse it.
     */
    public final FloatHolder goalXState;
    /**
     * Starts equal to initialSelection. Its low half is the cursor offset in original coordinates.
     */
    public long selection;

    public TextCursorNavigator(TextFieldValueState textFieldValue, OffsetMapper offsetMapping, HandleData handleData, FloatHolder goalXState) {
        StyledText styledText = textFieldValue.text;
        long startSelection = textFieldValue.selection;
        TextLayoutData layoutResult = null;
        // Without handleData there is no layout. Then the line and word queries return null and
        // isLtr reports left-to-right.
        if (handleData != null) {
            layoutResult = handleData.layoutResult;
        }
        this.originalText = styledText;
        this.initialSelection = startSelection;
        this.layoutResult = layoutResult;
        this.offsetMapping = offsetMapping;
        this.goalXState = goalXState;
        this.selection = startSelection;
        this.text = styledText;
        this.textFieldValue = textFieldValue;
        this.handleData = handleData;
    }

    // With a selection, deletes it; otherwise applies the edit built by the block.
    public final List deleteSelectionOr(Callback4 block) {
        if (LongHalves.isCollapsed(this.selection)) {
            TextEdit edit = (TextEdit) block.invoke(this);
            if (edit != null) {
                return CollectionsKt.listOf(edit);
            }
        } else {
            // The empty insert removes the selected text, and the cursor collapses onto the
            // lower end of the selection.
            int min = Math.min(LongHalves.getStart(this.selection), LongHalves.getEnd(this.selection));
            return CollectionsKt.listOf(new TextEdit[]{new InsertTextEdit("", 0), new SelectionEdit(min, min)});
        }
        // Reached when the selection is collapsed and the block produced no edit, so callers get
        // null rather than an empty list.
        return null;
    }

    public final Integer getLineEndOffset() {
        TextLayoutData textLayoutResult = this.layoutResult;
        if (textLayoutResult != null) {
            TextLayout textLayout = textLayoutResult.layout;
            int end = LongHalves.getEnd(this.selection);
            OffsetMapper offsetMapping = this.offsetMapping;
            // The selection end is mapped to transformed coordinates, the line end is found there,
            // and the result is mapped back to an original offset.
            return offsetMapping.transformedToOriginal(textLayout.getLineEnd(textLayout.getLineForOffset(offsetMapping.originalToTransformed(end)), true));
        }
        return null;
    }

    public final Integer getLineStartOffset() {
        TextLayoutData textLayoutResult = this.layoutResult;
        if (textLayoutResult != null) {
            int start = LongHalves.getStart(this.selection);
            OffsetMapper offsetMapping = this.offsetMapping;
            // Same route as getLineEndOffset, but it starts from the selection start and returns
            // the line's start.
            return offsetMapping.transformedToOriginal(textLayoutResult.getLineStart(textLayoutResult.layout.getLineForOffset(offsetMapping.originalToTransformed(start))));
        }
        return null;
    }

    public final Integer getNextWordBoundary() {
        TextLayoutData textLayoutResult = this.layoutResult;
        if (textLayoutResult != null) {
            // Steps forward from the cursor one offset at a time until a word's end lies beyond
            // it. For example, if getWordBoundary(0) yields the range 0 to 5, end 5 is greater
            // than 0 and 5 mapped back is returned. Reaching the text length returns that length.
            int cursorOffset = getCursorOffset();
            while (true) {
                StyledText styledText = this.originalText;
                if (cursorOffset < styledText.text.length()) {
                    // Clamps the query index to the last character, so a cursor at the very end
                    // still asks about a real character.
                    int lastIndex = this.text.text.length() - 1;
                    if (cursorOffset <= lastIndex) {
                        lastIndex = cursorOffset;
                    }
                    long wordBoundary = textLayoutResult.getWordBoundary(lastIndex);
                    int mask = LongHalves.MASK;
                    // The low 32 bits hold the end of the word.
                    int end = (int) (4294967295L & wordBoundary);
                    if (end > cursorOffset) {
                        return Integer.valueOf(this.offsetMapping.transformedToOriginal(end));
                    }
                    cursorOffset++;
                } else {
                    return Integer.valueOf(this.originalText.text.length());
                }
            }
        } else {
            return null;
        }
    }

    public final Integer getPreviousWordBoundary() {
        TextLayoutData textLayoutResult = this.layoutResult;
        if (textLayoutResult != null) {
            // Mirrors getNextWordBoundary, stepping backward until a word's start lies before the
            // cursor. Reaching offset 0 returns 0.
            int cursorOffset = getCursorOffset();
            while (true) {
                if (cursorOffset > 0) {
                    int lastIndex = this.text.text.length() - 1;
                    if (cursorOffset <= lastIndex) {
                        lastIndex = cursorOffset;
                    }
                    long wordBoundary = textLayoutResult.getWordBoundary(lastIndex);
                    int mask = LongHalves.MASK;
                    // The high 32 bits hold the start of the word.
                    int start = (int) (wordBoundary >> 32);
                    if (start < cursorOffset) {
                        return Integer.valueOf(this.offsetMapping.transformedToOriginal(start));
                    }
                    cursorOffset--;
                } else {
                    return 0;
                }
            }
        } else {
            return null;
        }
    }

    public final boolean isLtr() {
        ResolvedTextDirection bidiRunDirection;
        TextLayoutData textLayoutResult = this.layoutResult;
        if (textLayoutResult != null) {
            // The direction is looked up at the cursor's transformed offset. Without a layout the
            // direction is null, which counts as left-to-right.
            bidiRunDirection = textLayoutResult.getBidiRunDirection(getCursorOffset());
        } else {
            bidiRunDirection = null;
        }
        return bidiRunDirection != ResolvedTextDirection.Rtl;
    }

    public final int getVerticalOffset(TextLayoutData textLayoutResult, int lines) {
        int cursorOffset = getCursorOffset();
        FloatHolder floatHolder = this.goalXState;
        // The goal x is captured only on the first vertical move after a reset. Repeated up or
        // down moves then keep aiming at the same column even across short lines.
        if (floatHolder.value == null) {
            floatHolder.value = Float.valueOf(textLayoutResult.getCursorRect(cursorOffset).left);
        }
        TextLayout textLayout = textLayoutResult.layout;
        int lineForOffset = textLayout.getLineForOffset(cursorOffset) + lines;
        if (lineForOffset < 0) {
            return 0;
        }
        if (lineForOffset >= textLayout.lineCount) {
            return this.text.text.length();
        }
        float lineTop = textLayout.getLineTop(lineForOffset);
        Number number = floatHolder.value;
        float floatValue = number.floatValue();
        // When the goal column lies past the line's right edge in LTR text, or its left edge in
        // RTL text, the caret goes to that line's end instead of a hit test.
        if (isLtr() && floatValue >= textLayoutResult.getLineRight(lineForOffset) || !isLtr() && floatValue <= textLayoutResult.getLineLeft(lineForOffset)) {
            return textLayout.getLineEnd(lineForOffset, true);
        }
        // Position packs x into the high and y into the low 32 bits.
        long x = Float.floatToRawIntBits(number.floatValue());
        int offset = textLayout.getOffsetForPosition(Float.floatToRawIntBits(lineTop) & 4294967295L | x << 32);
        return this.offsetMapping.transformedToOriginal(offset);
    }

    // Moves the cursor by the given number of visible heights of the text field.
    public final int getPageJumpOffset(HandleData handleData, int pages) {
        // Visible bounds come from the outer coordinates' boundsOf(inner, true). They fall back to
        // Bounds.EMPTY when either coordinate object is missing or the result is null.
        Coordinates inner = handleData.innerCoordinates;
        TextLayoutData textLayoutResult = handleData.layoutResult;
        Bounds visibleBounds;
        if (inner != null) {
            Coordinates outer = handleData.outerCoordinates;
            if (outer != null) {
                visibleBounds = outer.boundsOf(inner, true);
            } else {
                visibleBounds = null;
            }
            if (visibleBounds == null) {
                visibleBounds = Bounds.EMPTY;
            }
        } else {
            visibleBounds = Bounds.EMPTY;
        }
        // The cursor is read from textFieldValue's selection, so moves already made on this
        // navigator do not change the starting point.
        long currentSelection = this.textFieldValue.selection;
        int mask = LongHalves.MASK;
        OffsetMapper offsetMapping = this.offsetMapping;
        Bounds cursorRect = textLayoutResult.getCursorRect(offsetMapping.originalToTransformed((int) (currentSelection & 4294967295L)));
        float left = cursorRect.left;
        float top = cursorRect.top;
        // The new y is the cursor top plus pages times the visible height, read from the low half
        // of the size. For example, top 40, height 300 and pages 1 give 340, and pages -1 gives
        // -260.
        float y = Float.intBitsToFloat((int) (visibleBounds.getSize() & 4294967295L)) * pages + top;
        long x = Float.floatToRawIntBits(left);
        long position = Float.floatToRawIntBits(y) & 4294967295L | x << 32;
        return offsetMapping.transformedToOriginal(textLayoutResult.layout.getOffsetForPosition(position));
    }

    public final void moveLeft() {
        this.goalXState.value = null;
        StyledText styledText = this.text;
        if (styledText.text.length() <= 0) {
            return;
        }
        // In LTR text a left move goes to the previous boundary. In RTL text it goes to the next
        // boundary from the cursor. A result of -1 leaves the selection unchanged.
        if (isLtr()) {
            moveBackward();
            return;
        }
        this.goalXState.value = null;
        if (styledText.text.length() <= 0) {
            return;
        }
        String str = styledText.text;
        long currentSelection = this.selection;
        int mask = LongHalves.MASK;
        int nextBoundary = WordBreaks.nextBoundary((int) (currentSelection & 4294967295L), str);
        if (nextBoundary == -1) {
            return;
        }
        setSelection(nextBoundary, nextBoundary);
    }

    public final void moveToNextLineEnd() {
        this.goalXState.value = null;
        StyledText styledText = this.text;
        String str = styledText.text;
        if (str.length() <= 0) {
            return;
        }
        int findLineEnd = LineUtilsKt.findLineEnd(LongHalves.getEnd(this.selection), str);
        // When the caret already sits on a line end that is not the text's end, the search
        // restarts one character later so the move reaches the next line's end.
        if (findLineEnd == LongHalves.getEnd(this.selection) && findLineEnd != str.length()) {
            findLineEnd = LineUtilsKt.findLineEnd(findLineEnd + 1, str);
        }
        setSelection(findLineEnd, findLineEnd);
    }

    public final void moveBackward() {
        this.goalXState.value = null;
        StyledText styledText = this.text;
        if (styledText.text.length() <= 0) {
            return;
        }
        String str = styledText.text;
        long currentSelection = this.selection;
        int mask = LongHalves.MASK;
        // A result of -1 from previousBoundary means no earlier boundary, and the selection stays
        // as it was.
        int previousBoundary = WordBreaks.previousBoundary((int) (currentSelection & 4294967295L), str);
        if (previousBoundary == -1) {
            return;
        }
        setSelection(previousBoundary, previousBoundary);
    }

    public final void moveToPreviousLineStart() {
        this.goalXState.value = null;
        StyledText styledText = this.text;
        String str = styledText.text;
        if (str.length() <= 0) {
            return;
        }
        int findLineStart = LineUtilsKt.findLineStart(LongHalves.getStart(this.selection), str);
        // Mirrors moveToNextLineEnd: from a line start other than 0, the search restarts one
        // character earlier to reach the previous line's start.
        if (findLineStart == LongHalves.getStart(this.selection) && findLineStart != 0) {
            findLineStart = LineUtilsKt.findLineStart(findLineStart + (-1), str);
        }
        setSelection(findLineStart, findLineStart);
    }

    public final void moveRight() {
        this.goalXState.value = null;
        StyledText styledText = this.text;
        if (styledText.text.length() <= 0) {
            return;
        }
        // The mirror of moveLeft. In RTL text a right move goes to the previous boundary, and in
        // LTR text to the next one.
        if (!isLtr()) {
            moveBackward();
            return;
        }
        this.goalXState.value = null;
        if (styledText.text.length() <= 0) {
            return;
        }
        String str = styledText.text;
        long currentSelection = this.selection;
        int mask = LongHalves.MASK;
        int nextBoundary = WordBreaks.nextBoundary((int) (currentSelection & 4294967295L), str);
        if (nextBoundary == -1) {
            return;
        }
        setSelection(nextBoundary, nextBoundary);
    }

    public final void moveToLineEnd() {
        this.goalXState.value = null;
        if (this.text.text.length() <= 0) {
            return;
        }
        Integer lineEnd = getLineEndOffset();
        // A null here means no layout, so the caret does not move.
        if (lineEnd == null) {
            return;
        }
        int intValue = lineEnd.intValue();
        setSelection(intValue, intValue);
    }

    public final void moveToLineStart() {
        this.goalXState.value = null;
        if (this.text.text.length() <= 0) {
            return;
        }
        Integer lineStart = getLineStartOffset();
        // As in moveToLineEnd, a missing layout leaves the caret where it is.
        if (lineStart == null) {
            return;
        }
        int intValue = lineStart.intValue();
        setSelection(intValue, intValue);
    }

    // Keeps the anchor of the initial selection and takes the end of the current one.
    public final void extendSelection() {
        // Empty text leaves the selection untouched.
        if (this.text.text.length() <= 0) {
            return;
        }
        int mask = LongHalves.MASK;
        this.selection = TextRanges.packRange((int) (this.initialSelection >> 32), (int) (this.selection & 4294967295L));
    }

    public final void setSelection(int start, int end) {
        // Every move writes the selection here, so the packed layout of start and end comes only
        // from TextRanges.packRange.
        this.selection = TextRanges.packRange(start, end);
    }

    public final int getCursorOffset() {
        long currentSelection = this.selection;
        int mask = LongHalves.MASK;
        // Returns a transformed offset for layout queries, not an original text offset.
        return this.offsetMapping.originalToTransformed((int) (currentSelection & 4294967295L));
    }
}
