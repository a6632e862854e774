/*
 * Edit command that replaces an editing buffer's composition range with start to end, after
 * clamping both ends into the text length and putting them in order. Any existing composition is
 * cleared first, so an empty clamped range leaves no composition at all.
 */
package unnamed;

public final class SetComposingRegionCommand implements EditCommand {

    public final int end;

    public final int start;

    public SetComposingRegionCommand(int start, int end) {
        this.start = start;
        this.end = end;
    }

    @Override
    public final void apply(EditingBuffer editingBuffer) {
        // A compositionStart of -1 marks that no composition is active.
        int realizeCompositionUpdate = editingBuffer.compositionStart != -1 ? 1 : 0;
        TextBuffer textBuffer = (TextBuffer) editingBuffer.text;
        int i = this.end;
        int i2 = this.start;
        if (realizeCompositionUpdate != 0) {
            editingBuffer.compositionStart = -1;
            editingBuffer.compositionEnd = -1;
        }
        // Example: text length 5, start 8 and end 2 clamp to 5 and 2, and are then stored as
        // compositionStart 2 and compositionEnd 5.
        int iClamp = kotlin.ranges.RangesKt.coerceIn(i2, 0, textBuffer.length());
        int iClamp2 = kotlin.ranges.RangesKt.coerceIn(i, 0, textBuffer.length());
        // Equal ends mean an empty range; the method returns with the composition already cleared
        // to -1.
        if (iClamp == iClamp2) {
            return;
        }
        if (iClamp < iClamp2) {
            editingBuffer.compositionStart = iClamp;
            editingBuffer.compositionEnd = iClamp2;
        } else {
            editingBuffer.compositionStart = iClamp2;
            editingBuffer.compositionEnd = iClamp;
        }
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SetComposingRegionCommand)) {
            return false;
        }
        SetComposingRegionCommand setComposingRegionCommand = (SetComposingRegionCommand) obj;
        return this.start == setComposingRegionCommand.start && this.end == setComposingRegionCommand.end;
    }

    public final int hashCode() {
        // (1, 2) and (2, 1) hash differently, matching equals, which treats them as different
        // commands even though apply gives both the same range.
        return (this.start * 31) + this.end;
    }

    public final String toString() {
        return "SetComposingRegionCommand(start=" + this.start + ", end=" + this.end + ')';
    }
}
