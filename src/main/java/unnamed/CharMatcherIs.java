package unnamed;

public final class CharMatcherIs extends AbstractBaseTask {
    public final char expected;

    public CharMatcherIs(char c) {
        this.expected = c;
    }

    @Override
    public final boolean matches(char c) {
        return c == this.expected;
    }

    @Override
    public final String replaceFrom(String obj) {
        return obj.toString().replace(this.expected, '.');
    }

    @Override
    public final String toString() {
        return "CharMatcher.is('" + CharEscapers.escape(this.expected) + "')";
    }
}
