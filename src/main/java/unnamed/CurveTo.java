/*
 * Immutable value holding the three x/y pairs of a curve segment, with field-by-field equality, a
 * hash built from the same six fields and a readable toString.
 */
package unnamed;

public final class CurveTo extends l65 {
    public final float x1;
    public final float x2;
    public final float x3;
    public final float y1;
    public final float y2;
    public final float y3;

    public CurveTo(float x1, float y1, float x2, float y2, float x3, float y3) {
        super(2);
        this.x1 = x1;
        this.y1 = y1;
        this.x2 = x2;
        this.y2 = y2;
        this.x3 = x3;
        this.y3 = y3;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CurveTo)) {
            return false;
        }
        CurveTo curveTo = (CurveTo) obj;
        // Float.compare is used instead of ==, so NaN equals NaN and 0.0f differs from -0.0f,
        // which matches Float.hashCode and keeps equals consistent with hashCode.
        return Float.compare(this.x1, curveTo.x1) == 0 && Float.compare(this.y1, curveTo.y1) == 0 && Float.compare(this.x2, curveTo.x2) == 0 && Float.compare(this.y2, curveTo.y2) == 0 && Float.compare(this.x3, curveTo.x3) == 0 && Float.compare(this.y3, curveTo.y3) == 0;
    }

    @Override
    public final int hashCode() {
        // Folds the fields in the order x1, y1, x2, y2, x3 through HashUtils2.combine with
        // multiplier 31, then adds y3's hash last.
        int hash = HashUtils2.combine(Float.hashCode(this.x1) * 31, this.y1, 31);
        hash = HashUtils2.combine(hash, this.x2, 31);
        hash = HashUtils2.combine(hash, this.y2, 31);
        hash = HashUtils2.combine(hash, this.x3, 31);
        return Float.hashCode(this.y3) + hash;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("CurveTo(x1=");
        sb.append(this.x1);
        sb.append(", y1=");
        sb.append(this.y1);
        sb.append(", x2=");
        sb.append(this.x2);
        sb.append(", y2=");
        sb.append(this.y2);
        sb.append(", x3=");
        sb.append(this.x3);
        sb.append(", y3=");
        // The last field and the closing parenthesis are handed to HashUtils2.appendFields, giving
        // text such as CurveTo(x1=..., ..., y3=...).
        return HashUtils2.appendFields(sb, this.y3, ')').toString();
    }
}
