/*
 * Text helpers for two separate needs: a progress label built from byte counts, and slices of a
 * text field's text around its selection. The selection's start and end are packed into one long
 * and read back through LongHalves. Negative counts and lengths past the ends are clamped rather
 * than rejected.
 */
package unnamed;

import java.text.DecimalFormat;

public abstract class TextUtils3 {
    /**
     * Negative inputs count as 0. With no known total, only the current size is shown. Otherwise
     * current is capped at total, so 150 of 100 is reported as 100 of 100, in the form percent, "%
     * - ", current, " / ", total.
     */
    public static final String formatProgress(long current, long total) {
        long safeCurrent = current >= 0L ? current : 0L;
        long safeTotal = total >= 0L ? total : 0L;
        if (safeTotal <= 0L) {
            DecimalFormat format = FileOperationBase.decimalFormat;
            return PathUtils.formatSize(safeCurrent);
        } else {
            long clamped = safeCurrent <= safeTotal ? safeCurrent : safeTotal;
            int percent = CalculatorHelperKt.percentOf(clamped, safeTotal);
            DecimalFormat format = FileOperationBase.decimalFormat;
            String currentStr = PathUtils.formatSize(clamped);
            String totalStr = PathUtils.formatSize(safeTotal);
            return percent + "% - " + currentStr + " / " + totalStr;
        }
    }

    public static final AnnotatedString selectedText(TextFieldValueState textFieldValueState) {
        AnnotatedString annotatedString = textFieldValueState.text;
        long selection = textFieldValueState.selection;
        annotatedString.getClass();
        return annotatedString.subSequence(LongHalves.start(selection), LongHalves.end(selection));
    }

    /**
     * Returns up to afterLength characters after the selection end, stopping at the end of the
     * text.
     */
    public static final AnnotatedString textAfterSelection(TextFieldValueState textFieldValueState, int afterLength) {
        AnnotatedString annotatedString = textFieldValueState.text;
        AnnotatedString currentText = textFieldValueState.text;
        long selection = textFieldValueState.selection;
        int selEnd = LongHalves.end(selection);
        int length = LongHalves.end(selection);
        // An overflow check follows: an addition overflows only when the sum's sign differs from
        // the signs of both operands.
        int endClamped = length + afterLength;
        // On int overflow fall back to the full text length
        if (((afterLength ^ endClamped) & (length ^ endClamped)) < 0) {
            endClamped = currentText.text.length();
        }

        // For example, a selection end of 5, afterLength 10 and a text of length 8 give
        // subSequence(5, 8).
        int endClamped2 = Math.min(endClamped, currentText.text.length());
        return annotatedString.subSequence(selEnd, endClamped2);
    }

    /**
     * Returns up to beforeLength characters before the selection start, never going below index 0;
     * a start of 3 with beforeLength 10 gives subSequence(0, 3).
     */
    public static final AnnotatedString textBeforeSelection(TextFieldValueState textFieldValueState, int beforeLength) {
        AnnotatedString annotatedString = textFieldValueState.text;
        long selection = textFieldValueState.selection;
        int selEnd = LongHalves.start(selection);
        // A subtraction overflows only when the operands differ in sign and the result's sign
        // differs from that of the first operand, which is the test below.
        int startClamped = selEnd - beforeLength;
        // On int overflow fall back to the text start
        if (((selEnd ^ startClamped) & (beforeLength ^ selEnd)) < 0) {
            startClamped = 0;
        }

        int start = Math.max(0, startClamped);
        int end = LongHalves.start(selection);
        return annotatedString.subSequence(start, end);
    }
}
