/*
 * Key that wraps a single string, which may be null, and compares by that string's value through
 * ObjectsUtil.equal. EMPTY is the instance that holds null.
 */
package unnamed;

import java.util.Arrays;

public final class StringKey implements KeyInterface {
    public static final StringKey EMPTY = new StringKey(null);

    public final String value;

    public StringKey(String str) {
        this.value = str;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        } else {
            if (obj instanceof StringKey) {
                return ObjectsUtil.equal(value, ((StringKey) obj).value);
            } else {
                return false;
            }
        }
    }

    @Override
    public final int hashCode() {
        // Arrays.hashCode over a one-element array gives 31 plus the string's hash, or exactly 31
        // when the value is null.
        return Arrays.hashCode(new Object[]{value});
    }
}
