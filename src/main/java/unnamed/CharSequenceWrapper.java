package unnamed;

/**
 * The text a MaskedTransformationMethod shows in place of its source: as long as the source, with
 * each character read as the method's mask character. The source is read live, so edits show at
 * once.
 */
public final class CharSequenceWrapper implements CharSequence {
    public final MaskedTransformationMethod method;
    public final CharSequence source;
    public final int variant;

    public CharSequenceWrapper(MaskedTransformationMethod method, CharSequence source, int variant) {
        this.method = method;
        this.source = source;
        this.variant = variant;
    }

    @Override
    public int length() {
        return source.length();
    }

    @Override
    public char charAt(int index) {
        return method.maskChar;
    }

    @Override
    public CharSequence subSequence(int start, int end) {
        return new CharSequenceWrapper(method, source.subSequence(start, end), variant);
    }

    @Override
    public String toString() {
        char[] chars = new char[length()];
        java.util.Arrays.fill(chars, method.maskChar);
        return new String(chars);
    }
}
