/*
 * Validates a min and max line count, reporting an illegal argument through ThrowHelpers2 when
 * either is not positive or min exceeds max; e.g. (2, 1) fails.
 */
package unnamed;

public abstract class LineLimits {
    public static final void validateLineRange(int i, int i2) {
        if (i <= 0 || i2 <= 0) {
            ThrowHelpers2.throwIllegalArgument("both minLines " + i + " and maxLines " + i2 + " must be greater than zero");
        }
        if (i > i2) {
            ThrowHelpers2.throwIllegalArgument("minLines " + i + " must be less than or equal to maxLines " + i2);
        }
    }
}
