/*
 * Wraps a single integer weight adjustment as a value object, so two interceptors with the same
 * adjustment compare equal and hash alike and can stand in for each other; the string form names
 * the class as AndroidFontResolveInterceptor.
 */
package unnamed;

public final class FontWeightInterceptor implements ResolveInterceptor {
    public final int fontWeightAdjustment;

    public FontWeightInterceptor(int fontWeightAdjustment) {
        this.fontWeightAdjustment = fontWeightAdjustment;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FontWeightInterceptor)) {
            return false;
        }
        FontWeightInterceptor other = (FontWeightInterceptor) obj;
        // Equality rests only on the adjustment, which keeps it consistent with hashCode below.
        if (this.fontWeightAdjustment == other.fontWeightAdjustment) {
            return true;
        }
        return false;
    }

    public final int hashCode() {
        return Integer.hashCode(this.fontWeightAdjustment);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("AndroidFontResolveInterceptor(fontWeightAdjustment=");
        return HashUtils2.appendFields(sb, this.fontWeightAdjustment, ')').toString();
    }
}
