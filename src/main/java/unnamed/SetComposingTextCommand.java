package unnamed;

import kotlin.jvm.internal.Intrinsics;

/**
 * Replaces the active composition, or the selection if there is none, with plain text, marks the
 * new text as composing, then collapses the cursor by newCursorPosition.
 */
public final class SetComposingTextCommand implements EditCommand {
    public final AnnotatedString text;
    public final int newCursorPosition;

    public SetComposingTextCommand(String text, int newCursorPosition) {
        AnnotatedString annotatedString = new AnnotatedString(text);

        this.text = annotatedString;
        this.newCursorPosition = newCursorPosition;
    }

    @Override
    public final void applyEdit(EditingBuffer editingBuffer) {
        int compositionStart = editingBuffer.compositionStart;
        AnnotatedString annotatedString = this.text;
        // A compositionStart of -1 means no composition is active.
        if (compositionStart != -1) {
            int compositionEnd = editingBuffer.compositionEnd;
            String str = annotatedString.text;
            editingBuffer.replace(compositionStart, compositionEnd, str);
            // Empty text sets no new composition range.
            if (str.length() > 0) {
                editingBuffer.setComposition(compositionStart, str.length() + compositionStart);
            }
        } else {
            int selectionStart = editingBuffer.selectionStart;
            int selectionEnd = editingBuffer.selectionEnd;
            String str2 = annotatedString.text;
            editingBuffer.replace(selectionStart, selectionEnd, str2);
            if (str2.length() > 0) {
                editingBuffer.setComposition(selectionStart, str2.length() + selectionStart);
            }
        }
        int start = editingBuffer.selectionStart;
        int end = editingBuffer.selectionEnd;
        // The cursor is only defined when the selection is collapsed.
        int cursor = -1;
        if (start == end) {
            cursor = end;
        }
        int offset = this.newCursorPosition;
        // Positive offsets count from the cursor, others from before the inserted text. For
        // example, with cursor 10 and "abc": offset 1 gives 10, offset 2 gives 11, offset 0 gives
        // 7, and offset -1 gives 6.
        int newCursor = offset > 0 ? (cursor + offset) - 1 : (cursor + offset) - annotatedString.text.length();
        // Out-of-range results, including those from a -1 cursor, land at 0 or at the buffer
        // length.
        int clamped = ClampUtils.coerceIn(newCursor, 0, ((TextBuffer) editingBuffer.buffer).length());
        editingBuffer.setSelection(clamped, clamped);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SetComposingTextCommand)) {
            return false;
        }
        // Equality and hashCode use only the plain text and the offset.
        String str = this.text.text;
        SetComposingTextCommand setComposingTextCommand = (SetComposingTextCommand) obj;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(str, setComposingTextCommand.text.text)) {
            return false;
        }
        return this.newCursorPosition == setComposingTextCommand.newCursorPosition;
    }

    @Override
    public final int hashCode() {
        return (this.text.text.hashCode() * 31) + this.newCursorPosition;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("SetComposingTextCommand(text='");
        sb.append(this.text.text);
        sb.append("', newCursorPosition=");
        return HashUtils2.appendClosing(sb, this.newCursorPosition, ')');
    }
}
