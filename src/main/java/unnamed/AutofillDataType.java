/*
 * Immutable wrapper for one Android autofill type int. Two instances are equal exactly when their
 * ints match, and the hash and string form come from that same int.
 */
package unnamed;

public final class AutofillDataType {
    public final int autofillType;

    public AutofillDataType(int i) {
        this.autofillType = i;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof AutofillDataType) {
            return this.autofillType == ((AutofillDataType) obj).autofillType;
        }
        return false;
    }

    @Override
    public int hashCode() {
        return Integer.hashCode(this.autofillType);
    }

    @Override
    public String toString() {
        return StringFormatter.format("AndroidContentDataType(androidAutofillType=", this.autofillType, ")");
    }
}
