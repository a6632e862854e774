/*
 * Immutable value holding eight e36 values under size-style names, all taken from EasingConstants
 * in the constructor. Equality, hashing and toString work field by field. Two instances made while
 * EasingConstants holds the same objects are therefore equal and hash alike. The values are only
 * compared, hashed and printed here.
 */
package unnamed;

public final class ShapeScheme {
    public final e36 extraSmall; //extra small
    public final e36 small; //small
    public final e36 medium; //medium
    public final e36 large; //large
    public final e36 largeIncreased; //large increased
    public final e36 extraLarge; //extra large
    public final e36 extraLargeIncreased; //extra large increased
    public final e36 extraExtraLarge; //extra extra large

    public ShapeScheme() {
        // Each local goes to the field of the same name, so extraLarge holds decelerate and
        // largeIncreased holds fastOutSlowIn.
        e36 extraSmall = EasingConstants.easeIn;
        e36 small = EasingConstants.easeOut;
        e36 medium = EasingConstants.easeInOut;
        e36 large = EasingConstants.linear;
        e36 extraLarge = EasingConstants.decelerate;
        e36 largeIncreased = EasingConstants.fastOutSlowIn;
        e36 extraLargeIncreased = EasingConstants.accelerate;
        e36 extraExtraLarge = EasingConstants.bounce;
        this.extraSmall = extraSmall;
        this.small = small;
        this.medium = medium;
        this.large = large;
        this.largeIncreased = largeIncreased;
        this.extraLarge = extraLarge;
        this.extraLargeIncreased = extraLargeIncreased;
        this.extraExtraLarge = extraExtraLarge;
    }

    public final boolean equals(Object other) {
        // The same reference returns true at once. Any other object must be a ShapeScheme whose
        // eight fields all match by areEqual, which treats two nulls as equal.
        if (this == other) {
            return true;
        }
        if (!(other instanceof ShapeScheme)) {
            return false;
        }
        ShapeScheme otherShapeScheme = (ShapeScheme) other;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.extraSmall, otherShapeScheme.extraSmall)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.small, otherShapeScheme.small)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.medium, otherShapeScheme.medium)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.large, otherShapeScheme.large)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.extraLarge, otherShapeScheme.extraLarge)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.largeIncreased, otherShapeScheme.largeIncreased)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.extraLargeIncreased, otherShapeScheme.extraLargeIncreased)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.extraExtraLarge, otherShapeScheme.extraExtraLarge)) {
            return false;
        }
        else {
            return true;
        }
    }

    public final int hashCode() {
        // Polynomial hash with multiplier 31 over the fields in equals order, with extraLarge
        // before largeIncreased. The last field is added without a final multiply, and int
        // overflow wraps silently.
        int result = this.extraSmall.hashCode() * 31;
        result = (this.small.hashCode() + result) * 31;
        result = (this.medium.hashCode() + result) * 31;
        result = (this.large.hashCode() + result) * 31;
        result = (this.extraLarge.hashCode() + result) * 31;
        result = (this.largeIncreased.hashCode() + result) * 31;
        result = (this.extraLargeIncreased.hashCode() + result) * 31;
        result = this.extraExtraLarge.hashCode() + result;
        return result;
    }

    public final String toString() {
        // Prints under the Shapes( prefix, listing fields in declaration order, which differs from
        // the equals order.
        return "Shapes(extraSmall=" + this.extraSmall + ", small=" + this.small + ", medium=" + this.medium + ", large=" + this.large
                + ", largeIncreased=" + this.largeIncreased + ", extraLarge=" + this.extraLarge + ", "
                + "extralargeIncreased=" + this.extraLargeIncreased + ", extraExtraLarge=" + this.extraExtraLarge + ")";
    }
}
