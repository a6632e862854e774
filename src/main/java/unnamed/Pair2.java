/*
 * Immutable pair of two objects, either of which may be null, with equality and hashing based on
 * both elements.
 */
package unnamed;

public final class Pair2 {
    public final Object first;
    public final Object second;

    public Pair2(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    /**
     * Unlike equals, this calls equals on the arguments, so a null argument throws
     * NullPointerException while a null stored element just makes the match fail.
     */
    public final boolean matches(Object first, Object second) {
        return first.equals(this.first) && second.equals(this.second);
    }

    @Override
    public boolean equals(Object other) {
        if (other instanceof Pair2) {
            Pair2 pair2 = (Pair2) other;
            if (kotlin.jvm.internal.Intrinsics.areEqual(this.first, pair2.first) &&
                    kotlin.jvm.internal.Intrinsics.areEqual(this.second, pair2.second)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        Object obj = this.first;
        int i = 0;
        // The hash is 31 times the first hash plus the second, with null counting as 0; e.g.
        // hashes 2 and 5 give 67.
        int hashCode = (obj != null ? obj.hashCode() : 0) * 31;
        Object obj2 = this.second;
        if (obj2 != null) {
            i = obj2.hashCode();
        }
        return hashCode + i;
    }
}
