/*
 * Wraps a compiled RE2J pattern as a PatternWrapper. The superclass gets only an empty
 * java.util.regex pattern, and each matcher call builds fresh matching state over the RE2J
 * pattern.
 */
package unnamed;

import java.util.regex.Pattern;

public final class Re2jPatternAdapter extends PatternWrapper {
    public static final Pattern EMPTY_PATTERN = Pattern.compile("");
    public final com.google.re2j.Pattern pattern;

    public Re2jPatternAdapter(com.google.re2j.Pattern pattern) {
        super(EMPTY_PATTERN);
        this.pattern = pattern;
    }

    @Override // unnamed.PatternWrapper
    public final MatcherWrapper matcher(String str) {
        RegexMatcher regexMatcher = new RegexMatcher();
        com.google.re2j.Pattern pattern = this.pattern;
        regexMatcher.pattern = pattern;
        CompiledRegex compiledRegex = pattern.s;
        // Holds two slots per capture group plus two for the whole match, so a pattern with 3
        // groups gets 8 ints.
        regexMatcher.groups = new int[compiledRegex.numGroups * 2 + 2];
        int start = compiledRegex.program.start;
        InputHolder input = new InputHolder(24, false);
        input.value = str;
        regexMatcher.input = input;
        regexMatcher.inputLength = str.length();
        regexMatcher.hasMatch = false;
        return new MatcherAdapter(4, regexMatcher);
    }

    @Override
    public final String toString() {
        return this.pattern.b;
    }
}
