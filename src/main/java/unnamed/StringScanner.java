/*
 * Cursor over a string, where position marks the next char to read. Its methods peek, read by code
 * point, skip, or take substrings relative to that position. kind affects only toString, where
 * kind 1 prints the unread text.
 */
package unnamed;

import java.util.Objects;

public final class StringScanner {
    public final String source;
    public int position;
    public final int kind;

    /**
     * Starts at the given index, with kind 0.
     */
    public StringScanner(int i, String str) {
        this.kind = 0;
        this.position = i;
        this.source = str;
    }

    /**
     * Returns the text from i up to the cursor; i 2 with position 5 gives the chars at 2, 3 and 4.
     */
    public String substringFrom(int i) {
        return source.substring(i, position);
    }

    /**
     * Stores no text and sets position to 1, so asString throws for a scanner built this way.
     */
    public StringScanner(byte[] bArr) {
        this.kind = 2;
        Objects.requireNonNull(bArr);
        this.source = null;
        this.position = 1;
    }

    public String asString() {
        int i = position;
        // position is read here as an accessor type: 0 means String, 1 ArrayBuffer, and any other
        // value Unknown.
        if (i != 0) {
            throw new IllegalStateException(HashUtils2.appendFields(new StringBuilder("Wrong data accessor type detected. "), i != 0 ? i != 1 ? "Unknown" : "ArrayBuffer" : "String", " expected, but got ", "String").toString());
        }
        return source;
    }

    public boolean matchesChar(char c) {
        String str = this.source;
        // Not bounds-checked, so calling this at the end of the text throws
        // StringIndexOutOfBoundsException.
        return str.charAt(this.position) == c;
    }

    public boolean startsWith2(String str) {
        return remainingText().startsWith(str);
    }

    public StringScanner(String str, int i) {
        this.kind = i;
        this.position = 0;
        this.source = str;
    }

    public boolean hasMore() {
        return position < source.length();
    }

    public int peekCodePoint() {
        return source.codePointAt(position);
    }

    public int readCodePoint() {
        String str = source;
        int iCharAt = str.codePointAt(position);
        // Advances by one or two chars, so a surrogate pair is consumed as a whole.
        position += Character.charCount(iCharAt);
        return iCharAt;
    }

    public String remainingText() {
        return source.substring(position);
    }

    public void skip(int i) {
        position += i;
    }

    @Override
    public String toString() {
        switch (kind) {
            case 1:
                return remainingText();
            default:
                return super.toString();
        }
    }
}
