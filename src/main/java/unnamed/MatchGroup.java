/*
 * Value type pairing a matched string with its ym3 range. Equality and hashing use both fields,
 * with the hash computed as value.hashCode() * 31 + range.hashCode(). A null value or range makes
 * equals and hashCode throw NullPointerException.
 */
package unnamed;

public final class MatchGroup {
    public final String value;
    public final ym3 range;

    public MatchGroup(String str, ym3 ym3Var) {
        this.value = str;
        this.range = ym3Var;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof MatchGroup) {
                MatchGroup matchGroup = (MatchGroup) obj;
                if (this.value.equals(matchGroup.value) && this.range.equals(matchGroup.range)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.range.hashCode() + (this.value.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "MatchGroup(value=" + this.value + ", range=" + this.range + ")";
    }
}
