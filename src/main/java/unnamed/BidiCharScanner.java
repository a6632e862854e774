/*
 * Steps backward through a CharSequence one code point at a time and returns each code point's
 * bidi directionality. Directions for chars below U+0700 come from a table filled once at class
 * load.
 */
package unnamed;

public final class BidiCharScanner {
    public static final byte[] directionalityTable = new byte[1792];

    static {
        for (int i = 0; i < 1792; i++) {
            directionalityTable[i] = Character.getDirectionality(i);
        }
    }

    public final int length;
    public int index;
    public char lastChar;
    public final CharSequence text;

    public BidiCharScanner(CharSequence cs) {
        this.text = cs;
        this.length = cs.length();
    }

    public final byte previousDirectionality() {
        // index must be above 0 here. The constructor leaves it at 0, so callers set it first, for
        // example to length.
        this.lastChar = this.text.charAt(this.index - 1);
        int i;
        if (Character.isLowSurrogate(this.lastChar)) {
            i = Character.codePointBefore(this.text, this.index);
            this.index -= Character.charCount(i);
            return Character.getDirectionality(i);
        } else {
            this.index--;
            char charAt = this.lastChar;
            return charAt < '\u0700' ? directionalityTable[charAt] : Character.getDirectionality(charAt);
        }
    }
}
