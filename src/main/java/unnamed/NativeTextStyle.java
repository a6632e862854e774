/*
 * Immutable set of optional text styling values with a range check and value equality. Null in a
 * boxed field means not set and passes validation, while padding and margin are required and
 * checked by their own isValid.
 */
package unnamed;

public final class NativeTextStyle {

    public final Float   size;
    public final Integer gravity;
    public final Spacing padding;
    public final Spacing margin;
    public final Boolean includeFontPadding;
    public final Boolean allCaps;
    public final Integer textStyle;

    public NativeTextStyle(Float size, Integer gravity, Spacing padding, Spacing margin, Boolean includeFontPadding, Boolean allCaps, Integer textStyle) {
        this.size               = size;
        this.gravity            = gravity;
        this.padding            = padding;
        this.margin             = margin;
        this.includeFontPadding = includeFontPadding;
        this.allCaps            = allCaps;
        this.textStyle          = textStyle;
    }

    /**
     * Accepts a size that is null, or finite and within 8 to 48 times scale; for example scale 1.5
     * allows 12 to 72. Padding and margin must also pass isValid for density, and textStyle must
     * be null or in range.
     */
    public final boolean isSizeValid(float density, float scale) {
        Float size = this.size;
        // padding and margin are dereferenced, so a null one throws here rather than failing the
        // check.
        if ((size == null || (!Float.isNaN(size.floatValue()) && !Float.isInfinite(size.floatValue()) && size.floatValue() >= 8.0f * scale && size.floatValue() <= 48.0f * scale)) && this.padding.isValid(density) && this.margin.isValid(density)) {
            Integer textStyle = this.textStyle;
            // Only the four text style values 0..3 are accepted.
            if (textStyle == null || (textStyle.intValue() >= 0 && textStyle.intValue() < 4)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NativeTextStyle)) {
            return false;
        }
        NativeTextStyle nativeTextStyle = (NativeTextStyle) obj;
        // Nullable fields use a null-safe comparison; padding and margin are compared with equals
        // directly.
        return kotlin.jvm.internal.Intrinsics.areEqual(this.size, nativeTextStyle.size) && kotlin.jvm.internal.Intrinsics.areEqual(this.gravity, nativeTextStyle.gravity) && this.padding.equals(nativeTextStyle.padding) && this.margin.equals(nativeTextStyle.margin) && kotlin.jvm.internal.Intrinsics.areEqual(this.includeFontPadding, nativeTextStyle.includeFontPadding) && kotlin.jvm.internal.Intrinsics.areEqual(this.allCaps, nativeTextStyle.allCaps) && kotlin.jvm.internal.Intrinsics.areEqual(this.textStyle, nativeTextStyle.textStyle);
    }

    @Override
    public final int hashCode() {
        Float size = this.size;
        // Each step multiplies by 31 and adds the next field's hash, with 0 for an unset field, in
        // the order size, gravity, padding, margin, includeFontPadding, allCaps, textStyle, the
        // same fields that equals compares.
        int hashCode = (size == null ? 0 : size.hashCode()) * 31;
        Integer gravity = this.gravity;
        int hashCode2 = (this.margin.hashCode() + ((this.padding.hashCode() + ((hashCode + (gravity == null ? 0 : gravity.hashCode())) * 31)) * 31)) * 31;
        Boolean includeFontPadding = this.includeFontPadding;
        int hashCode3 = (hashCode2 + (includeFontPadding == null ? 0 : includeFontPadding.hashCode())) * 31;
        Boolean allCaps = this.allCaps;
        int hashCode4 = (hashCode3 + (allCaps == null ? 0 : allCaps.hashCode())) * 31;
        Integer textStyle = this.textStyle;
        return hashCode4 + (textStyle != null ? textStyle.hashCode() : 0);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        // Produces text of the form NativeTextStyle(size=..., ...) listing every field, with unset
        // ones shown as null.
        sb.append("NativeTextStyle(size=");
        sb.append(this.size);
        sb.append(", gravity=");
        sb.append(this.gravity);
        sb.append(", padding=");
        sb.append(this.padding);
        sb.append(", margin=");
        sb.append(this.margin);
        sb.append(", includeFontPadding=");
        sb.append(this.includeFontPadding);
        sb.append(", allCaps=");
        sb.append(this.allCaps);
        sb.append(", textStyle=");
        sb.append(this.textStyle);
        sb.append(')');
        return sb.toString();
    }
}
