/*
 * Holds one run of text with its font size, line height, letter spacing, baseline shift, font
 * family, color, alignment and underline. It also carries a per-instance id drawn from a counter
 * shared by the whole class. Equality and hashing cover only the styling fields and text, never
 * the id.
 */
package unnamed;

public final class TextRunStyle {
    /**
     * Next id to hand out; read and bumped only while holding `counterLock`.
     */
    public static int instanceCounter;
    public static final TypedHolder2 counterLock = new TypedHolder2(18);
    public final float baselineShift;
    public final long color;
    public final float fontSize;
    public final ReadOnlyList fontFamily;
    public final int id;
    public final float letterSpacing;
    public final float lineHeight;

    public final int textAlign;
    public final String text;
    public final boolean underlined;

    public TextRunStyle(String text, float fontSize, float lineHeight, float letterSpacing, float baselineShift, ReadOnlyList fontFamily, long color, int textAlign, boolean underlined) {
        int nextId;
        // The lock makes the read and increment atomic, so two threads constructing at once get
        // distinct ids, for example 4 and 5 rather than 4 twice.
        synchronized (counterLock) {
            nextId = instanceCounter;
            instanceCounter = nextId + 1;
        }
        this.text = text;
        this.fontSize = fontSize;
        this.lineHeight = lineHeight;
        this.letterSpacing = letterSpacing;
        this.baselineShift = baselineShift;
        this.fontFamily = fontFamily;
        this.color = color;
        this.textAlign = textAlign;
        this.underlined = underlined;
        this.id = nextId;
    }

    /**
     * `id` is left out, so two runs with identical fields are equal even with different ids.
     * `letterSpacing` and `baselineShift` use float `==`, so a NaN value is never equal to itself,
     * and 0.0 equals -0.0.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof TextRunStyle) {
            TextRunStyle other = (TextRunStyle) obj;
            return kotlin.jvm.internal.Intrinsics.areEqual(this.text, other.text) && DpHolder.areEqual(this.fontSize, other.fontSize) && DpHolder.areEqual(this.lineHeight, other.lineHeight) && this.letterSpacing == other.letterSpacing && this.baselineShift == other.baselineShift && this.fontFamily.equals(other.fontFamily) && PackedColor.isSame(this.color, other.color) && this.textAlign == other.textAlign && this.underlined == other.underlined;
        }
        return false;
    }

    /**
     * Fields are folded in the same order `equals` lists them, with a multiplier of 31 at each
     * step and `underlined` added last. `id` is excluded here too.
     */
    public final int hashCode() {
        return Boolean.hashCode(this.underlined) + HashUtils2.combine(this.textAlign, HashUtils2.combine((this.fontFamily.hashCode() + HashUtils2.combine(HashUtils2.combine(HashUtils2.combine(HashUtils2.combine(this.text.hashCode() * 31, this.fontSize, 31), this.lineHeight, 31), this.letterSpacing, 31), this.baselineShift, 31)) * 31, this.color, 31), 31);
    }
}
