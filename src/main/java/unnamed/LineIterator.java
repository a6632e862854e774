/*
 * Splits a CharSequence into lines, treating \n, \r and \r\n as separators and leaving them out of
 * the returned strings. hasNext finds the next separator from lineStart and caches the line end
 * and the separator length. next returns that line and moves lineStart past the separator. state
 * is 0 while the next line is unlocated, 1 once it is ready and 2 when iteration is over.
 */
package unnamed;

import java.util.Iterator;

public final class LineIterator implements Iterator, IndexedCollection {
    public final CharSequence text;
    public int state;
    public int lineStart;
    public int lineEnd;
    public int separatorLength;

    public LineIterator(CharSequence text) {
        this.text = text;
    }

    @Override
    public final boolean hasNext() {
        int state = this.state;
        if (state != 0) {
            return state == 1;
        }
        int delimiterLength = 2;
        // separatorLength is -1 after a line that ran to the end of text, which ends iteration;
        // e.g. "a\nb" yields "a" and "b", "a\n" yields "a" and "", and empty text yields one "".
        if (this.separatorLength < 0) {
            this.state = 2;
            return false;
        }
        CharSequence text = this.text;
        int end = text.length();
        int index = lineStart;
        int length = text.length();
        while (true) {
            if (index >= length) {
                delimiterLength = -1;
                break;
            }
            char ch = text.charAt(index);
            if (ch != '\n' && ch != '\r') {
                index++;
                continue;
            }
            int next;
            // \r followed by \n keeps the preset length 2, while a lone \r or \n uses 1.
            if (ch != '\r' || (next = index + 1) >= text.length() || text.charAt(next) != '\n') {
                delimiterLength = 1;
            }
            end = index;
            break;
        }
        this.state = 1;
        this.separatorLength = delimiterLength;
        this.lineEnd = end;
        return true;
    }

    @Override
    public final Object next() {
        if (hasNext()) {
            // Resetting state to 0 makes the next hasNext search again from the new lineStart.
            this.state = 0;
            int end = lineEnd;
            int start = lineStart;
            lineStart = end + separatorLength;
            return text.subSequence(start, end).toString();
        } else {
            AnimationUtils2.throwNoSuchElement();
            return null;
        }
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
