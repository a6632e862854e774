/*
 * Immutable snapshot of six boolean switch states, compared field by field and hashed with a
 * multiplier of 31 in declaration order.
 */
package unnamed;

public final class SwitchesState {
    public final boolean excludeSimilarChecked;
    public final boolean hexDigitsOnlyChecked;
    public final boolean digitsChecked;
    public final boolean upperCaseChecked;
    public final boolean lowerCaseChecked;
    public final boolean specialSymbolsChecked;

    public SwitchesState(boolean excludeSimilarChecked, boolean hexDigitsOnlyChecked, boolean digitsChecked, boolean upperCaseChecked, boolean lowerCaseChecked, boolean specialSymbolsChecked) {
        this.excludeSimilarChecked = excludeSimilarChecked;
        this.hexDigitsOnlyChecked = hexDigitsOnlyChecked;
        this.digitsChecked = digitsChecked;
        this.upperCaseChecked = upperCaseChecked;
        this.lowerCaseChecked = lowerCaseChecked;
        this.specialSymbolsChecked = specialSymbolsChecked;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof SwitchesState)) {
            return false;
        }
        SwitchesState other = (SwitchesState) object;
        // Fields are compared in declaration order, stopping at the first one that differs.
        if (excludeSimilarChecked != other.excludeSimilarChecked) {
            return false;
        }
        if (hexDigitsOnlyChecked != other.hexDigitsOnlyChecked) {
            return false;
        }
        if (digitsChecked != other.digitsChecked) {
            return false;
        }
        if (upperCaseChecked != other.upperCaseChecked) {
            return false;
        }
        if (lowerCaseChecked != other.lowerCaseChecked) {
            return false;
        }
        return specialSymbolsChecked == other.specialSymbolsChecked;
    }

    @Override
    public final int hashCode() {
        // Boolean.hashCode gives 1231 for true and 1237 for false. The first term is therefore
        // 1231 * 31 = 38161 when excludeSimilarChecked is set, and 38347 when it is not.
        int hash = HashUtils2.combine(HashUtils2.combine(HashUtils2.combine(HashUtils2.combine(Boolean.hashCode(excludeSimilarChecked) * 31, 31, hexDigitsOnlyChecked), 31, digitsChecked), 31, upperCaseChecked), 31, lowerCaseChecked);
        // The last field is added without a final multiply.
        return Boolean.hashCode(specialSymbolsChecked) + hash;
    }

    @Override
    public final String toString() {
        // Lists all six flags by name, in declaration order.
        return "SwitchesState(excludeSimilarChecked=" + excludeSimilarChecked + ", hexDigitsOnlyChecked=" + hexDigitsOnlyChecked
                + ", digitsChecked=" + digitsChecked + ", upperCaseChecked=" + upperCaseChecked + ", lowerCaseChecked=" + lowerCaseChecked
                + ", specialSymbolsChecked=" + specialSymbolsChecked + ")";
    }
}
