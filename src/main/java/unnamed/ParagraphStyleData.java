/*
 * Holds paragraph style settings as value data: alignment, direction, line height, indent,
 * platform style, line height style, line break, hyphens and text motion. The constructor checks
 * that line height is either unspecified or non-negative. merge builds a combined style from this
 * one and another. equals and hashCode compare and hash all nine fields, and toString prints the
 * int codes through their name describers.
 */
package unnamed;

public final class ParagraphStyleData implements StyleAnnotation {
    public final int textAlign;
    public final int textDirection;
    public final long lineHeight;
    public final TextIndent textIndent;
    public final PlatformParagraphStyle platformStyle;
    public final LineHeightStyle lineHeightStyle;
    public final int lineBreak;
    public final int hyphens;
    public final TextMotion textMotion;

    public ParagraphStyleData(int textAlign, int textDirection, long lineHeight, TextIndent textIndent, PlatformParagraphStyle platformStyle, LineHeightStyle lineHeightStyle, int lineBreak, int hyphens, TextMotion textMotion) {
        this.textAlign = textAlign;
        this.textDirection = textDirection;
        this.lineHeight = lineHeight;
        this.textIndent = textIndent;
        this.platformStyle = platformStyle;
        this.lineHeightStyle = lineHeightStyle;
        this.lineBreak = lineBreak;
        this.hyphens = hyphens;
        this.textMotion = textMotion;

        // An unspecified lineHeight is skipped. Any other value must be at least 0. The negated
        // comparison also rejects NaN, because NaN >= 0 is false.
        if (!TextUnits.areEqual(lineHeight, TextUnits.UNSPECIFIED) && !(TextUnits.getValue(lineHeight) >= 0.0f)) {
            Require.fail("lineHeight can't be negative (" + TextUnits.getValue(lineHeight) + ')');
        }
    }

    /**
     * Passing null returns this unchanged. Otherwise every field of the argument goes to
     * ParagraphStyles.copy together with this, and that call decides which values win.
     */
    public final ParagraphStyleData merge(ParagraphStyleData paragraphStyleData) {
        if (paragraphStyleData == null) {
            return this;
        }
        return ParagraphStyles.copy(this, paragraphStyleData.textAlign, paragraphStyleData.textDirection, paragraphStyleData.lineHeight, paragraphStyleData.textIndent, paragraphStyleData.platformStyle, paragraphStyleData.lineHeightStyle, paragraphStyleData.lineBreak, paragraphStyleData.hyphens, paragraphStyleData.textMotion);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof ParagraphStyleData)) {
                return false;
            }
            ParagraphStyleData other = (ParagraphStyleData) obj;
            // Int codes are compared directly, lineHeight with TextUnits.areEqual, and object
            // fields with null-safe equality.
            if (this.textAlign != other.textAlign || this.textDirection != other.textDirection || !TextUnits.areEqual(this.lineHeight, other.lineHeight) || !kotlin.jvm.internal.Intrinsics.areEqual(this.textIndent, other.textIndent) || !kotlin.jvm.internal.Intrinsics.areEqual(this.platformStyle, other.platformStyle) || !kotlin.jvm.internal.Intrinsics.areEqual(this.lineHeightStyle, other.lineHeightStyle) || this.lineBreak != other.lineBreak || this.hyphens != other.hyphens || !kotlin.jvm.internal.Intrinsics.areEqual(this.textMotion, other.textMotion)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Combines fields in the same order as equals with multiplier 31, and a null object field
        // adds 0. A field added to equals must also be added here.
        int hashCode = Integer.hashCode(this.textAlign) * 31;
        int hashCode2 = HashUtils2.combine(this.textDirection, hashCode, 31);
        TextUnitType[] types = TextUnits.TYPES;
        int b = HashUtils2.combine(hashCode2, this.lineHeight, 31);
        TextIndent textIndent = this.textIndent;
        int hashCode3 = (b + (textIndent != null ? textIndent.hashCode() : 0)) * 31;
        PlatformParagraphStyle platformParagraphStyle = this.platformStyle;
        int hashCode4 = (hashCode3 + (platformParagraphStyle != null ? platformParagraphStyle.hashCode() : 0)) * 31;
        LineHeightStyle lineHeightStyle = this.lineHeightStyle;
        int a2 = HashUtils2.combine(this.hyphens, HashUtils2.combine(this.lineBreak, (hashCode4 + (lineHeightStyle != null ? lineHeightStyle.hashCode() : 0)) * 31, 31), 31);
        TextMotion textMotion = this.textMotion;
        return a2 + (textMotion != null ? textMotion.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // The int codes are printed as names rather than raw numbers.
        return "ParagraphStyle(textAlign=" + TextAlignNames.describe(this.textAlign) + ", textDirection=" + TextDirectionNames.describe(this.textDirection) + ", lineHeight=" + TextUnits.describe(this.lineHeight) + ", textIndent=" + this.textIndent + ", platformStyle=" + this.platformStyle + ", lineHeightStyle=" + this.lineHeightStyle + ", lineBreak=" + LineBreakNames.describe(this.lineBreak) + ", hyphens=" + HyphensNames.describe(this.hyphens) + ", textMotion=" + this.textMotion + ')';
    }
}
