/*
 * Corner size given as a percent of a shape size: apply scales the value from ObjectsUtil2.sizeOf
 * by percent / 100. The constructor checks that the percent lies in [0, 100].
 */
package unnamed;

public final class RelativeCornerSize implements LongFloatFunction {
    public final float percent;

    public RelativeCornerSize(float percent) {
        this.percent = percent;
        // Both bounds are inclusive: 0 and 100 pass, while 100.5 or -1 go to
        // ThrowHelpers2.throwIllegalArgument.
        if (percent < 0.0f || percent > 100.0f) {
            ThrowHelpers2.throwIllegalArgument("The percent should be in the range of [0, 100]");
        }
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RelativeCornerSize)) {
            return false;
        }
        // Float.compare treats 0.0 and -0.0 as different, in line with Float.hashCode.
        return Float.compare(this.percent, ((RelativeCornerSize) other).percent) == 0;
    }

    @Override
    public int hashCode() {
        return Float.hashCode(this.percent);
    }

    @Override
    public String toString() {
        return "CornerSize(size = " + this.percent + "%)";
    }

    @Override
    public float apply(long size, at1 density) {
        // Example: percent 25 with a size of 80 gives 0.25 * 80 = 20.
        return (this.percent / 100.0f) * ObjectsUtil2.sizeOf(size);
    }
}
