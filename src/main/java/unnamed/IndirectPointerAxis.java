/*
 * Wraps one int so axis values compare, hash and print by that number; two instances holding 1 are
 * equal and print as IndirectPointerEventPrimaryDirectionalMotionAxis(value=1).
 */
package unnamed;

public final class IndirectPointerAxis {
    public final int value;

    public IndirectPointerAxis(int i) {
        this.value = i;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof IndirectPointerAxis) {
            return this.value == ((IndirectPointerAxis) obj).value;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.value);
    }

    @Override
    public final String toString() {
        return HashUtils2.concat("IndirectPointerEventPrimaryDirectionalMotionAxis(value=", this.value, ')');
    }
}
