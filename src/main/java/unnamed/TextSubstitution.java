/*
 * Holds an original text, its substituted text, a flag for which of the two is shown, and an
 * optional layout cache. equals compares all four fields and hashCode combines the same fields.
 * The substituted text, the flag and the cache can change after construction, but the original
 * text cannot. toString prints only the cache and the flag.
 */
package unnamed;

public final class TextSubstitution {
    public final String originalText;
    public String substitutedText;

    public boolean showingSubstitution;
    public TextLayoutCache layoutCache;

    public TextSubstitution(String originalText, String substitutedText) {

        this.originalText = originalText;
        this.substitutedText = substitutedText;
        // A new instance shows the original text and has no layout cache.
        this.showingSubstitution = false;
        this.layoutCache = null;
    }

    @Override
    public final boolean equals(Object other) {

        if (this == other) {
            return true;
        } else if (!(other instanceof TextSubstitution)) {
            return false;
        } else {
            TextSubstitution that = (TextSubstitution) other;

            // Intrinsics.areEqual treats two nulls as equal and does not call equals on a null.
            if (!kotlin.jvm.internal.Intrinsics.areEqual(originalText, that.originalText)) {
                return false;
            } else if (!kotlin.jvm.internal.Intrinsics.areEqual(substitutedText, that.substitutedText)) {
                return false;
            } else if (showingSubstitution != that.showingSubstitution) {
                return false;
            } else {
                return kotlin.jvm.internal.Intrinsics.areEqual(layoutCache, that.layoutCache);
            }
        }
    }

    @Override
    public final int hashCode() {
        int originalHash = originalText.hashCode();
        boolean showing = showingSubstitution;
        TextLayoutCache cache = layoutCache;
        // The fields are folded with a multiplier of 31 in the order that equals compares them,
        // and a null cache adds 0.
        return HashUtils2.combine(HashUtils2.combine(originalHash * 31, 31, substitutedText), 31, showing)
                + (cache == null ? 0 : cache.hashCode());
    }

    @Override
    public final String toString() {
        // The original and substituted texts are left out of the string.
        return "TextSubstitution(layoutCache=" + layoutCache + ", isShowingSubstitution="
                + showingSubstitution + ')';
    }
}
