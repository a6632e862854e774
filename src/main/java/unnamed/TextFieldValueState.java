/*
 * Immutable text field state: text, a selection range and an optional composition range, each
 * range packed in a long. Both constructors go through the primary one, which clamps each range to
 * the length of the text's s string, so stored ranges always fit the text. copy$default rebuilds a
 * state through that constructor, and equals, hashCode and toString all use the same three fields.
 */
package unnamed;

public final class TextFieldValueState {
    public final LongHalves composition;
    public final long selection;
    public final hj text;

    public TextFieldValueState(hj annotatedString, long j, LongHalves composition) {
        this.text = annotatedString;
        this.selection = TextRanges.clampRange(annotatedString.s.length(), j);
        this.composition = composition != null ? new LongHalves(TextRanges.clampRange(annotatedString.s.length(), composition.value)) : null;
    }

    /**
     * Mask bits choose the old field instead of the argument: 1 keeps text, 2 keeps selection and
     * 4 keeps composition. Because composition has no argument, clearing bit 4 drops it: a mask of
     * 3 keeps text and selection but gives a null composition.
     */
    public static TextFieldValueState copy$default(TextFieldValueState textFieldValueState, hj annotatedString, long j, int i) {
        if ((i & 1) != 0) {
            annotatedString = textFieldValueState.text;
        }
        if ((i & 2) != 0) {
            j = textFieldValueState.selection;
        }
        LongHalves composition = null;
        if ((i & 4) != 0) {
            composition = textFieldValueState.composition;
        }
        // Null-checks the source state; with mask 0 it would otherwise never be read.
        textFieldValueState.getClass();
        return new TextFieldValueState(annotatedString, j, composition);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TextFieldValueState)) {
            return false;
        }
        TextFieldValueState textFieldValueState = (TextFieldValueState) obj;
        // Selection is compared through LongHalves.areEqual on the packed values. Composition and
        // text use null-safe equality, so two null compositions match.
        return LongHalves.areEqual(this.selection, textFieldValueState.selection) && kotlin.jvm.internal.Intrinsics.areEqual(this.composition, textFieldValueState.composition) && kotlin.jvm.internal.Intrinsics.areEqual(this.text, textFieldValueState.text);
    }

    @Override
    public final int hashCode() {
        int hashCode = this.text.hashCode() * 31;
        int i = LongHalves.stable;
        // The text hash, times 31, is combined with the selection. The composition's long hash is
        // then added, or 0 when it is absent.
        int result = HashUtils2.combine(hashCode, this.selection, 31);
        LongHalves composition = this.composition;
        return result + (composition != null ? Long.hashCode(composition.value) : 0);
    }

    @Override
    public final String toString() {
        String h = LongHalves.format(this.selection);
        StringBuilder sb = new StringBuilder("TextFieldValue(text='");
        sb.append(this.text);
        sb.append("', selection=");
        sb.append(h);
        sb.append(", composition=");
        sb.append(this.composition);
        sb.append(")");
        return sb.toString();
    }

    /**
     * Mask bit 1 replaces str with empty text and bit 2 replaces j with LongHalves.DEFAULT.
     * Composition always starts null.
     */
    public TextFieldValueState(String str, long j, int i) {
        this((i & 1) != 0 ? new hj("") : new hj(str), (i & 2) != 0 ? LongHalves.DEFAULT : j, null);
    }
}
