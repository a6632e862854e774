/*
 * Value object for row and column layout data: a weight, a fill flag and an optional cross-axis
 * alignment. It has value equality, a matching hash code and a readable toString.
 */
package unnamed;

public final class RowColumnParentData {
    public float weight = 0.0f;
    public boolean fill = true;
    public HorizontalCrossAxisAlignment crossAxisAlignment = null;

    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof RowColumnParentData)) {
                return false;
            }
            RowColumnParentData rowColumnParentData = (RowColumnParentData) obj;
            // Float.compare treats NaN as equal to NaN and 0.0 as different from -0.0, which keeps
            // equals consistent with Float.hashCode.
            if (Float.compare(this.weight, rowColumnParentData.weight) != 0) {
                return false;
            }
            if (this.fill != rowColumnParentData.fill) {
                return false;
            }
            return kotlin.jvm.internal.Intrinsics.areEqual(this.crossAxisAlignment, rowColumnParentData.crossAxisAlignment);
        }
        return true;
    }

    public final int hashCode() {
        int iCombine = HashUtils2.combine(Float.hashCode(this.weight) * 31, 31, this.fill);
        HorizontalCrossAxisAlignment horizontalCrossAxisAlignment = this.crossAxisAlignment;
        // The trailing 0 stands in the hash for the flow layout data, which toString always
        // reports as null.
        return ((iCombine + (horizontalCrossAxisAlignment == null ? 0 : horizontalCrossAxisAlignment.hashCode())) * 31) + 0;
    }

    public final String toString() {
        return "RowColumnParentData(weight=" + this.weight + ", fill=" + this.fill + ", crossAxisAlignment=" + this.crossAxisAlignment + ", flowLayoutData=null)";
    }
}
